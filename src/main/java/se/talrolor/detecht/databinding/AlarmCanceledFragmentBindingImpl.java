/*
 * Builds the alarm-canceled binding around one included layout. Slot 1 of the bindings array holds
 * a DefaultButtonBinding created for the default_button include, and the other ids fill the
 * remaining view fields. The child is observed as local field 0: a whole-binding change from it
 * sets dirty bit 0x1, and every executeBindings pass runs the child's bindings through
 * executeBindingsOn. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the
 * child, so the two bindings stay dirty, pending and owned together.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class AlarmCanceledFragmentBindingImpl extends AlarmCanceledFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized for all seven slots. Under the root (index 0), the view
        // tagged default_button becomes slot 1 and is bound as R.layout.default_button.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {R.layout.default_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.contentTitle, 3);
        sViewsWithIds.put(R.id.reasonList, 4);
        sViewsWithIds.put(R.id.inputContainer, 5);
        sViewsWithIds.put(R.id.input, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AlarmCanceledFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlarmCanceledFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included sendButton binding, handled by case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of sendButton, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.sendButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2 and invalidates the child as well, so the
                // next full pass redoes both bindings.
                mDirtyFlags = 0x2L;
        }
        sendButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the child's pending work as pending here, because this binding's executeBindings
        // runs it.
        if (sendButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        sendButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSendButton((DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendButton(DefaultButtonBinding SendButton, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Any other field id
        // returns false and triggers no rebind from here.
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
        // The child's bindings are run on every pass, whatever the copied flags hold.
        executeBindingsOn(sendButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendButton
        flag 1 (0x2L): null
    flag mapping end*/
}
