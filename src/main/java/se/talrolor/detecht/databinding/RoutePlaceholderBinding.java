/*
 * Holds typed references to the views of the route placeholder layout. The references are public
 * final fields for two containers, three texts and the included default button binding, set once
 * by the constructor. Every static inflate and bind overload resolves to inflateInternal or the
 * base bind with R.layout.route_placeholder, and uses the default binding component when none is
 * given. No bindable variables are declared here.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class RoutePlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout currentProfilePlannedEmpty;

  @NonNull
  public final TextView currentProfileRoutesEmptyBody;

  @NonNull
  public final TextView currentProfileRoutesEmptyTitle;

  /**
   * This is the binding of the included default button layout, not a View, so it has its own root
   * and setters.
   */
  @NonNull
  public final DefaultButtonBinding currentProfileRoutesEmptyTrackRide;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  /**
   * _localFieldCount tells the base class how many observed local fields to reserve. Arguments
   * must arrive in field order, and several share the type TextView, so a swap would still
   * compile.
   */
  protected RoutePlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout currentProfilePlannedEmpty,
      TextView currentProfileRoutesEmptyBody, TextView currentProfileRoutesEmptyTitle,
      DefaultButtonBinding currentProfileRoutesEmptyTrackRide, TextView mainText, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.currentProfilePlannedEmpty = currentProfilePlannedEmpty;
    this.currentProfileRoutesEmptyBody = currentProfileRoutesEmptyBody;
    this.currentProfileRoutesEmptyTitle = currentProfileRoutesEmptyTitle;
    this.currentProfileRoutesEmptyTrackRide = currentProfileRoutesEmptyTrackRide;
    this.mainText = mainText;
    this.subText = subText;
  }

  @NonNull
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so both no-component forms
    // share one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates with the given parent and attach flag, then wraps the result in this binding type.
    return ViewDataBinding.<RoutePlaceholderBinding>inflateInternal(inflater, R.layout.route_placeholder, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RoutePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the view detached, as LayoutInflater does
    // for a null root.
    return ViewDataBinding.<RoutePlaceholderBinding>inflateInternal(inflater, R.layout.route_placeholder, null, false, component);
  }

  @NonNull
  public static RoutePlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build for this view.
    return (RoutePlaceholderBinding)bind(component, view, R.layout.route_placeholder);
  }
}
