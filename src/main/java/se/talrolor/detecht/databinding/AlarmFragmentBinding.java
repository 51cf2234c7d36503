/*
 * Gives typed, final references to thirteen views of the alarm_fragment layout. Among them are a
 * scroll view, timer texts with an animating ProgressBar, an SOS button, location and GPS texts
 * with a spinner, and a finish switch built from a FrameLayout, a text and a thumb image. All
 * static inflate and bind overloads pass R.layout.alarm_fragment to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass then hands the
 * found views to the protected constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

/**
 * Abstract, so only the static factories below produce instances, through a subclass that supplies
 * the views.
 */
public abstract class AlarmFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar addressSpinner;

  @NonNull
  public final ProgressBar animatingCircle;

  /**
   * The subclass passes the root view (bindings slot 0) here, so this field is the layout root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout finishSwitchContent;

  @NonNull
  public final TextView finishSwitchText;

  @NonNull
  public final ImageView finishSwitchThumb;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sosButton;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView timerInformation;

  @NonNull
  public final TextView timesClickedText;

  /**
   * Views are stored in parameter order. The subclass's super call must list the slots in the same
   * order, or fields receive the wrong views or fail their casts.
   */
  protected AlarmFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar addressSpinner, ProgressBar animatingCircle, ConstraintLayout constraintLayout, FrameLayout finishSwitchContent, TextView finishSwitchText, ImageView finishSwitchThumb, TextView gpsText, TextView locationText, ScrollView scrollView, Button sosButton, TextView timer, TextView timerInformation, TextView timesClickedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSpinner = addressSpinner;
    this.animatingCircle = animatingCircle;
    this.constraintLayout = constraintLayout;
    this.finishSwitchContent = finishSwitchContent;
    this.finishSwitchText = finishSwitchText;
    this.finishSwitchThumb = finishSwitchThumb;
    this.gpsText = gpsText;
    this.locationText = locationText;
    this.scrollView = scrollView;
    this.sosButton = sosButton;
    this.timer = timer;
    this.timerInformation = timerInformation;
    this.timesClickedText = timesClickedText;
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; root is attached to only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmFragmentBinding>inflateInternal(inflater, R.layout.alarm_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlarmFragmentBinding>inflateInternal(inflater, R.layout.alarm_fragment, null, false, component);
  }

  public static AlarmFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an alarm_fragment inflation for this cast to hold.
    return (AlarmFragmentBinding)bind(component, view, R.layout.alarm_fragment);
  }
}
