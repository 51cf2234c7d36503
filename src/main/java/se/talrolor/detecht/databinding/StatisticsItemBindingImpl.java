/*
 * Binds a DrivingStatistics item to a row of three included text columns. setStatisticsItem and
 * the columns' change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and writes the session count into the first column
 * when the item changed. It sets the three column labels from string resources only on a full
 * invalidation. Invalidation, pending checks and the lifecycle owner are passed on to all three
 * columns, and each pass ends by running their own bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatisticsItemBindingImpl extends StatisticsItemBinding  {

    /**
     * Slot 1, the statistics container, hosts three copies of text_column whose bindings go into
     * slots 2, 3 and 4 of the six-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {2, 3, 4},
            new int[] {se.talrolor.detecht.R.layout.text_column,
                se.talrolor.detecht.R.layout.text_column, se.talrolor.detecht.R.layout.text_column});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is located by id, into slot 5.
        sViewsWithIds.put(androidx.media.R.id.title, 5);
    }

    public StatisticsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root, the container, the three included columns and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StatisticsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed fields are one per included column; their local ids in onFieldChange are
        // 0 for statistics2, 1 for statistics1 and 2 for statistics3.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[2]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[3]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        // Making each column a contained binding routes its changes into onFieldChange.
        setContainedBinding(this.statistics1);
        setContainedBinding(this.statistics2);
        setContainedBinding(this.statistics3);
        this.statisticsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is in both masks used by executeBindings, so a full pass rewrites
                // the labels and the session count.
                mDirtyFlags = 0x10L;
        }
        statistics1.invalidateAll();
        statistics2.invalidateAll();
        statistics3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statistics1.hasPendingBindings()) {
            return true;
        }
        if (statistics2.hasPendingBindings()) {
            return true;
        }
        if (statistics3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; it is also the id passed to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setStatisticsItem((se.talrolor.detecht.data.model.DrivingStatistics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatisticsItem(@Nullable se.talrolor.detecht.data.model.DrivingStatistics StatisticsItem) {
        this.mStatisticsItem = StatisticsItem;
        synchronized(this) {
            // Flag 3 (0x8) matches the 0x18 mask but not 0x10, so a new item updates the session
            // count while the labels keep their earlier values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statistics1.setLifecycleOwner(lifecycleOwner);
        statistics2.setLifecycleOwner(lifecycleOwner);
        statistics3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order differs from the names: slot 0 is statistics2 and slot 1 is statistics1,
        // and each marks its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics2((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeStatistics1((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 2 :
                return onChangeStatistics3((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatistics2(se.talrolor.detecht.databinding.TextColumnBinding Statistics2, int fieldId) {
        // Only fieldId 0 marks the column; bits 0x1, 0x2 and 0x4 appear in no mask in
        // executeBindings, so they only keep a pass scheduled, and that pass ends with the columns
        // running their own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics1(se.talrolor.detecht.databinding.TextColumnBinding Statistics1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics3(se.talrolor.detecht.databinding.TextColumnBinding Statistics3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // localize variables for thread safety
        // statisticsItem
        se.talrolor.detecht.data.model.DrivingStatistics statisticsItem = mStatisticsItem;
        // statisticsItem.sessions
        int statisticsItemSessions = 0;
        // Integer.toString(statisticsItem.sessions)
        java.lang.String statisticsItemSessionsJavaLangInteger = null;

        if ((dirtyFlags & 0x18L) != 0) {

                // A null item leaves sessions at 0, so the first column shows "0"; an item with 12
                // sessions gives the text "12".
                if (statisticsItem != null) {
                    // read statisticsItem.sessions
                    statisticsItemSessions = statisticsItem.getSessions();
                }

                // read Integer.toString(statisticsItem.sessions)
                statisticsItemSessionsJavaLangInteger = java.lang.Integer.toString(statisticsItemSessions);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Labels come from string resources through the root view and are set only on a full
            // pass, since they do not depend on the item.
            this.statistics1.setBottomText(getRoot().getResources().getString(se.talrolor.detecht.R.string.Number_of_routes));
            this.statistics2.setBottomText(getRoot().getResources().getString(se.talrolor.detecht.R.string.Total_distance));
            this.statistics3.setBottomText(getRoot().getResources().getString(se.talrolor.detecht.R.string.Duration));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the first column gets a top value here; the other two columns receive just
            // their labels.
            this.statistics1.setTopTextFirst(statisticsItemSessionsJavaLangInteger);
        }
        // Each included column then applies the variables just set on it.
        executeBindingsOn(statistics1);
        executeBindingsOn(statistics2);
        executeBindingsOn(statistics3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statistics2
        flag 1 (0x2L): statistics1
        flag 2 (0x4L): statistics3
        flag 3 (0x8L): statisticsItem
        flag 4 (0x10L): null
    flag mapping end*/
}
