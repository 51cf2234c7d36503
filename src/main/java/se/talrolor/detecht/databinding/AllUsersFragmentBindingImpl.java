/*
 * Binds a FrameLayout root holding a users RecyclerView, a TextView and an included
 * all_users_placeholder layout, whose own binding is kept in placeholderContainer. The child
 * binding is observed as local field 0: a change notification with field id 0 sets dirty bit 0x1,
 * and every executeBindings pass runs the child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to the child so both rebind together. This class has no variables of
 * its own, so all view updates happen inside the included binding.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class AllUsersFragmentBindingImpl extends AllUsersFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per slot (4). Under the root (index 0), the view tagged
        // all_users_placeholder becomes slot 1 and is bound as R.layout.all_users_placeholder.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"all_users_placeholder"},
            new int[] {1},
            new int[] {R.layout.all_users_placeholder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usersList, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AllUsersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AllUsersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the placeholder binding. Slot 1 is passed as the child
        // binding, slot 3 as the TextView and slot 2 as the RecyclerView.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.AllUsersPlaceholderBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the child as contained right after the super call, so its rebind requests go
        // through this binding from the first invalidateAll on.
        setContainedBinding(this.placeholderContainer);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2 and then invalidates the child as well, so
                // one full pass refreshes both bindings.
                mDirtyFlags = 0x2L;
        }
        placeholderContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as pending here, since this binding's executeBindings
        // runs it.
        if (placeholderContainer.hasPendingBindings()) {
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
        // Passes the same owner to the included binding so both observe under one lifecycle.
        placeholderContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholderContainer((se.talrolor.detecht.databinding.AllUsersPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholderContainer(se.talrolor.detecht.databinding.AllUsersPlaceholderBinding PlaceholderContainer, int fieldId) {
        // 0 is the whole-binding change id (BR._all). Any other field id is ignored and returns
        // false, so no rebind is triggered from here.
        if (fieldId == 0) {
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
        // The child's bindings run on every pass, whatever the copied flags hold.
        executeBindingsOn(placeholderContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
