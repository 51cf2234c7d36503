/*
 * Base binding for the fragment_start layout, with no variables. It holds three buttons, a
 * LinearLayout named loginButton with its own TextView label, and a terms TextView. The protected
 * constructor stores the views the subclass extracts from the mapped array. The static inflate and
 * bind overloads resolve the concrete subclass through ViewDataBinding using
 * R.layout.fragment_start. No click handling is wired here; callers attach listeners to these
 * fields after inflating.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentStartBinding extends ViewDataBinding {
  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button googleButton;

  /**
   * A LinearLayout rather than a Button; its label is the separate loginButtonText view.
   */
  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final TextView loginButtonText;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView termsAndPrivacy;

  /**
   * Arguments are stored as given; the subclass passes them in the order of this signature, not in
   * slot order.
   */
  protected FragmentStartBinding(Object _bindingComponent, View _root, int _localFieldCount, Button facebookButton, Button googleButton, LinearLayout loginButton, TextView loginButtonText, Button signupButton, TextView termsAndPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.loginButtonText = loginButtonText;
    this.signupButton = signupButton;
    this.termsAndPrivacy = termsAndPrivacy;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot true adds the inflated tree to root, and
   * the binding is still returned.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_start, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, R.layout.fragment_start, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied and the
   * caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_start, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, R.layout.fragment_start, null, false, component);
  }

  /**
   * For a view already inflated from fragment_start, using the default component.
   */
  public static FragmentStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStartBinding)bind(component, view, R.layout.fragment_start);
  }
}
