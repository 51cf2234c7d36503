/*
 * Holds typed references to the views of the premium_popup_fragment layout and to the included
 * chooseSubscriptionButton binding, and declares no layout variables. Static inflate and bind
 * factories pair R.layout.premium_popup_fragment with this type. The overloads that are not
 * deprecated fill in DataBindingUtil.getDefaultComponent(). PremiumPopupFragmentBindingImpl finds
 * the views and hands them to the constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class PremiumPopupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetFragment;

  @NonNull
  public final DefaultButtonBinding chooseSubscriptionButton;

  @NonNull
  public final ImageButton closeButtonLongList;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final FrameLayout premiumSubscriptionsSheet;

  @NonNull
  public final LinearLayout sosAlarm;

  /**
   * Stores the references as final fields. The implementation passes 1 as _localFieldCount, for
   * chooseSubscriptionButton.
   */
  protected PremiumPopupFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheetFragment,
      DefaultButtonBinding chooseSubscriptionButton, ImageButton closeButtonLongList,
      CoordinatorLayout mainContainer, FrameLayout premiumSubscriptionsSheet,
      LinearLayout sosAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetFragment = bottomSheetFragment;
    this.chooseSubscriptionButton = chooseSubscriptionButton;
    this.closeButtonLongList = closeButtonLongList;
    this.mainContainer = mainContainer;
    this.premiumSubscriptionsSheet = premiumSubscriptionsSheet;
    this.sosAlarm = sosAlarm;
  }

  @NonNull
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pairs the layout id with this binding type; the overload below does the same with no parent.
    return ViewDataBinding.<PremiumPopupFragmentBinding>inflateInternal(inflater, R.layout.premium_popup_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumPopupFragmentBinding>inflateInternal(inflater, R.layout.premium_popup_fragment, null, false, component);
  }

  public static PremiumPopupFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from premium_popup_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumPopupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (PremiumPopupFragmentBinding)bind(component, view, R.layout.premium_popup_fragment);
  }
}
