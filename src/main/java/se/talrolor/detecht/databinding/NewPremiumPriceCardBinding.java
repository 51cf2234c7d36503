/*
 * Gives typed access to the new_premium_price_card layout: the card container and four text views
 * for the month count, the month label, the price and the price info. Instances come from the
 * inflate overloads, which end in inflateInternal with this layout id, or from bind on an existing
 * view. The concrete subclass supplies the views through the protected constructor, and they stay
 * fixed after that.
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

public abstract class NewPremiumPriceCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView months;

  @NonNull
  public final TextView nrOfMonths;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceInfo;

  /**
   * Parameters arrive in alphabetical field order, not layout order; the subclass's casts must
   * follow this order.
   */
  protected NewPremiumPriceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout card, TextView months, TextView nrOfMonths, TextView price, TextView priceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.months = months;
    this.nrOfMonths = nrOfMonths;
    this.price = price;
    this.priceInfo = priceInfo;
  }

  @NonNull
  public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the view is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and passes the call to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the card is added as a child of root; the returned binding still
    // points at the card's own views.
    return ViewDataBinding.<NewPremiumPriceCardBinding>inflateInternal(inflater, R.layout.new_premium_price_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewPremiumPriceCardBinding>inflateInternal(inflater, R.layout.new_premium_price_card, null, false, component);
  }

  public static NewPremiumPriceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPremiumPriceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for view.
    return (NewPremiumPriceCardBinding)bind(component, view, R.layout.new_premium_price_card);
  }
}
