/*
 * Fills the thirteen view fields of AlarmFragmentBinding from the inflated alarm layout and
 * evaluates no expressions. The public constructor asks mapBindings for a thirteen-slot array: the
 * root ConstraintLayout at 0 and the mapped ids at 1 to 12. The private constructor reorders those
 * slots into the superclass parameters. invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single dirty bit under this object's lock, so a rebind changes no view.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class AlarmFragmentBindingImpl extends AlarmFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array and must match the casts in the private
        // constructor. For example, timer gets slot 4, which becomes the eleventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.timerInformation, 2);
        sViewsWithIds.put(R.id.animatingCircle, 3);
        sViewsWithIds.put(R.id.timer, 4);
        sViewsWithIds.put(R.id.timesClickedText, 5);
        sViewsWithIds.put(R.id.sosButton, 6);
        sViewsWithIds.put(R.id.locationText, 7);
        sViewsWithIds.put(R.id.addressSpinner, 8);
        sViewsWithIds.put(R.id.gpsText, 9);
        sViewsWithIds.put(R.id.finishSwitchContent, 10);
        sViewsWithIds.put(R.id.finishSwitchText, 11);
        sViewsWithIds.put(R.id.finishSwitchThumb, 12);
    }

    public AlarmFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the 12 mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AlarmFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the superclass parameter order: slot 8 (addressSpinner) comes
        // first, slot 0 (the root ConstraintLayout) third, and slot 5 (timesClickedText) last.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The root was found by its binding tag, so the tag is cleared once the view is held in
        // the constraintLayout field.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value drops to the single bit
                // that means everything is dirty.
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
        // Copying and clearing inside the lock makes hasPendingBindings false after this pass and
        // keeps any bit set by a concurrent invalidateAll for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
