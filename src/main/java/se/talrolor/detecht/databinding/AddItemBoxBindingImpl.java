/*
 * Binds one String, addText, to the text view of a card layout and exposes the card's other
 * children as fields. setAddText, or setVariable with id 6, stores the value, sets dirty bit 0x1
 * and requests a rebind. executeBindings later copies and clears the flags under the lock. It
 * writes the string to the TextView when bit 0x1 or the invalidate-all bit 0x2 is set. Because the
 * constructor calls invalidateAll, the first pass always writes the text, even while addText is
 * still null.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class AddItemBoxBindingImpl extends AddItemBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 4 come from view ids. Slot 0 is the root card and slot 1 the bound text
        // view, both found by mapBindings through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mcImage, 2);
        sViewsWithIds.put(R.id.plusIcon, 3);
        sViewsWithIds.put(R.id.midGuideline, 4);
    }

    public AddItemBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddItemBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags of the two views located by tag now that they are held in
        // fields.
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means redo everything. It replaces any pending bits because the full
                // pass it triggers covers them.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted. Any other id returns false, telling the caller this binding has
        // no such variable.
        if (6 == variableId) {
            setAddText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddText(@Nullable java.lang.String AddText) {
        this.mAddText = AddText;
        synchronized(this) {
            // The OR keeps any other pending bit. The field is written before the flag, so the
            // next executeBindings reads the new value after taking the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            mDirtyFlags = 0;
        }
        java.lang.String addText = mAddText;
        // Mask 0x3 covers both the addText bit and the invalidate-all bit. Example: after
        // setAddText("x") the flags are 0x1, and 0x1 & 0x3 = 1, so the text is set. When the flags
        // are 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, addText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
