/*
 * Abstract data binding for the map_type_selector layout, exposing its four CardView icons and two
 * bindable variables, isLandscape and mapType. Subclasses implement the setters; the getters
 * return the stored fields. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.map_type_selector. The overloads without a component use DataBindingUtil's default
 * component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.enums.MapType;

public abstract class MapTypeSelectorBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected MapType mMapType;

  public final CardView darkIcon;

  public final CardView defaultIcon;

  public final CardView lightIcon;

  public final CardView satelliteIcon;

  /**
   * The card views are located by the subclass and passed in, so they stay fixed for the life of
   * the binding.
   */
  protected MapTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView darkIcon, CardView defaultIcon, CardView lightIcon, CardView satelliteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkIcon = darkIcon;
    this.defaultIcon = defaultIcon;
    this.lightIcon = lightIcon;
    this.satelliteIcon = satelliteIcon;
  }

  public abstract void setIsLandscape(Boolean isLandscape);

  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setMapType(MapType mapType);

  public MapType getMapType() {
    return mMapType;
  }

  @NonNull
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated layout to root; with false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MapTypeSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_type_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (MapTypeSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_type_selector, null, false, component);
  }

  public static MapTypeSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapTypeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to select the matching binding class for a view that has already been
    // inflated.
    return (MapTypeSelectorBinding)bind(component, view, R.layout.map_type_selector);
  }
}
