/*
 * Base binding for the friend button layout, holding two bindable variables: a SafeClickListener
 * and a FriendStatus. The setters are abstract and left to a subclass; the getters return the
 * protected fields that subclass writes. Static helpers inflate friend_button or bind an existing
 * view of it, using DataBindingUtil's default component when none is passed.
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
import se.talrolor.detecht.data.extensions.SafeClickListener;
import se.talrolor.detecht.data.model.FriendStatus;

@SuppressWarnings("unchecked")
public abstract class FriendButtonBinding extends ViewDataBinding {
  @Bindable
  protected SafeClickListener mOnClick;

  @Bindable
  protected FriendStatus mFriendStatus;

  /**
   * No views are exposed as fields, so only the component, root and observable-field count are
   * passed up.
   */
  protected FriendButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClick(@Nullable SafeClickListener onClick);

  @Nullable
  public SafeClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setFriendStatus(@Nullable FriendStatus friendStatus);

  @Nullable
  public FriendStatus getFriendStatus() {
    return mFriendStatus;
  }

  @NonNull
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FriendButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.friend_button fixes which layout is inflated; when attachToRoot is true, the result
    // is added to root.
    return ViewDataBinding.<FriendButtonBinding>inflateInternal(inflater, R.layout.friend_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FriendButtonBinding>inflateInternal(inflater, R.layout.friend_button, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FriendButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a friend_button layout for the cast to succeed.
    return (FriendButtonBinding)bind(component, view, R.layout.friend_button);
  }
}
