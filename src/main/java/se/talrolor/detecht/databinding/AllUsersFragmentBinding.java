/*
 * Gives typed access to the all_users_fragment layout: a header TextView, the users RecyclerView
 * and the nested AllUsersPlaceholderBinding for an included placeholder layout. It declares no
 * variables. The static inflate and bind factories inflate or attach to
 * R.layout.all_users_fragment, using DataBindingUtil's default component unless the caller passes
 * one.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class AllUsersFragmentBinding extends ViewDataBinding {
  /**
   * This field is a binding, not a view. Its root and child views are reached through this object.
   */
  @NonNull
  public final AllUsersPlaceholderBinding placeholderContainer;

  @NonNull
  public final TextView textView;

  /**
   * The binding only holds this list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView usersList;

  /**
   * Stores the three arguments unchanged. The subclass decides which bindings slot supplies each
   * one.
   */
  protected AllUsersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllUsersPlaceholderBinding placeholderContainer, TextView textView,
      RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderContainer = placeholderContainer;
    this.textView = textView;
    this.usersList = usersList;
  }

  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.all_users_fragment under the given parent and returns its
    // binding.
    return ViewDataBinding.<AllUsersFragmentBinding>inflateInternal(inflater, R.layout.all_users_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, so the caller
    // must add getRoot() to a view tree.
    return ViewDataBinding.<AllUsersFragmentBinding>inflateInternal(inflater, R.layout.all_users_fragment, null, false, component);
  }

  public static AllUsersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllUsersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.all_users_fragment.
    return (AllUsersFragmentBinding)bind(component, view, R.layout.all_users_fragment);
  }
}
