/*
 * Abstract data-binding holder for the detecht_text_input_alert layout. It exposes the title,
 * description, text input, primary and secondary buttons and the two container layouts as final
 * fields. The bound DetechtTextInputAlert lives in mAlertData, and a subclass implements
 * setAlertData to copy its texts into the views. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.detecht_text_input_alert, substituting
 * DataBindingUtil's default component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.DetechtTextInputAlert;

public abstract class DetechtTextInputAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * The shown subclass writes no alert text into this input, so callers configure and read it
   * through this field directly.
   */
  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Observable property; the subclass's setAlertData stores it and reports property id 9.
   */
  @Bindable
  protected DetechtTextInputAlert mAlertData;

  /**
   * Receives views already pulled from the layout by the subclass. The local field count tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected DetechtTextInputAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsContainer, TextView description,
      Button primaryButton, Button secondaryButton, TextInputLayout textInput, TextView title,
      LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.textInput = textInput;
    this.title = title;
    this.topContainer = topContainer;
  }

  /**
   * Implementations store the alert, raise a dirty bit and schedule a rebind; a null alert sets
   * each bound text to null.
   */
  public abstract void setAlertData(@Nullable DetechtTextInputAlert alertData);

  @Nullable
  public DetechtTextInputAlert getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static DetechtTextInputAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetechtTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; with a null root nothing
    // is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetechtTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetechtTextInputAlertBinding>inflateInternal(inflater, R.layout.detecht_text_input_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetechtTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetechtTextInputAlertBinding>inflateInternal(inflater, R.layout.detecht_text_input_alert, null, false, component);
  }

  public static DetechtTextInputAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetechtTextInputAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a detecht_text_input_alert layout.
    return (DetechtTextInputAlertBinding)bind(component, view, R.layout.detecht_text_input_alert);
  }
}
