/*
 * Builds the friends-screen binding by mapping the inflated layout into eight slots, one of which
 * holds the included toolbar's binding. After that it acts mainly as a relay to that child.
 * Invalidation, pending-binding checks, the lifecycle owner and bind execution are all forwarded
 * to the toolbar. A change the toolbar reports as local field 0 marks this binding dirty. It binds
 * no variables of its own.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.talrolor.detecht.R;

public class FriendsFragmentBindingImpl extends FriendsFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Slot 1, the LinearLayout, hosts the default_toolbar include, whose binding lands in slot
        // 2; slots 3 to 7 come from the id map below.
        includedLayouts.setIncludes(1, new String[]{"default_toolbar"}, new int[]{2}, new int[]{R.layout.default_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.top_tab_bar, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.searchSpinner, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }

    public FriendsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FriendsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because the toolbar binding is tracked as local field 0.
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[0], (DefaultToolbarBinding) bindings[2], (ViewPager2) bindings[7], (ProgressBar) bindings[6], (SearchView) bindings[3], (TextView) bindings[5], (TabLayout) bindings[4]);
        this.mDirtyFlags = -1;
        this.coordinator.setTag((Object) null);
        // Makes this binding the toolbar's container, so the toolbar's rebinds are driven from
        // here.
        setContainedBinding(this.friendsToolbar);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the toolbar is invalidated too, so both rebind on
            // the next pass.
            this.mDirtyFlags = 2;
        }
        this.friendsToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first and leaves the lock before asking the toolbar, so the child is
     * never queried while this lock is held.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.friendsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    /**
     * Forwarded so the included toolbar uses the same lifecycle owner as this binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.friendsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFriendsToolbar((DefaultToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks bit 1; other ids return false and leave the flags unchanged.
     */
    private boolean onChangeFriendsToolbar(DefaultToolbarBinding FriendsToolbar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Clears the flags, then runs any pending bindings of the toolbar; no views of its own are
     * updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.friendsToolbar);
    }
}
