/*
 * Implements the share-to-friends screen binding, which declares no variables and only keeps its
 * two nested bindings, toolbar and share button, up to date. Static tables give mapBindings a
 * 10-slot layout: two included layouts, two containers and six id-only views. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to both children. A change reported by a child
 * sets its dirty bit, and executeBindings clears the bits and runs each child's pending bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class ShareToFriendsFragmentBindingImpl extends ShareToFriendsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root, inner container, two includes and six views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The button layout is included directly under the root at slot 0 and bound into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {3},
            new int[] {R.layout.default_button});
        // The toolbar layout is included inside the container at slot 1 and bound into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // Plain views with ids fill slots 4 to 9, as the constructor's casts expect.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.friends_list, 5);
        sViewsWithIds.put(R.id.route_container, 6);
        sViewsWithIds.put(R.id.route_map_image, 7);
        sViewsWithIds.put(R.id.route_name, 8);
        sViewsWithIds.put(R.id.route_type_name, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ShareToFriendsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShareToFriendsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[3]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.shareButton);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the starting bit; it only makes hasPendingBindings true and queues a
                // pass.
                mDirtyFlags = 0x4L;
        }
        // Children are refreshed as well, toolbar first, so a full invalidation reaches the
        // included layouts.
        toolbar.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is shareButton (bit 0x1) and 1 is toolbar (bit 0x2); any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeShareButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.detecht.databinding.DefaultButtonBinding ShareButton, int fieldId) {
        // Only fieldId 0 is acted on; other field ids inside the button are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read because there are no local expressions; the pass
        // always delegates to both children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(shareButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareButton
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
