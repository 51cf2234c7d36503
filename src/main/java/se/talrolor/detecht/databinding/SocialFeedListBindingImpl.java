/*
 * Binds social_feed_list, whose only dynamic part is the included error state. Bit 0x2 marks a
 * full rebind and bit 0x1 a change reported by the include. executeBindings has no expressions of
 * its own, so each pass clears the flags and runs the nested binding, while invalidation, pending
 * checks and the lifecycle owner are forwarded to it.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialFeedListBindingImpl extends SocialFeedListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // In a 6-entry slot array, the error-state include sits inside view slot 1 and its binding
        // goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"social_feed_list_error_state"},
            new int[] {2},
            new int[] {se.talrolor.detecht.R.layout.social_feed_list_error_state});
        // Id views without expressions take slots 3 to 5: the swipe container, the feed list and
        // the skeleton list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.feed_swipe_container, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.social_feed_list, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.social_feed_list_skeleton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The ConstraintLayout in slot 1 that contains the included error state; it is held only so
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // 0x1: included error state changed, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SocialFeedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SocialFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included error-state binding, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.SocialFeedListErrorStateBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the include as contained routes its change reports to onFieldChange here.
        setContainedBinding(this.empty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; the include's own state is reset separately by the next call.
                mDirtyFlags = 0x2L;
        }
        // Without this the nested binding would keep its old state after a full rebind of this
        // one.
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if the included error state
        // still has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (empty.hasPendingBindings()) {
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
        // Passed on to the include, which does not take it from this binding.
        super.setLifecycleOwner(lifecycleOwner);
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the error-state include, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 : {
                return onChangeEmpty((se.talrolor.detecht.databinding.SocialFeedListErrorStateBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeEmpty(se.talrolor.detecht.databinding.SocialFeedListErrorStateBinding ObjectEmpty, int fieldId) {
        // Only fieldId 0 from the include counts; it sets bit 0x1 and returns true, which makes a
        // rebind pass pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(empty);
    }
}
