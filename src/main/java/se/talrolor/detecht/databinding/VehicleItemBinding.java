/*
 * Gives typed access to the views of the vehicle_item layout and holds the vehicle model bound to
 * it. The static inflate and bind methods build the layout or attach to an existing view and
 * return the concrete subclass through ViewDataBinding. The subclass implements setVehicle and
 * fills the views from mVehicle when it rebinds.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.data.model.MCModel;

public abstract class VehicleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView button;

  @NonNull
  public final LinearLayout buttonRightContainer;

  @NonNull
  public final TextView cc;

  @NonNull
  public final TextView ccStatic;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final LinearLayout infoListContainer;

  @NonNull
  public final View lineSeperator;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView mileageStatic;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vehicleImage;

  /**
   * Holds the model last passed to setVehicle, or null before any call; the subclass writes it and
   * reads it when it rebinds.
   */
  @Bindable
  protected MCModel mVehicle;

  /**
   * Every view arrives already found in the layout by the subclass; _localFieldCount is how many
   * observed fields the subclass tracks.
   */
  protected VehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView button, LinearLayout buttonRightContainer, TextView cc, TextView ccStatic,
      LinearLayout editButton, ConstraintLayout infoContainer, LinearLayout infoListContainer,
      View lineSeperator, TextView mileage, TextView mileageStatic, TextView moreInfoText,
      TextView title, ImageView vehicleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonRightContainer = buttonRightContainer;
    this.cc = cc;
    this.ccStatic = ccStatic;
    this.editButton = editButton;
    this.infoContainer = infoContainer;
    this.infoListContainer = infoListContainer;
    this.lineSeperator = lineSeperator;
    this.mileage = mileage;
    this.mileageStatic = mileageStatic;
    this.moreInfoText = moreInfoText;
    this.title = title;
    this.vehicleImage = vehicleImage;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setVehicle(@Nullable MCModel vehicle);

  @Nullable
  public MCModel getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vehicle_item under root, attaching it only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<VehicleItemBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.vehicle_item, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is left detached and its root layout params are not resolved
    // against any parent.
    return ViewDataBinding.<VehicleItemBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.vehicle_item, null, false, component);
  }

  public static VehicleItemBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a vehicle_item layout; a view from another layout
    // gives a different binding type.
    return (VehicleItemBinding)bind(component, view, se.talrolor.detecht.R.layout.vehicle_item);
  }
}
