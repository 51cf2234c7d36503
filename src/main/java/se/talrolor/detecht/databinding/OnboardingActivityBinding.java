/*
 * Gives typed access to the onboarding_activity layout: a container, a loading screen, a progress
 * bar, a ViewPager2, a dot indicator and a full-screen FrameLayout. All inflate overloads lead to
 * inflateInternal with this layout id, and bind wraps a view that is already inflated. The
 * subclass finds the views and passes them through the protected constructor into final fields
 * that never change afterwards.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import se.talrolor.detecht.R;

public abstract class OnboardingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fullScreenContainer;

  /**
   * Typed as a plain View, so callers get only View methods, such as visibility, without a cast.
   */
  @NonNull
  public final View loadingScreen;

  /**
   * Despite its name, this field holds the WormDotsIndicator, not the pager; the ViewPager2 is
   * viewPager2.
   */
  @NonNull
  public final WormDotsIndicator pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * View parameters come in alphabetical order by field name, and the subclass must match that
   * order when it casts slots.
   */
  protected OnboardingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout fullScreenContainer, View loadingScreen,
      WormDotsIndicator pager, ProgressBar progressBar, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fullScreenContainer = fullScreenContainer;
    this.loadingScreen = loadingScreen;
    this.pager = pager;
    this.progressBar = progressBar;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, null, false, component);
  }

  public static OnboardingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base bind creates for view.
    return (OnboardingActivityBinding)bind(component, view, R.layout.onboarding_activity);
  }
}
