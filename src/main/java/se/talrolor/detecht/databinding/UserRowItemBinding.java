/*
 * Declares the typed fields of the user_row_item layout (accept, add and sent buttons, a name
 * TextView and a photo ImageView) along with factories that inflate or bind that layout. No
 * bindable variables are declared, so callers set texts, images and button handlers directly
 * through these public fields. The public overloads forward with the default DataBindingComponent
 * to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class UserRowItemBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button add;

  @NonNull
  public final Button sent;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  /**
   * The subclass passes each view once at construction, and the fields are final afterwards.
   */
  protected UserRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, Button add, Button sent, TextView userName, ImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.add = add;
    this.sent = sent;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_row_item under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<UserRowItemBinding>inflateInternal(inflater, R.layout.user_row_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<UserRowItemBinding>inflateInternal(inflater, R.layout.user_row_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UserRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a user_row_item layout.
    return (UserRowItemBinding)bind(component, view, R.layout.user_row_item);
  }
}
