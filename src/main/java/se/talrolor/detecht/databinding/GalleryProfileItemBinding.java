/*
 * Base binding for the gallery_profile_item layout. It exposes only its image ImageView and has no
 * bindable variables. The inflate and bind overloads all reach ViewDataBinding with the
 * gallery_profile_item layout id. The short forms supply the default component, and the
 * two-argument inflate creates the view with no parent.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class GalleryProfileItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The concrete binding never writes to it, so any image content
   * comes from outside the binding.
   */
  @NonNull
  public final ImageView image;

  protected GalleryProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching follows attachToRoot; when it is false, the root is used only for layout
    // parameters.
    return ViewDataBinding.<GalleryProfileItemBinding>inflateInternal(inflater, R.layout.gallery_profile_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GalleryProfileItemBinding>inflateInternal(inflater, R.layout.gallery_profile_item, null, false, component);
  }

  @Deprecated
  public static GalleryProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryProfileItemBinding)bind(component, view, R.layout.gallery_profile_item);
  }
}
