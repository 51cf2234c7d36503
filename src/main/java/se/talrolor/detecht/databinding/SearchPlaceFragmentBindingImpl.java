/*
 * Implements the place search binding with views only: mapBindings locates twelve views by id, and
 * the constructor hands them to the superclass. The dirty-flag cycle still runs, even though there
 * is no data to apply. invalidateAll sets a bit and executeBindings clears it, so
 * hasPendingBindings turns false once a pass has run.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class SearchPlaceFragmentBindingImpl extends SearchPlaceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 12; slot 0 is the root, which is mapped but kept in no
        // field here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButtonContainer, 1);
        sViewsWithIds.put(R.id.searchBarContainer, 2);
        sViewsWithIds.put(R.id.searchBarText, 3);
        sViewsWithIds.put(R.id.cancelSearchButton, 4);
        sViewsWithIds.put(R.id.listsContainer, 5);
        sViewsWithIds.put(R.id.favorites, 6);
        sViewsWithIds.put(R.id.searchListTitle, 7);
        sViewsWithIds.put(R.id.searchList, 8);
        sViewsWithIds.put(R.id.listsContainerLandscape, 9);
        sViewsWithIds.put(R.id.favoritesLandscape, 10);
        sViewsWithIds.put(R.id.searchListTitleLandscape, 11);
        sViewsWithIds.put(R.id.searchListLandscape, 12);
    }

    public SearchPlaceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root plus the twelve views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchPlaceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots, matching an onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        setRootTag(root);
        // Schedules one pass, which only clears the pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing here is tracked separately.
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
            // No variable is stored; true is reported for any id.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only takes and clears the flags, leaving the views as the layout inflated them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
