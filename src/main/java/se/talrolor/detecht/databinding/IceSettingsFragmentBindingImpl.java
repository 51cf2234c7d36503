/*
 * Connects a screen's inflated view tree to its binding fields and keeps two included button
 * bindings in step with it. mapBindings fills an eight-slot array, and the constructor casts each
 * slot into a field and registers both buttons as children. The screen binds no variables of its
 * own. Its dirty flags therefore only record a full change reported by a child or a full
 * invalidation. Invalidation, pending checks, lifecycle and rebinding are each forwarded to both
 * children.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class IceSettingsFragmentBindingImpl extends IceSettingsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root container, 1 and 2 are the included buttons, and 3 to 7 are
        // the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes sit directly in the view at slot 0. default_button_transparent fills slot
        // 1 and default_button fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"default_button_transparent", "default_button"},
            new int[] {1, 2},
            new int[] {R.layout.default_button_transparent, R.layout.default_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.end, 5);
        sViewsWithIds.put(R.id.start, 6);
        sViewsWithIds.put(R.id.top, 7);
    }

    public IceSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IceSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per child binding, numbered as
        // onFieldChange expects: 0 is continueButton and 1 is addMoreButton.
        super(bindingComponent, root, 2
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[1]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (Guideline) bindings[5]
            , (TextView) bindings[3]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            );
        // Registering each child as contained routes its change notices to onFieldChange on this
        // binding.
        this.setContainedBinding(this.addMoreButton);
        this.container.setTag(null);
        this.setContainedBinding(this.continueButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any child bits are replaced by the catch-all
                // 0x4, which alone keeps hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        addMoreButton.invalidateAll();
        continueButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addMoreButton.hasPendingBindings()) {
            return true;
        }
        if (continueButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addMoreButton.setLifecycleOwner(lifecycleOwner);
        continueButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContinueButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeAddMoreButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContinueButton(se.talrolor.detecht.databinding.DefaultButtonBinding ContinueButton, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any single-property notice returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddMoreButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding AddMoreButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no expression here depends on them;
            // the only work is running each child's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addMoreButton);
        executeBindingsOn(continueButton);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): continueButton
        flag 1 (0x2L): addMoreButton
        flag 2 (0x4L): null
    flag mapping end*/
}
