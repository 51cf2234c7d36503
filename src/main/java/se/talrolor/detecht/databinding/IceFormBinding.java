/*
 * Exposes the views of the ice_form layout and the inflate and bind factories for that layout. The
 * included name and phone number inputs appear as nested bindings rather than plain views. Because
 * those nested bindings are typed fields, callers reach the inner input views and their variables
 * through name and phoneNumber. All factories end in inflateInternal or bind with
 * R.layout.ice_form, and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class IceFormBinding extends ViewDataBinding {
  /**
   * A plain View rather than a binding, so nothing inside it is reachable through a nested binding
   * here.
   */
  @NonNull
  public final View include3;

  /**
   * Binding of the included default_text_input layout; the subclass registers it as a contained
   * binding, so it rebinds together with this one.
   */
  @NonNull
  public final DefaultTextInputBinding name;

  @NonNull
  public final IceFormDefaultInputBinding phoneNumber;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are stored in the order given, which the subclass must follow when it casts its
   * slots.
   */
  protected IceFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View include3, DefaultTextInputBinding name, IceFormDefaultInputBinding phoneNumber,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include3 = include3;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.textView = textView;
  }

  @NonNull
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IceFormBinding>inflateInternal(inflater, R.layout.ice_form, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree.
    return ViewDataBinding.<IceFormBinding>inflateInternal(inflater, R.layout.ice_form, null, false, component);
  }

  public static IceFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IceFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for ice_form over view and narrows it to this type.
    return (IceFormBinding)bind(component, view, R.layout.ice_form);
  }
}
