/*
 * Drives two stacked buttons. title and onClick go straight onto cancelButton, while disabled and
 * enabled are passed as variables to the nested saveButton binding. Most setters set a dirty bit
 * under the lock and request a rebind. executeBindings applies the changed values, then always
 * runs saveButton's pending bindings, so the child updates in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also act on saveButton, so the two bindings behave as
 * one.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TwoVerticalButtonsBindingImpl extends TwoVerticalButtonsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. The root, slot 0, includes a default_button layout, and its binding
        // is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwoVerticalButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoVerticalButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: saveButton is tracked as observed field 0, which is why its
        // changes arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links saveButton to this binding as a contained child binding.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full bit 0x40 and invalidates the child as well, so both bindings fully
                // refresh on the next pass.
                mDirtyFlags = 0x40L;
        }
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
        // A child with work pending counts, because this binding's pass is what runs the child's
        // bindings.
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the id its setter passes to notifyPropertyChanged, except 17 (data),
        // whose setter sends no notification.
        if (70 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setData((se.talrolor.detecht.data.local.DataMC) variable);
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
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable se.talrolor.detecht.data.local.DataMC Data) {
        // Only stores the value. It sets no bit, sends no notification, and executeBindings never
        // reads mData, so no view changes. Bit 0x10 in the mapping is never set.
        this.mData = Data;
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to saveButton so that the nested binding uses it too.
        saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is saveButton; changes to other slots are ignored.
                return onChangeSaveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.detecht.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        android.view.View.OnClickListener mOnClick = this.mOnClick;
        java.lang.Boolean mDisabled = this.mDisabled;
        java.lang.Boolean mEnabled = this.mEnabled;

        // 0x44 is onClick 0x4 plus the full bit 0x40. After setOnClick alone, 0x4 & 0x44 = 0x4, so
        // only the listener is reattached.
        if ((dirtyFlags & 0x44L) != 0) {
            this.cancelButton.setOnClickListener(mOnClick);
        }
        // 0x42 is title 0x2 plus 0x40.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, mTitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Passes the value on as saveButton's own variable. The child schedules its own
            // update, which the executeBindingsOn call below carries out.
            this.saveButton.setDisabled(mDisabled);
        }
        // 0x60 is enabled 0x20 plus 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
            this.saveButton.setEnabled(mEnabled);
        }
        // Runs every time and after the child's variables are set above, so their effects appear
        // in this same pass.
        executeBindingsOn(saveButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): title
        flag 2 (0x4L): onClick
        flag 3 (0x8L): disabled
        flag 4 (0x10L): data
        flag 5 (0x20L): enabled
        flag 6 (0x40L): null
    flag mapping end*/
}
