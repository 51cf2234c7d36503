/*
 * Concrete binding for new_feature_social_feed: it finds the six views that have ids, plus the
 * root ConstraintLayout, and hands them to the abstract parent. The static table maps each view id
 * to a slot index. mapBindings walks the inflated tree and fills a seven-slot array, with the root
 * in slot 0. The layout declares no variables, so the dirty-flag cycle only records that an
 * initial bind is pending and clears it when bindings execute.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewFeatureSocialFeedBindingImpl extends NewFeatureSocialFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indices read in the private constructor; for
        // example, primary_btn maps to 5 and is passed as bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.bg_image, 1);
        sViewsWithIds.put(se.talrolor.detecht.R.id.scroll, 2);
        // The container id comes from the com.mapbox.navigation R class; mapBindings matches on
        // the integer id, so it finds whichever view carries that id value.
        sViewsWithIds.put(com.mapbox.navigation.R.id.container, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottom_view, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.primary_btn, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.secondary_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so a new instance reports pending bindings until
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NewFeatureSocialFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewFeatureSocialFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so container is read
        // from slot 3 and scroll from slot 2.
        super(bindingComponent, root, 0
            , (se.talrolor.detecht.ui.common.CustomCropImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (se.talrolor.detecht.ui.common.FadingEdgeScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that marked the root during inflation; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one dirty bit because the layout has no variables; 0x1 stands for
                // rebinding everything.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it
        // immediately.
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
            // No variable ids are handled, yet true is returned for every id and the value is
            // discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the dirty bit: with no variables there are no expressions to
            // evaluate, so the views keep what the layout set.
            mDirtyFlags = 0;
        }
    }
}
