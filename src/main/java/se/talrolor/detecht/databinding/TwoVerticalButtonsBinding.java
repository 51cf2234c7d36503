/*
 * Binds the two_vertical_buttons layout. It holds a plain cancel Button and a save button that is
 * a nested DefaultButtonBinding. Five values can be bound: data, disabled, enabled, onClick and
 * title. Each has an abstract setter, so subclasses decide whether and how it reaches the views,
 * and a getter that returns the last value stored. Each static factory reaches ViewDataBinding
 * with this layout id, using DataBindingUtil's default component when none is passed.
 */
package se.talrolor.detecht.databinding;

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
import se.talrolor.detecht.data.local.DataMC;

public abstract class TwoVerticalButtonsBinding extends ViewDataBinding {
  public final Button cancelButton;

  /**
   * A binding object, not a View. Its own views and variables are reached through its API.
   */
  public final DefaultButtonBinding saveButton;

  /**
   * Last DataMC given to setData; it may be null.
   */
  @Bindable
  protected DataMC mData;

  /**
   * disabled and enabled are separate nullable Booleans. Neither is derived from the other, so
   * both may be set at the same time.
   */
  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mEnabled;

  /**
   * Last click listener given to setOnClick; it may be null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Last title given to setTitle; it may be null.
   */
  @Bindable
  protected String mTitle;

  protected TwoVerticalButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  /**
   * Abstract like the other setters. A subclass may store the value without scheduling any view
   * update.
   */
  public abstract void setData(@Nullable DataMC data);

  public @Nullable DataMC getData() {
    return mData;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  public @Nullable Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public @Nullable Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  public @Nullable OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setTitle(@Nullable String title);

  public @Nullable String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<TwoVerticalButtonsBinding>inflateInternal(inflater, R.layout.two_vertical_buttons, null, false, bindingComponent);
  }

  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TwoVerticalButtonsBinding>inflateInternal(inflater, R.layout.two_vertical_buttons, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TwoVerticalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoVerticalButtonsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of a two_vertical_buttons layout, or the cast fails.
    return (TwoVerticalButtonsBinding)bind(bindingComponent, view, R.layout.two_vertical_buttons);
  }
}
