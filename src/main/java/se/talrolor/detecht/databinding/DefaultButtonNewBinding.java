/*
 * Declares the binding for the default_button_new layout, holding its Button and five @Bindable
 * protected fields exposed through public getters. Setters are abstract; a subclass stores each
 * value and schedules a rebind. Static inflate and bind calls without a component use
 * DataBindingUtil's default component and forward to the deprecated component-taking overloads,
 * which hand the layout id to ViewDataBinding and type the result as this class.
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

public abstract class DefaultButtonNewBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor and never replaced; all bound properties are written onto
   * this view.
   */
  @NonNull
  public final Button button;

  /**
   * Null until the matching setter runs; the getters below return the stored value unchanged.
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

  protected DefaultButtonNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    // The subclass passes 0 for _localFieldCount, so the base class watches no observable fields.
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
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the base routine builds for this inflation.
    return ViewDataBinding.<DefaultButtonNewBinding>inflateInternal(inflater, R.layout.default_button_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<DefaultButtonNewBinding>inflateInternal(inflater, R.layout.default_button_new, null, false, component);
  }

  public static DefaultButtonNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultButtonNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was produced from default_button_new; the result is cast to this type.
    return (DefaultButtonNewBinding)bind(component, view, R.layout.default_button_new);
  }
}
