/*
 * Forwards three variables into the included save button. setData, setDisabled and setEnabled each
 * store their value, set one dirty bit and request a rebind. executeBindings then copies the
 * changed values into saveButton before running its pending bindings. The flags are 0x1 for a
 * change reported by saveButton, 0x2 for data, 0x4 for disabled, 0x8 for enabled and 0x10 for full
 * invalidation. Invalidation, pending state and the lifecycle owner are all passed on to the
 * included binding.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class ButtonBottomAddPagesBindingImpl extends ButtonBottomAddPagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root LinearLayout and 1 for the included default_button layout,
        // matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {R.layout.default_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ButtonBottomAddPagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonBottomAddPagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the parent observe saveButton as field 0, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[1]
            );
        setContainedBinding(this.saveButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included button's own
        // bindings.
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
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is matched to one setter; any other id leaves the state untouched and returns
        // false.
        if (17 == variableId) {
            setData((se.talrolor.detecht.data.local.DataMC) variable);
        }
        else if (19 == variableId) {
            setDisabled((java.lang.Boolean) variable);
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
    public void setData(@Nullable se.talrolor.detecht.data.local.DataMC Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The same id that setVariable routes here is the one reported to property observers.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.detecht.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Only field id 0 from saveButton sets the 0x1 bit; other ids are ignored and return
        // false.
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
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.data.local.DataMC data = mData;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;
        // Each mask pairs one variable bit with 0x10, so a full invalidation writes all three
        // values. For example, after only setDisabled the flags are 0x4, so masks 0x12 and 0x18
        // miss and only saveButton.setDisabled runs. The 0x1 bit is in no mask; it only causes a
        // pass that reaches executeBindingsOn.
        if ((dirtyFlags & 0x12L) != 0) {
            // A null DataMC leaves the button's title as it was.
            if (data != null) {
                this.saveButton.setTitle(data.getMainButtonTitle());
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.saveButton.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.saveButton.setEnabled(enabled);
        }
        // Runs after the setters, so the child binds with the values just written.
        executeBindingsOn(saveButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
