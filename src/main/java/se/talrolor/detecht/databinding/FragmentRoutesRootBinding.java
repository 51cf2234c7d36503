/*
 * Base binding for fragment_routes_root that exposes a single FrameLayout, mapView, and no
 * variables. The constructor stores it, and the inflate and bind overloads resolve through
 * ViewDataBinding to the subclass for that layout.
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

public abstract class FragmentRoutesRootBinding extends ViewDataBinding {
  /**
   * Frame taken from slot 1 of the mapped array, not the layout root.
   */
  @NonNull
  public final FrameLayout mapView;

  protected FragmentRoutesRootBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_routes_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_routes_root, null, false, component);
  }

  /**
   * Binds an existing view inflated from fragment_routes_root using the default component.
   */
  public static FragmentRoutesRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoutesRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRoutesRootBinding)bind(component, view, R.layout.fragment_routes_root);
  }
}
