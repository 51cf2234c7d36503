/*
 * Binds the alert_dialog_with_edittext layout, whose only bound content is the nested
 * default_text_input binding. Construction registers that binding as contained. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to it, and executeBindings clears this
 * binding's mask and then runs the nested binding's pending updates. Bit 0x2 marks full
 * invalidation, and bit 0x1 marks an all-properties change reported by the nested binding.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class AlertDialogWithEdittextBindingImpl extends AlertDialogWithEdittextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root in slot 0 includes default_text_input, whose binding goes in slot 1.
        // No views are looked up by id, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"default_text_input"},
            new int[] {1},
            new int[] {R.layout.default_text_input});
        sViewsWithIds = null;
    }

    public AlertDialogWithEdittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlertDialogWithEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched, the nested textInput binding, which onFieldChange handles as
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.detecht.databinding.DefaultTextInputBinding) bindings[1]
            );
        this.container.setTag(null);
        setContainedBinding(this.textInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and also invalidates textInput, so both are redrawn on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        textInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending while this mask is nonzero or textInput still has updates of its own.
        if (textInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner as this one.
        textInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, because this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextInput((se.talrolor.detecht.databinding.DefaultTextInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextInput(se.talrolor.detecht.databinding.DefaultTextInputBinding TextInput, int fieldId) {
        // 0 is the id for "all properties changed"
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
        synchronized(this) {
            // This binding has no views of its own to write, so clearing the mask is enough before
            // the nested binding runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(textInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textInput
        flag 1 (0x2L): null
    flag mapping end*/
}
