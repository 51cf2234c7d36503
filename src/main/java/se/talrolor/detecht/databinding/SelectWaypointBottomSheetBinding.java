/*
 * Declares typed references to the fifteen views of the waypoint bottom-sheet layout, plus the
 * static entry points that create or attach this binding. The overloads without a component pass
 * DataBindingUtil's default component. Every inflate path ends in inflateInternal with the
 * select_waypoint_bottom_sheet layout, while bind wraps a view tree that already exists. The view
 * fields are fixed at construction and never reassigned.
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

public abstract class SelectWaypointBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backWaypointIcon;

  @NonNull
  public final android.widget.TextView backWaypointIndex;

  @NonNull
  public final android.widget.LinearLayout buttonsContainer;

  @NonNull
  public final android.widget.LinearLayout closeButtonContainer;

  @NonNull
  public final android.widget.TextView curvyDescription;

  @NonNull
  public final android.widget.LinearLayout deleteBtnContainer;

  @NonNull
  public final android.widget.ImageView forwardWaypointIcon;

  @NonNull
  public final android.widget.TextView forwardWaypointIndex;

  @NonNull
  public final android.widget.LinearLayout moveBackButton;

  @NonNull
  public final android.widget.LinearLayout moveForwardButton;

  @NonNull
  public final android.widget.ImageView routingPointIcon;

  @NonNull
  public final android.widget.LinearLayout waypointContainer;

  @NonNull
  public final android.widget.ImageView waypointIcon;

  @NonNull
  public final android.widget.TextView waypointIndex;

  @NonNull
  public final android.widget.TextView waypointTitle;

  /**
   * Takes the views the subclass already located and stores them in final fields. The argument
   * order must match the parameter list here, not the slot order the subclass uses to find them.
   */
  protected SelectWaypointBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backWaypointIcon,
      android.widget.TextView backWaypointIndex,
      android.widget.LinearLayout buttonsContainer,
      android.widget.LinearLayout closeButtonContainer,
      android.widget.TextView curvyDescription,
      android.widget.LinearLayout deleteBtnContainer,
      android.widget.ImageView forwardWaypointIcon,
      android.widget.TextView forwardWaypointIndex,
      android.widget.LinearLayout moveBackButton,
      android.widget.LinearLayout moveForwardButton,
      android.widget.ImageView routingPointIcon,
      android.widget.LinearLayout waypointContainer,
      android.widget.ImageView waypointIcon,
      android.widget.TextView waypointIndex,
      android.widget.TextView waypointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backWaypointIcon = backWaypointIcon;
    this.backWaypointIndex = backWaypointIndex;
    this.buttonsContainer = buttonsContainer;
    this.closeButtonContainer = closeButtonContainer;
    this.curvyDescription = curvyDescription;
    this.deleteBtnContainer = deleteBtnContainer;
    this.forwardWaypointIcon = forwardWaypointIcon;
    this.forwardWaypointIndex = forwardWaypointIndex;
    this.moveBackButton = moveBackButton;
    this.moveForwardButton = moveForwardButton;
    this.routingPointIcon = routingPointIcon;
    this.waypointContainer = waypointContainer;
    this.waypointIcon = waypointIcon;
    this.waypointIndex = waypointIndex;
    this.waypointTitle = waypointTitle;
  }

  @NonNull
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so that a component registered through DataBindingUtil
    // still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it; with true, the view is added to root.
    return ViewDataBinding.<SelectWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.select_waypoint_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attachment, so the root view gets no parent layout parameters
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<SelectWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.select_waypoint_bottom_sheet, null, false, component);
  }

  public static SelectWaypointBottomSheetBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectWaypointBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks the binding up by layout id, so the view must come from
    // select_waypoint_bottom_sheet for this cast to hold.
    return (SelectWaypointBottomSheetBinding)bind(component, view, R.layout.select_waypoint_bottom_sheet);
  }
}
