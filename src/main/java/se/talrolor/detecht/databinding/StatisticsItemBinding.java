/*
 * Declares the statistics item layout's views, three included text column bindings and a bindable
 * DrivingStatistics variable, plus the static factories that inflate or bind the statistics_item
 * layout. The subclass implements setStatisticsItem so that setting the item marks it dirty and
 * triggers a rebind. getStatisticsItem returns the last value stored by that setter.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.model.DrivingStatistics;

public abstract class StatisticsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Each statistics field is the binding of an included text column, not a plain view, so that
   * column's variables are set through it.
   */
  @NonNull
  public final TextColumnBinding statistics1;

  @NonNull
  public final TextColumnBinding statistics2;

  @NonNull
  public final TextColumnBinding statistics3;

  @NonNull
  public final LinearLayout statisticsContainer;

  @NonNull
  public final TextView title;

  /**
   * Written by setStatisticsItem in the subclass and may hold null.
   */
  @Bindable
  protected DrivingStatistics mStatisticsItem;

  /**
   * Views and included bindings arrive from the subclass already located in the inflated tree.
   */
  protected StatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextColumnBinding statistics1, TextColumnBinding statistics2,
      TextColumnBinding statistics3, LinearLayout statisticsContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statistics1 = statistics1;
    this.statistics2 = statistics2;
    this.statistics3 = statistics3;
    this.statisticsContainer = statisticsContainer;
    this.title = title;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind rather than writing to
   * views directly.
   */
  public abstract void setStatisticsItem(@Nullable DrivingStatistics statisticsItem);

  @Nullable
  public DrivingStatistics getStatisticsItem() {
    return mStatisticsItem;
  }

  @NonNull
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent; the
    // layout id selects statistics_item.
    return ViewDataBinding.<StatisticsItemBinding>inflateInternal(inflater, R.layout.statistics_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StatisticsItemBinding>inflateInternal(inflater, R.layout.statistics_item, null, false, component);
  }

  public static StatisticsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from statistics_item and casts it to this
    // type.
    return (StatisticsItemBinding)bind(component, view, R.layout.statistics_item);
  }
}
