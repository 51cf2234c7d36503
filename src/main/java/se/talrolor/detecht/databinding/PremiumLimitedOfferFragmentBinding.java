/*
 * Holds typed references to the views of the premium_limited_offer_fragment layout and to the
 * included price card binding, and declares no layout variables. Static inflate and bind factories
 * pair R.layout.premium_limited_offer_fragment with this type. The overloads that are not
 * deprecated supply DataBindingUtil.getDefaultComponent(). PremiumLimitedOfferFragmentBindingImpl
 * finds the views and passes them into the constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class PremiumLimitedOfferFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buyPremiumButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final NewPremiumPriceCardBinding offerCard;

  @NonNull
  public final TextView offerInfo;

  @NonNull
  public final RecyclerView premiumOffers;

  /**
   * Stores the references as final fields. The implementation passes 1 as _localFieldCount, for
   * the single included binding, offerCard.
   */
  protected PremiumLimitedOfferFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buyPremiumButton, ImageButton closeButton,
      LinearLayout contentContainer, CoordinatorLayout mainContainer,
      NewPremiumPriceCardBinding offerCard, TextView offerInfo, RecyclerView premiumOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyPremiumButton = buyPremiumButton;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.mainContainer = mainContainer;
    this.offerCard = offerCard;
    this.offerInfo = offerInfo;
    this.premiumOffers = premiumOffers;
  }

  @NonNull
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root, or root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pairs the layout id with this binding type; the overload below does the same with a null
    // parent and false.
    return ViewDataBinding.<PremiumLimitedOfferFragmentBinding>inflateInternal(inflater, R.layout.premium_limited_offer_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumLimitedOfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumLimitedOfferFragmentBinding>inflateInternal(inflater, R.layout.premium_limited_offer_fragment, null, false, component);
  }

  public static PremiumLimitedOfferFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from premium_limited_offer_fragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumLimitedOfferFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (PremiumLimitedOfferFragmentBinding)bind(component, view, R.layout.premium_limited_offer_fragment);
  }
}
