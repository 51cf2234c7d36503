/*
 * Holds typed final references to the views of the map_fragment layout, including bindings of
 * nested layouts for the speedometer, GPS info, ride info columns and ride buttons, so callers
 * don't need findViewById. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones. Because the class is abstract, a concrete subclass resolves the views and hands
 * them to the protected constructor, which stores each reference once.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Declares only view fields and factory methods; no bindable variables or listeners are defined
 * here.
 */
public abstract class MapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoPauseTopBar;

  /**
   * Fields ending in Landscape sit beside a same-named field without the suffix, for example
   * autoPauseTopBar and autoPauseTopBarLandscape; each is a separate view reference, so changing
   * one does not change the other.
   */
  @NonNull
  public final LinearLayout autoPauseTopBarLandscape;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout buttonRightContainer;

  @NonNull
  public final LinearLayout containerLandscape;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dividingLine1;

  @NonNull
  public final View dividingLine2;

  /**
   * Fields typed as a Binding class are bindings of included layouts; their inner views are
   * reached through these objects, not directly from this class.
   */
  @NonNull
  public final RideButtonLandscapeBinding endRideLandscape;

  @NonNull
  public final GpsInfoBinding gpsInfo;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ConstraintLayout iconsContainer;

  @NonNull
  public final ConstraintLayout mapFragment;

  @NonNull
  public final ConstraintLayout mapFragmentLandscape;

  /**
   * pauseRideLandscape is a plain ImageButton, while startRideLandscape, endRideLandscape and
   * resumeRideLandscape are included-layout bindings, so code that handles all four ride controls
   * must deal with both types.
   */
  @NonNull
  public final ImageButton pauseRideLandscape;

  @NonNull
  public final ImageButton removeLineIcon;

  @NonNull
  public final FrameLayout removeLineIconContainer;

  @NonNull
  public final RideButtonLandscapeBinding resumeRideLandscape;

  /**
   * rideButton1 and rideButton2 are two includes of the same button layout; the number suffix
   * tells them apart, and each owns its own view tree.
   */
  @NonNull
  public final DefaultButtonBinding rideButton1;

  @NonNull
  public final DefaultButtonBinding rideButton2;

  @NonNull
  public final ConstraintLayout rideButtonsLandscape;

  /**
   * rideInfo1, rideInfo2 and rideInfo3 share one binding type, but landscape fields exist only for
   * 1 and 3; there is no rideInfo2Landscape.
   */
  @NonNull
  public final TextColumnRideInfoBinding rideInfo1;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo1Landscape;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo2;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo3;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo3Landscape;

  @NonNull
  public final LinearLayout rideInfoContainer;

  @NonNull
  public final FrameLayout roadTypeButtonContainer;

  @NonNull
  public final ImageButton roadTypeButtonIcon;

  @NonNull
  public final ImageButton safetyIcon;

  @NonNull
  public final FrameLayout safetyIconContainer;

  public androidx.cardview.widget.CardView searchBarCardView;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final LinearLayout searchBarContainerLandscape;

  @NonNull
  public final TextView searchBarText;

  @NonNull
  public final TextView searchBarTextLandscape;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchIconLandscape;

  @NonNull
  public final SpeedometerBinding speedometer;

  @NonNull
  public final RideButtonLandscapeBinding startRideLandscape;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final FrameLayout topViewContainer;

  @NonNull
  public final FrameLayout topViewContainerLandscape;

  @NonNull
  public final ImageView topViewIcon;

  @NonNull
  public final ImageView topViewIconLandscape;

  @NonNull
  public final LinearLayout topViewLandscape;

  @NonNull
  public final LinearLayout topViewLandscapeLeft;

  @NonNull
  public final LinearLayout topViewLandscapeRight;

  @NonNull
  public final TextView topViewText;

  @NonNull
  public final TextView topViewTextLandscape;

  /**
   * Parameters follow field order, sorted by name, and are passed by position. Adding a view means
   * inserting a parameter at its sorted place and updating every call. Adjacent parameters of the
   * same type, such as the LinearLayouts, would compile even if swapped, and would then point at
   * the wrong views.
   */
  protected MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout autoPauseTopBar, LinearLayout autoPauseTopBarLandscape,
      ConstraintLayout bottomView, ConstraintLayout buttonRightContainer,
      LinearLayout containerLandscape, View dividingLine1, View dividingLine2,
      RideButtonLandscapeBinding endRideLandscape, GpsInfoBinding gpsInfo, View horizontalDivider,
      ConstraintLayout iconsContainer, ConstraintLayout mapFragment,
      ConstraintLayout mapFragmentLandscape, ImageButton pauseRideLandscape,
      ImageButton removeLineIcon, FrameLayout removeLineIconContainer,
      RideButtonLandscapeBinding resumeRideLandscape, DefaultButtonBinding rideButton1,
      DefaultButtonBinding rideButton2, ConstraintLayout rideButtonsLandscape,
      TextColumnRideInfoBinding rideInfo1, TextColumnRideInfoBinding rideInfo1Landscape,
      TextColumnRideInfoBinding rideInfo2, TextColumnRideInfoBinding rideInfo3,
      TextColumnRideInfoBinding rideInfo3Landscape, LinearLayout rideInfoContainer,
      FrameLayout roadTypeButtonContainer, ImageButton roadTypeButtonIcon,
      ImageButton safetyIcon, FrameLayout safetyIconContainer, LinearLayout searchBarContainer,
      LinearLayout searchBarContainerLandscape, TextView searchBarText,
      TextView searchBarTextLandscape, ImageView searchIcon, ImageView searchIconLandscape,
      SpeedometerBinding speedometer, RideButtonLandscapeBinding startRideLandscape,
      LinearLayout topView, FrameLayout topViewContainer, FrameLayout topViewContainerLandscape,
      ImageView topViewIcon, ImageView topViewIconLandscape, LinearLayout topViewLandscape,
      LinearLayout topViewLandscapeLeft, LinearLayout topViewLandscapeRight, TextView topViewText,
      TextView topViewTextLandscape) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one reference. The views are resolved once at construction, so later access
    // needs no lookup, and the final fields cannot be pointed elsewhere.
    this.autoPauseTopBar = autoPauseTopBar;
    this.autoPauseTopBarLandscape = autoPauseTopBarLandscape;
    this.bottomView = bottomView;
    this.buttonRightContainer = buttonRightContainer;
    this.containerLandscape = containerLandscape;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    this.endRideLandscape = endRideLandscape;
    this.gpsInfo = gpsInfo;
    this.horizontalDivider = horizontalDivider;
    this.iconsContainer = iconsContainer;
    this.mapFragment = mapFragment;
    this.mapFragmentLandscape = mapFragmentLandscape;
    this.pauseRideLandscape = pauseRideLandscape;
    this.removeLineIcon = removeLineIcon;
    this.removeLineIconContainer = removeLineIconContainer;
    this.resumeRideLandscape = resumeRideLandscape;
    this.rideButton1 = rideButton1;
    this.rideButton2 = rideButton2;
    this.rideButtonsLandscape = rideButtonsLandscape;
    this.rideInfo1 = rideInfo1;
    this.rideInfo1Landscape = rideInfo1Landscape;
    this.rideInfo2 = rideInfo2;
    this.rideInfo3 = rideInfo3;
    this.rideInfo3Landscape = rideInfo3Landscape;
    this.rideInfoContainer = rideInfoContainer;
    this.roadTypeButtonContainer = roadTypeButtonContainer;
    this.roadTypeButtonIcon = roadTypeButtonIcon;
    this.safetyIcon = safetyIcon;
    this.safetyIconContainer = safetyIconContainer;
    this.searchBarContainer = searchBarContainer;
    this.searchBarContainerLandscape = searchBarContainerLandscape;
    this.searchBarText = searchBarText;
    this.searchBarTextLandscape = searchBarTextLandscape;
    this.searchIcon = searchIcon;
    this.searchIconLandscape = searchIconLandscape;
    this.speedometer = speedometer;
    this.startRideLandscape = startRideLandscape;
    this.topView = topView;
    this.topViewContainer = topViewContainer;
    this.topViewContainerLandscape = topViewContainerLandscape;
    this.topViewIcon = topViewIcon;
    this.topViewIconLandscape = topViewIconLandscape;
    this.topViewLandscape = topViewLandscape;
    this.topViewLandscapeLeft = topViewLandscapeLeft;
    this.topViewLandscapeRight = topViewLandscapeRight;
    this.topViewText = topViewText;
    this.topViewTextLandscape = topViewTextLandscape;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with no parent and attachToRoot false, so the caller must attach
    // binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent's layout params are applied to the root,
    // but the root is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated, so every inflate overload here yields a binding of
    // map_fragment; the type argument sets the return type.
    return ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, null, false, component);
  }

  public static MapFragmentBinding bind(@NonNull View view) {
    // The view should be the root of an inflated map_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding through the base lookup for R.layout.map_fragment and casts it to this
    // type.
    return (MapFragmentBinding)bind(component, view, R.layout.map_fragment);
  }
}
