/*
 * Binds the onboarding edit-profile layout. The constructor maps the 24 view slots of the inflated
 * tree into an array, hands them to the superclass fields and registers the included save button
 * as a child binding. Two variables, an add-image click listener and an enabled flag, are stored
 * by their setters, which set a dirty bit and request a rebind. executeBindings later copies only
 * the changed values onto the add-image view and the save button. Dirty bits live in mDirtyFlags,
 * guarded by synchronizing on this, and a change reported by the save button's own binding also
 * marks this binding dirty.
 */
package se.talrolor.detecht.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class OnboardingEditProfileFragmentBindingImpl extends OnboardingEditProfileFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the root container, holds one include: the default_button layout, whose binding
        // lands in slot 3 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {3},
            new int[] {R.layout.default_button});
        // Maps view ids to the slot the constructor reads them from. Slots 4 to 23 are found by
        // id, slots 0 to 2 are found without an id entry here, and slot 3 comes from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_image, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.firstNameInputLayout, 6);
        sViewsWithIds.put(R.id.edit_first_name, 7);
        sViewsWithIds.put(R.id.lastNameInputLayout, 8);
        sViewsWithIds.put(R.id.edit_last_name, 9);
        sViewsWithIds.put(R.id.cityInputLayout, 10);
        sViewsWithIds.put(R.id.edit_city, 11);
        sViewsWithIds.put(R.id.distance_unit_container, 12);
        sViewsWithIds.put(R.id.distance_unit, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.km_button, 15);
        sViewsWithIds.put(R.id.miles_button, 16);
        sViewsWithIds.put(R.id.private_header, 17);
        sViewsWithIds.put(R.id.private_switch, 18);
        sViewsWithIds.put(R.id.private_content, 19);
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.guideline2, 21);
        sViewsWithIds.put(R.id.group5, 22);
        sViewsWithIds.put(R.id.guideline5, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public OnboardingEditProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count of 24 makes the array returned by mapBindings large enough for every
        // index used below, 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private OnboardingEditProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count: a single observed child, the save button binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.Button) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[3]
            );
        // Drops the binding tags from the mapped views once they have been found.
        this.addImage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rootContainer.setTag(null);
        // Marks the save button binding as contained in this one, so rebind requests from the save
        // button go through this binding.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        // Sets flag 3 and schedules the first bind, so the initial values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 is the full refresh. It replaces any pending bits, and both masks in
                // executeBindings (0xa and 0xc) include it, so both the listener and the enabled
                // state are applied.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included save button, so its own views are rebound in the same
        // pass.
        saveButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included save button also counts, not only this binding's own
        // flags.
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 43 and 20 are handled. Any other id returns false, telling the caller that the
        // variable is not part of this layout.
        if (43 == variableId) {
            setOnAddImageClick((android.view.View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAddImageClick(@Nullable android.view.View.OnClickListener OnAddImageClick) {
        // Stores the listener before raising flag 1 (0x2), so the executeBindings run triggered by
        // the rebind reads the new value.
        this.mOnAddImageClick = OnAddImageClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // Raises flag 2 (0x4). executeBindings then passes the value to the save button, null
        // included.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the save button binding, so both bindings observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the save button binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.detecht.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Field id 0 stands for the child binding as a whole. It sets flag 0, and returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs while the views are
        // being updated therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onAddImageClick
        android.view.View.OnClickListener onAddImageClick = mOnAddImageClick;
        // enabled
        java.lang.Boolean enabled = mEnabled;

        // 0xa combines flag 1 and flag 3. For example, after setOnAddImageClick alone dirtyFlags
        // is 0x2: 0x2 & 0xa is nonzero while 0x2 & 0xc is zero, so only the listener is applied.
        if ((dirtyFlags & 0xaL) != 0) {
            this.addImage.setOnClickListener(onAddImageClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.saveButton.setEnabled(enabled);
        }
        // Runs the save button's pending bindings after its enabled state is set, so that value is
        // bound in this same pass.
        executeBindingsOn(saveButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): onAddImageClick
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
    flag mapping end*/
}
