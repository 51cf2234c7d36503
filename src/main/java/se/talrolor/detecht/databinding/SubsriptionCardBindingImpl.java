/*
 * Concrete binding for subsription_card that finds its seven views through mapBindings and stores
 * them through the parent constructor. Slot 0 is the root cardRoot, and slots 1 to 6 come from
 * sViewsWithIds. No variables or observables exist, so dirty tracking holds only the
 * invalidate-all bit, which executeBindings clears.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class SubsriptionCardBindingImpl extends SubsriptionCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 must stay unique and below the 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionLength, 1);
        sViewsWithIds.put(R.id.subscriptionAmount, 2);
        sViewsWithIds.put(R.id.subscriptionUnit, 3);
        sViewsWithIds.put(R.id.bottomContainer, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.pricePerMonth, 6);
    }

    public SubsriptionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubsriptionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indices mirror the map above. For example, price is bindings[5], from R.id.price,
        // and cardRoot is the root in bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag, and setRootTag then records this binding on root.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Marks the card dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also read by a parent binding through its pending-bindings check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and ignored, since the card has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never dirty the card.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
