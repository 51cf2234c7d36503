/*
 * Declares the binding for the default_button_new_2 layout: a final reference to its Button, five
 * @Bindable protected fields with public getters, and abstract setters that a subclass implements
 * to store a value and schedule a rebind. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * pass the layout id to ViewDataBinding's inflate or bind routine and return the result typed as
 * this class.
 */
package se.talrolor.detecht.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class DefaultButtonNew2Binding extends ViewDataBinding {
  /**
   * Set once in the constructor; the subclass writes text, alpha, enabled state and click listener
   * straight onto it.
   */
  @NonNull
  public final Button button;

  /**
   * Written only through the subclass setters; each getter returns the field as stored, null until
   * a setter runs.
   */
  @Bindable
  protected Color mBackgroundColor;

  @Bindable
  protected String mTitle;

  @Bindable
  protected OnClickListener mOnClick;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mEnabled;

  protected DefaultButtonNew2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    // _localFieldCount sizes the base class's tracking of observable fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setBackgroundColor(@Nullable Color backgroundColor);

  @Nullable
  public Color getBackgroundColor() {
    return mBackgroundColor;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static DefaultButtonNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultButtonNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by R.layout.default_button_new_2, so the result is only an instance of
    // this class if that layout's binding is this type.
    return ViewDataBinding.<DefaultButtonNew2Binding>inflateInternal(inflater, R.layout.default_button_new_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultButtonNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<DefaultButtonNew2Binding>inflateInternal(inflater, R.layout.default_button_new_2, null, false, component);
  }

  public static DefaultButtonNew2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultButtonNew2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the base routine returns for this view belongs to
    // default_button_new_2.
    return (DefaultButtonNew2Binding)bind(component, view, R.layout.default_button_new_2);
  }
}
