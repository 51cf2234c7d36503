/*
 * Base binding for fragment_tracked_and_planned_root, with one bindable RideUploadViewModel
 * variable. It exposes two buttons, a container, a LinearLayout for upload menu entries and an
 * included upload-item binding. Callers set the model through setViewModel, which the subclass
 * implements to flag the change and schedule a rebind. The inflate and bind overloads resolve that
 * subclass through ViewDataBinding using the layout id.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import se.talrolor.detecht.databinding.RouteUploadItemBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentTrackedAndPlannedRootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button plannedButton;

  @NonNull
  public final Button trackedButton;

  /**
   * Binding of the included route_upload_item layout; the subclass passes it the same view model
   * and toggles the visibility of its root.
   */
  @NonNull
  public final RouteUploadItemBinding uploadBar;

  @NonNull
  public final LinearLayout uploadMenu;

  /**
   * Last view model set; null until setViewModel is called, and read by the subclass when bindings
   * execute.
   */
  @androidx.databinding.Bindable
  protected se.talrolor.detecht.ui.viewmodels.RideUploadViewModel mViewModel;

  /**
   * Implementations store the model in mViewModel and request a rebind; with null, the next pass
   * hides the menu and the upload bar.
   */
  public abstract void setViewModel(@Nullable se.talrolor.detecht.ui.viewmodels.RideUploadViewModel viewModel);

  @Nullable
  public se.talrolor.detecht.ui.viewmodels.RideUploadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Stores views in signature order; the subclass passes the number of local fields it observes.
   */
  protected FragmentTrackedAndPlannedRootBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, Button plannedButton, Button trackedButton, RouteUploadItemBinding uploadBar, LinearLayout uploadMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.plannedButton = plannedButton;
    this.trackedButton = trackedButton;
    this.uploadBar = uploadBar;
    this.uploadMenu = uploadMenu;
  }

  @NonNull
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrackedAndPlannedRootBinding>inflateInternal(inflater, R.layout.fragment_tracked_and_planned_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrackedAndPlannedRootBinding>inflateInternal(inflater, R.layout.fragment_tracked_and_planned_root, null, false, component);
  }

  public static FragmentTrackedAndPlannedRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrackedAndPlannedRootBinding)bind(component, view, R.layout.fragment_tracked_and_planned_root);
  }
}
