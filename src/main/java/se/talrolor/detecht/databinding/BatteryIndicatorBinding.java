/*
 * Declares the binding for the battery_indicator layout, which holds one bindable int, level, plus
 * the usual static factories. Callers set the level through the abstract setLevel, which the
 * concrete subclass implements to record the change and request a rebind. getLevel just returns
 * the last stored value. The inflate and bind overloads without a component delegate to deprecated
 * ones that supply R.layout.battery_indicator to ViewDataBinding.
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
import se.talrolor.detecht.R;

public abstract class BatteryIndicatorBinding extends ViewDataBinding {
  @Bindable
  protected int mLevel;

  protected BatteryIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLevel(int level);

  public int getLevel() {
    return mLevel;
  }

  @NonNull
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only provides layout parameters for the inflated view.
    return ViewDataBinding.<BatteryIndicatorBinding>inflateInternal(inflater, R.layout.battery_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BatteryIndicatorBinding>inflateInternal(inflater, R.layout.battery_indicator, null, false, component);
  }

  public static BatteryIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from battery_indicator.
    return (BatteryIndicatorBinding)bind(component, view, R.layout.battery_indicator);
  }
}
