/*
 * Declares the typed binding for map_settings_fragment. It exposes five included sub-bindings as
 * final fields (three switch settings, a map type selector and a toolbar) and holds one bindable
 * MapSettingsViewModel variable. The constructor only stores the included bindings. The view model
 * lives in mViewModel, which is written through the abstract setViewModel and read through
 * getViewModel. The static inflate and bind overloads resolve the default binding component and
 * load the map_settings_fragment resource.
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
import se.talrolor.detecht.ui.map.MapSettingsViewModel;

public abstract class MapSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchSettingBinding autoPauseSwitch;

  @NonNull
  public final MapTypeSelectorBinding mapTypeSelector;

  @NonNull
  public final SwitchSettingBinding showSpeedLimitSwitch;

  @NonNull
  public final SwitchSettingBinding showSpeedometerSwitch;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Starts out null, so getViewModel returns null until a view model has been set.
   */
  @Bindable
  protected MapSettingsViewModel mViewModel;

  /**
   * Stores the included bindings that the subclass located. The fields are final, so they cannot
   * be replaced after construction.
   */
  protected MapSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchSettingBinding autoPauseSwitch, MapTypeSelectorBinding mapTypeSelector,
      SwitchSettingBinding showSpeedLimitSwitch, SwitchSettingBinding showSpeedometerSwitch,
      DefaultToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPauseSwitch = autoPauseSwitch;
    this.mapTypeSelector = mapTypeSelector;
    this.showSpeedLimitSwitch = showSpeedLimitSwitch;
    this.showSpeedometerSwitch = showSpeedometerSwitch;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding. getViewModel reads mViewModel, so the setter has to store
   * the model there for the getter to see it.
   */
  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MapSettingsFragmentBinding>inflateInternal(inflater, R.layout.map_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<MapSettingsFragmentBinding>inflateInternal(inflater, R.layout.map_settings_fragment, null, false, component);
  }

  public static MapSettingsFragmentBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapSettingsFragmentBinding)bind(component, view, R.layout.map_settings_fragment);
  }
}
