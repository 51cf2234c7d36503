/*
 * Wires the add-ICE screen: its own views plus four nested bindings, one for the included ice_form
 * layout and three for button layouts. The static block tells the library which included layout
 * fills which slot of the fifteen-slot mapped array, and which ids fill the rest. The private
 * constructor casts those slots and registers the four nested bindings as contained.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also walk the
 * children in turn. Dirty bits 0x1 to 0x8 record a nested binding reporting all properties
 * changed, and 0x10 marks full invalidation.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class AddIceFragmentBindingImpl extends AddIceFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Includes hang off the root at index 0. The names, slot numbers and layouts are parallel
        // arrays, so ice_form goes to slot 2, the first default_button to 3,
        // default_button_transparent to 4 and the second default_button to 5.
        sIncludes.setIncludes(0, 
            new String[] {"ice_form", "default_button", "default_button_transparent", "default_button"},
            new int[] {2, 3, 4, 5},
            new int[] {se.talrolor.detecht.R.layout.ice_form,
                se.talrolor.detecht.R.layout.default_button,
                se.talrolor.detecht.R.layout.default_button_transparent,
                se.talrolor.detecht.R.layout.default_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take the remaining slots, 1 and 6 to 14; together with the root at 0 and the
        // includes at 2 to 5, they cover all 15.
        sViewsWithIds.put(R.id.loading_indicator, 1);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.add_ice_toolbar, 7);
        sViewsWithIds.put(R.id.back_button_container, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.separatorBottom, 10);
        sViewsWithIds.put(R.id.bottom, 11);
        sViewsWithIds.put(R.id.end, 12);
        sViewsWithIds.put(R.id.start, 13);
        sViewsWithIds.put(R.id.top, 14);
    }

    public AddIceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AddIceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local fields, one per nested binding. Slot 3 becomes saveButton and slot 5
        // becomes importButton, matching the include order above.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (se.talrolor.detecht.databinding.IceFormBinding) bindings[2]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[5]
            , (android.view.View) bindings[1]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            );
        this.addIceFragmentContainer.setTag(null);
        setContainedBinding(this.backButton);
        setContainedBinding(this.iceForm);
        setContainedBinding(this.importButton);
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated before this binding schedules its own rebind, so the pass it
        // triggers finds all of them dirty.
        iceForm.invalidateAll();
        saveButton.invalidateAll();
        backButton.invalidateAll();
        importButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first, then the children in the same order that
        // executeBindings runs them, stopping at the first one with pending work.
        if (iceForm.hasPendingBindings()) {
            return true;
        }
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        if (importButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so true is returned for every id and the value is
            // ignored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so each included layout's bindings use the same lifecycle as this
        // screen.
        iceForm.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
        importButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as 0 saveButton, 1 backButton, 2 importButton and 3
        // iceForm, the same order as dirty bits 0x1 to 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeBackButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 2 :
                return onChangeImportButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 3 :
                return onChangeIceForm((se.talrolor.detecht.databinding.IceFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.detecht.databinding.DefaultButtonBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            // Only an all-properties change from the child sets a bit; any other field id is
            // ignored and reported as no change.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true reports that this binding is now dirty.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImportButton(se.talrolor.detecht.databinding.DefaultButtonBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIceForm(se.talrolor.detecht.databinding.IceFormBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only this binding's own bits are cleared; each child keeps its own flags until its
            // bindings run below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(iceForm);
        executeBindingsOn(saveButton);
        executeBindingsOn(backButton);
        executeBindingsOn(importButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): backButton
        flag 2 (0x4L): importButton
        flag 3 (0x8L): iceForm
        flag 4 (0x10L): null
    flag mapping end*/
}
