/*
 * Binds the comments screen layout: it resolves the layout's views into fixed slots, hands them to
 * the base binding and nests the comment input bar as an included binding. No view here takes a
 * bound value of its own, so the rebind work is mostly forwarding to the input bar. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on inputContainer as well as
 * on this object. A bit field guarded by this object's lock records what still needs rebinding.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class SocialFeedCommentsFragmentBindingImpl extends SocialFeedCommentsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: slot 0 is the root, slot 1 the included input bar and slots 2 to 7
        // the id-bearing views listed below. The include is declared on slot 0 and placed in slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"comment_input_bar"},
            new int[] {1},
            new int[] {R.layout.comment_input_bar});
        // Maps each view id to its slot in the bindings array; for example back_btn goes to slot
        // 4, which the constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.back_btn_container, 3);
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.top_bar_border, 5);
        sViewsWithIds.put(R.id.comments_list, 6);
        sViewsWithIds.put(R.id.list_separator_bottom, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialFeedCommentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an 8-entry array from the two tables
        // above. The private constructor then picks views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SocialFeedCommentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (se.talrolor.detecht.databinding.CommentInputBarBinding) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Makes this binding the container of the input bar, so rebind requests from the bar are
        // routed up to this binding's requestRebind instead of being scheduled on their own.
        setContainedBinding(this.inputContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is now held in mboundView0, so the tag that marked it for mapBindings is
        // cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 is the all-invalid marker from the flag mapping
                // and replaces any narrower bits. The initial all-ones value of mDirtyFlags is
                // overwritten here by the constructor before any rebind.
                mDirtyFlags = 0x2L;
        }
        // The bar must be invalidated separately, because executeBindings here only runs the bar's
        // pending work.
        inputContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending here, even when this binding's own
        // flags are zero.
        if (inputContainer.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included input bar, the one observed field counted by the 1
                // passed to super.
                return onChangeInputContainer((se.talrolor.detecht.databinding.CommentInputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputContainer(se.talrolor.detecht.databinding.CommentInputBarBinding InputContainer, int fieldId) {
        // Only a whole-object change sets bit 0x1; any other field id is reported as unhandled.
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
        synchronized(this) {
            // The flags are cleared without being read because no view here takes a bound value;
            // only the bar's work remains.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
