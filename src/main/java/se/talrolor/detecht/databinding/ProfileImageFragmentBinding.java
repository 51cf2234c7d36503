/*
 * Base binding type for the profile_image_fragment layout. It exposes a FrameLayout container and
 * an ImageView as final fields set once by the constructor. Static inflate and bind overloads
 * either supply DataBindingUtil's default component or take one explicitly. The explicit forms
 * pass this layout's resource id to inflateInternal or bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class ProfileImageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  /**
   * The views arrive already located; _localFieldCount goes straight to the superclass.
   */
  protected ProfileImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  @NonNull
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileImageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ProfileImageFragmentBinding>inflateInternal(inflater, R.layout.profile_image_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ProfileImageFragmentBinding>inflateInternal(inflater, R.layout.profile_image_fragment, null, false, component);
  }

  @Deprecated
  public static ProfileImageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from profile_image_fragment.
    return (ProfileImageFragmentBinding)bind(component, view, R.layout.profile_image_fragment);
  }
}
