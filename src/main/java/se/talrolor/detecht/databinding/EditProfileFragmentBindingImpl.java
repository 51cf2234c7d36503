/*
 * Binds the edit-profile layout, which has a LinearLayout root, 23 further slots including an
 * included default_toolbar binding, and two variables applied to the addImage button. Each setter
 * stores its value, ORs in a dirty bit, notifies observers and requests a rebind. executeBindings
 * copies and clears the flags under the lock, updates only the views whose bits are set, and then
 * runs the toolbar's bindings. The toolbar is local field 0, so its changes come back through
 * onFieldChange, and invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to
 * it.
 */
package se.talrolor.detecht.databinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class EditProfileFragmentBindingImpl extends EditProfileFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 24 matches the bindings array. setIncludes(0, ...) says the root at index 0
        // directly contains default_toolbar, whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // The ids fill slots 3–23. Slot 1 (addImage) is not listed, so mapBindings finds it by its
        // binding tag, which is also why the constructor clears that tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.distanceUnit, 4);
        sViewsWithIds.put(R.id.distanceUnitContainer, 5);
        sViewsWithIds.put(R.id.editBio, 6);
        sViewsWithIds.put(R.id.editCity, 7);
        sViewsWithIds.put(R.id.editFirstName, 8);
        sViewsWithIds.put(R.id.editLastName, 9);
        sViewsWithIds.put(R.id.kmButton, 10);
        sViewsWithIds.put(R.id.lineSeperator, 11);
        sViewsWithIds.put(R.id.lineSeperator2, 12);
        sViewsWithIds.put(R.id.lineSeperator3, 13);
        sViewsWithIds.put(R.id.lineSeperator4, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
        sViewsWithIds.put(R.id.linearLayoutSwitch, 16);
        sViewsWithIds.put(R.id.milesButton, 17);
        sViewsWithIds.put(R.id.privateContent, 18);
        sViewsWithIds.put(R.id.privateHeader, 19);
        sViewsWithIds.put(R.id.privateProfileContainer, 20);
        sViewsWithIds.put(R.id.privateSwitch, 21);
        sViewsWithIds.put(R.id.profile, 22);
        sViewsWithIds.put(R.id.textCounter, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EditProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 is made of the root, addImage, the toolbar and 21 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private EditProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the toolbar binding. The views follow the
        // superclass parameter order, so the slot indices are not sequential.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Switch) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and addImage were both found through binding tags, which are cleared once
        // mapping is complete.
        this.mboundView0.setTag(null);
        this.addImage.setTag(null);
        // Registers the toolbar as a child binding so that it runs and reports pending work along
        // with this one.
        setContainedBinding(this.editProfileToolbar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. executeBindings tests the masks 0xa and 0xc, and
                // both include 0x8, so a full invalidation reapplies both enabled and the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        editProfileToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (editProfileToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids come from BR. Any other id leaves variableSet false, which tells the caller that
        // this layout has no such variable.
        if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.onAddImageClick == variableId) {
            setOnAddImageClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This sets bit 0x2, which executeBindings checks with the mask 0xa. A null value reaches the
     * button as false through safeUnbox.
     */
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    /**
     * This sets bit 0x4, which the mask 0xc catches; a null value is passed straight to
     * addImage.setOnClickListener.
     */
    public void setOnAddImageClick(@Nullable android.view.View.OnClickListener OnAddImageClick) {
        this.mOnAddImageClick = OnAddImageClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onAddImageClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on means the included toolbar shares this binding's lifecycle owner.
        editProfileToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar reserved by the count of 1 in the constructor; any other
        // field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEditProfileToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditProfileToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding EditProfileToolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // any single-property change returns false.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so both checks below use the same values.
        java.lang.Boolean enabled = mEnabled;
        android.view.View.OnClickListener onAddImageClick = mOnAddImageClick;

        // 0xa is enabled (0x2) plus full invalidate (0x8). After only setEnabled, the flags are
        // 0x2: 0x2 & 0xa is nonzero, so enabled is applied, while 0x2 & 0xc is zero, so the
        // listener is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.addImage.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enabled));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.addImage.setOnClickListener(onAddImageClick);
        }
        // The toolbar's bindings run after this binding's own, whether or not bit 0x1 was set.
        executeBindingsOn(editProfileToolbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editProfileToolbar
        flag 1 (0x2L): enabled
        flag 2 (0x4L): onAddImageClick
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
