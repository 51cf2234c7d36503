/*
 * Exposes the views of the chosen_subscription_card layout plus one bindable Boolean,
 * limitedOffer, which the subclass turns into text colours and visibility. Inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.chosen_subscription_card, and bind overloads
 * reach ViewDataBinding.bind with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Callers set the flag through setLimitedOffer, which marks
 * the binding dirty, and the views change only when pending bindings execute.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class ChosenSubscriptionCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricePerMonth;

  @NonNull
  public final TextView subscriptionAmount;

  @NonNull
  public final LinearLayout subscriptionLength;

  @NonNull
  public final TextView subscriptionUnit;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView topTextLimitedOffer;

  /**
   * Holds the last value passed to setLimitedOffer; null is allowed and is read as false when
   * bindings run.
   */
  @Bindable
  protected Boolean mLimitedOffer;

  /**
   * Views arrive in the order the subclass lists them from its slot array, and _localFieldCount
   * tells the base class how many observable values it watches.
   */
  protected ChosenSubscriptionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomContainer, LinearLayout cardRoot, TextView oldPrice,
      TextView price, TextView pricePerMonth, TextView subscriptionAmount,
      LinearLayout subscriptionLength, TextView subscriptionUnit, LinearLayout topContainer,
      TextView topText, TextView topTextLimitedOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.cardRoot = cardRoot;
    this.oldPrice = oldPrice;
    this.price = price;
    this.pricePerMonth = pricePerMonth;
    this.subscriptionAmount = subscriptionAmount;
    this.subscriptionLength = subscriptionLength;
    this.subscriptionUnit = subscriptionUnit;
    this.topContainer = topContainer;
    this.topText = topText;
    this.topTextLimitedOffer = topTextLimitedOffer;
  }

  /**
   * The implementation must also schedule a rebind, otherwise the new value never reaches the
   * views.
   */
  public abstract void setLimitedOffer(@Nullable Boolean limitedOffer);

  @Nullable
  public Boolean getLimitedOffer() {
    return mLimitedOffer;
  }

  @NonNull
  public static ChosenSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChosenSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChosenSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChosenSubscriptionCardBinding>inflateInternal(inflater, R.layout.chosen_subscription_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChosenSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the card's root gets no layout parameters until the caller adds it to
    // a container.
    return ViewDataBinding.<ChosenSubscriptionCardBinding>inflateInternal(inflater, R.layout.chosen_subscription_card, null, false, component);
  }

  public static ChosenSubscriptionCardBinding bind(@NonNull View view) {
    // The view is expected to be the root of a hierarchy inflated from chosen_subscription_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChosenSubscriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting a ChosenSubscriptionCardBinding subclass.
    return (ChosenSubscriptionCardBinding)bind(component, view, R.layout.chosen_subscription_card);
  }
}
