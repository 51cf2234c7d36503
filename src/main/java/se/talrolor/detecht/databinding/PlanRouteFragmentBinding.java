/*
 * Gives typed access to the plan_route_fragment layout, exposing twenty-one views and nested
 * bindings as final fields that the constructor sets once. Many fields come in pairs whose second
 * name ends in Landscape, such as the containers, toolbars and waypoint lists, and others exist
 * only in the Landscape form, such as the preview button and side bar. Included layouts appear as
 * their own binding types, so callers reach the switches, toolbars, bottom sheet and road-type
 * selector through those objects. The inflate overloads build a new hierarchy and the bind
 * overloads wrap an existing one; the overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class PlanRouteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchSettingBinding avoidFerriesSwitch;

  @NonNull
  public final SwitchSettingBinding avoidHighwaySwitchLandscape;

  @NonNull
  public final SwitchSettingBinding avoidTollsSwitch;

  @NonNull
  public final SwitchSettingBinding avoidUnpavedSwitch;

  /**
   * The included bottom sheet's binding, distinct from bottomSheetContainer, which is a plain
   * FrameLayout.
   */
  @NonNull
  public final RouteSettingsBottomSheetBinding bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentContainerLandscape;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RelativeLayout listContainerLandscape;

  @NonNull
  public final CoordinatorLayout planRouteFragment;

  @NonNull
  public final FrameLayout planRouteFragmentLandscape;

  /**
   * The toolbar is an included layout, so its views are reached through this binding; the
   * Landscape field has the same type.
   */
  @NonNull
  public final DefaultToolbarBinding planRouteToolbar;

  @NonNull
  public final DefaultToolbarBinding planRouteToolbarLandscape;

  @NonNull
  public final ButtonWithIconBinding previewButtonLandscape;

  /**
   * The binding of the included road-type selector, exposed only under the Landscape name.
   */
  @NonNull
  public final RoadTypeSelectorFixedWidthCurvyOnlyBinding roadTypeSettingsContainerLandscape;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final LinearLayout routeTitleContainer;

  @NonNull
  public final LinearLayout settingsSideBarLandscape;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView waypointList;

  @NonNull
  public final RecyclerView waypointListLandscape;

  /**
   * The parameters follow the fields' alphabetical order, and a subclass must pass each view in
   * the matching position: swapping two arguments of the same type, such as two of the four
   * SwitchSettingBindings, would still compile but bind the wrong view.
   */
  protected PlanRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchSettingBinding avoidFerriesSwitch, SwitchSettingBinding avoidHighwaySwitchLandscape,
      SwitchSettingBinding avoidTollsSwitch, SwitchSettingBinding avoidUnpavedSwitch,
      RouteSettingsBottomSheetBinding bottomSheet, FrameLayout bottomSheetContainer,
      FrameLayout fragmentContainer, FrameLayout fragmentContainerLandscape,
      RelativeLayout listContainer, RelativeLayout listContainerLandscape,
      CoordinatorLayout planRouteFragment, FrameLayout planRouteFragmentLandscape,
      DefaultToolbarBinding planRouteToolbar, DefaultToolbarBinding planRouteToolbarLandscape,
      ButtonWithIconBinding previewButtonLandscape,
      RoadTypeSelectorFixedWidthCurvyOnlyBinding roadTypeSettingsContainerLandscape,
      TextView routeTitle, LinearLayout routeTitleContainer, LinearLayout settingsSideBarLandscape,
      RecyclerView waypointList, RecyclerView waypointListLandscape) {
    // The subclass chooses _localFieldCount, the number of observable fields ViewDataBinding
    // tracks for it.
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidFerriesSwitch = avoidFerriesSwitch;
    this.avoidHighwaySwitchLandscape = avoidHighwaySwitchLandscape;
    this.avoidTollsSwitch = avoidTollsSwitch;
    this.avoidUnpavedSwitch = avoidUnpavedSwitch;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerLandscape = fragmentContainerLandscape;
    this.listContainer = listContainer;
    this.listContainerLandscape = listContainerLandscape;
    this.planRouteFragment = planRouteFragment;
    this.planRouteFragmentLandscape = planRouteFragmentLandscape;
    this.planRouteToolbar = planRouteToolbar;
    this.planRouteToolbarLandscape = planRouteToolbarLandscape;
    this.previewButtonLandscape = previewButtonLandscape;
    this.roadTypeSettingsContainerLandscape = roadTypeSettingsContainerLandscape;
    this.routeTitle = routeTitle;
    this.routeTitleContainer = routeTitleContainer;
    this.settingsSideBarLandscape = settingsSideBarLandscape;
    this.waypointList = waypointList;
    this.waypointListLandscape = waypointListLandscape;
  }

  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component with a detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters for the inflated root view.
    return ViewDataBinding.<PlanRouteFragmentBinding>inflateInternal(inflater, R.layout.plan_route_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new views detached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<PlanRouteFragmentBinding>inflateInternal(inflater, R.layout.plan_route_fragment, null, false, component);
  }

  public static PlanRouteFragmentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PlanRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from plan_route_fragment.
    return (PlanRouteFragmentBinding)bind(component, view, R.layout.plan_route_fragment);
  }
}
