/*
 * Exposes a custom edit text and its TextInputLayout from the ice_form_default_input layout,
 * together with two bindable string variables, value and placeholder. Reads go through getters on
 * the protected fields. Writes go through abstract setters, so the subclass can set a dirty bit
 * and schedule a rebind. The static factories inflate or bind that layout, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.onboarding.emergencyServices.CustomEditText;

public abstract class IceFormDefaultInputBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Text meant for editText; the subclass's bind pass writes it into the field after setValue.
   */
  @Bindable
  protected String mValue;

  /**
   * Becomes the TextInputLayout hint after a bind pass; null clears the hint.
   */
  @Bindable
  protected String mPlaceholder;

  protected IceFormDefaultInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText editText, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  /**
   * Only stores the value and schedules a rebind; editText shows the new text after the next bind
   * pass, not when this call returns.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  @NonNull
  public static IceFormDefaultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IceFormDefaultInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceFormDefaultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IceFormDefaultInputBinding>inflateInternal(inflater, R.layout.ice_form_default_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IceFormDefaultInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree.
    return ViewDataBinding.<IceFormDefaultInputBinding>inflateInternal(inflater, R.layout.ice_form_default_input, null, false, component);
  }

  public static IceFormDefaultInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IceFormDefaultInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for ice_form_default_input over view and narrows it to this
    // type.
    return (IceFormDefaultInputBinding)bind(component, view, R.layout.ice_form_default_input);
  }
}
