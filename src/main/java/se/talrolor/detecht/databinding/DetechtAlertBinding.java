/*
 * Declares the seven views of the alert layout and a bindable DetechtAlert field, and provides
 * static factories that inflate or bind R.layout.detecht_alert. Each inflate overload ends in
 * inflateInternal and each bind overload in ViewDataBinding.bind, using the default binding
 * component when none is given. The concrete subclass fills the views and implements setAlertData.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.DetechtAlert;

public abstract class DetechtAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final CheckBox dontShowAgain;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView title;

  /**
   * Holds the value last given to the subclass's setAlertData, which also schedules a rebind.
   */
  @Bindable
  protected DetechtAlert mAlertData;

  /**
   * The local field count goes to the superclass; the views are stored exactly as the subclass
   * unpacks them.
   */
  protected DetechtAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, TextView description, CheckBox dontShowAgain, ImageView icon,
      Button primaryButton, Button secondaryButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.dontShowAgain = dontShowAgain;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  /**
   * Implementations store the value and schedule a rebind of all alert views.
   */
  public abstract void setAlertData(@Nullable DetechtAlert alertData);

  @Nullable
  public DetechtAlert getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static DetechtAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetechtAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater's rules for root and attachToRoot.
   */
  @NonNull
  @Deprecated
  public static DetechtAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetechtAlertBinding>inflateInternal(inflater, R.layout.detecht_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetechtAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<DetechtAlertBinding>inflateInternal(inflater, R.layout.detecht_alert, null, false, component);
  }

  public static DetechtAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a detecht_alert layout, because the result is cast to this type.
   */
  @Deprecated
  public static DetechtAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetechtAlertBinding)bind(component, view, R.layout.detecht_alert);
  }
}
