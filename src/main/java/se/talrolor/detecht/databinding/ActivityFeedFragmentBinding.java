/*
 * Binding for the activity_feed_fragment layout. It exposes the top bar, the activity list, the
 * back button container and the empty state view as final fields. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads inflate or bind with R.layout.activity_feed_fragment through ViewDataBinding.
 * This class is abstract, and ActivityFeedFragmentBindingImpl supplies the views through the
 * constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import se.talrolor.detecht.R;

/**
 * Each field is a view from the layout, found by its id and set once at construction.
 */
public abstract class ActivityFeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityFeedTopBar;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final LinearLayout backBtnContainer;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * The subclass passes the found views in this parameter order. _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ActivityFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout activityFeedTopBar, RecyclerView activityList, LinearLayout backBtnContainer, LinearLayout emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFeedTopBar = activityFeedTopBar;
    this.activityList = activityList;
    this.backBtnContainer = backBtnContainer;
    this.emptyState = emptyState;
  }

  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root with the default component, attaching the view only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedFragmentBinding bind(@NonNull View view) {
    // Builds a binding for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what ties this binding to activity_feed_fragment.
    return ViewDataBinding.<ActivityFeedFragmentBinding>inflateInternal(inflater, R.layout.activity_feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without being attached.
    return ViewDataBinding.<ActivityFeedFragmentBinding>inflateInternal(inflater, R.layout.activity_feed_fragment, null, false, component);
  }

  @Deprecated
  public static ActivityFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this binding type, because bind is looked up for this layout
    // id.
    return (ActivityFeedFragmentBinding)bind(component, view, R.layout.activity_feed_fragment);
  }
}
