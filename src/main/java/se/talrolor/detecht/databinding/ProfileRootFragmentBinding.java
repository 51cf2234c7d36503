/*
 * Base binding type for the profile_root_fragment layout, exposing a single FrameLayout named
 * mapView as a final field. Static inflate and bind overloads either use DataBindingUtil's default
 * component or take one explicitly. The explicit forms pass this layout's resource id to
 * inflateInternal or bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class ProfileRootFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapView;

  /**
   * The view arrives already located; _localFieldCount goes straight to the superclass.
   */
  protected ProfileRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileRootFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ProfileRootFragmentBinding>inflateInternal(inflater, R.layout.profile_root_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileRootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the result.
    return ViewDataBinding.<ProfileRootFragmentBinding>inflateInternal(inflater, R.layout.profile_root_fragment, null, false, component);
  }

  @Deprecated
  public static ProfileRootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from profile_root_fragment.
    return (ProfileRootFragmentBinding)bind(component, view, R.layout.profile_root_fragment);
  }
}
