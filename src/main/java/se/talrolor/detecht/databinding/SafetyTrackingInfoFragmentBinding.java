/*
 * Declares the binding for the safety tracking info screen, exposing its texts and images along
 * with nested bindings for the included GPS, battery, button and three text-column layouts. It has
 * no bindable variables; the concrete subclass wires the included bindings and keeps them in step.
 * Every inflate and bind route ends at R.layout.safety_tracking_info_fragment, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class SafetyTrackingInfoFragmentBinding extends ViewDataBinding {
  /**
   * Fields typed as bindings rather than views belong to included layouts, and each has its own
   * views and update cycle.
   */
  @NonNull
  public final BatteryIndicatorBinding batteryIndicator;

  @NonNull
  public final DefaultButtonBinding btn;

  /**
   * distanceColumn, durationColumn and speedColumn all reuse text_column and differ only in which
   * include they come from.
   */
  @NonNull
  public final TextColumnBinding distanceColumn;

  @NonNull
  public final TextColumnBinding durationColumn;

  @NonNull
  public final GpsIndicatorBinding gpsIndicator;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageMap;

  @NonNull
  public final TextView safetyBodyText;

  @NonNull
  public final TextView safetyTrackingTitleText;

  @NonNull
  public final TextColumnBinding speedColumn;

  /**
   * Argument order matters: the subclass passes mapped views in this order, and each is stored in
   * the matching final field.
   */
  protected SafetyTrackingInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryIndicatorBinding batteryIndicator, DefaultButtonBinding btn, TextColumnBinding distanceColumn, TextColumnBinding durationColumn, GpsIndicatorBinding gpsIndicator, TextView nameText, ImageView profileImage, ImageView profileImageMap, TextView safetyBodyText, TextView safetyTrackingTitleText, TextColumnBinding speedColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIndicator = batteryIndicator;
    this.btn = btn;
    this.distanceColumn = distanceColumn;
    this.durationColumn = durationColumn;
    this.gpsIndicator = gpsIndicator;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.profileImageMap = profileImageMap;
    this.safetyBodyText = safetyBodyText;
    this.safetyTrackingTitleText = safetyTrackingTitleText;
    this.speedColumn = speedColumn;
  }

  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters for the inflated
    // root.
    return ViewDataBinding.<SafetyTrackingInfoFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters.
    return ViewDataBinding.<SafetyTrackingInfoFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_info_fragment, null, false, component);
  }

  public static SafetyTrackingInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafetyTrackingInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from safety_tracking_info_fragment.
    return (SafetyTrackingInfoFragmentBinding)bind(component, view, R.layout.safety_tracking_info_fragment);
  }
}
