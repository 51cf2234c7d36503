/*
 * Fills the chat_fragment binding fields by finding each view once, and tracks only whether a
 * rebind is pending. The layout has no variables and observes nothing, so executeBindings writes
 * nothing to the views. It only clears the flag that invalidateAll sets.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class ChatFragmentBindingImpl extends ChatFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills: slot 0 is the layout root
     * and slots 1 to 10 follow this table, eleven slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_toolbar, 1);
        sViewsWithIds.put(R.id.back_button_container, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.separatorBottom, 5);
        sViewsWithIds.put(R.id.messageList, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.textInputContainer, 8);
        sViewsWithIds.put(R.id.textInput, 9);
        sViewsWithIds.put(R.id.send_button, 10);
    }

    public ChatFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root once and returns the views indexed by the
        // slots above, so no later findViewById is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, and each cast must match its
        // slot's view type: for example, slot 4 holds the avatar ImageButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no entry in sViewsWithIds and was found through its tag, so clearing that
        // tag frees it for other use.
        this.frameLayout4.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty once so that executeBindings runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, because this single bit stands for a full refresh.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the same lock as invalidateAll, so hasPendingBindings sees a consistent
            // value across threads.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 right
     * after this initializer runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
