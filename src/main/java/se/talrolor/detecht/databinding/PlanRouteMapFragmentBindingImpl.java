/*
 * Builds the binding for the plan-route map layout, which has no includes, no variables and no
 * observed fields. The constructor maps the view tree into 12 slots: slot 0 is the
 * CoordinatorLayout root and slots 1-11 come from view ids. It passes those slots to the
 * superclass and schedules a pass. executeBindings only clears the single invalidate-all bit,
 * because there are no expressions to apply.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlanRouteMapFragmentBindingImpl extends PlanRouteMapFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because nothing is included. Only the views with ids are listed, in slots 1 to 11.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottom_sheet_fragment, 1);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottomSheetDragger, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.durationTitle, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.arrivalContainer, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.arrival, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.arrivalTime, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.buttonsContainer, 7);
        sViewsWithIds.put(se.talrolor.detecht.R.id.startButton, 8);
        sViewsWithIds.put(se.talrolor.detecht.R.id.editButton, 9);
        sViewsWithIds.put(se.talrolor.detecht.R.id.routeTitle, 10);
        sViewsWithIds.put(se.talrolor.detecht.R.id.destinationSummaryList, 11);
    }

    public PlanRouteMapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slot 0 for the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlanRouteMapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which is why onFieldChange below returns false for any
        // input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[8]
            );
        // Slot 0 is the root container. Its tag, read by mapBindings, is cleared before setRootTag
        // links the root to this binding.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one flag and requests a rebind; there are no child bindings to invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between an invalidateAll and the next executeBindings, since no other code here
     * sets the flags.
     */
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
        // No variable is stored; every id and value, including null, is ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound. The pass only clears the flags so that hasPendingBindings returns false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
