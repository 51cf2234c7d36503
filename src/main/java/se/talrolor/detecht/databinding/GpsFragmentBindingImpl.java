/*
 * Concrete binding for the GPS screen. It writes the title into one TextView, attaches the click
 * listener to that same view, and drives the included button binding as a child. The setters flag
 * bits 0x2 and 0x4, invalidateAll sets 0x8 and also invalidates the child, and a change reported
 * by the child through onFieldChange sets 0x1. executeBindings takes and clears the flags under
 * the lock, applies only the masked updates, then always runs the child's pending bindings.
 * hasPendingBindings and setLifecycleOwner cover both bindings as well.
 */
package se.talrolor.detecht.databinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class GpsFragmentBindingImpl extends GpsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots. Slot 0, the root, holds one include: tag default_button with layout
        // R.layout.default_button, placed in slot 2, so that slot ends up holding a
        // DefaultButtonBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // mainText has an id but no expression, so it is found by id and stored in slot 3.
        sViewsWithIds.put(R.id.mainText, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public GpsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GpsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0 for the included button binding.
        // onFieldChange routes that field to onChangeSaveButton.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the child with this binding so its changes reach onFieldChange. This must come
        // after super, which assigns saveButton.
        setContainedBinding(this.saveButton);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit that both masks in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        // The child keeps its own dirty state, so it is invalidated separately. Without this, a
        // full refresh would leave the button stale.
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
        // Reports pending work whenever the child has any, even when this binding's own flags are
        // clear.
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids come from BR, and unknown ids return false. A value of the wrong type throws
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child observes the same lifecycle owner as this binding.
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
        // Only a whole-object change of the child (BR._all) sets bit 0x1. Other field ids return
        // false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x1. The bit only keeps hasPendingBindings
                    // true until the next pass, which always executes the child.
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
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;

        // 0xa is the title bit (0x2) plus full refresh (0x8). For example, flags of 0x4 after
        // setOnClick give 0x4 & 0xa = 0, so the text is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // 0xc is the onClick bit (0x4) plus full refresh (0x8). The listener goes on the title
        // TextView in slot 1, not on mainText or the included button.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(onClick);
        }
        // Runs on every pass after this binding's own updates, so pending child changes are
        // applied in the same pass.
        executeBindingsOn(saveButton);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): title
        flag 2 (0x4L): onClick
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
