/*
 * Binds the premium_limited_offer_fragment views and passes all binding work to the included
 * offerCard binding, as it has no variables or expressions of its own. Construction maps the tree
 * into an 8-slot array, registers offerCard and calls invalidateAll. executeBindings then only
 * clears mDirtyFlags and runs offerCard.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class PremiumLimitedOfferFragmentBindingImpl extends PremiumLimitedOfferFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the ConstraintLayout kept as mboundView1, holds the included
        // new_premium_price_card, which lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"new_premium_price_card"},
            new int[] {2},
            new int[] {se.talrolor.detecht.R.layout.new_premium_price_card});
        // Slots 3 to 7 are found by resource id. Slots 0 and 1 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.premium_offers, 5);
        sViewsWithIds.put(R.id.buy_premium_button, 6);
        sViewsWithIds.put(R.id.offer_info, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public PremiumLimitedOfferFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PremiumLimitedOfferFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is offerCard, the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (se.talrolor.detecht.databinding.NewPremiumPriceCardBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mainContainer.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.offerCard);
        setRootTag(root);
        // Makes a first pass run, so offerCard is bound even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just bit 0x2, which keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        offerCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offerCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the method stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so offerCard observes against the same lifecycle.
        offerCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfferCard((se.talrolor.detecht.databinding.NewPremiumPriceCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfferCard(se.talrolor.detecht.databinding.NewPremiumPriceCardBinding OfferCard, int fieldId) {
        // fieldId 0 means the whole offerCard changed. The bit only marks this binding pending,
        // since none of its own views depend on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, since no view here depends on them. offerCard
            // is executed on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(offerCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offerCard
        flag 1 (0x2L): null
    flag mapping end*/
}
