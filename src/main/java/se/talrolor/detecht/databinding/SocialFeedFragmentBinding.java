/*
 * Declares the typed view handle for social_feed_fragment. It exposes a LinearLayout, a horizontal
 * pill menu, a ViewPager2 and five included layouts: four ButtonWithIconBinding buttons and the
 * toolbar binding. The only bindable value is the list type, whose setter is abstract and left to
 * the implementing class. inflate and bind create or wrap the view tree for that layout, using
 * DataBindingUtil's default component unless one is passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType;

public abstract class SocialFeedFragmentBinding extends ViewDataBinding {
  /**
   * Each button is a nested binding for an included layout, so its inner views are reached through
   * that binding rather than through this class.
   */
  @NonNull
  public final ButtonWithIconBinding friendsButton;

  @NonNull
  public final ButtonWithIconBinding globalButton;

  @NonNull
  public final ButtonWithIconBinding localButton;

  @NonNull
  public final ButtonWithIconBinding myPostsButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final HorizontalScrollView pillMenu;

  @NonNull
  public final LinearLayout socialFeedFragment;

  @NonNull
  public final DefaultSocialFeedToolbarBinding socialFeedToolbar;

  /**
   * Null until setListType is called; reading it through the getter never triggers a rebind.
   */
  @Bindable
  protected SocialFeedListType mListType;

  protected SocialFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithIconBinding friendsButton, ButtonWithIconBinding globalButton,
      ButtonWithIconBinding localButton, ButtonWithIconBinding myPostsButton, ViewPager2 pager,
      HorizontalScrollView pillMenu, LinearLayout socialFeedFragment,
      DefaultSocialFeedToolbarBinding socialFeedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsButton = friendsButton;
    this.globalButton = globalButton;
    this.localButton = localButton;
    this.myPostsButton = myPostsButton;
    this.pager = pager;
    this.pillMenu = pillMenu;
    this.socialFeedFragment = socialFeedFragment;
    this.socialFeedToolbar = socialFeedToolbar;
  }

  /**
   * Abstract: storing the value and any resulting view updates are left to the implementing class.
   */
  public abstract void setListType(@Nullable SocialFeedListType listType);

  @Nullable
  public SocialFeedListType getListType() {
    return mListType;
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding inflateInternal builds, so the result is the binding for
    // social_feed_fragment.
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, null, false, component);
  }

  /**
   * Wraps a tree already inflated from social_feed_fragment, using the default component.
   */
  public static SocialFeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialFeedFragmentBinding)bind(component, view, R.layout.social_feed_fragment);
  }
}
