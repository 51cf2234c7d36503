/*
 * Connects an inflated layout to its views and to an included friend_button binding; it has no
 * variables of its own. The constructor maps views into a 7-slot array, passes them to the parent,
 * registers the included binding as a contained child and schedules a first rebind. Bit 0x1 of the
 * dirty flags is raised when the included binding reports a whole-object change. Bit 0x2 is raised
 * by invalidateAll. executeBindings clears these bits and then runs the included binding's pending
 * work, so every view update in this file comes from that child.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class ItemPrivateProfileBindingImpl extends ItemPrivateProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the container view) holds an include of friend_button, and that include's
        // binding is placed in slot 2. The size 7 must match the slot count passed to mapBindings
        // in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[]{"friend_button"}
                , new int[]{2}
                , new int[]{R.layout.friend_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 3 to 6. Slots 0 and 1 are found through their tags instead,
        // which is why the constructor clears those two tags after mapping.
        sViewsWithIds.put(R.id.private_avatar, 3);
        sViewsWithIds.put(R.id.private_close_button, 4);
        sViewsWithIds.put(R.id.private_item_name, 5);
        sViewsWithIds.put(R.id.private_item_location, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ItemPrivateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPrivateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for watching the included binding, and
        // onFieldChange relies on that id.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.FriendButtonBinding) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Links the included binding to this one, so its change notifications arrive in
        // onFieldChange as local field 0.
        setContainedBinding(this.friendButton);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.privateContainerCollapseOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit. That is harmless because
                // 0x2 alone makes the next pass run, and the child is invalidated on its own just
                // below.
                mDirtyFlags = 0x2L;
        }
        friendButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since only executeBindings here
        // flushes it.
        if (friendButton.hasPendingBindings()) {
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
        friendButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriendButton((se.talrolor.detecht.databinding.FriendButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendButton(se.talrolor.detecht.databinding.FriendButtonBinding FriendButton, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. Notifications for single
        // fields of the child return false and leave the flags alone.
        if (fieldId == se.talrolor.detecht.BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass. This is the only view work done
        // here.
        executeBindingsOn(friendButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendButton
        flag 1 (0x2L): null
    flag mapping end*/
}
