/*
 * Gives typed access to the alert_dialog_with_edittext layout: its root LinearLayout and the
 * nested DefaultTextInputBinding for the included default_text_input layout. It declares no
 * variables. The static inflate and bind factories inflate or attach to that layout, using
 * DataBindingUtil's default component unless the caller passes one.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class AlertDialogWithEdittextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * This field is a binding, not a view. The input's own views are reached through it.
   */
  @NonNull
  public final DefaultTextInputBinding textInput;

  /**
   * Stores both arguments unchanged. The subclass passes the root in slot 0 and the nested binding
   * in slot 1.
   */
  protected AlertDialogWithEdittextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, DefaultTextInputBinding textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textInput = textInput;
  }

  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.alert_dialog_with_edittext under the given parent and
    // returns its binding.
    return ViewDataBinding.<AlertDialogWithEdittextBinding>inflateInternal(inflater, R.layout.alert_dialog_with_edittext, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, so the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<AlertDialogWithEdittextBinding>inflateInternal(inflater, R.layout.alert_dialog_with_edittext, null, false, component);
  }

  public static AlertDialogWithEdittextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogWithEdittextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from R.layout.alert_dialog_with_edittext.
    return (AlertDialogWithEdittextBinding)bind(component, view, R.layout.alert_dialog_with_edittext);
  }
}
