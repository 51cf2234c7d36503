/*
 * Declares the typed view fields of the user_checkmark_item layout (a checkbox, a container, an
 * image and a name TextView) and its FriendModel variable, along with static factories that
 * inflate or bind that layout. The public inflate and bind overloads pass the default
 * DataBindingComponent to the deprecated overloads, which give the layout id to ViewDataBinding.
 * The concrete subclass fills the fields and supplies setFriend.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.model.FriendModel;

public abstract class UserCheckmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Holds the last FriendModel passed to setFriend and may be null. The subclass writes it and
   * getFriend reads it back.
   */
  @Bindable
  protected FriendModel mFriend;

  /**
   * The subclass takes the views from the array that mapBindings builds; this constructor only
   * stores them in the public final fields.
   */
  protected UserCheckmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, LinearLayout container, ImageView userImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.userImage = userImage;
    this.userName = userName;
  }

  public abstract void setFriend(@Nullable FriendModel friend);

  @Nullable
  public FriendModel getFriend() {
    return mFriend;
  }

  @NonNull
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserCheckmarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_checkmark_item under root, attaching it only when
    // attachToRoot is true, and returns its binding as this type.
    return ViewDataBinding.<UserCheckmarkItemBinding>inflateInternal(inflater, R.layout.user_checkmark_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<UserCheckmarkItemBinding>inflateInternal(inflater, R.layout.user_checkmark_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UserCheckmarkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a user_checkmark_item layout, because bind
    // resolves the binding by that layout id.
    return (UserCheckmarkItemBinding)bind(component, view, R.layout.user_checkmark_item);
  }
}
