/*
 * Abstract binding for the planned-route layout. It holds public typed references to the route
 * card's views and to two included icon-button bindings, and it offers static factories that
 * either inflate the layout or bind an existing view, each ending in the base class with the
 * fragment_planned_route layout id.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class FragmentPlannedRouteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final View distance;

  @NonNull
  public final View duration;

  @NonNull
  public final TextView importedGpxView;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ButtonWithIconBinding rideThisRouteButton;

  @NonNull
  public final CardView routeCard;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final ButtonWithIconBinding shareButton;

  /**
   * Called with views already located in the inflated tree; the local field count is passed to the
   * base so it can size its observer slots.
   */
  protected FragmentPlannedRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView content, View distance, View duration,
      TextView importedGpxView, ImageView mapImage, ButtonWithIconBinding rideThisRouteButton,
      CardView routeCard, TextView routeName, ButtonWithIconBinding shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.distance = distance;
    this.duration = duration;
    this.importedGpxView = importedGpxView;
    this.mapImage = mapImage;
    this.rideThisRouteButton = rideThisRouteButton;
    this.routeCard = routeCard;
    this.routeName = routeName;
    this.shareButton = shareButton;
  }

  /**
   * Uses the default component set on DataBindingUtil, which may be null, and forwards to the
   * four-argument form.
   */
  @NonNull
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout file is inflated, and the result is cast to this type.
    return ViewDataBinding.<FragmentPlannedRouteBinding>inflateInternal(inflater, R.layout.fragment_planned_route, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlannedRouteBinding>inflateInternal(inflater, R.layout.fragment_planned_route, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, again with the default component.
   */
  public static FragmentPlannedRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlannedRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding class to create for the given view.
    return (FragmentPlannedRouteBinding)bind(component, view, R.layout.fragment_planned_route);
  }
}
