/*
 * Holds typed references to the views of the route settings bottom sheet layout. Most fields come
 * in pairs, one plain and one with a Landscape suffix; avoidHighwaySwitch and
 * optionsContainerLandscape have no partner. The switches, buttons and road type selectors are
 * bindings of included layouts, exposed as final fields that the constructor sets once. Every
 * static inflate and bind overload resolves to R.layout.route_settings_bottom_sheet, using the
 * default component when none is passed. The one bindable variable, the road type, is kept in
 * mRoadType and read by getRoadType, while setRoadType is left to a subclass.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.enums.RoadType;

public abstract class RouteSettingsBottomSheetBinding extends ViewDataBinding {
  /**
   * This is the binding of an included switch layout, not a View, so it carries its own root and
   * variables.
   */
  @NonNull
  public final SwitchSettingBinding avoidFerriesSwitch;

  @NonNull
  public final SwitchSettingBinding avoidFerriesSwitchLandscape;

  /**
   * The only avoid switch with no Landscape-suffixed counterpart.
   */
  @NonNull
  public final SwitchSettingBinding avoidHighwaySwitch;

  @NonNull
  public final SwitchSettingBinding avoidTollsSwitch;

  @NonNull
  public final SwitchSettingBinding avoidTollsSwitchLandscape;

  @NonNull
  public final SwitchSettingBinding avoidUnpavedSwitch;

  @NonNull
  public final SwitchSettingBinding avoidUnpavedSwitchLandscape;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout buttonsContainerLandscape;

  @NonNull
  public final LinearLayout closeButtonContainer;

  @NonNull
  public final LinearLayout closeButtonContainerLandscape;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerLandscape;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final View dragHandleLandscape;

  /**
   * A binding of an included button layout. Its own setters control the label and icon it binds.
   */
  @NonNull
  public final ButtonWithIconBinding moreOptionsButton;

  @NonNull
  public final ButtonWithIconBinding moreOptionsButtonLandscape;

  /**
   * The only Landscape container with no plain counterpart.
   */
  @NonNull
  public final LinearLayout optionsContainerLandscape;

  /**
   * The two selectors use different binding classes, so their fields and variables can differ.
   */
  @NonNull
  public final RoadTypeSelectorCurvyOnlyBinding roadTypeSelector;

  @NonNull
  public final RoadTypeSelectorLandscapeCurvyOnlyBinding roadTypeSelectorLandscape;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final LinearLayout routeTitleContainer;

  @NonNull
  public final LinearLayout routeTitleContainerLandscape;

  @NonNull
  public final TextView routeTitleLandscape;

  @NonNull
  public final LinearLayout topContentContainer;

  @NonNull
  public final LinearLayout topContentContainerLandscape;

  @NonNull
  public final ButtonWithIconBinding viewRouteButton;

  @NonNull
  public final ButtonWithIconBinding viewRouteButtonLandscape;

  /**
   * Stores the road type variable. It is null until a value is set, and this class only reads it.
   */
  @Bindable
  protected RoadType mRoadType;

  /**
   * Arguments arrive in the same order as the fields. Many share a type, such as
   * SwitchSettingBinding or LinearLayout, so swapping two would still compile and bind the wrong
   * view.
   */
  protected RouteSettingsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchSettingBinding avoidFerriesSwitch,
      SwitchSettingBinding avoidFerriesSwitchLandscape, SwitchSettingBinding avoidHighwaySwitch,
      SwitchSettingBinding avoidTollsSwitch, SwitchSettingBinding avoidTollsSwitchLandscape,
      SwitchSettingBinding avoidUnpavedSwitch, SwitchSettingBinding avoidUnpavedSwitchLandscape,
      LinearLayout buttonContainer, LinearLayout buttonsContainerLandscape,
      LinearLayout closeButtonContainer, LinearLayout closeButtonContainerLandscape,
      LinearLayout container, LinearLayout containerLandscape, View dragHandle,
      View dragHandleLandscape, ButtonWithIconBinding moreOptionsButton,
      ButtonWithIconBinding moreOptionsButtonLandscape, LinearLayout optionsContainerLandscape,
      RoadTypeSelectorCurvyOnlyBinding roadTypeSelector,
      RoadTypeSelectorLandscapeCurvyOnlyBinding roadTypeSelectorLandscape, TextView routeTitle,
      LinearLayout routeTitleContainer, LinearLayout routeTitleContainerLandscape,
      TextView routeTitleLandscape, LinearLayout topContentContainer,
      LinearLayout topContentContainerLandscape, ButtonWithIconBinding viewRouteButton,
      ButtonWithIconBinding viewRouteButtonLandscape) {
    // _localFieldCount tells the base class how many observed local fields to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidFerriesSwitch = avoidFerriesSwitch;
    this.avoidFerriesSwitchLandscape = avoidFerriesSwitchLandscape;
    this.avoidHighwaySwitch = avoidHighwaySwitch;
    this.avoidTollsSwitch = avoidTollsSwitch;
    this.avoidTollsSwitchLandscape = avoidTollsSwitchLandscape;
    this.avoidUnpavedSwitch = avoidUnpavedSwitch;
    this.avoidUnpavedSwitchLandscape = avoidUnpavedSwitchLandscape;
    this.buttonContainer = buttonContainer;
    this.buttonsContainerLandscape = buttonsContainerLandscape;
    this.closeButtonContainer = closeButtonContainer;
    this.closeButtonContainerLandscape = closeButtonContainerLandscape;
    this.container = container;
    this.containerLandscape = containerLandscape;
    this.dragHandle = dragHandle;
    this.dragHandleLandscape = dragHandleLandscape;
    this.moreOptionsButton = moreOptionsButton;
    this.moreOptionsButtonLandscape = moreOptionsButtonLandscape;
    this.optionsContainerLandscape = optionsContainerLandscape;
    this.roadTypeSelector = roadTypeSelector;
    this.roadTypeSelectorLandscape = roadTypeSelectorLandscape;
    this.routeTitle = routeTitle;
    this.routeTitleContainer = routeTitleContainer;
    this.routeTitleContainerLandscape = routeTitleContainerLandscape;
    this.routeTitleLandscape = routeTitleLandscape;
    this.topContentContainer = topContentContainer;
    this.topContentContainerLandscape = topContentContainerLandscape;
    this.viewRouteButton = viewRouteButton;
    this.viewRouteButtonLandscape = viewRouteButtonLandscape;
  }

  @NonNull
  public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, with the same parent and attach rules as the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates with the given parent and attach flag, then wraps the result in this binding type.
    return ViewDataBinding.<RouteSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.route_settings_bottom_sheet, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RouteSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the view detached, as LayoutInflater does
    // for a null root.
    return ViewDataBinding.<RouteSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.route_settings_bottom_sheet, null, false, component);
  }

  @NonNull
  public static RouteSettingsBottomSheetBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteSettingsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build for this view.
    return (RouteSettingsBottomSheetBinding)bind(component, view, R.layout.route_settings_bottom_sheet);
  }

  @Nullable
  public RoadType getRoadType() {
    // Returns the last stored road type, which may be null. Reading it does not start a rebind.
    return mRoadType;
  }

  /**
   * Abstract, so the concrete binding decides how a new road type reaches the views. Callers go
   * through this method rather than writing the field directly.
   */
  public abstract void setRoadType(@Nullable RoadType roadType);
}
