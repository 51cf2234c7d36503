/*
 * Connects the premium_info_fragment views to the limitedOffer variable and keeps two included
 * bindings in step with this one. Construction maps the inflated tree into a 21-slot array, hands
 * the slots to the base constructor, registers the included bindings and calls invalidateAll so
 * that a first pass runs. The shared state is the bit set mDirtyFlags. setLimitedOffer,
 * invalidateAll and change reports from the included bindings set bits in it. executeBindings
 * takes and clears the bits under the instance lock, sets visibilities, then runs both included
 * bindings. Only bits 0x4 and 0x8 lead to visibility changes.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class PremiumInfoFragmentBindingImpl extends PremiumInfoFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the FrameLayout kept as mboundView1, holds the two included layouts, which land
        // in slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"default_button", "two_vertical_buttons"},
            new int[] {6, 7},
            new int[] {se.talrolor.detecht.R.layout.default_button, se.talrolor.detecht.R.layout.two_vertical_buttons});
        // Views found by resource id fill slots 8 to 20. Slots 0 to 5 are reached through layout
        // tags instead, and those are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButtonLongList, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        // This id comes from a different R class than the other ids.
        sViewsWithIds.put(com.mapbox.navigation.R.id.container, 10);
        sViewsWithIds.put(R.id.longListLayout, 11);
        sViewsWithIds.put(R.id.longListTopView, 12);
        sViewsWithIds.put(R.id.topImage_offer, 13);
        sViewsWithIds.put(R.id.premium_limited_offer, 14);
        sViewsWithIds.put(R.id.premium_30_off_banner, 15);
        sViewsWithIds.put(R.id.badge_premium, 16);
        sViewsWithIds.put(R.id.longListTitle, 17);
        sViewsWithIds.put(R.id.longList, 18);
        sViewsWithIds.put(R.id.bottomSheetFragment, 19);
        sViewsWithIds.put(R.id.premiumSubscriptionsSheet, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public PremiumInfoFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PremiumInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is buttons and field 1 is
        // chooseSubscriptionButton, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) bindings[7]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            );
        this.badge.setTag(null);
        // Registers each included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.buttons);
        setContainedBinding(this.chooseSubscriptionButton);
        this.mainContainer.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.premium30OffBannerContainer.setTag(null);
        this.topImage.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply visibilities even if setLimitedOffer is never
        // called. While mLimitedOffer is still null, that shows badge and topImage and hides the
        // offer views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones starting value. The single 0x8
                // bit is enough, because executeBindings treats 0x4 and 0x8 alike through the 0xc
                // mask.
                mDirtyFlags = 0x8L;
        }
        chooseSubscriptionButton.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this binding or either included one has changes not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooseSubscriptionButton.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the limitedOffer id, the same one setLimitedOffer passes to notifyPropertyChanged.
        // Other ids leave state untouched and return false, and a non-Boolean value for 36 throws
        // ClassCastException.
        if (36 == variableId) {
            setLimitedOffer((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLimitedOffer(@Nullable Boolean LimitedOffer) {
        // The value is stored before bit 0x4 is set, so a pass that sees the bit reads the new
        // value.
        this.mLimitedOffer = LimitedOffer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chooseSubscriptionButton.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the base-constructor order: 0 for buttons and 1 for
        // chooseSubscriptionButton. Any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) object, fieldId);
            case 1 :
                return onChangeChooseSubscriptionButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.detecht.databinding.TwoVerticalButtonsBinding Buttons, int fieldId) {
        // fieldId 0 means the whole included binding changed. Bit 0x1 lies outside the 0xc mask,
        // so it changes no visibility and only keeps this binding pending until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseSubscriptionButton(se.talrolor.detecht.databinding.DefaultButtonBinding ChooseSubscriptionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean limitedOffer = mLimitedOffer;
        int limitedOfferViewVISIBLEViewGONE = 0;
        int limitedOfferViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLimitedOffer = false;

        // Mask 0xc covers 0x4 (limitedOffer set) and 0x8 (invalidateAll), and safeUnbox turns null
        // into false. When the value is true, badge and topImage become GONE while mboundView4 and
        // premium30OffBannerContainer become VISIBLE. For false or null it is the reverse.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(limitedOffer)
                    androidxDatabindingViewDataBindingSafeUnboxLimitedOffer = androidx.databinding.ViewDataBinding.safeUnbox(limitedOffer);
                if((dirtyFlags & 0xcL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(limitedOffer) ? View.VISIBLE : View.GONE
                    limitedOfferViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(limitedOffer) ? View.GONE : View.VISIBLE
                    limitedOfferViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.badge.setVisibility(limitedOfferViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(limitedOfferViewVISIBLEViewGONE);
            this.premium30OffBannerContainer.setVisibility(limitedOfferViewVISIBLEViewGONE);
            this.topImage.setVisibility(limitedOfferViewGONEViewVISIBLE);
        }
        // Included bindings run last, on every pass, whether or not any bit was set.
        executeBindingsOn(chooseSubscriptionButton);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): chooseSubscriptionButton
        flag 2 (0x4L): limitedOffer
        flag 3 (0x8L): null
        flag 4 (0x10L): limitedOffer is false
        flag 5 (0x20L): limitedOffer is true
        flag 6 (0x40L): limitedOffer is false
        flag 7 (0x80L): limitedOffer is true
    flag mapping end*/
}
