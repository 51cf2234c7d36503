/*
 * Base binding type for the profile_fragment_old layout. It exposes an avatar image and name and
 * location text views as final fields set once by the constructor. Static inflate and bind
 * factories either supply DataBindingUtil's default component or take one explicitly. The explicit
 * forms pass this layout's resource id to inflateInternal or bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class ProfileFragmentOldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  /**
   * The three views arrive already found; _localFieldCount is forwarded unchanged.
   */
  protected ProfileFragmentOldBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView location, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.location = location;
    this.name = name;
  }

  @NonNull
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ProfileFragmentOldBinding>inflateInternal(inflater, R.layout.profile_fragment_old, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view itself.
    return ViewDataBinding.<ProfileFragmentOldBinding>inflateInternal(inflater, R.layout.profile_fragment_old, null, false, component);
  }

  @Deprecated
  public static ProfileFragmentOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from profile_fragment_old.
    return (ProfileFragmentOldBinding)bind(component, view, R.layout.profile_fragment_old);
  }
}
