/*
 * Base binding for the fragment_route_root layout. It holds typed references to an outer frame, a
 * container and two message blocks. One block has a title, a body and an included button binding;
 * the other has an image and two texts. The constructor only stores what the subclass pulls from
 * its mapped view array. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_route_root, so each path yields
 * the concrete subclass for that layout. No variables are declared, so callers only read the view
 * fields.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import se.talrolor.detecht.databinding.DefaultButtonBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentRouteRootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout currentProfileRoutesEmpty;

  @NonNull
  public final TextView currentProfileRoutesEmptyBody;

  @NonNull
  public final TextView currentProfileRoutesEmptyTitle;

  /**
   * Binding of the included default_button layout, not a View; reach its views through this object
   * or its getRoot().
   */
  @NonNull
  public final DefaultButtonBinding currentProfileRoutesEmptyTrackRide;

  @NonNull
  public final LinearLayout missingRoute;

  @NonNull
  public final TextView missingRouteBodyText;

  @NonNull
  public final ImageView missingRouteImage;

  @NonNull
  public final TextView missingRouteMainText;

  /**
   * Outer frame; the subclass takes it from slot 0 of the mapped array, which is the layout root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * the view arguments are stored as given, with no null checks.
   */
  protected FragmentRouteRootBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, LinearLayout currentProfileRoutesEmpty, TextView currentProfileRoutesEmptyBody, TextView currentProfileRoutesEmptyTitle, DefaultButtonBinding currentProfileRoutesEmptyTrackRide, LinearLayout missingRoute, TextView missingRouteBodyText, ImageView missingRouteImage, TextView missingRouteMainText, FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.currentProfileRoutesEmpty = currentProfileRoutesEmpty;
    this.currentProfileRoutesEmptyBody = currentProfileRoutesEmptyBody;
    this.currentProfileRoutesEmptyTitle = currentProfileRoutesEmptyTitle;
    this.currentProfileRoutesEmptyTrackRide = currentProfileRoutesEmptyTrackRide;
    this.missingRoute = missingRoute;
    this.missingRouteBodyText = missingRouteBodyText;
    this.missingRouteImage = missingRouteImage;
    this.missingRouteMainText = missingRouteMainText;
    this.rootFrame = rootFrame;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated tree is also added
   * to root.
   */
  @NonNull
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteRootBinding>inflateInternal(inflater, R.layout.fragment_route_root, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteRootBinding>inflateInternal(inflater, R.layout.fragment_route_root, null, false, component);
  }

  /**
   * For a view already inflated from fragment_route_root, using the default component.
   */
  public static FragmentRouteRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouteRootBinding)bind(component, view, R.layout.fragment_route_root);
  }
}
