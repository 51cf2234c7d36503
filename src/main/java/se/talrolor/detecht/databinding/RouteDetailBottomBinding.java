/*
 * Declares the fields for the route detail bottom layout: a delete button and four included
 * layouts. One is a DefaultButtonBinding for riding; three are TextWithIconHorizontalBinding
 * entries for export, favorite and share. The inflate overloads inflate
 * R.layout.route_detail_bottom, optionally into a parent, and bind attaches to a view already
 * inflated from that layout. Overloads without a component pass the data binding library's default
 * one. The includes are exposed as binding objects, so their own variables are set through them.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class RouteDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextWithIconHorizontalBinding export;

  @NonNull
  public final TextWithIconHorizontalBinding favorite;

  @NonNull
  public final DefaultButtonBinding rideButton;

  @NonNull
  public final TextWithIconHorizontalBinding share;

  /**
   * Stores the button and the four included bindings as passed. The subclass supplies them from
   * its resolved views.
   */
  protected RouteDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, TextWithIconHorizontalBinding export,
      TextWithIconHorizontalBinding favorite, DefaultButtonBinding rideButton,
      TextWithIconHorizontalBinding share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.export = export;
    this.favorite = favorite;
    this.rideButton = rideButton;
    this.share = share;
  }

  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RouteDetailBottomBinding>inflateInternal(inflater, R.layout.route_detail_bottom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout root gets no layout parameters
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static RouteDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RouteDetailBottomBinding>inflateInternal(inflater, R.layout.route_detail_bottom, null, false, component);
  }

  /**
   * Attaches to a view already inflated from route_detail_bottom, using the default component.
   */
  public static RouteDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouteDetailBottomBinding)bind(component, view, R.layout.route_detail_bottom);
  }
}
