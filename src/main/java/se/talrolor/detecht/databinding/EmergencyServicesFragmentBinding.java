/*
 * Declares the binding type for the emergency_services_fragment layout, exposing one included
 * TwoVerticalButtonsBinding as buttons. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The non-deprecated overloads only
 * add DataBindingUtil.getDefaultComponent() and forward. Callers receive the concrete subclass
 * typed as this abstract class.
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

public abstract class EmergencyServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TwoVerticalButtonsBinding buttons;

  /**
   * _localFieldCount goes straight to the superclass; the subclass passes 1 so that the included
   * buttons binding is observed.
   */
  protected EmergencyServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TwoVerticalButtonsBinding buttons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
  }

  @NonNull
  public static EmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root gives the inflated view its layout params, and when attachToRoot is true the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.emergency_services_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmergencyServicesFragmentBinding>inflateInternal(inflater, R.layout.emergency_services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and without parent layout params, so the
    // caller has to attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.emergency_services_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EmergencyServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EmergencyServicesFragmentBinding>inflateInternal(inflater, R.layout.emergency_services_fragment, null, false, component);
  }

  public static EmergencyServicesFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast in the overload below only holds when the
    // view came from emergency_services_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EmergencyServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmergencyServicesFragmentBinding)bind(component, view, R.layout.emergency_services_fragment);
  }
}
