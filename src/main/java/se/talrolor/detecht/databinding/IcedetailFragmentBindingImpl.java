/*
 * Drives the detail screen's bindings. The constructor maps the root and four included bindings
 * (form, save, import and back) into five slots, registers the includes as children and
 * invalidates everything. The one variable, a click listener, enters through setVariable or
 * setOnAddClick, which store it, set bit 0x10 and request a rebind. executeBindings then gives the
 * listener to the save button if bit 0x10 or the catch-all 0x20 is set. Child changes set only
 * their own bits, and lifecycle, pending checks and rebinding are forwarded to the four children
 * in a fixed order.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class IcedetailFragmentBindingImpl extends IcedetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, and 1 to 4 hold the form, save, import and back bindings, all
        // included directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ice_form", "default_button", "secondary_button", "default_button_transparent"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.ice_form, R.layout.default_button, R.layout.secondary_button, R.layout.default_button_transparent});
        // This is null because no view is looked up by id; every slot is the root or an include.
        sViewsWithIds = null;
    }

    public IcedetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IcedetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, one per child binding. The listener is not observed; it arrives
        // through its setter.
        super(bindingComponent, root, 4
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (se.talrolor.detecht.databinding.IceFormBinding) bindings[1]
            , (se.talrolor.detecht.databinding.SecondaryButtonBinding) bindings[3]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            );
        this.setContainedBinding(this.backButton);
        this.iceDetailFragment.setTag(null);
        this.setContainedBinding(this.iceForm);
        this.setContainedBinding(this.importButton);
        this.setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The catch-all 0x20 alone is enough to reapply the listener, because
                // executeBindings tests the mask 0x30.
                mDirtyFlags = 0x20L;
        }
        iceForm.invalidateAll();
        saveButton.invalidateAll();
        importButton.invalidateAll();
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iceForm.hasPendingBindings()) {
            return true;
        }
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        if (importButton.hasPendingBindings()) {
            return true;
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the generated id of the onAddClick variable
        if (42 == variableId) {
            // The cast throws if the value is not a View.OnClickListener. A null value passes
            // through to the save button.
            setOnAddClick((View.OnClickListener) variable);
        }
        else {
            // Any other id is left unset and reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAddClick(@Nullable View.OnClickListener OnAddClick) {
        // The field is written before the bit is set, so executeBindings, which reads the field
        // after taking the flags, sees the new listener.
        this.mOnAddClick = OnAddClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // This tells any callbacks registered on this binding that property 42 changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iceForm.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
        importButton.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeBackButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 2 :
                return onChangeImportButton((se.talrolor.detecht.databinding.SecondaryButtonBinding) object, fieldId);
            case 3 :
                return onChangeIceForm((se.talrolor.detecht.databinding.IceFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.detecht.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding BackButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImportButton(se.talrolor.detecht.databinding.SecondaryButtonBinding ImportButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIceForm(se.talrolor.detecht.databinding.IceFormBinding IceForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during
            // binding therefore sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onAddClick = mOnAddClick;

        // 0x30 joins onAddClick (0x10) and the catch-all (0x20). After setOnAddClick the flags are
        // 0x10, and 0x10 & 0x30 is non-zero, so the listener is applied. A saveButton change alone
        // gives 0x1 & 0x30 = 0, so this step is skipped.
        if ((dirtyFlags & 0x30L) != 0) {
                this.saveButton.setOnClick(onAddClick);
        }
        executeBindingsOn(iceForm);
        executeBindingsOn(saveButton);
        executeBindingsOn(importButton);
        executeBindingsOn(backButton);
    }
    /**
     * Every bit starts set. The constructor's invalidateAll narrows it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): backButton
        flag 2 (0x4L): importButton
        flag 3 (0x8L): iceForm
        flag 4 (0x10L): onAddClick
        flag 5 (0x20L): null
    flag mapping end*/
}
