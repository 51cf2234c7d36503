/*
 * Base binding type for the monthly_statistics_list_fragment layout. It exposes the start text,
 * end text and progress view as final fields set once by the constructor, and offers static
 * inflate and bind factories. The short overloads fill in DataBindingUtil's default component and
 * delegate to the overloads that take an explicit component. Those overloads call inflateInternal
 * or bind with this layout's resource id.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class MonthlyStatisticsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView endText;

  @NonNull
  public final View progressView;

  @NonNull
  public final TextView startText;

  /**
   * _localFieldCount goes straight to the superclass; the subclass has already found the views.
   */
  protected MonthlyStatisticsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView endText, View progressView, TextView startText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endText = endText;
    this.progressView = progressView;
    this.startText = startText;
  }

  @NonNull
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonthlyStatisticsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<MonthlyStatisticsListFragmentBinding>inflateInternal(inflater, R.layout.monthly_statistics_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MonthlyStatisticsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is not attached anywhere.
    return ViewDataBinding.<MonthlyStatisticsListFragmentBinding>inflateInternal(inflater, R.layout.monthly_statistics_list_fragment, null, false, component);
  }

  @Deprecated
  public static MonthlyStatisticsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from monthly_statistics_list_fragment.
    return (MonthlyStatisticsListFragmentBinding)bind(component, view, R.layout.monthly_statistics_list_fragment);
  }
}
