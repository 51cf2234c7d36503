/*
 * Declares the binding for road_type_selector_curvy_only: three FrameLayout toggles, their
 * LinearLayout container, and two variables, the road type and whether to show icons only.
 * Subclasses implement the setters, which store into mRoadType and mIconsOnly and schedule a
 * rebind; the getters just return those fields. The static inflate and bind methods create the
 * binding from the layout, with or without a parent and a binding component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class RoadTypeSelectorCurvyOnlyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout avoidToggle;

  @NonNull
  public final android.widget.FrameLayout curvyToggle;

  @NonNull
  public final android.widget.FrameLayout fastToggle;

  @NonNull
  public final android.widget.LinearLayout roadTypeSettingsContainer;

  /**
   * Holds the last road type given to setRoadType; it is null until one is set, and getRoadType
   * then returns null.
   */
  @Bindable
  protected se.talrolor.detecht.data.enums.RoadType mRoadType;

  /**
   * Boxed so it can be null; RoadTypeSelectorCurvyOnlyBindingImpl reads a null here as false when
   * it binds the label.
   */
  @Bindable
  protected java.lang.Boolean mIconsOnly;

  protected RoadTypeSelectorCurvyOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout avoidToggle,
      android.widget.FrameLayout curvyToggle,
      android.widget.FrameLayout fastToggle,
      android.widget.LinearLayout roadTypeSettingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
  }

  /**
   * Implementations store the value in mRoadType, which getRoadType reads.
   */
  public abstract void setRoadType(@Nullable se.talrolor.detecht.data.enums.RoadType roadType);

  @Nullable
  public se.talrolor.detecht.data.enums.RoadType getRoadType() {
    return mRoadType;
  }

  /**
   * Implementations store the value in mIconsOnly, which getIconsOnly reads.
   */
  public abstract void setIconsOnly(@Nullable java.lang.Boolean iconsOnly);

  @Nullable
  public java.lang.Boolean getIconsOnly() {
    return mIconsOnly;
  }

  @NonNull
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root null nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<RoadTypeSelectorCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_curvy_only, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RoadTypeSelectorCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_curvy_only, null, false, component);
  }

  public static RoadTypeSelectorCurvyOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoadTypeSelectorCurvyOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to come from road_type_selector_curvy_only; the result is cast to this
    // type.
    return (RoadTypeSelectorCurvyOnlyBinding)bind(component, view, R.layout.road_type_selector_curvy_only);
  }
}
