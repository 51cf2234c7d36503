/*
 * Declares the binding API for a layout holding one Button and five bindable values: a background
 * color, a title, a click listener and two Boolean flags. The values are stored in protected
 * fields that the concrete subclass's setters must fill; the getters here only read them back.
 * Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.default_button, and each supplies DataBindingUtil.getDefaultComponent() when no
 * component is given.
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

public abstract class DefaultButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * These fields are protected so that subclass setters can assign them; each getter returns
   * whatever was last stored, or null before any set.
   */
  @Bindable
  protected Color mBackgroundColor;

  @Bindable
  protected String mTitle;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * mDisabled and mEnabled are independent nullable Booleans; nothing in this class keeps them
   * opposite.
   */
  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mEnabled;

  protected DefaultButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Setters are abstract, so a subclass decides how a stored value reaches the button; the getters
   * never change a value.
   */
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
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads supply the default component so that callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultButtonBinding>inflateInternal(inflater, R.layout.default_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated without parent layout
    // params and stays detached, so the caller must add the root.
    return ViewDataBinding.<DefaultButtonBinding>inflateInternal(inflater, R.layout.default_button, null, false, component);
  }

  @Deprecated
  public static DefaultButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from R.layout.default_button.
    return (DefaultButtonBinding)bind(component, view, R.layout.default_button);
  }
}
