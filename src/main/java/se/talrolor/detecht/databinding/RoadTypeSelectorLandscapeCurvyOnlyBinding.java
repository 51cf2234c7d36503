/*
 * Declares the view fields and the bindable state for the landscape road-type selector layout:
 * three FrameLayout toggles inside a LinearLayout, plus a road type and an icons-only flag.
 * Callers get an instance from the inflate overloads, which inflate
 * R.layout.road_type_selector_landscape_curvy_only, or from bind on a view already inflated from
 * that layout. Overloads that take no component pass the data binding library's default one. The
 * setters are abstract, so the subclass decides how a new road type or flag reaches the views. The
 * getters only return the last stored values.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.enums.RoadType;

public abstract class RoadTypeSelectorLandscapeCurvyOnlyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avoidToggle;

  @NonNull
  public final FrameLayout curvyToggle;

  @NonNull
  public final FrameLayout fastToggle;

  @NonNull
  public final LinearLayout roadTypeSettingsContainer;

  /**
   * Last road type given to setRoadType, or null if none has been set yet. The subclass shows no
   * toggle as selected while this is null.
   */
  @Bindable
  protected RoadType mRoadType;

  /**
   * Boxed so it can hold null. The subclass unboxes null as false, which keeps the texts visible.
   */
  @Bindable
  protected Boolean mIconsOnly;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The subclass passes 0 because it observes
   * no fields.
   */
  protected RoadTypeSelectorLandscapeCurvyOnlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout avoidToggle, FrameLayout curvyToggle,
      FrameLayout fastToggle, LinearLayout roadTypeSettingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
  }

  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component. The overloads without one route here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoadTypeSelectorLandscapeCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape_curvy_only, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout root gets no layout parameters
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoadTypeSelectorLandscapeCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape_curvy_only, null, false, component);
  }

  /**
   * Attaches to a view that already holds this layout, using the default component.
   */
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RoadTypeSelectorLandscapeCurvyOnlyBinding)bind(component, view, R.layout.road_type_selector_landscape_curvy_only);
  }

  @Nullable
  public RoadType getRoadType() {
    return mRoadType;
  }

  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public Boolean getIconsOnly() {
    return mIconsOnly;
  }

  public abstract void setIconsOnly(@Nullable Boolean iconsOnly);
}
