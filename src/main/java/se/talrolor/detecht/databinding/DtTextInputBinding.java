/*
 * Abstract data-binding holder for the dt_text_input layout. It exposes the autocomplete text
 * view, the TextInputLayout around it, a background view and the ConstraintLayout container. Three
 * observable properties are held here: a nullable Boolean darkOnly, a placeholder string and a
 * value string. Each has a getter and an abstract setter that the subclass implements to raise its
 * own dirty bit and rebind. Instances come from the static inflate and bind factories, which
 * resolve to R.layout.dt_text_input with DataBindingUtil's default component unless one is passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;

public abstract class DtTextInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView autoComplete;

  @NonNull
  public final TextInputLayout autoCompleteLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout inputContainer;

  /**
   * A Boolean rather than boolean, so it may be null; the subclass treats null as false.
   */
  @Bindable
  protected Boolean mDarkOnly;

  /**
   * Becomes the hint of autoCompleteLayout on rebind.
   */
  @Bindable
  protected String mPlaceholder;

  /**
   * Written into autoComplete as its text on rebind.
   */
  @Bindable
  protected String mValue;

  protected DtTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoComplete, TextInputLayout autoCompleteLayout,
      View backgroundView, ConstraintLayout inputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoComplete = autoComplete;
    this.autoCompleteLayout = autoCompleteLayout;
    this.backgroundView = backgroundView;
    this.inputContainer = inputContainer;
  }

  /**
   * Implementations switch the text colour and background between two variants based on this flag.
   */
  public abstract void setDarkOnly(@Nullable Boolean darkOnly);

  @Nullable
  public Boolean getDarkOnly() {
    return mDarkOnly;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dt_text_input and returns its binding; with attachToRoot
    // set, the layout is added to a non-null root.
    return ViewDataBinding.<DtTextInputBinding>inflateInternal(inflater, R.layout.dt_text_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DtTextInputBinding>inflateInternal(inflater, R.layout.dt_text_input, null, false, component);
  }

  public static DtTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DtTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a dt_text_input layout.
    return (DtTextInputBinding)bind(component, view, R.layout.dt_text_input);
  }
}
