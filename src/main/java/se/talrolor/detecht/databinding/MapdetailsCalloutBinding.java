/*
 * Declares the typed view handles and the two string variables, title and value, for the map
 * details callout layout, and creates instances by inflating or binding that layout. The setters
 * are abstract and left to a subclass that applies the values to the views, while the getters
 * return the last stored value. Every factory ends in inflateInternal or bind with
 * R.layout.mapdetails_callout, and uses the default binding component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class MapdetailsCalloutBinding extends ViewDataBinding {
  @NonNull
  public final TextView mapdetailTitle;

  @NonNull
  public final TextView mapdetailValue;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  /**
   * The two TextViews arrive already resolved from the inflated layout; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected MapdetailsCalloutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mapdetailTitle, TextView mapdetailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapdetailTitle = mapdetailTitle;
    this.mapdetailValue = mapdetailValue;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The typed result relies on this layout resource mapping to a MapdetailsCalloutBinding; root
    // and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<MapdetailsCalloutBinding>inflateInternal(inflater, R.layout.mapdetails_callout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent and without attaching, so the caller must add the returned
    // root view to a hierarchy.
    return ViewDataBinding.<MapdetailsCalloutBinding>inflateInternal(inflater, R.layout.mapdetails_callout, null, false, component);
  }

  public static MapdetailsCalloutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapdetailsCalloutBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds a view that is already inflated; the cast assumes the view came from the
    // mapdetails_callout layout.
    return (MapdetailsCalloutBinding)bind(component, view, R.layout.mapdetails_callout);
  }
}
