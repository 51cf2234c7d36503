/*
 * Gives typed access to the views of the new_feature_social_feed layout: a background image, a
 * scroll view, a container, and a bottom area with a primary and a secondary button. Callers get
 * an instance from one of the inflate overloads, each of which ends in inflateInternal with this
 * layout id, or from bind on a view that is already inflated. The concrete subclass passes the
 * views in through the protected constructor, and they are stored in final fields that are never
 * reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.CustomCropImageView;
import se.talrolor.detecht.ui.common.FadingEdgeScrollView;

public abstract class NewFeatureSocialFeedBinding extends ViewDataBinding {
  @NonNull
  public final CustomCropImageView bgImage;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button primaryBtn;

  @NonNull
  public final FadingEdgeScrollView scroll;

  @NonNull
  public final TextView secondaryBtn;

  /**
   * Stores each view the subclass has already found; _localFieldCount goes unchanged to the base
   * class, which uses it for observable-field tracking.
   */
  protected NewFeatureSocialFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCropImageView bgImage, LinearLayout bottomView, LinearLayout container,
      Button primaryBtn, FadingEdgeScrollView scroll, TextView secondaryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.bottomView = bottomView;
    this.container = container;
    this.primaryBtn = primaryBtn;
    this.scroll = scroll;
    this.secondaryBtn = secondaryBtn;
  }

  @NonNull
  public static NewFeatureSocialFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewFeatureSocialFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFeatureSocialFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true; when it is false, the caller
    // must add the returned view to a parent.
    return ViewDataBinding.<NewFeatureSocialFeedBinding>inflateInternal(inflater, R.layout.new_feature_social_feed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewFeatureSocialFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not applied until the view
    // is added somewhere.
    return ViewDataBinding.<NewFeatureSocialFeedBinding>inflateInternal(inflater, R.layout.new_feature_social_feed, null, false, component);
  }

  public static NewFeatureSocialFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFeatureSocialFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses this layout id to choose which binding class to build, so the cast holds
    // only when view comes from new_feature_social_feed.
    return (NewFeatureSocialFeedBinding)bind(component, view, R.layout.new_feature_social_feed);
  }
}
