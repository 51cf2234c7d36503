/*
 * Declares the binding type for the plan_route_map_fragment layout: twelve public view references,
 * set once by the constructor, plus static factories. The inflate overloads fill in the default
 * component when none is given and all end in ViewDataBinding.inflateInternal with this layout's
 * id. The bind overloads attach a binding to a view that is already inflated.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class PlanRouteMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrival;

  @NonNull
  public final LinearLayout arrivalContainer;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageButton bottomSheetDragger;

  @NonNull
  public final ConstraintLayout bottomSheetFragment;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout destinationSummaryList;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final Button editButton;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final Button startButton;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The twelve views arrive
   * already looked up by the subclass and are stored in this parameter order.
   */
  protected PlanRouteMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrival, LinearLayout arrivalContainer, TextView arrivalTime,
      ImageButton bottomSheetDragger, ConstraintLayout bottomSheetFragment,
      LinearLayout buttonsContainer, LinearLayout destinationSummaryList, TextView durationTitle,
      Button editButton, CoordinatorLayout mainContainer, TextView routeTitle, Button startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrival = arrival;
    this.arrivalContainer = arrivalContainer;
    this.arrivalTime = arrivalTime;
    this.bottomSheetDragger = bottomSheetDragger;
    this.bottomSheetFragment = bottomSheetFragment;
    this.buttonsContainer = buttonsContainer;
    this.destinationSummaryList = destinationSummaryList;
    this.durationTitle = durationTitle;
    this.editButton = editButton;
    this.mainContainer = mainContainer;
    this.routeTitle = routeTitle;
    this.startButton = startButton;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, passing the plan_route_map_fragment
   * layout id; component may be null.
   */
  @NonNull
  @Deprecated
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanRouteMapFragmentBinding>inflateInternal(inflater, R.layout.plan_route_map_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the result has no layout parameters from a parent.
    return ViewDataBinding.<PlanRouteMapFragmentBinding>inflateInternal(inflater, R.layout.plan_route_map_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static PlanRouteMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanRouteMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind result is cast to this type, so the view is expected to come from
    // plan_route_map_fragment.
    return (PlanRouteMapFragmentBinding)bind(component, view, R.layout.plan_route_map_fragment);
  }
}
