/*
 * Fills the ten view fields of AddWaypointBottomSheetBinding from the inflated layout and
 * evaluates no expressions. The public constructor asks mapBindings for an eleven-slot array, with
 * the root at slot 0 and the ids at slots 1 to 10. The private constructor casts each slot to the
 * parameter the superclass expects. invalidateAll, hasPendingBindings and executeBindings only
 * manage one dirty bit under this object's lock, so a rebind touches no view.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class AddWaypointBottomSheetBindingImpl extends AddWaypointBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are indexes into the bindings array and must agree with the casts in the
        // private constructor. For example, buttonContainer gets slot 3, and that slot becomes the
        // first view argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waypointTitle, 1);
        sViewsWithIds.put(R.id.closeButtonContainer, 2);
        sViewsWithIds.put(R.id.buttonContainer, 3);
        sViewsWithIds.put(R.id.startButton, 4);
        sViewsWithIds.put(R.id.viaButton, 5);
        sViewsWithIds.put(R.id.destinationButton, 6);
        sViewsWithIds.put(R.id.buttonContainerLandscape, 7);
        sViewsWithIds.put(R.id.startButtonLandscape, 8);
        sViewsWithIds.put(R.id.viaButtonLandscape, 9);
        sViewsWithIds.put(R.id.destinationButtonLandscape, 10);
    }

    public AddWaypointBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = the 10 mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddWaypointBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order: 3 and 7 for the two button
        // containers, 2 for the close container, then 6, 10, 4, 8, 5 and 9 for the buttons, and 1
        // for the title.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0, the root, gets no field here. setRootTag records this binding on the root view
        // instead.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, this single bit is the only flag the class uses, and it means
                // everything is dirty.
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
        // Clearing the flags under the lock makes hasPendingBindings return false once this pass
        // has taken them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
