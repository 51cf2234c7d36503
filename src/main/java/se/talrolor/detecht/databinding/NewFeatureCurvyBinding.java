/*
 * Holds direct references to the views of the new_feature_curvy layout, including the bindings of
 * its two included buttons, and offers the static inflate and bind entry points for that layout.
 * Every inflate overload ends in inflateInternal with R.layout.new_feature_curvy, and every bind
 * overload ends in ViewDataBinding.bind, both using DataBindingUtil's default component when none
 * is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.CustomCropImageView;

public abstract class NewFeatureCurvyBinding extends ViewDataBinding {
  @NonNull
  public final CustomCropImageView backgroundImage;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView mockup;

  @NonNull
  public final ImageView overlay;

  /**
   * These two are child bindings of included layouts rather than views; the subclass keeps them in
   * step through setContainedBinding.
   */
  @NonNull
  public final DefaultButtonBinding primaryButton;

  @NonNull
  public final DefaultButtonTransparentBinding secondaryButton;

  @NonNull
  public final TextView title;

  /**
   * Stores the views in the order the subclass casts them from its bindings array;
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected NewFeatureCurvyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCropImageView backgroundImage, LinearLayout contentContainer, TextView description,
      ImageView mockup, ImageView overlay, DefaultButtonBinding primaryButton,
      DefaultButtonTransparentBinding secondaryButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.contentContainer = contentContainer;
    this.description = description;
    this.mockup = mockup;
    this.overlay = overlay;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @NonNull
  public static NewFeatureCurvyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NewFeatureCurvyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewFeatureCurvyBinding>inflateInternal(inflater, R.layout.new_feature_curvy, null, false, component);
  }

  @NonNull
  public static NewFeatureCurvyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root but attachToRoot false, the root only supplies layout params and the view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NewFeatureCurvyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewFeatureCurvyBinding>inflateInternal(inflater, R.layout.new_feature_curvy, root, attachToRoot, component);
  }

  public static NewFeatureCurvyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NewFeatureCurvyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from new_feature_curvy, the layout id passed along.
    return (NewFeatureCurvyBinding)bind(component, view, R.layout.new_feature_curvy);
  }
}
