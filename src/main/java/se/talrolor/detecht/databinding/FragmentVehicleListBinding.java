/*
 * Typed holder for the vehicle list fragment layout, exposing an included default button binding,
 * a frame container and a RecyclerView, all fixed at construction. The static inflate and bind
 * helpers fill in DataBindingUtil's default component and go through inflateInternal or bind with
 * R.layout.fragment_vehicle_list.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

@SuppressWarnings("unchecked")
public abstract class FragmentVehicleListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButtonBinding addVehicle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the implementation
   * passes 1, for the included button.
   */
  protected FragmentVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonBinding addVehicle, FrameLayout container, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicle = addVehicle;
    this.container = container;
    this.list = list;
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default one and delegate to the
    // deprecated overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVehicleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVehicleListBinding>inflateInternal(inflater, R.layout.fragment_vehicle_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached, and the caller has to add the
    // root itself.
    return ViewDataBinding.<FragmentVehicleListBinding>inflateInternal(inflater, R.layout.fragment_vehicle_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_vehicle_list, because the result is cast to this type.
    return (FragmentVehicleListBinding)bind(component, view, R.layout.fragment_vehicle_list);
  }
}
