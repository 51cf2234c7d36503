/*
 * Declares the binding for the button_bottom_add_pages layout, which embeds another layout exposed
 * as saveButton, a DefaultButtonBinding. It holds three bindable variables: a DataMC and two
 * nullable Booleans. Each has a getter and an abstract setter that the concrete subclass
 * implements to record the value and request a rebind; the values are then forwarded into
 * saveButton. Static inflate and bind overloads without a component delegate to deprecated ones
 * that pass R.layout.button_bottom_add_pages.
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
import se.talrolor.detecht.data.local.DataMC;

public abstract class ButtonBottomAddPagesBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButtonBinding saveButton;

  @Bindable
  protected DataMC mData;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mEnabled;

  protected ButtonBottomAddPagesBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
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
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBottomAddPagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ButtonBottomAddPagesBinding>inflateInternal(inflater, R.layout.button_bottom_add_pages, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonBottomAddPagesBinding>inflateInternal(inflater, R.layout.button_bottom_add_pages, null, false, component);
  }

  @Deprecated
  public static ButtonBottomAddPagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from button_bottom_add_pages.
    return (ButtonBottomAddPagesBinding)bind(component, view, R.layout.button_bottom_add_pages);
  }
}
