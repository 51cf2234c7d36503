/*
 * Declares the share list row: an icon, its background frame and an indicator image, plus one
 * bindable ShareItem that a subclass applies to the views. setData is left to the subclass, and
 * getData returns the stored value. Static helpers inflate share_list_item or bind an existing
 * row, and overloads without a component use DataBindingUtil's default.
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

public abstract class ShareListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView detechtIndicator;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.FrameLayout iconBackground;

  /**
   * Null until setData stores a value.
   */
  @Bindable
  protected se.talrolor.detecht.data.enums.ShareItem mData;

  protected ShareListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView detechtIndicator,
      android.widget.ImageView icon,
      android.widget.FrameLayout iconBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detechtIndicator = detechtIndicator;
    this.icon = icon;
    this.iconBackground = iconBackground;
  }

  /**
   * Implemented by the subclass; the argument may be null.
   */
  public abstract void setData(@Nullable se.talrolor.detecht.data.enums.ShareItem data);

  @Nullable
  public se.talrolor.detecht.data.enums.ShareItem getData() {
    return mData;
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; a RecyclerView adapter must
    // pass false because the list adds the row itself.
    return ViewDataBinding.<ShareListItemBinding>inflateInternal(inflater, R.layout.share_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShareListItemBinding>inflateInternal(inflater, R.layout.share_list_item, null, false, component);
  }

  public static ShareListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a share_list_item inflation for the layout-keyed lookup to
    // yield this type.
    return (ShareListItemBinding)bind(component, view, R.layout.share_list_item);
  }
}
