/*
 * Binds the speedometer layout, which carries no expressions: it only locates its views and keeps
 * the dirty-flag bookkeeping the base class expects. The constructor maps the eight views into
 * their slots, tags the root and schedules one pass. That pass does nothing but clear the flags.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpeedometerBindingImpl extends SpeedometerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives ids for slots 1 to 7; slot 0 is the root ConstraintLayout, found through its binding
     * tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.speedometerButtonContainer, 1);
        sViewsWithIds.put(se.talrolor.detecht.R.id.animatingCircle, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.inner_background_fence, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.speedometerButtonContent, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.speedText, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.speedUnitText, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.imageView_lightmode, 7);
    }

    public SpeedometerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root plus the seven ids in sViewsWithIds, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpeedometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing here watches LiveData or observables.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding marker on the root, the only view that carries one.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; once executeBindings clears it, hasPendingBindings
                // reports false.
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
        // No fields are registered, so no change callback applies.
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no expressions to apply, a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
