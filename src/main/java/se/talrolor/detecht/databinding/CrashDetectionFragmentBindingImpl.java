/*
 * Binds the crash detection fragment layout, whose only dynamic part is an included
 * two_vertical_buttons layout exposed as buttons. The constructor locates the guidelines, texts,
 * image and included binding through mapBindings and passes them to the parent in its parameter
 * order. There are no variables, so the dirty flags only record full invalidation (0x2) and
 * changes reported by buttons (0x1). Each binding pass simply runs the included binding's pending
 * work.
 */
package se.talrolor.detecht.databinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class CrashDetectionFragmentBindingImpl extends CrashDetectionFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the included layout, and 2 to 7 are the id-mapped views
        // listed below, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"two_vertical_buttons"},
            new int[] {1},
            new int[] {R.layout.two_vertical_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start, 2);
        sViewsWithIds.put(R.id.end, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.contentTitle, 6);
        sViewsWithIds.put(R.id.imageView, 7);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CrashDetectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CrashDetectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent out of index order. The bottom guideline from slot 4 comes first,
        // then buttons from slot 1 and the two texts from slots 5 and 6. After them come end from
        // slot 3, the root from slot 0 as frameLayout2, the image from slot 7 and start from slot
        // 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.frameLayout2.setTag(null);
        setContainedBinding(this.buttons);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means a full rebind also refreshes the included buttons.
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so every id returns true without storing anything.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.detecht.databinding.TwoVerticalButtonsBinding Buttons, int fieldId) {
        // Only a change reported for BR._all sets the 0x1 bit; other ids return false.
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
            // The flags are taken and cleared under the lock. With no variables, the pass only
            // delegates to buttons.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttons);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
