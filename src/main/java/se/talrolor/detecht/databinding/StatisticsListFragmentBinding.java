/*
 * Holds typed references to the views of the statistics_list_fragment layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.statistics_list_fragment. The concrete subclass fills the final fields once, in the
 * constructor. No bindable variables are declared, so callers drive the month list, selectors,
 * buttons and empty views directly through these fields.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class StatisticsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button distanceButton;

  @NonNull
  public final Button emptyStatsButton;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ConstraintLayout emptyViewCurrent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView missingStatsMainText;

  @NonNull
  public final RecyclerView monthList;

  @NonNull
  public final LinearLayout monthlyButtonContainer;

  @NonNull
  public final ConstraintLayout monthlyContainer;

  @NonNull
  public final Button sessionsButton;

  @NonNull
  public final LinearLayout statisticSelector;

  @NonNull
  public final TextView statisticSelectorText;

  @NonNull
  public final LinearLayout statisticView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final LinearLayout yearSelector;

  @NonNull
  public final TextView yearSelectorText;

  /**
   * The parameter order must match the argument order the subclass passes. Several parameters
   * share a type (seven are LinearLayout or ConstraintLayout), so swapping two of them would still
   * compile but would wire the wrong view to a field.
   */
  protected StatisticsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button distanceButton, Button emptyStatsButton,
      ConstraintLayout emptyView, ConstraintLayout emptyViewCurrent, LinearLayout linearLayout,
      TextView mainText, TextView missingStatsMainText, RecyclerView monthList,
      LinearLayout monthlyButtonContainer, ConstraintLayout monthlyContainer, Button sessionsButton,
      LinearLayout statisticSelector, TextView statisticSelectorText, LinearLayout statisticView,
      TextView subText, Button timeButton, LinearLayout yearSelector,
      TextView yearSelectorText) {
    // _localFieldCount is the number of observable slots the parent tracks. The subclass passes 0
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.distanceButton = distanceButton;
    this.emptyStatsButton = emptyStatsButton;
    this.emptyView = emptyView;
    this.emptyViewCurrent = emptyViewCurrent;
    this.linearLayout = linearLayout;
    this.mainText = mainText;
    this.missingStatsMainText = missingStatsMainText;
    this.monthList = monthList;
    this.monthlyButtonContainer = monthlyButtonContainer;
    this.monthlyContainer = monthlyContainer;
    this.sessionsButton = sessionsButton;
    this.statisticSelector = statisticSelector;
    this.statisticSelectorText = statisticSelectorText;
    this.statisticView = statisticView;
    this.subText = subText;
    this.timeButton = timeButton;
    this.yearSelector = yearSelector;
    this.yearSelectorText = yearSelectorText;
  }

  @NonNull
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated root is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.statistics_list_fragment and returns the binding for it,
    // typed by the explicit generic argument.
    return ViewDataBinding.<StatisticsListFragmentBinding>inflateInternal(inflater, R.layout.statistics_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's own layout_ parameters are not resolved against any
    // container until the caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false flag mean the returned root is detached.
    return ViewDataBinding.<StatisticsListFragmentBinding>inflateInternal(inflater, R.layout.statistics_list_fragment, null, false, component);
  }

  public static StatisticsListFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated: the view must be the root of a statistics_list_fragment
    // layout, since the layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for R.layout.statistics_list_fragment
    // to this type.
    return (StatisticsListFragmentBinding)bind(component, view, R.layout.statistics_list_fragment);
  }
}
