/*
 * Declares the typed binding for the social feed list layout: a swipe-to-refresh container, the
 * feed RecyclerView, a second RecyclerView for skeleton placeholders, and an included error-state
 * binding named empty. The inflate and bind overloads all resolve to ViewDataBinding with layout
 * social_feed_list, using DataBindingUtil's default component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.talrolor.detecht.R;

public abstract class SocialFeedListBinding extends ViewDataBinding {
  @NonNull
  public final SocialFeedListErrorStateBinding empty;

  @NonNull
  public final SwipeRefreshLayout feedSwipeContainer;

  @NonNull
  public final RecyclerView socialFeedList;

  @NonNull
  public final RecyclerView socialFeedListSkeleton;

  /**
   * The subclass passes these values from its slot array; the local field count tells
   * ViewDataBinding how many observed fields to track.
   */
  protected SocialFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SocialFeedListErrorStateBinding empty, SwipeRefreshLayout feedSwipeContainer,
      RecyclerView socialFeedList, RecyclerView socialFeedListSkeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.feedSwipeContainer = feedSwipeContainer;
    this.socialFeedList = socialFeedList;
    this.socialFeedListSkeleton = socialFeedListSkeleton;
  }

  @NonNull
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Every inflate overload reaches this call or the one below; both return the binding that
    // matches the social_feed_list layout.
    return ViewDataBinding.<SocialFeedListBinding>inflateInternal(inflater, R.layout.social_feed_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<SocialFeedListBinding>inflateInternal(inflater, R.layout.social_feed_list, null, false, component);
  }

  public static SocialFeedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedListBinding bind(@NonNull View view, Object component) {
    // Expects a view inflated from social_feed_list; the cast fails for the binding of any other
    // layout.
    return (SocialFeedListBinding)bind(component, view, R.layout.social_feed_list);
  }
}
