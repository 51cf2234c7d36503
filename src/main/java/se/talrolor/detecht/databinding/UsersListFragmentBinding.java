/*
 * Declares the typed fields of the users_list_fragment layout: a no-friends TextView, a
 * RecyclerView of users, the FrameLayout root, and the binding of an included friend_placeholder
 * layout. No variables are declared. The public factories forward with the default
 * DataBindingComponent to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class UsersListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noFriends;

  /**
   * This field holds the nested binding for the included layout, not a View; the placeholder's own
   * views are reached through it.
   */
  @NonNull
  public final FriendPlaceholderBinding placeholderContainer;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView usersList;

  /**
   * The subclass passes a local field count of 1, which makes the included binding a watched
   * field.
   */
  protected UsersListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noFriends, FriendPlaceholderBinding placeholderContainer, FrameLayout rootContainer,
      RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noFriends = noFriends;
    this.placeholderContainer = placeholderContainer;
    this.rootContainer = rootContainer;
    this.usersList = usersList;
  }

  @NonNull
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsersListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.users_list_fragment under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<UsersListFragmentBinding>inflateInternal(inflater, R.layout.users_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsersListFragmentBinding>inflateInternal(inflater, R.layout.users_list_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UsersListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a users_list_fragment layout.
    return (UsersListFragmentBinding)bind(component, view, R.layout.users_list_fragment);
  }
}
