/*
 * Gives typed access to the item_private_profile layout: avatar and close buttons, name and
 * location text, the container, and an included friend-button binding. It also provides the static
 * calls that inflate or bind that layout. A concrete subclass locates each view and passes it to
 * the protected constructor, which stores it in a final field. The short inflate and bind
 * overloads fill in the default binding component and delegate to the deprecated ones, which use
 * the item_private_profile layout id.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

@SuppressWarnings("unchecked")
public abstract class ItemPrivateProfileBinding extends ViewDataBinding {
  @NonNull
  public final se.talrolor.detecht.databinding.FriendButtonBinding friendButton;
  @NonNull
  public final ImageButton privateAvatar;
  @NonNull
  public final ImageButton privateCloseButton;
  @NonNull
  public final ConstraintLayout privateContainerCollapseOpen;
  @NonNull
  public final TextView privateItemLocation;
  @NonNull
  public final TextView privateItemName;
  /**
   * localFieldCount tells the base class how many observed fields the subclass tracks. The views
   * must be passed already inflated, because the fields are final and set only here.
   */
  protected ItemPrivateProfileBinding(Object bindingComponent, View root, int localFieldCount
    , se.talrolor.detecht.databinding.FriendButtonBinding friendButton
    , ImageButton privateAvatar
    , ImageButton privateCloseButton
    , ConstraintLayout privateContainerCollapseOpen
    , TextView privateItemLocation
    , TextView privateItemName
  ) {
    super(bindingComponent, root, localFieldCount);
    this.friendButton = friendButton;
    this.privateAvatar = privateAvatar;
    this.privateCloseButton = privateCloseButton;
    this.privateContainerCollapseOpen = privateContainerCollapseOpen;
    this.privateItemLocation = privateItemLocation;
    this.privateItemName = privateItemName;
  }
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list item, pass the parent with attachToRoot false. The item then gets the parent's
    // layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPrivateProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemPrivateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_private_profile, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemPrivateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemPrivateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_private_profile, null, false, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemPrivateProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemPrivateProfileBinding)bind(bindingComponent, view, R.layout.item_private_profile);
  }
}
