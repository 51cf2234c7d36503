/*
 * Types the nine views of the default_social_feed_toolbar layout as public final fields: a root
 * container, three LinearLayout containers that each pair with an ImageView button, a toolbar
 * image and a bottom separator. No bindable variables are declared, so the binding serves only as
 * typed access to these views. The static inflate and bind overloads all resolve to
 * R.layout.default_social_feed_toolbar, and DataBindingUtil's default component is filled in when
 * none is passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class DefaultSocialFeedToolbarBinding extends ViewDataBinding {
  /**
   * Root view of the layout, which the subclass fills from slot 0 of its mapBindings array.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final ImageView toolbarCreatePostBtn;

  @NonNull
  public final LinearLayout toolbarCreatePostBtnContainer;

  @NonNull
  public final ImageView toolbarDealBtn;

  @NonNull
  public final LinearLayout toolbarDealBtnContainer;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ImageView toolbarNotiBtn;

  @NonNull
  public final LinearLayout toolbarNotiBtnContainer;

  /**
   * Fields are assigned in parameter order. The subclass must pass the views in exactly this
   * order, even though its array indices differ (container is slot 0, separatorBottom is slot 8,
   * and so on).
   */
  protected DefaultSocialFeedToolbarBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final LinearLayout container, @NonNull final View separatorBottom,
      @NonNull final ImageView toolbarCreatePostBtn,
      @NonNull final LinearLayout toolbarCreatePostBtnContainer,
      @NonNull final ImageView toolbarDealBtn,
      @NonNull final LinearLayout toolbarDealBtnContainer,
      @NonNull final ImageView toolbarImage, @NonNull final ImageView toolbarNotiBtn,
      @NonNull final LinearLayout toolbarNotiBtnContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.separatorBottom = separatorBottom;
    this.toolbarCreatePostBtn = toolbarCreatePostBtn;
    this.toolbarCreatePostBtnContainer = toolbarCreatePostBtnContainer;
    this.toolbarDealBtn = toolbarDealBtn;
    this.toolbarDealBtnContainer = toolbarDealBtnContainer;
    this.toolbarImage = toolbarImage;
    this.toolbarNotiBtn = toolbarNotiBtn;
    this.toolbarNotiBtnContainer = toolbarNotiBtnContainer;
  }

  /**
   * Inflates without a parent by going through the deprecated overload with the default component.
   */
  @NonNull
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards to the four-argument overload. With attachToRoot false, the root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultSocialFeedToolbarBinding>inflateInternal(inflater, R.layout.default_social_feed_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultSocialFeedToolbarBinding>inflateInternal(inflater, R.layout.default_social_feed_toolbar, null, false, component);
  }

  @NonNull
  public static DefaultSocialFeedToolbarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultSocialFeedToolbarBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Casts the result of the inherited bind, so view must be the root of this layout.
    return (DefaultSocialFeedToolbarBinding)bind(component, view, R.layout.default_social_feed_toolbar);
  }
}
