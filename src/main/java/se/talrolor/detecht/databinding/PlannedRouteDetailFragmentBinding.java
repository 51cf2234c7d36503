/*
 * Gives typed, non-null references to the views and included layouts of the planned route detail
 * screen, so fragment code reaches each widget through a final field instead of looking it up. A
 * concrete subclass fills every field once through the protected constructor. Callers get an
 * instance from the static inflate methods, which build a new view tree, or from bind, which wraps
 * a tree that already exists. The two non-deprecated inflate overloads delegate to the deprecated
 * ones, and both of those call inflateInternal with the same layout resource. Seven of the fields
 * hold bindings of included layouts rather than plain views.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Abstract, so the lookup of views in the layout lives in a subclass; this class only holds the
 * references and the factory methods. Every field is final, so no reference changes after
 * construction.
 */
public abstract class PlannedRouteDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout MapOverFragment;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final FrameLayout biggerMapFragment;

  @NonNull
  public final ImageView biggerMapIcon;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final LinearLayout dateSelector;

  @NonNull
  public final FrameLayout dateSelectorContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout datesContainer;

  @NonNull
  public final Button datesSelectorDoneButton;

  @NonNull
  public final TextView description;

  /**
   * A binding of an included text input layout, not a view. Reach its widgets through that
   * binding's own fields and its root view through getRoot().
   */
  @NonNull
  public final DefaultTextInputBinding descriptionInput;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endTimestamp;

  @NonNull
  public final LinearLayout endTimestampContainer;

  @NonNull
  public final TextView fromAddress;

  @NonNull
  public final LinearLayout fullDayContainer;

  @NonNull
  public final Switch fullDaySwitch;

  @NonNull
  public final LinearLayout inputsContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final FrameLayout mapImageContainer;

  @NonNull
  public final ProgressBar mapImageSpinner;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final DefaultTextInputBinding nameInput;

  @NonNull
  public final LinearLayout ownerButtonContainer;

  @NonNull
  public final LinearLayout recipientButtonContainer;

  @NonNull
  public final TextView region;

  @NonNull
  public final DefaultTextInputBinding regionInput;

  /**
   * An included button binding; the subclass's binding pass sets its text, icon, colour and
   * background.
   */
  @NonNull
  public final ButtonWithIconBinding rideButton;

  @NonNull
  public final ButtonWithIconBinding rideOrSaveButton;

  @NonNull
  public final ConstraintLayout routeDetailFragment;

  @NonNull
  public final ButtonWithIconBinding saveAsCopyButton;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final ButtonWithIconBinding shareButton;

  @NonNull
  public final TextView startTimestamp;

  @NonNull
  public final LinearLayout startTimestampContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView toAddress;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final LinearLayout userInfoOrInputsContainer;

  @NonNull
  public final TextView userName;

  /**
   * The arguments are positional, so the subclass must pass them in exactly this order. Swapping
   * two arguments of the same type, such as two TextViews, would still compile but would point
   * fields at the wrong widgets.
   */
  protected PlannedRouteDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout MapOverFragment, ImageView backButton,
      LinearLayout backButtonContainer, FrameLayout biggerMapFragment, ImageView biggerMapIcon,
      View coverView, TextView creationDate, LinearLayout dateSelector,
      FrameLayout dateSelectorContainer, TextView dateText, LinearLayout datesContainer,
      Button datesSelectorDoneButton, TextView description,
      DefaultTextInputBinding descriptionInput, TextView distance, TextView duration,
      TextView endTimestamp, LinearLayout endTimestampContainer, TextView fromAddress,
      LinearLayout fullDayContainer, Switch fullDaySwitch, LinearLayout inputsContainer,
      FrameLayout mainContainer, ImageView mapImage, FrameLayout mapImageContainer,
      ProgressBar mapImageSpinner, FrameLayout mapView, DefaultTextInputBinding nameInput,
      LinearLayout ownerButtonContainer, LinearLayout recipientButtonContainer, TextView region,
      DefaultTextInputBinding regionInput, ButtonWithIconBinding rideButton,
      ButtonWithIconBinding rideOrSaveButton, ConstraintLayout routeDetailFragment,
      ButtonWithIconBinding saveAsCopyButton, View separator1, View separator2, View separator3,
      ButtonWithIconBinding shareButton, TextView startTimestamp,
      LinearLayout startTimestampContainer, TextView timeText, TextView toAddress, Toolbar toolbar2,
      TextView topBarTitle, LinearLayout topInfo, ImageView userImage, ConstraintLayout userInfoContainer,
      LinearLayout userInfoOrInputsContainer, TextView userName) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 7,
    // one for each included binding whose changes it handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.MapOverFragment = MapOverFragment;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.biggerMapFragment = biggerMapFragment;
    this.biggerMapIcon = biggerMapIcon;
    this.coverView = coverView;
    this.creationDate = creationDate;
    this.dateSelector = dateSelector;
    this.dateSelectorContainer = dateSelectorContainer;
    this.dateText = dateText;
    this.datesContainer = datesContainer;
    this.datesSelectorDoneButton = datesSelectorDoneButton;
    this.description = description;
    this.descriptionInput = descriptionInput;
    this.distance = distance;
    this.duration = duration;
    this.endTimestamp = endTimestamp;
    this.endTimestampContainer = endTimestampContainer;
    this.fromAddress = fromAddress;
    this.fullDayContainer = fullDayContainer;
    this.fullDaySwitch = fullDaySwitch;
    this.inputsContainer = inputsContainer;
    this.mainContainer = mainContainer;
    this.mapImage = mapImage;
    this.mapImageContainer = mapImageContainer;
    this.mapImageSpinner = mapImageSpinner;
    this.mapView = mapView;
    this.nameInput = nameInput;
    this.ownerButtonContainer = ownerButtonContainer;
    this.recipientButtonContainer = recipientButtonContainer;
    this.region = region;
    this.regionInput = regionInput;
    this.rideButton = rideButton;
    this.rideOrSaveButton = rideOrSaveButton;
    this.routeDetailFragment = routeDetailFragment;
    this.saveAsCopyButton = saveAsCopyButton;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.shareButton = shareButton;
    this.startTimestamp = startTimestamp;
    this.startTimestampContainer = startTimestampContainer;
    this.timeText = timeText;
    this.toAddress = toAddress;
    this.toolbar2 = toolbar2;
    this.topBarTitle = topBarTitle;
    this.topInfo = topInfo;
    this.userImage = userImage;
    this.userInfoContainer = userInfoContainer;
    this.userInfoOrInputsContainer = userInfoOrInputsContainer;
    this.userName = userName;
  }

  @NonNull
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the returned root is not attached to
    // anything and the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the inflater apply the root element's layout parameters; with attachToRoot
    // true the root is also added to that parent at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked at compile time; it relies on the binding returned for
    // planned_route_detail_fragment being of this type.
    return (PlannedRouteDetailFragmentBinding)ViewDataBinding.<PlannedRouteDetailFragmentBinding>inflateInternal(inflater, R.layout.planned_route_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false, so the
    // layout_ attributes on the root element are not applied.
    return (PlannedRouteDetailFragmentBinding)ViewDataBinding.<PlannedRouteDetailFragmentBinding>inflateInternal(inflater, R.layout.planned_route_detail_fragment, null, false, component);
  }

  public static PlannedRouteDetailFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of creating one; view is expected to be the root
    // of a planned_route_detail_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlannedRouteDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's resource id to the base class helper, and the cast assumes that call
    // produced this binding type.
    return (PlannedRouteDetailFragmentBinding)bind(component, view, R.layout.planned_route_detail_fragment);
  }
}
