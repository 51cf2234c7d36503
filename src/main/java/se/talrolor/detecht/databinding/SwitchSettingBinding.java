/*
 * Binds the switch_setting layout, which holds a single SwitchCompat and three bindable variables:
 * checked state, a change listener and a title. Setters are abstract, so a subclass stores each
 * value in its protected field and schedules rebinding. The getters return those fields and give
 * null until a value is set. The static inflate and bind factories all use
 * R.layout.switch_setting.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class SwitchSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Boxed Boolean, so null stands for "not yet set" and is distinct from false.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * A listener that the layout can attach to settingsSwitch; null until set.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener;

  @Bindable
  protected String mTitle;

  /**
   * The only view field is the switch; the variables are filled later through the setters.
   */
  protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat settingsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSwitch = settingsSwitch;
  }

  /**
   * The implementation must store the value in mChecked for getChecked to see it.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setOnCheckedChangedListener(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChangedListener);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getOnCheckedChangedListener() {
    return mOnCheckedChangedListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.switch_setting; the variables stay null until their setters are called.
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the switch row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, null, false, component);
  }

  public static SwitchSettingBinding bind(@NonNull View view) {
    // The view must be the root of a switch_setting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchSettingBinding)bind(component, view, R.layout.switch_setting);
  }
}
