/*
 * Holds references to the views of the navigation_fragment layout as final fields, so callers
 * reach them directly instead of looking them up by id. The static inflate overloads build the
 * view tree from R.layout.navigation_fragment, and the bind overloads wrap a tree that already
 * exists. Both paths go through the data binding library, which creates a concrete subclass and
 * hands the views to the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, so whatever default component
 * the app has set is used unless one is given. Many views come as a pair: one name without a
 * suffix and one ending in Landscape, each with its own field.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver;

import se.talrolor.detecht.R;

/**
 * The class is abstract and its constructor is protected, so callers never construct it directly.
 * They obtain an instance only from inflate or bind, where the library picks the subclass for this
 * layout. Every field below is final and is assigned exactly once, in the constructor.
 */
public abstract class NavigationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrival;

  @NonNull
  public final LinearLayout arrivalContainer;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final LinearLayout autoPauseTopBar;

  @NonNull
  public final LinearLayout autoPauseTopBarLandscape;

  @NonNull
  public final LinearLayout backgroundAudioToggle;

  @NonNull
  public final LinearLayout bottomBottomContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomTopContainer;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationValue;

  /**
   * The type is another binding class rather than a View, so the views inside this block are
   * reached through that binding's own fields. The same holds for gpsInfo, the four info boxes,
   * resumeRideLandscape and the two speedometer fields.
   */
  @NonNull
  public final RideButtonLandscapeBinding endRideLandscape;

  @NonNull
  public final GpsInfoBinding gpsInfo;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerBottomContent;

  @NonNull
  public final ConstraintLayout headerTopContent;

  @NonNull
  public final ConstraintLayout headerTopContentLandscape;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ConstraintLayout iconsContainer;

  @NonNull
  public final TextView instructionDistanceText;

  @NonNull
  public final TextView instructionDistanceTextLandscape;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView instructionTextLandscape;

  /**
   * leftInfoBox and leftInfoBoxLandscape share the type NavigationInfoCardBinding but are separate
   * instances. Code that updates one does not update the other, so a change meant for both must be
   * written to each.
   */
  @NonNull
  public final NavigationInfoCardBinding leftInfoBox;

  @NonNull
  public final NavigationInfoCardBinding leftInfoBoxLandscape;

  @NonNull
  public final LinearLayout leftItemOptionLandscape;

  @NonNull
  public final FrameLayout loadingCover;

  @NonNull
  public final LinearLayout loadingCoverLandscape;

  @NonNull
  public final ImageView loadingSpinner;

  @NonNull
  public final ImageView loadingSpinnerLandscape;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextLandscape;

  @NonNull
  public final Button lowerVolumeButton;

  /**
   * Typed as the Mapbox turn-icon maneuver view rather than a platform widget, so this field needs
   * the Mapbox navigation UI library on the classpath. maneuverViewLandscape below has the same
   * type and is a separate instance.
   */
  @NonNull
  public final MapboxTurnIconManeuver maneuverView;

  @NonNull
  public final MapboxTurnIconManeuver maneuverViewLandscape;

  @NonNull
  public final ConstraintLayout navigationFragment;

  @NonNull
  public final ConstraintLayout navigationFragmentLandscape;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final Button pausePlaybackButton;

  @NonNull
  public final ImageButton pauseRideLandscape;

  @NonNull
  public final Button resumeButton;

  @NonNull
  public final RideButtonLandscapeBinding resumeRideLandscape;

  @NonNull
  public final ConstraintLayout rideButtonsLandscape;

  @NonNull
  public final NavigationInfoCardBinding rightInfoBox;

  @NonNull
  public final NavigationInfoCardBinding rightInfoBoxLandscape;

  @NonNull
  public final LinearLayout rightItemOptionLandscape;

  @NonNull
  public final ImageButton safetyIcon;

  @NonNull
  public final FrameLayout safetyIconContainer;

  @NonNull
  public final FrameLayout skipWaypointContainer;

  @NonNull
  public final FrameLayout skipWaypointContainerLandscape;

  @NonNull
  public final ImageButton skipWaypointIcon;

  @NonNull
  public final ImageButton skipWaypointIconLandscape;

  @NonNull
  public final FrameLayout soundContainer;

  @NonNull
  public final ImageButton soundIcon;

  @NonNull
  public final RelativeLayout speedLimitContainer;

  @NonNull
  public final RelativeLayout speedLimitContainerLandscape;

  @NonNull
  public final RelativeLayout speedLimitSoloContainer;

  @NonNull
  public final RelativeLayout speedLimitSoloContainerLandscape;

  @NonNull
  public final TextView speedLimitSoloText;

  @NonNull
  public final TextView speedLimitSoloTextLandscape;

  @NonNull
  public final TextView speedLimitText;

  @NonNull
  public final TextView speedLimitTextLandscape;

  @NonNull
  public final SpeedometerBinding speedometer;

  @NonNull
  public final SpeedometerBinding speedometerLandscape;

  /**
   * Declared only as View, so without a cast only the base View API is available here.
   * horizontalDivider, verticalDivider and volumeControlHandle are declared the same way.
   */
  @NonNull
  public final View topConstraintHelper;

  @NonNull
  public final LinearLayout topContainerLandscape;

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
  public final TextView topViewText;

  @NonNull
  public final TextView topViewTextLandscape;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final LinearLayout volumeControl;

  @NonNull
  public final FrameLayout volumeControlContainer;

  @NonNull
  public final View volumeControlHandle;

  /**
   * The only SeekBar field. Its progress range and listener are not set anywhere in this class, so
   * whatever uses it must configure it after inflate or bind.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Parameters are positional and many share a type; for example, more than twenty are TextView. A
   * caller that swapped two of them would still compile but would store each view in the wrong
   * field. The order here must therefore match the subclass's call exactly, which is alphabetical
   * by field name.
   */
  protected NavigationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrival, LinearLayout arrivalContainer, TextView arrivalTime,
      LinearLayout autoPauseTopBar, LinearLayout autoPauseTopBarLandscape,
      LinearLayout backgroundAudioToggle, LinearLayout bottomBottomContainer,
      LinearLayout bottomContainer, LinearLayout bottomTopContainer, LinearLayout durationContainer,
      TextView durationTitle, TextView durationValue, RideButtonLandscapeBinding endRideLandscape,
      GpsInfoBinding gpsInfo, LinearLayout header, LinearLayout headerBottomContent,
      ConstraintLayout headerTopContent, ConstraintLayout headerTopContentLandscape,
      View horizontalDivider, ConstraintLayout iconsContainer, TextView instructionDistanceText,
      TextView instructionDistanceTextLandscape, TextView instructionText,
      TextView instructionTextLandscape, NavigationInfoCardBinding leftInfoBox,
      NavigationInfoCardBinding leftInfoBoxLandscape, LinearLayout leftItemOptionLandscape,
      FrameLayout loadingCover, LinearLayout loadingCoverLandscape, ImageView loadingSpinner,
      ImageView loadingSpinnerLandscape, TextView loadingText, TextView loadingTextLandscape,
      Button lowerVolumeButton, MapboxTurnIconManeuver maneuverView,
      MapboxTurnIconManeuver maneuverViewLandscape, ConstraintLayout navigationFragment,
      ConstraintLayout navigationFragmentLandscape, Button pauseButton, Button pausePlaybackButton,
      ImageButton pauseRideLandscape, Button resumeButton,
      RideButtonLandscapeBinding resumeRideLandscape, ConstraintLayout rideButtonsLandscape,
      NavigationInfoCardBinding rightInfoBox, NavigationInfoCardBinding rightInfoBoxLandscape,
      LinearLayout rightItemOptionLandscape, ImageButton safetyIcon,
      FrameLayout safetyIconContainer, FrameLayout skipWaypointContainer,
      FrameLayout skipWaypointContainerLandscape, ImageButton skipWaypointIcon,
      ImageButton skipWaypointIconLandscape, FrameLayout soundContainer, ImageButton soundIcon,
      RelativeLayout speedLimitContainer, RelativeLayout speedLimitContainerLandscape,
      RelativeLayout speedLimitSoloContainer, RelativeLayout speedLimitSoloContainerLandscape,
      TextView speedLimitSoloText, TextView speedLimitSoloTextLandscape, TextView speedLimitText,
      TextView speedLimitTextLandscape, SpeedometerBinding speedometer,
      SpeedometerBinding speedometerLandscape, View topConstraintHelper,
      LinearLayout topContainerLandscape, LinearLayout topView, FrameLayout topViewContainer,
      FrameLayout topViewContainerLandscape, ImageView topViewIcon,
      ImageView topViewIconLandscape, LinearLayout topViewLandscape, TextView topViewText,
      TextView topViewTextLandscape, View verticalDivider, LinearLayout volumeControl,
      FrameLayout volumeControlContainer, View volumeControlHandle, SeekBar volumeSeekBar) {
    // Java requires this call before any field assignment. It passes the binding component, the
    // root view and the count of observed local fields to ViewDataBinding, which keeps them for
    // its own update and listener bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference as received; none is checked for null. The @NonNull
    // markers on the fields rely on the caller supplying every view.
    this.arrival = arrival;
    this.arrivalContainer = arrivalContainer;
    this.arrivalTime = arrivalTime;
    this.autoPauseTopBar = autoPauseTopBar;
    this.autoPauseTopBarLandscape = autoPauseTopBarLandscape;
    this.backgroundAudioToggle = backgroundAudioToggle;
    this.bottomBottomContainer = bottomBottomContainer;
    this.bottomContainer = bottomContainer;
    this.bottomTopContainer = bottomTopContainer;
    this.durationContainer = durationContainer;
    this.durationTitle = durationTitle;
    this.durationValue = durationValue;
    this.endRideLandscape = endRideLandscape;
    this.gpsInfo = gpsInfo;
    this.header = header;
    this.headerBottomContent = headerBottomContent;
    this.headerTopContent = headerTopContent;
    this.headerTopContentLandscape = headerTopContentLandscape;
    this.horizontalDivider = horizontalDivider;
    this.iconsContainer = iconsContainer;
    this.instructionDistanceText = instructionDistanceText;
    this.instructionDistanceTextLandscape = instructionDistanceTextLandscape;
    this.instructionText = instructionText;
    this.instructionTextLandscape = instructionTextLandscape;
    this.leftInfoBox = leftInfoBox;
    this.leftInfoBoxLandscape = leftInfoBoxLandscape;
    this.leftItemOptionLandscape = leftItemOptionLandscape;
    this.loadingCover = loadingCover;
    this.loadingCoverLandscape = loadingCoverLandscape;
    this.loadingSpinner = loadingSpinner;
    this.loadingSpinnerLandscape = loadingSpinnerLandscape;
    this.loadingText = loadingText;
    this.loadingTextLandscape = loadingTextLandscape;
    this.lowerVolumeButton = lowerVolumeButton;
    this.maneuverView = maneuverView;
    this.maneuverViewLandscape = maneuverViewLandscape;
    this.navigationFragment = navigationFragment;
    this.navigationFragmentLandscape = navigationFragmentLandscape;
    this.pauseButton = pauseButton;
    this.pausePlaybackButton = pausePlaybackButton;
    this.pauseRideLandscape = pauseRideLandscape;
    this.resumeButton = resumeButton;
    this.resumeRideLandscape = resumeRideLandscape;
    this.rideButtonsLandscape = rideButtonsLandscape;
    this.rightInfoBox = rightInfoBox;
    this.rightInfoBoxLandscape = rightInfoBoxLandscape;
    this.rightItemOptionLandscape = rightItemOptionLandscape;
    this.safetyIcon = safetyIcon;
    this.safetyIconContainer = safetyIconContainer;
    this.skipWaypointContainer = skipWaypointContainer;
    this.skipWaypointContainerLandscape = skipWaypointContainerLandscape;
    this.skipWaypointIcon = skipWaypointIcon;
    this.skipWaypointIconLandscape = skipWaypointIconLandscape;
    this.soundContainer = soundContainer;
    this.soundIcon = soundIcon;
    this.speedLimitContainer = speedLimitContainer;
    this.speedLimitContainerLandscape = speedLimitContainerLandscape;
    this.speedLimitSoloContainer = speedLimitSoloContainer;
    this.speedLimitSoloContainerLandscape = speedLimitSoloContainerLandscape;
    this.speedLimitSoloText = speedLimitSoloText;
    this.speedLimitSoloTextLandscape = speedLimitSoloTextLandscape;
    this.speedLimitText = speedLimitText;
    this.speedLimitTextLandscape = speedLimitTextLandscape;
    this.speedometer = speedometer;
    this.speedometerLandscape = speedometerLandscape;
    this.topConstraintHelper = topConstraintHelper;
    this.topContainerLandscape = topContainerLandscape;
    this.topView = topView;
    this.topViewContainer = topViewContainer;
    this.topViewContainerLandscape = topViewContainerLandscape;
    this.topViewIcon = topViewIcon;
    this.topViewIconLandscape = topViewIconLandscape;
    this.topViewLandscape = topViewLandscape;
    this.topViewText = topViewText;
    this.topViewTextLandscape = topViewTextLandscape;
    this.verticalDivider = verticalDivider;
    this.volumeControl = volumeControl;
    this.volumeControlContainer = volumeControlContainer;
    this.volumeControlHandle = volumeControlHandle;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * Uses the default binding component. Passing a non-null root with attachToRoot false lets
   * LayoutInflater apply the layout's root layout parameters without adding the new tree to root.
   */
  @NonNull
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that both share a single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated only in its annotation; the three-argument inflate still calls it. Removing it
   * would break that caller.
   */
  @NonNull
  @Deprecated
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.navigation_fragment and returns the binding for the new
    // tree. If attachToRoot is true the tree is added to root, and the returned binding still
    // describes the inflated layout.
    return ViewDataBinding.<NavigationFragmentBinding>inflateInternal(inflater, R.layout.navigation_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then ignores the layout_ attributes
   * on the root element, so the result is meant for a caller that attaches it itself, such as a
   * fragment returning it as its view.
   */
  @NonNull
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which is the same case as inflate(inflater): the tree has no
    // parent and is not attached anywhere.
    return ViewDataBinding.<NavigationFragmentBinding>inflateInternal(inflater, R.layout.navigation_fragment, null, false, component);
  }

  /**
   * For a view that was already inflated from navigation_fragment, such as the view a fragment's
   * inflation produced. It uses the default component, like the inflate overloads without one.
   */
  public static NavigationFragmentBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind so that both read the layout id from one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast below is valid only because the layout id passed is R.layout.navigation_fragment, the
   * layout this class describes. A view built from another layout yields no binding of this type.
   */
  @Deprecated
  public static NavigationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind hands the component, the view and the layout id to the library. The
    // library matches the id to this binding's subclass and returns it as a ViewDataBinding, which
    // is then cast to this class.
    return (NavigationFragmentBinding)bind(component, view, R.layout.navigation_fragment);
  }
}
