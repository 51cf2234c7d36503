/*
 * Gives typed access to the views of the alarm_triggered_fragment layout: buttons, titles, a
 * location row, a RecyclerView and containers. It also holds the nested AlarmInfoBinding for the
 * included alarm_info layout. It declares no variables, so content is set through these fields or
 * through the nested binding's setters. The static inflate and bind factories inflate or attach to
 * R.layout.alarm_triggered_fragment, using DataBindingUtil's default component unless the caller
 * passes one.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class AlarmTriggeredFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelAlarmButton;

  @NonNull
  public final LinearLayout cancelInfoPremium;

  @NonNull
  public final ImageView cancelInfoPremiumIcon;

  @NonNull
  public final TextView cancelInfoPremiumText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView contentTitle;

  /**
   * The binding only holds this list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView iceList;

  @NonNull
  public final TextView iceListTitle;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout locationInfoContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final Button quitButton;

  /**
   * This field is a full binding, not a view. Its setters such as setName decide the alarm details
   * shown, and the subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final AlarmInfoBinding sentInfoContainer;

  @NonNull
  public final TextView sentInfoTitle;

  @NonNull
  public final Button sosButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Stores each argument unchanged. The subclass fills these parameters from fixed slots of its
   * bindings array, so the parameter order must stay in step with those casts.
   */
  protected AlarmTriggeredFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelAlarmButton, LinearLayout cancelInfoPremium, ImageView cancelInfoPremiumIcon,
      TextView cancelInfoPremiumText, ConstraintLayout contentContainer, TextView contentTitle,
      RecyclerView iceList, TextView iceListTitle, ImageView locationIcon,
      ConstraintLayout locationInfoContainer, TextView locationText, TextView positionTitle,
      Button quitButton, AlarmInfoBinding sentInfoContainer, TextView sentInfoTitle,
      Button sosButton, TextView title, LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAlarmButton = cancelAlarmButton;
    this.cancelInfoPremium = cancelInfoPremium;
    this.cancelInfoPremiumIcon = cancelInfoPremiumIcon;
    this.cancelInfoPremiumText = cancelInfoPremiumText;
    this.contentContainer = contentContainer;
    this.contentTitle = contentTitle;
    this.iceList = iceList;
    this.iceListTitle = iceListTitle;
    this.locationIcon = locationIcon;
    this.locationInfoContainer = locationInfoContainer;
    this.locationText = locationText;
    this.positionTitle = positionTitle;
    this.quitButton = quitButton;
    this.sentInfoContainer = sentInfoContainer;
    this.sentInfoTitle = sentInfoTitle;
    this.sosButton = sosButton;
    this.title = title;
    this.topContainer = topContainer;
  }

  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.alarm_triggered_fragment under the given parent and
    // returns its binding.
    return ViewDataBinding.<AlarmTriggeredFragmentBinding>inflateInternal(inflater, R.layout.alarm_triggered_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmTriggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, so the caller
    // must add getRoot() to a view tree.
    return ViewDataBinding.<AlarmTriggeredFragmentBinding>inflateInternal(inflater, R.layout.alarm_triggered_fragment, null, false, component);
  }

  public static AlarmTriggeredFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmTriggeredFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.alarm_triggered_fragment.
    return (AlarmTriggeredFragmentBinding)bind(component, view, R.layout.alarm_triggered_fragment);
  }
}
