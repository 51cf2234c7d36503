/*
 * Supplies the concrete binding for the line chart layout. Four views are found by id, and two
 * (the root container and xAxis2) are found by tag. The only bindable value, timeUnitText, is
 * copied into xAxis2's text. Setting it raises dirty bit 0x1 and invalidateAll raises 0x2.
 * executeBindings snapshots and clears both bits under the lock, then writes the text outside it.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LineChartLayoutBindingImpl extends LineChartLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 5 come from ids. Slots 0 and 1 are tagged views, so the constructor clears
        // their tags once they are mapped.
        sViewsWithIds.put(se.talrolor.detecht.R.id.title, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.yAxis, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.chart, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.space, 5);
    }

    public LineChartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LineChartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.layout.setTag(null);
        this.xAxis2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.timeUnitText is rejected by returning false. A value that is not a
        // String fails the cast.
        if (se.talrolor.detecht.BR.timeUnitText == variableId) {
            setTimeUnitText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeUnitText(@Nullable String TimeUnitText) {
        this.mTimeUnitText = TimeUnitText;
        // The lock pairs with the snapshot in executeBindings, so a bit set while bindings run is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners and then asks for a rebind. The text itself is written
        // later, in executeBindings.
        notifyPropertyChanged(se.talrolor.detecht.BR.timeUnitText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String timeUnitText = mTimeUnitText;
        // Either bit triggers the write. For example, after setTimeUnitText("s") the flags are
        // 0x1, 0x1 & 0x3 is nonzero, and xAxis2 shows s. A null value is passed through to setText
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.xAxis2, timeUnitText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeUnitText
        flag 1 (0x2L): null
    flag mapping end*/
}
