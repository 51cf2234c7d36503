/*
 * Declares the photo ImageView field of the user_item layout and its two variables, a Friend and a
 * SafeClickListener, along with factories that inflate or bind user_item. The public overloads
 * forward with the default DataBindingComponent to the deprecated ones, which pass the layout id
 * to ViewDataBinding. The concrete subclass takes the views from the layout and implements both
 * setters.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.extensions.SafeClickListener;
import se.talrolor.detecht.data.model.Friend;

public abstract class UserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userPhoto;

  /**
   * Holds the last Friend passed to setFriend; it stays null until a friend is set.
   */
  @Bindable
  protected Friend mFriend;

  /**
   * Holds the listener that the subclass attaches to the row's container; getOnClick returns it.
   */
  @Bindable
  protected SafeClickListener mOnClick;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the photo is a public field here; the container and the name view are private fields of
    // the subclass.
    this.userPhoto = userPhoto;
  }

  public abstract void setFriend(@Nullable Friend friend);

  @Nullable
  public Friend getFriend() {
    return mFriend;
  }

  public abstract void setOnClick(@Nullable SafeClickListener onClick);

  @Nullable
  public SafeClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_item under root, attaching it only when attachToRoot
    // is true, and returns its binding.
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserItemBinding>inflateInternal(inflater, R.layout.user_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a user_item layout.
    return (UserItemBinding)bind(component, view, R.layout.user_item);
  }
}
