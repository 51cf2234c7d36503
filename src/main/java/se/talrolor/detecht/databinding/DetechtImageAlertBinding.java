/*
 * Abstract data-binding holder for the detecht_image_alert layout. It exposes the layout's button
 * and image views as final fields and keeps the bound DetechtImageAlert in mAlertData, while a
 * subclass implements setAlertData to push the alert into the views. Callers get an instance only
 * through the static inflate or bind factories. These end in ViewDataBinding.inflateInternal or
 * bind with R.layout.detecht_image_alert, using DataBindingUtil's default component unless one is
 * passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.DetechtImageAlert;

public abstract class DetechtImageAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @Bindable
  protected DetechtImageAlert mAlertData;

  protected DetechtImageAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
  }

  /**
   * Implementations store the alert, raise their dirty bit and schedule a rebind; null is
   * accepted.
   */
  public abstract void setAlertData(@Nullable DetechtImageAlert alertData);

  @Nullable
  public DetechtImageAlert getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static DetechtImageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the layout is inflated
    // with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetechtImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetechtImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetechtImageAlertBinding>inflateInternal(inflater, R.layout.detecht_image_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DetechtImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetechtImageAlertBinding>inflateInternal(inflater, R.layout.detecht_image_alert, null, false, component);
  }

  public static DetechtImageAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetechtImageAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a detecht_image_alert layout.
    return (DetechtImageAlertBinding)bind(component, view, R.layout.detecht_image_alert);
  }
}
