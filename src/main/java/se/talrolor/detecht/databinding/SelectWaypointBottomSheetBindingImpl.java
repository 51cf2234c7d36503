/*
 * Builds the waypoint bottom-sheet binding by walking the inflated tree once and storing each
 * identified view in a fixed slot. The static table maps each view id to its slot, and the
 * constructor hands the slots to the parent in the parent's parameter order. The layout has no
 * variables, so executeBindings only clears the flags and the dirty-flag methods track nothing but
 * the full-refresh bit.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class SelectWaypointBottomSheetBindingImpl extends SelectWaypointBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and ids take slots 1 to 15, so the array built from this table has 16
        // entries, matching the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waypointContainer, 1);
        sViewsWithIds.put(R.id.waypointIcon, 2);
        sViewsWithIds.put(R.id.routingPointIcon, 3);
        sViewsWithIds.put(R.id.waypointIndex, 4);
        sViewsWithIds.put(R.id.waypointTitle, 5);
        sViewsWithIds.put(R.id.deleteBtnContainer, 6);
        sViewsWithIds.put(R.id.closeButtonContainer, 7);
        sViewsWithIds.put(R.id.curvyDescription, 8);
        sViewsWithIds.put(R.id.buttonsContainer, 9);
        sViewsWithIds.put(R.id.moveBackButton, 10);
        sViewsWithIds.put(R.id.backWaypointIcon, 11);
        sViewsWithIds.put(R.id.backWaypointIndex, 12);
        sViewsWithIds.put(R.id.moveForwardButton, 13);
        sViewsWithIds.put(R.id.forwardWaypointIcon, 14);
        sViewsWithIds.put(R.id.forwardWaypointIndex, 15);
    }

    public SelectWaypointBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SelectWaypointBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots and parameters are in different orders: the first parameter, backWaypointIcon,
        // comes from slot 11, and waypointContainer comes from slot 1. Swapping entries here would
        // put views in the wrong fields or make a cast throw.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as handled and the value is
        // dropped.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock makes hasPendingBindings false afterwards; nothing
        // is bound because no view depends on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
