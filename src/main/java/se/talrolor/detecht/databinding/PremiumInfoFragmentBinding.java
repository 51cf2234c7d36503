/*
 * Holds typed references to the views of the premium_info_fragment layout, two included layout
 * bindings (buttons and chooseSubscriptionButton) and one nullable Boolean variable, limitedOffer.
 * The static inflate and bind factories pair R.layout.premium_info_fragment with this type through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads that are not deprecated
 * fill in DataBindingUtil.getDefaultComponent(). PremiumInfoFragmentBindingImpl finds the views,
 * passes them to the constructor here and implements setLimitedOffer, which drives the visibility
 * of several views.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class PremiumInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView badgePremium;

  @NonNull
  public final FrameLayout bottomSheetFragment;

  @NonNull
  public final TwoVerticalButtonsBinding buttons;

  @NonNull
  public final DefaultButtonBinding chooseSubscriptionButton;

  @NonNull
  public final ImageButton closeButtonLongList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView longList;

  @NonNull
  public final LinearLayout longListLayout;

  @NonNull
  public final TextView longListTitle;

  @NonNull
  public final LinearLayout longListTopView;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final ImageView premium30OffBanner;

  @NonNull
  public final ConstraintLayout premium30OffBannerContainer;

  @NonNull
  public final LinearLayout premiumLimitedOffer;

  @NonNull
  public final FrameLayout premiumSubscriptionsSheet;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView topImageOffer;

  /**
   * Backing value for the limitedOffer variable. It stays null until setLimitedOffer runs, and the
   * implementation reads null as false when it chooses visibilities.
   */
  @Bindable
  protected Boolean mLimitedOffer;

  /**
   * Only stores the references it is given, and every field is final, so they stay fixed for the
   * life of the binding. _localFieldCount tells ViewDataBinding how many observed local fields to
   * track; the implementation passes 2.
   */
  protected PremiumInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, ImageView badgePremium, FrameLayout bottomSheetFragment,
      TwoVerticalButtonsBinding buttons, DefaultButtonBinding chooseSubscriptionButton,
      ImageButton closeButtonLongList, FrameLayout container, RecyclerView longList,
      LinearLayout longListLayout, TextView longListTitle, LinearLayout longListTopView,
      CoordinatorLayout mainContainer, ImageView premium30OffBanner,
      ConstraintLayout premium30OffBannerContainer, LinearLayout premiumLimitedOffer,
      FrameLayout premiumSubscriptionsSheet, NestedScrollView scrollView, ImageView topImage,
      ImageView topImageOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.badgePremium = badgePremium;
    this.bottomSheetFragment = bottomSheetFragment;
    this.buttons = buttons;
    this.chooseSubscriptionButton = chooseSubscriptionButton;
    this.closeButtonLongList = closeButtonLongList;
    this.container = container;
    this.longList = longList;
    this.longListLayout = longListLayout;
    this.longListTitle = longListTitle;
    this.longListTopView = longListTopView;
    this.mainContainer = mainContainer;
    this.premium30OffBanner = premium30OffBanner;
    this.premium30OffBannerContainer = premium30OffBannerContainer;
    this.premiumLimitedOffer = premiumLimitedOffer;
    this.premiumSubscriptionsSheet = premiumSubscriptionsSheet;
    this.scrollView = scrollView;
    this.topImage = topImage;
    this.topImageOffer = topImageOffer;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies property id 36 and requests a rebind.
   * Views change on the next binding pass, not inside this call.
   */
  public abstract void setLimitedOffer(@Nullable Boolean LimitedOffer);

  @Nullable
  public Boolean getLimitedOffer() {
    // Returns the last value passed to setLimitedOffer, or null if none was.
    return mLimitedOffer;
  }

  @NonNull
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Together with the other deprecated overload, this is where the layout id is paired with this
    // binding type.
    return ViewDataBinding.<PremiumInfoFragmentBinding>inflateInternal(inflater, R.layout.premium_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumInfoFragmentBinding>inflateInternal(inflater, R.layout.premium_info_fragment, null, false, component);
  }

  public static PremiumInfoFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from premium_info_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast back to this class.
    return (PremiumInfoFragmentBinding)bind(component, view, R.layout.premium_info_fragment);
  }
}
