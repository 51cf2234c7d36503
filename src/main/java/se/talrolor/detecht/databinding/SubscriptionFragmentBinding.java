/*
 * Exposes the views of the subscription_fragment layout, including three nested bindings for its
 * included card layouts, plus static inflate and bind factories. The first and third cards use
 * SubsriptionCardBinding, and the middle one uses ChosenSubscriptionCardBinding. All factories go
 * through ViewDataBinding with R.layout.subscription_fragment, and the subclass supplies every
 * field value.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class SubscriptionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseSubscriptionTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView policyLink;

  /**
   * Nested bindings give access to each card's own views, such as the price texts, through one
   * object each.
   */
  @NonNull
  public final SubsriptionCardBinding subscription1;

  @NonNull
  public final ChosenSubscriptionCardBinding subscription2;

  @NonNull
  public final SubsriptionCardBinding subscription3;

  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView subscriptionInfo;

  @NonNull
  public final LinearLayout subscriptionInfoContainer;

  @NonNull
  public final TextView subscriptionInfoTitle;

  /**
   * Parameter order must match the subclass's argument list. subscription1 and subscription3 share
   * a type, so swapping them would compile but swap the cards.
   */
  protected SubscriptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseSubscriptionTitle, LinearLayout container, TextView policyLink,
      SubsriptionCardBinding subscription1, ChosenSubscriptionCardBinding subscription2,
      SubsriptionCardBinding subscription3, LinearLayout subscriptionContainer,
      TextView subscriptionInfo, LinearLayout subscriptionInfoContainer,
      TextView subscriptionInfoTitle) {
    // The subclass passes 3 here, one observable slot per nested card binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseSubscriptionTitle = chooseSubscriptionTitle;
    this.container = container;
    this.policyLink = policyLink;
    this.subscription1 = subscription1;
    this.subscription2 = subscription2;
    this.subscription3 = subscription3;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.subscriptionInfoTitle = subscriptionInfoTitle;
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.subscription_fragment, and the included cards are bound
    // along with it.
    return ViewDataBinding.<SubscriptionFragmentBinding>inflateInternal(inflater, R.layout.subscription_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag are fixed here.
    return ViewDataBinding.<SubscriptionFragmentBinding>inflateInternal(inflater, R.layout.subscription_fragment, null, false, component);
  }

  public static SubscriptionFragmentBinding bind(@NonNull View view) {
    // The view passed in must be the root of a subscription_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for R.layout.subscription_fragment to this type.
    return (SubscriptionFragmentBinding)bind(component, view, R.layout.subscription_fragment);
  }
}
