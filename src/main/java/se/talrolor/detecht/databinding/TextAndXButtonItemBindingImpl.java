/*
 * Keeps a row's TextView and ImageButton in step with a TextAndClickListener item. Bit 0x1 in
 * mDirtyFlags marks a replaced item and bit 0x2 marks a full rebind. setItem and invalidateAll set
 * these bits and request a rebind. executeBindings takes the bits under the lock, reads the item's
 * text and listener, and writes them into the views. Unlike the radio-button row, only the button
 * gets the listener: the row layout itself is never given one.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.data.interfaces.TextAndClickListener;

public class TextAndXButtonItemBindingImpl extends TextAndXButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;

    public TextAndXButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, and the constructor reads indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextAndXButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so onFieldChange always returns false and changes
        // inside the item are not seen.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes both views even without an item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits, since 0x2 alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (se.talrolor.detecht.BR.item == variableId) {
            setItem((TextAndClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TextAndClickListener Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR under the lock keeps a full-rebind bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.item);
        // The rebind is scheduled, so the views change on a later executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together lets a setItem during this pass trigger a new
            // one.
            mDirtyFlags = 0;
        }
        TextAndClickListener item = mItem;
        String itemText = null;
        View.OnClickListener itemOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the text and listener stay null, so the TextView is reset and
                // the button loses any earlier listener.
                if (item != null) {
                    // read item.text, item.onClickListener
                    itemText = item.getText();
                    itemOnClickListener = item.getOnClickListener();
                }
        }
        // This repeats the mask test above. Example: after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 2, so both views are written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemText);
            // Only the button is clickable through the item. mboundView0 gets no listener.
            this.mboundView2.setOnClickListener(itemOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
