/*
 * Base binding type for the profile_friend_list layout. It exposes an included toolbar as a
 * DefaultToolbarBinding and a RecyclerView named viewpager, both final fields set by the
 * constructor. Static inflate and bind overloads either use DataBindingUtil's default component or
 * take one explicitly. The explicit forms pass this layout's resource id to inflateInternal or
 * bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import se.talrolor.detecht.R;

public abstract class ProfileFriendListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultToolbarBinding friendListToolbar;

  @NonNull
  public final RecyclerView viewpager;

  /**
   * friendListToolbar is a whole child binding, not a view; the subclass registers it as
   * contained.
   */
  protected ProfileFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultToolbarBinding friendListToolbar, RecyclerView viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendListToolbar = friendListToolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ProfileFriendListBinding>inflateInternal(inflater, R.layout.profile_friend_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<ProfileFriendListBinding>inflateInternal(inflater, R.layout.profile_friend_list, null, false, component);
  }

  @Deprecated
  public static ProfileFriendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from profile_friend_list.
    return (ProfileFriendListBinding)bind(component, view, R.layout.profile_friend_list);
  }
}
