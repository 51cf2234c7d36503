/*
 * Declares the typed binding for the likes screen: a back button inside its container, a top bar
 * with a border view, and a RecyclerView for the likes list. The static inflate and bind methods
 * all resolve to ViewDataBinding.inflateInternal or bind with layout social_feed_likes_fragment;
 * the overloads without a component argument pass DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class SocialFeedLikesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backBtnContainer;

  @NonNull
  public final RecyclerView likesList;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View topBarBorder;

  /**
   * The subclass passes these views from its slot array; the local field count goes straight to
   * ViewDataBinding.
   */
  protected SocialFeedLikesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout backBtnContainer,
      RecyclerView likesList, ConstraintLayout topBar, View topBarBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backBtnContainer = backBtnContainer;
    this.likesList = likesList;
    this.topBar = topBar;
    this.topBarBorder = topBarBorder;
  }

  @NonNull
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root only gives layout parameters unless attachToRoot is true, in which case the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SocialFeedLikesFragmentBinding>inflateInternal(inflater, R.layout.social_feed_likes_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The same as passing a null root with attachToRoot false.
    return ViewDataBinding.<SocialFeedLikesFragmentBinding>inflateInternal(inflater, R.layout.social_feed_likes_fragment, null, false, component);
  }

  public static SocialFeedLikesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedLikesFragmentBinding bind(@NonNull View view, Object component) {
    // Binds a view that is already inflated from social_feed_likes_fragment; the cast expects the
    // binding made for that layout.
    return (SocialFeedLikesFragmentBinding)bind(component, view, R.layout.social_feed_likes_fragment);
  }
}
