/*
 * Fills the route list fields by having mapBindings locate thirteen views by id into slots 1 to
 * 13, with the ConstraintLayout root in slot 0. The constructor passes the slots to the base class
 * in its parameter order, clears the root's tag, attaches the binding to the root and invalidates,
 * which schedules the first rebind. There are no variables or observed fields. The dirty word
 * therefore only records that a rebind is pending, and executeBindings just clears it.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class FragmentRouteListBindingImpl extends FragmentRouteListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null include records.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchBarContainer, 1);
        sViewsWithIds.put(R.id.searchBarText, 2);
        sViewsWithIds.put(R.id.cancelSearchButton, 3);
        sViewsWithIds.put(R.id.filterMenuIconBadgeContainer, 4);
        sViewsWithIds.put(R.id.filterMenuIcon, 5);
        sViewsWithIds.put(R.id.filterBadge, 6);
        sViewsWithIds.put(R.id.badgeText, 7);
        sViewsWithIds.put(R.id.searchInfoContainer, 8);
        sViewsWithIds.put(R.id.searchAmountText, 9);
        sViewsWithIds.put(R.id.clearSearchContainer, 10);
        sViewsWithIds.put(R.id.listContainer, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.list, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRouteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 plus the thirteen id slots; an id mapped to a slot at or above this
        // count would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRouteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base's alphabetical parameters: slot 7 (badgeText) goes
        // first and slot 8 (searchInfoContainer) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; it stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while bit 0 is set, that is, from invalidateAll until the next
            // executeBindings.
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
        long dirtyFlags = 0;
        // The lock keeps this clear from interleaving with invalidateAll, which writes the same
        // word.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
