/*
 * Concrete binding for the safety tracking layout: it locates its views in a 12-slot array, wires
 * the included enable-button and add-contact bindings as children, and keeps a small dirty-flag
 * word. No expression here reads a variable, so a binding pass only clears the flags and runs the
 * two child bindings. invalidateAll, hasPendingBindings and setLifecycleOwner pass through to both
 * children in the same way.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.R;

public class SafetyTrackingFragmentBindingImpl extends SafetyTrackingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 contains the default_button include written to slot 3, and slot 2 (the container)
        // contains the add_contact_item include written to slot 4. The size 12 matches the count
        // given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {3},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(2, 
            new String[] {"add_contact_item"},
            new int[] {4},
            new int[] {R.layout.add_contact_item});
        // Views located by id rather than by tag fill slots 5 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.doneButton, 6);
        sViewsWithIds.put(R.id.headerLogo, 7);
        sViewsWithIds.put(R.id.infoText, 8);
        sViewsWithIds.put(R.id.profile, 9);
        sViewsWithIds.put(R.id.emergency_contacts, 10);
        sViewsWithIds.put(R.id.friends, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SafetyTrackingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SafetyTrackingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, one for each included binding, and it
        // matches the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (se.talrolor.detecht.databinding.AddContactItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.addContact);
        this.container.setTag(null);
        setContainedBinding(this.enableButton);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set and replaces the all-ones initializer, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing drops any pending child-change bits 0x1 and 0x2.
                // The children are then invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        enableButton.invalidateAll();
        addContact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (enableButton.hasPendingBindings()) {
            return true;
        }
        if (addContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing, since this class has no variable
        // field to receive a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        enableButton.setLifecycleOwner(lifecycleOwner);
        addContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the enable button and index 1 the add-contact item. fieldId 0 from either one
        // sets that child's bit, so hasPendingBindings reports true until the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeAddContact((se.talrolor.detecht.databinding.AddContactItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableButton(se.talrolor.detecht.databinding.DefaultButtonBinding EnableButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddContact(se.talrolor.detecht.databinding.AddContactItemBinding AddContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag without reading them, because no value here depends on which bit was
        // set. The children then run their own pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(enableButton);
        executeBindingsOn(addContact);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableButton
        flag 1 (0x2L): addContact
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
