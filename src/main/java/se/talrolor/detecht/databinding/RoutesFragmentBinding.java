/*
 * Declares the binding for the routes screen. It holds the five pill buttons as nested
 * ButtonWithIconBinding objects, the toolbar binding, the pager, the horizontal pill menu, the
 * root layout and a bindable RoutesQuery. Every static inflate and bind method resolves to
 * R.layout.routes_fragment and returns an instance of a concrete subclass that implements
 * setQuery.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import se.talrolor.detecht.databinding.ButtonWithIconBinding;
import se.talrolor.detecht.databinding.DefaultToolbarBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class RoutesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithIconBinding discoverButton;

  @NonNull
  public final ButtonWithIconBinding favoritesButton;

  @NonNull
  public final ButtonWithIconBinding friendsButton;

  @NonNull
  public final ButtonWithIconBinding myPlannedButton;

  @NonNull
  public final ButtonWithIconBinding myTrackedButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final HorizontalScrollView pillMenu;

  @NonNull
  public final LinearLayout routesLayout;

  @NonNull
  public final DefaultToolbarBinding routesToolbar;

  @androidx.databinding.Bindable
  protected se.talrolor.detecht.data.utils.RoutesQuery mQuery;

  public abstract void setQuery(@Nullable se.talrolor.detecht.data.utils.RoutesQuery query);

  @Nullable
  public se.talrolor.detecht.data.utils.RoutesQuery getQuery() {
    return mQuery;
  }

  /**
   * Receives views that a subclass constructor has already mapped; the local field count is passed
   * to ViewDataBinding, which uses it to size its observer slots.
   */
  protected RoutesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonWithIconBinding discoverButton, ButtonWithIconBinding favoritesButton, ButtonWithIconBinding friendsButton, ButtonWithIconBinding myPlannedButton, ButtonWithIconBinding myTrackedButton, ViewPager2 pager, HorizontalScrollView pillMenu, LinearLayout routesLayout, DefaultToolbarBinding routesToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverButton = discoverButton;
    this.favoritesButton = favoritesButton;
    this.friendsButton = friendsButton;
    this.myPlannedButton = myPlannedButton;
    this.myTrackedButton = myTrackedButton;
    this.pager = pager;
    this.pillMenu = pillMenu;
    this.routesLayout = routesLayout;
    this.routesToolbar = routesToolbar;
  }

  @NonNull
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates routes_fragment and returns its binding; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<RoutesFragmentBinding>inflateInternal(inflater, R.layout.routes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<RoutesFragmentBinding>inflateInternal(inflater, R.layout.routes_fragment, null, false, component);
  }

  public static RoutesFragmentBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from routes_fragment.
    return (RoutesFragmentBinding)bind(component, view, R.layout.routes_fragment);
  }
}
