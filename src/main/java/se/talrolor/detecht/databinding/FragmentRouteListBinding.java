/*
 * Exposes the route list screen's search bar, filter badge, result count, pull-to-refresh
 * container and RecyclerView as non-null typed fields. A subclass constructor sets each field
 * once. Static inflate and bind helpers create or recover an instance for
 * R.layout.fragment_route_list. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentRouteListBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor, so they keep pointing at the views of
   * the inflated layout for the whole life of the binding.
   */
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageButton cancelSearchButton;

  @NonNull
  public final LinearLayout clearSearchContainer;

  @NonNull
  public final FrameLayout filterBadge;

  @NonNull
  public final ImageView filterMenuIcon;

  @NonNull
  public final FrameLayout filterMenuIconBadgeContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchAmountText;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final EditText searchBarText;

  @NonNull
  public final LinearLayout searchInfoContainer;

  /**
   * Parameter order is alphabetical by field name, and a subclass must pass its slots in this
   * order: badgeText first, searchInfoContainer last.
   */
  protected FragmentRouteListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView badgeText, ImageButton cancelSearchButton, LinearLayout clearSearchContainer, FrameLayout filterBadge, ImageView filterMenuIcon, FrameLayout filterMenuIconBadgeContainer, RecyclerView list, FrameLayout listContainer, SwipeRefreshLayout refreshLayout, TextView searchAmountText, LinearLayout searchBarContainer, EditText searchBarText, LinearLayout searchInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.cancelSearchButton = cancelSearchButton;
    this.clearSearchContainer = clearSearchContainer;
    this.filterBadge = filterBadge;
    this.filterMenuIcon = filterMenuIcon;
    this.filterMenuIconBadgeContainer = filterMenuIconBadgeContainer;
    this.list = list;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.searchAmountText = searchAmountText;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchInfoContainer = searchInfoContainer;
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload; passing
    // attachToRoot true adds the new root to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_route_list through data binding, so the result is the
    // binding subclass rather than a bare view tree.
    return ViewDataBinding.<FragmentRouteListBinding>inflateInternal(inflater, R.layout.fragment_route_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a parent;
    // callers must add it themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteListBinding>inflateInternal(inflater, R.layout.fragment_route_list, null, false, component);
  }

  public static FragmentRouteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose layout is fragment_route_list.
    return (FragmentRouteListBinding)bind(component, view, R.layout.fragment_route_list);
  }
}
