/*
 * Declares the typed binding for the route_upload_item layout: three views and a bindable
 * RideUploadViewModel, with setViewModel left to a subclass. The static inflate and bind helpers
 * pass R.layout.route_upload_item to the library. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel;

public abstract class RouteUploadItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView dots;

  @NonNull
  public final FrameLayout refreshButton;

  /**
   * Assigned through the subclass's setViewModel; getViewModel returns it as is, and it is null
   * until set.
   */
  @Bindable
  protected RideUploadViewModel mViewModel;

  protected RouteUploadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, TextView dots, FrameLayout refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.dots = dots;
    this.refreshButton = refreshButton;
  }

  public abstract void setViewModel(@Nullable RideUploadViewModel viewModel);

  @Nullable
  public RideUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters from a parent
    // are not applied.
    return ViewDataBinding.<RouteUploadItemBinding>inflateInternal(inflater, R.layout.route_upload_item, null, false, component);
  }

  @NonNull
  public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets its layout parameters apply; attachToRoot decides whether the view is
    // also added to it.
    return ViewDataBinding.<RouteUploadItemBinding>inflateInternal(inflater, R.layout.route_upload_item, root, attachToRoot, component);
  }

  public static RouteUploadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteUploadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree instead of inflating one, mapping its views onto this type; the
    // result is cast to this class.
    return (RouteUploadItemBinding)bind(component, view, R.layout.route_upload_item);
  }
}
