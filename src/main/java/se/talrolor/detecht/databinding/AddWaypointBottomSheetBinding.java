/*
 * Holds final references to the buttons, containers and title of the add_waypoint_bottom_sheet
 * layout. The start, via and destination buttons appear twice: one plain set and one whose names
 * end in Landscape, each in its own LinearLayout, plus a close-button container and a title
 * TextView. The static inflate and bind methods all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.add_waypoint_bottom_sheet. The concrete subclass passes the
 * found views to the protected constructor in its parameter order.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Abstract, so instances only come from the static factories below, through a subclass that
 * supplies the views.
 */
public abstract class AddWaypointBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout buttonContainer;

  @NonNull
  public final android.widget.LinearLayout buttonContainerLandscape;

  @NonNull
  public final android.widget.LinearLayout closeButtonContainer;

  @NonNull
  public final android.widget.Button destinationButton;

  @NonNull
  public final android.widget.Button destinationButtonLandscape;

  @NonNull
  public final android.widget.Button startButton;

  @NonNull
  public final android.widget.Button startButtonLandscape;

  @NonNull
  public final android.widget.Button viaButton;

  @NonNull
  public final android.widget.Button viaButtonLandscape;

  @NonNull
  public final android.widget.TextView waypointTitle;

  /**
   * Arguments are stored in declaration order. The subclass decides which found view goes to which
   * parameter, so its super call must list the views in exactly this order.
   */
  protected AddWaypointBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout buttonContainer,
      android.widget.LinearLayout buttonContainerLandscape,
      android.widget.LinearLayout closeButtonContainer,
      android.widget.Button destinationButton,
      android.widget.Button destinationButtonLandscape,
      android.widget.Button startButton,
      android.widget.Button startButtonLandscape,
      android.widget.Button viaButton,
      android.widget.Button viaButtonLandscape,
      android.widget.TextView waypointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonContainerLandscape = buttonContainerLandscape;
    this.closeButtonContainer = closeButtonContainer;
    this.destinationButton = destinationButton;
    this.destinationButtonLandscape = destinationButtonLandscape;
    this.startButton = startButton;
    this.startButtonLandscape = startButtonLandscape;
    this.viaButton = viaButton;
    this.viaButtonLandscape = viaButtonLandscape;
    this.waypointTitle = waypointTitle;
  }

  @NonNull
  public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and otherwise behaves like the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The Object-typed component is passed through unchanged. With attachToRoot true, the inflated
    // view is added to root.
    return ViewDataBinding.<AddWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.add_waypoint_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.add_waypoint_bottom_sheet, null, false, component);
  }

  public static AddWaypointBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddWaypointBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an add_waypoint_bottom_sheet inflation for the cast to this
    // type to hold.
    return (AddWaypointBottomSheetBinding)bind(component, view, R.layout.add_waypoint_bottom_sheet);
  }
}
