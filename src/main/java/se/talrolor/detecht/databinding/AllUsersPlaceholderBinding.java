/*
 * Exposes typed references to the views of the all_users_placeholder layout, along with the static
 * factories that create or attach a binding for it. The three-argument inflate, the one-argument
 * inflate and bind each pass the default component to a deprecated overload. That overload hands
 * R.layout.all_users_placeholder to ViewDataBinding, so the data binding library returns its
 * concrete subclass. The view fields are filled once by the constructor and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class AllUsersPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button shareAppButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Subclasses pass in the views already located in the inflated hierarchy. The local field count
   * goes straight to ViewDataBinding and sets how many observable fields it tracks.
   */
  protected AllUsersPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ImageView imageView2, Button shareAppButton, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView2 = imageView2;
    this.shareAppButton = shareAppButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllUsersPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout parameters for the inflated view.
    return ViewDataBinding.<AllUsersPlaceholderBinding>inflateInternal(inflater, R.layout.all_users_placeholder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AllUsersPlaceholderBinding>inflateInternal(inflater, R.layout.all_users_placeholder, null, false, component);
  }

  @Deprecated
  public static AllUsersPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast relies on that view having come from
    // all_users_placeholder.
    return (AllUsersPlaceholderBinding)bind(component, view, R.layout.all_users_placeholder);
  }
}
