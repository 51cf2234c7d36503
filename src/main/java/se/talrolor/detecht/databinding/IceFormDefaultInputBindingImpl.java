/*
 * Writes value into the edit text and placeholder into the layout hint for the
 * ice_form_default_input layout. Each setter stores its string, sets its own dirty bit and
 * schedules a rebind, and invalidateAll sets bit 0x4 for a full refresh. executeBindings copies
 * and clears the flags under the lock. It then updates only the views whose own bit, or the
 * full-refresh bit, is set, so changing one variable never rewrites the other view.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IceFormDefaultInputBindingImpl extends IceFormDefaultInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: both views are found through binding tags, the TextInputLayout as root in
        // slot 0 and the edit text in slot 1.
        sViewsWithIds = null;
    }

    public IceFormDefaultInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, one for each tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IceFormDefaultInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (se.talrolor.detecht.ui.onboarding.emergencyServices.CustomEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 75 and 54 are the ids that the setters below notify. Any other id returns false, and a
        // value that is not a String fails the cast.
        if (75 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String placeholder = mPlaceholder;

        // 0x5 is the value bit plus the full-refresh bit. Example: after only setValue the flags
        // are 0x1; 0x1 & 0x5 = 1, so the text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, value);
        }
        // 0x6 is the placeholder bit plus the full-refresh bit. The 0x1 from the example above
        // gives 0, so the hint is left alone, while the first pass (0x4) sets both views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.inputLayout.setHint(placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): placeholder
        flag 2 (0x4L): null
    flag mapping end*/
}
