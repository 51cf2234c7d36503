/*
 * Base binding for the fragment_upload_menu_routes_root layout. It exposes the layout's container,
 * routesContainer and uploadMenu views, plus the uploadBar child binding, and holds a
 * RideUploadViewModel for the layout's expressions. All the static inflate and bind overloads end
 * in ViewDataBinding.inflateInternal or bind with that layout id, and those calls build the
 * concrete subclass. A caller inflates first, then passes the view model through setViewModel so
 * the bindings can run.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import se.talrolor.detecht.databinding.RouteUploadItemBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentUploadMenuRoutesRootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout routesContainer;

  /**
   * This is the binding of the included route upload item, not a plain View, so its own views and
   * variables are reached through it.
   */
  @NonNull
  public final RouteUploadItemBinding uploadBar;

  @NonNull
  public final LinearLayout uploadMenu;

  /**
   * Only the concrete subclass's setViewModel writes this field, and getViewModel only reads it
   * back, so it stays null until a view model is set.
   */
  @androidx.databinding.Bindable
  protected se.talrolor.detecht.ui.viewmodels.RideUploadViewModel mViewModel;

  public abstract void setViewModel(@Nullable se.talrolor.detecht.ui.viewmodels.RideUploadViewModel viewModel);

  @Nullable
  public se.talrolor.detecht.ui.viewmodels.RideUploadViewModel getViewModel() {
    return mViewModel;
  }

  protected FragmentUploadMenuRoutesRootBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, LinearLayout routesContainer, RouteUploadItemBinding uploadBar, LinearLayout uploadMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.routesContainer = routesContainer;
    this.uploadBar = uploadBar;
    this.uploadMenu = uploadMenu;
  }

  @NonNull
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so it behaves like the four-argument overload given that
    // component; attachToRoot works as it does for LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadMenuRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_upload_menu_routes_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned binding's root is not attached to
    // any view group and the caller must add it.
    return ViewDataBinding.<FragmentUploadMenuRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_upload_menu_routes_root, null, false, component);
  }

  public static FragmentUploadMenuRoutesRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views built from fragment_upload_menu_routes_root, the layout id
    // handed to bind.
    return (FragmentUploadMenuRoutesRootBinding)bind(component, view, R.layout.fragment_upload_menu_routes_root);
  }
}
