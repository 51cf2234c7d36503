/*
 * Finds the card's views once and turns limitedOffer into the two price colours and the choice of
 * which top text is shown. Two dirty bits drive it: 0x1 comes from setLimitedOffer and 0x2 from
 * invalidateAll. When either is set, executeBindings rewrites all four view properties.
 * setVariable lets generic code reach setLimitedOffer by id, and values reach the views only when
 * executeBindings runs after requestRebind.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class ChosenSubscriptionCardBindingImpl extends ChosenSubscriptionCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views without expressions, at slots 5 to 10. The root and the bound views
     * fill slots 0 to 4 through their tags: cardRoot 0, topText 1, topTextLimitedOffer 2, price 3,
     * pricePerMonth 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topContainer, 5);
        sViewsWithIds.put(R.id.subscriptionLength, 6);
        sViewsWithIds.put(R.id.subscriptionAmount, 7);
        sViewsWithIds.put(R.id.subscriptionUnit, 8);
        sViewsWithIds.put(R.id.bottomContainer, 9);
        sViewsWithIds.put(R.id.old_price, 10);
    }

    public ChosenSubscriptionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 slots indexed as described above, and the constructor below casts
        // each one to its field's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChosenSubscriptionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These five views were found by their tags, and clearing the tags frees them for other
        // use.
        this.cardRoot.setTag(null);
        this.price.setTag(null);
        this.pricePerMonth.setTag(null);
        this.topText.setTag(null);
        this.topTextLimitedOffer.setTag(null);
        setRootTag(root);
        // Even if setLimitedOffer is never called, the first pass writes all four properties,
        // showing the false case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and falls with 0x1 inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (36 == variableId) {
            setLimitedOffer((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLimitedOffer(@Nullable Boolean LimitedOffer) {
        this.mLimitedOffer = LimitedOffer;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding with the same id that setVariable matches,
        // then schedules executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setLimitedOffer during the view writes
        // dirties the binding again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean limitedOffer = mLimitedOffer;
        boolean androidxDatabindingViewDataBindingSafeUnboxLimitedOffer = false;
        int priceColorCommaPriceTextColorIconTintEurGrey = 0;
        int pricePerMonthColorCommaPricePerMonthTextColorIconTintEurGrey = 0;
        int topTextVisibility = 0;
        int topTextLimitedOfferVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null value leaves the flag false, which matches safeUnbox turning null into
                // false.
                if (limitedOffer != null) {
                    androidxDatabindingViewDataBindingSafeUnboxLimitedOffer = androidx.databinding.ViewDataBinding.safeUnbox(limitedOffer);
                }
            // These bits record which arm of the conditionals applies for this pass, and they
            // change only the local copy, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // limited offer: highlight prices and swap the top texts
                priceColorCommaPriceTextColorIconTintEurGrey = ((androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? (getColorFromResource(price, R.color.colorPrimary)) : (getColorFromResource(price, R.color.colorBlack)));
                // Example: for true, both prices get colorPrimary, topText is GONE and
                // topTextLimitedOffer is VISIBLE. For false or null, both get colorBlack, topText
                // is VISIBLE and the other is GONE, so exactly one top text is visible.
                pricePerMonthColorCommaPricePerMonthTextColorIconTintEurGrey = ((androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? (getColorFromResource(pricePerMonth, R.color.colorPrimary)) : (getColorFromResource(pricePerMonth, R.color.colorBlack)));
                topTextVisibility = ((androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                topTextLimitedOfferVisibility = ((androidxDatabindingViewDataBindingSafeUnboxLimitedOffer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when 0x1 or 0x2 was set; otherwise the views keep their current colours
            // and visibility.
            this.price.setTextColor(priceColorCommaPriceTextColorIconTintEurGrey);
            this.pricePerMonth.setTextColor(pricePerMonthColorCommaPricePerMonthTextColorIconTintEurGrey);
            this.topText.setVisibility(topTextVisibility);
            this.topTextLimitedOffer.setVisibility(topTextLimitedOfferVisibility);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
