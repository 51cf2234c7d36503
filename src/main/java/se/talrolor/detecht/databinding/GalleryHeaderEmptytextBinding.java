/*
 * Base binding for the gallery_header_emptytext layout, with a single bindable title string. The
 * concrete subclass implements setTitle to store the value and schedule a rebind, while getTitle
 * only returns the stored field, which is null until set. All inflate and bind overloads resolve
 * to the gallery_header_emptytext layout id, and the short forms supply the default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class GalleryHeaderEmptytextBinding extends ViewDataBinding {
  /**
   * Holds the last title passed to setTitle; the view's text changes only when the binding next
   * executes.
   */
  @Bindable
  protected String mTitle;

  protected GalleryHeaderEmptytextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GalleryHeaderEmptytextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryHeaderEmptytextBinding>inflateInternal(inflater, R.layout.gallery_header_emptytext, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<GalleryHeaderEmptytextBinding>inflateInternal(inflater, R.layout.gallery_header_emptytext, null, false, component);
  }

  @Deprecated
  public static GalleryHeaderEmptytextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views built from gallery_header_emptytext.
    return (GalleryHeaderEmptytextBinding)bind(component, view, R.layout.gallery_header_emptytext);
  }
}
