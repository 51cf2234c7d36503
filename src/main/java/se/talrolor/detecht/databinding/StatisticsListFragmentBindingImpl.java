/*
 * Concrete binding for statistics_list_fragment that finds its views with mapBindings and passes
 * them to the parent constructor. sViewsWithIds maps each view id to a slot in the bindings array,
 * and slot 0 is the root LinearLayout. The layout has no variables or observables, so dirty
 * tracking has only the single invalidate-all bit, and executeBindings just clears it.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class StatisticsListFragmentBindingImpl extends StatisticsListFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 19 must stay unique and below the 20 given to mapBindings, because slot 0 is
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyViewCurrent, 1);
        sViewsWithIds.put(R.id.mainText, 2);
        sViewsWithIds.put(R.id.subText, 3);
        sViewsWithIds.put(R.id.emptyStatsButton, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
        sViewsWithIds.put(R.id.missingStatsMainText, 6);
        sViewsWithIds.put(R.id.statisticView, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.statisticSelector, 9);
        sViewsWithIds.put(R.id.statisticSelectorText, 10);
        sViewsWithIds.put(R.id.yearSelector, 11);
        sViewsWithIds.put(R.id.yearSelectorText, 12);
        sViewsWithIds.put(R.id.monthlyButtonContainer, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.sessionsButton, 15);
        sViewsWithIds.put(R.id.distanceButton, 16);
        sViewsWithIds.put(R.id.timeButton, 17);
        sViewsWithIds.put(R.id.monthlyContainer, 18);
        sViewsWithIds.put(R.id.monthList, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StatisticsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 is the root plus the 19 id entries above. For example,
        // R.id.monthList lands in bindings[19].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private StatisticsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. Each cast index must match its put above. For
        // example, container is bindings[8], which comes from R.id.container, and it maps to the
        // first field parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root is kept in its own field rather than a public one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on root, so a later bind
        // call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag, which stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
