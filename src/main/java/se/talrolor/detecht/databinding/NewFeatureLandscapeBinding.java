/*
 * Exposes the seven views of the new_feature_landscape layout as final fields and provides the
 * inflate and bind factories for it. The overloads without a component fetch DataBindingUtil's
 * default one and delegate to the Object-typed overloads, which pass the layout id to
 * inflateInternal or to ViewDataBinding.bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class NewFeatureLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views it is given; their order must match the order in which the subclass
   * casts its bindings array.
   */
  protected NewFeatureLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView content1, TextView content3, ImageView imageView1,
      ImageView imageView2, Button okButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content1 = content1;
    this.content3 = content3;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public static NewFeatureLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so inflateInternal gets null and attachToRoot false, and the view comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NewFeatureLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewFeatureLandscapeBinding>inflateInternal(inflater, R.layout.new_feature_landscape, null, false, component);
  }

  @NonNull
  public static NewFeatureLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for the layout params of the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NewFeatureLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewFeatureLandscapeBinding>inflateInternal(inflater, R.layout.new_feature_landscape, root, attachToRoot, component);
  }

  public static NewFeatureLandscapeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NewFeatureLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to new_feature_landscape; the result comes from the shared
    // bind path keyed by that layout id.
    return (NewFeatureLandscapeBinding)bind(component, view, R.layout.new_feature_landscape);
  }
}
