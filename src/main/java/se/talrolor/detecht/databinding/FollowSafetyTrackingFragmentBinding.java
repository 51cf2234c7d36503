/*
 * Holds typed references to the views of the follow_safety_tracking_fragment layout and provides
 * static factories that inflate it or attach to an existing view tree from it. Six of the fields
 * are nested bindings for included layouts: one battery indicator, one GPS indicator and four text
 * columns. The rest are plain views and containers. The protected constructor stores what a
 * subclass looked up. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, both with R.layout.follow_safety_tracking_fragment. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Abstract, so callers obtain instances through inflate or bind.
 * FollowSafetyTrackingFragmentBindingImpl supplies every field.
 */
public abstract class FollowSafetyTrackingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  /**
   * A nested binding for an included layout. Its views are reached through this object, and the
   * subclass keeps it rebound together with the parent.
   */
  @NonNull
  public final BatteryIndicatorBinding batteryIndicator;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout crashHeader;

  @NonNull
  public final TextView crashHeaderStatus;

  /**
   * distanceColumn, durationColumn, positionColumn and speedColumn share the TextColumnBinding
   * type. Only the field tells them apart, so each must be paired with the correct include.
   */
  @NonNull
  public final TextColumnBinding distanceColumn;

  @NonNull
  public final TextColumnBinding durationColumn;

  @NonNull
  public final FrameLayout followButtonContainer;

  @NonNull
  public final ImageButton followButtonIcon;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding for the included GPS indicator layout, handled the same way as
   * batteryIndicator.
   */
  @NonNull
  public final GpsIndicatorBinding gpsIndicator;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextColumnBinding positionColumn;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextColumnBinding speedColumn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout topInfo;

  @NonNull
  public final TextView trackingStatus;

  /**
   * _localFieldCount is the number of observed slots in the subclass.
   * FollowSafetyTrackingFragmentBindingImpl passes 6, one for each nested binding.
   */
  protected FollowSafetyTrackingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, LinearLayout backButtonContainer,
      BatteryIndicatorBinding batteryIndicator, LinearLayout bottomInfo,
      ConstraintLayout bottomView, ConstraintLayout container, FrameLayout crashHeader,
      TextView crashHeaderStatus, TextColumnBinding distanceColumn,
      TextColumnBinding durationColumn, FrameLayout followButtonContainer,
      ImageButton followButtonIcon, FrameLayout fragmentContainer, GpsIndicatorBinding gpsIndicator,
      LinearLayout infoCard, LinearLayout nameContainer, TextView nameText,
      TextColumnBinding positionColumn, ImageView profileImage, TextColumnBinding speedColumn,
      TextView title, ConstraintLayout topBar, ConstraintLayout topInfo,
      TextView trackingStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.batteryIndicator = batteryIndicator;
    this.bottomInfo = bottomInfo;
    this.bottomView = bottomView;
    this.container = container;
    this.crashHeader = crashHeader;
    this.crashHeaderStatus = crashHeaderStatus;
    this.distanceColumn = distanceColumn;
    this.durationColumn = durationColumn;
    this.followButtonContainer = followButtonContainer;
    this.followButtonIcon = followButtonIcon;
    this.fragmentContainer = fragmentContainer;
    this.gpsIndicator = gpsIndicator;
    this.infoCard = infoCard;
    this.nameContainer = nameContainer;
    this.nameText = nameText;
    this.positionColumn = positionColumn;
    this.profileImage = profileImage;
    this.speedColumn = speedColumn;
    this.title = title;
    this.topBar = topBar;
    this.topInfo = topInfo;
    this.trackingStatus = trackingStatus;
  }

  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FollowSafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.follow_safety_tracking_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach. The caller is responsible for adding
    // getRoot() to a hierarchy.
    return ViewDataBinding.<FollowSafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.follow_safety_tracking_fragment, null, false, component);
  }

  public static FollowSafetyTrackingFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowSafetyTrackingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for this view, and the result is cast to this type.
    return (FollowSafetyTrackingFragmentBinding)bind(component, view, R.layout.follow_safety_tracking_fragment);
  }
}
