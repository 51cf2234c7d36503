/*
 * Declares the typed binding for the map_root_fragment layout: two view fields set once by the
 * constructor, plus static factories. Each inflate overload falls back to the default binding
 * component and ends in inflateInternal with the map_root_fragment resource, while bind attaches
 * to a view that is already inflated.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class MapRootFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout mapView;

  /**
   * Subclasses pass in the views they located. _localFieldCount is the number of observed fields
   * the subclass tracks.
   */
  protected MapRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContainer, FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.mapView = mapView;
  }

  @NonNull
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<MapRootFragmentBinding>inflateInternal(inflater, R.layout.map_root_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapRootFragmentBinding>inflateInternal(inflater, R.layout.map_root_fragment, null, false, component);
  }

  public static MapRootFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapRootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a map_root_fragment layout.
    return (MapRootFragmentBinding)bind(component, view, R.layout.map_root_fragment);
  }
}
