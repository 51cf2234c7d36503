/*
 * Binds the default_text_input layout. A TextInputLayout and a TextInputEditText are exposed as
 * fields, and two bindable strings, placeholder and value, are kept in protected fields whose
 * setters a subclass supplies. The inflate and bind factories all resolve to
 * R.layout.default_text_input and fill in DataBindingUtil's default component when none is given.
 * Getters only read the fields, so each returns null until its setter has run.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;

public abstract class DefaultTextInputBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 1 of its binding array; inputLayout comes from slot 0.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @Bindable
  protected String mPlaceholder;

  /**
   * Only the setter writes this field, and the getter returns it without reading editText.
   */
  @Bindable
  protected String mValue;

  /**
   * Views are assigned as given, so the subclass must pass editText before inputLayout to match
   * this order.
   */
  protected DefaultTextInputBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final TextInputEditText editText, @NonNull final TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  public abstract void setPlaceholder(@Nullable final String placeholder);

  public abstract void setValue(@Nullable final String value);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Inflates without a parent through the deprecated overload with the default component.
   */
  @NonNull
  public static DefaultTextInputBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultTextInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards to the four-argument overload. With attachToRoot false, the root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultTextInputBinding>inflateInternal(inflater, R.layout.default_text_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultTextInputBinding>inflateInternal(inflater, R.layout.default_text_input, null, false, component);
  }

  @NonNull
  public static DefaultTextInputBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Casts the result of the inherited bind, so view must be the root of this layout.
    return (DefaultTextInputBinding)bind(component, view, R.layout.default_text_input);
  }
}
