/*
 * Fills FriendPlaceholderBinding's view fields by mapping the inflated layout into six slots.
 * After that it keeps only a dirty flag, because no variable or observed field is bound.
 * sViewsWithIds gives each view id its slot, leaving slot 0 for the root, and the constructor
 * hands the slots to the superclass in its parameter order.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import se.talrolor.detecht.R;

public class FriendPlaceholderBindingImpl extends FriendPlaceholderBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slots 1 to 5 are found by view id; the slot count of 6 passed to mapBindings covers
        // these plus the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.group, 4);
        sViewsWithIds.put(R.id.share_app_button, 5);
    }

    public FriendPlaceholderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FriendPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: group comes from slot 4 and the share button
        // from slot 5, ahead of the two text views in slots 2 and 3.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Group) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only records that a bind is owed.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; there are no view properties to update.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
