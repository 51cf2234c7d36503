/*
 * Exposes the seven views of the subsription_card layout, a price card with amount, unit and price
 * texts, and provides static inflate and bind factories for it. Every factory passes
 * R.layout.subsription_card to ViewDataBinding, and the subclass assigns each final field once.
 * SubscriptionFragmentBinding holds two instances of it as included cards.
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

public abstract class SubsriptionCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout cardRoot;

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

  /**
   * Parameter order must match the subclass's casts. Four parameters are TextView, so a swap would
   * compile but mislabel the texts.
   */
  protected SubsriptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, LinearLayout cardRoot, TextView price, TextView pricePerMonth,
      TextView subscriptionAmount, LinearLayout subscriptionLength, TextView subscriptionUnit) {
    // The subclass passes 0 observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.cardRoot = cardRoot;
    this.price = price;
    this.pricePerMonth = pricePerMonth;
    this.subscriptionAmount = subscriptionAmount;
    this.subscriptionLength = subscriptionLength;
    this.subscriptionUnit = subscriptionUnit;
  }

  @NonNull
  public static SubsriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubsriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.subsription_card and returns its binding.
    return ViewDataBinding.<SubsriptionCardBinding>inflateInternal(inflater, R.layout.subsription_card, root, attachToRoot, component);
  }

  @NonNull
  public static SubsriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubsriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false.
    return ViewDataBinding.<SubsriptionCardBinding>inflateInternal(inflater, R.layout.subsription_card, null, false, component);
  }

  public static SubsriptionCardBinding bind(@NonNull View view) {
    // The view must be the root of a subsription_card layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubsriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for R.layout.subsription_card to this type.
    return (SubsriptionCardBinding)bind(component, view, R.layout.subsription_card);
  }
}
