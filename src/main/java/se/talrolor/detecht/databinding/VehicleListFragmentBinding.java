/*
 * Gives typed access to the views of the vehicle_list_fragment layout: an included add-item box,
 * two empty-state texts, two recycler views and a progress bar. It declares no bindable variables,
 * so callers only reach views through it. Its static inflate and bind methods work the same way as
 * those of the vehicle item binding, but on this layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VehicleListFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final AddItemBoxBinding addVehicleBox;

  @NonNull
  public final TextView missingVehicleContent;

  @NonNull
  public final TextView missingVehicleTitle;

  @NonNull
  public final RecyclerView partsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView vehicleList;

  /**
   * Receives every view already found in the layout by the subclass, along with the count of
   * observed fields it tracks.
   */
  protected VehicleListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddItemBoxBinding addVehicleBox, TextView missingVehicleContent,
      TextView missingVehicleTitle, RecyclerView partsList, ProgressBar progressBar,
      RecyclerView vehicleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleBox = addVehicleBox;
    this.missingVehicleContent = missingVehicleContent;
    this.missingVehicleTitle = missingVehicleTitle;
    this.partsList = partsList;
    this.progressBar = progressBar;
    this.vehicleList = vehicleList;
  }

  @NonNull
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vehicle_list_fragment under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<VehicleListFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.vehicle_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view stays detached and its root layout params are not resolved against
    // a parent.
    return ViewDataBinding.<VehicleListFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.vehicle_list_fragment, null, false, component);
  }

  public static VehicleListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a vehicle_list_fragment layout.
    return (VehicleListFragmentBinding)bind(component, view, se.talrolor.detecht.R.layout.vehicle_list_fragment);
  }
}
