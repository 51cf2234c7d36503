/*
 * Concrete binding for new_premium_price_card: it finds the five views that have ids, plus the
 * root LinearLayout, and passes them to the abstract parent. The static table gives each id a
 * slot. mapBindings fills a six-slot array from the inflated tree, and the constructor then casts
 * each slot. The layout has no variables, so the dirty flag only tracks the single pending initial
 * bind.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewPremiumPriceCardBindingImpl extends NewPremiumPriceCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot indices drive the casts below: nr_of_months is slot 2 and months is slot 3,
        // which is why the parent receives bindings[3] before bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.card, 1);
        sViewsWithIds.put(se.talrolor.detecht.R.id.nr_of_months, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.months, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.price, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.price_info, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The value -1 keeps hasPendingBindings true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NewPremiumPriceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is root slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewPremiumPriceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation marker tag before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which has nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so no lock is held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every call reports success and ignores the value, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole binding pass; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
