/*
 * Declares the binding type for the onboarding_fragment layout and exposes its single
 * ConstraintLayout as onboarding. The inflate overloads without a component argument fetch
 * DataBindingUtil's default component and fall through to the deprecated overloads, which call
 * inflateInternal with the layout id. The two-argument form inflates with no parent and does not
 * attach. bind wraps a view that has already been inflated.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout onboarding;

  /**
   * _localFieldCount tells the base class how many observed child fields to track; the
   * implementation passes 0.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout onboarding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboarding = onboarding;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingFragmentBinding>inflateInternal(inflater, R.layout.onboarding_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the inflated root is returned
    // unattached, and LayoutInflater applies no parent layout params.
    return ViewDataBinding.<OnboardingFragmentBinding>inflateInternal(inflater, R.layout.onboarding_fragment, null, false, component);
  }

  public static OnboardingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingFragmentBinding)bind(component, view, R.layout.onboarding_fragment);
  }
}
