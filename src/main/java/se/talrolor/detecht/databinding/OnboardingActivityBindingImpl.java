/*
 * Concrete binding for onboarding_activity: it finds six views that have ids and the root
 * FrameLayout, then hands them to the abstract parent in the parent's parameter order. The id
 * table assigns slots 1 to 6. mapBindings fills a seven-slot array from the inflated tree, with
 * the root in slot 0, and the constructor casts each slot. With no layout variables, the
 * dirty-flag cycle only marks a single pending bind and then clears it.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingActivityBindingImpl extends OnboardingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, loading_screen is slot 1 and is passed as the parent's third view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.loading_screen, 1);
        // container is looked up by the com.mapbox.navigation id; matching is by integer id, so
        // the view must carry that id value.
        sViewsWithIds.put(com.mapbox.navigation.R.id.container, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.progress_bar, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.view_pager2, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.pager, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.fullScreenContainer, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The value -1 sets every bit, so the binding stays pending until invalidateAll narrows it and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public OnboardingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is container, fullScreenContainer, loadingScreen, pager, progressBar,
        // viewPager2, so the slots are read as 2, 6, 1, 5, 3, 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The root FrameLayout sits in slot 0; it is kept private and not exposed as a field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; there are no variable-specific bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers guarantees that the latest flag value is
            // seen across threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
}
