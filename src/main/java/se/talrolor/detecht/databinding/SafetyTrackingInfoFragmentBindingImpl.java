/*
 * Wires the safety tracking info layout: mapBindings finds fifteen views, six of them included
 * layouts whose bindings are registered as contained children. The binding holds no data of its
 * own; its dirty bits only record that a child was invalidated, and executeBindings gives each
 * child its own pass. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the
 * six children in the same slot order, so a call on the parent always reaches every included
 * layout.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class SafetyTrackingInfoFragmentBindingImpl extends SafetyTrackingInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots: 0 is the root, 1 to 3 are the containers that hold includes, 4
        // to 9 are the included layouts, and 10 to 14 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include in container 1 is default_button, stored in slot 9 and exposed as btn.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {9},
            new int[] {R.layout.default_button});
        // Container 2 holds gps_indicator in slot 4 and battery_indicator in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"gps_indicator", "battery_indicator"},
            new int[] {4, 5},
            new int[] {R.layout.gps_indicator, R.layout.battery_indicator});
        // Container 3 holds three text_column includes in slots 6, 7 and 8, which the constructor
        // hands out as durationColumn, distanceColumn and speedColumn in that order.
        sIncludes.setIncludes(3, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {6, 7, 8},
            new int[] {R.layout.text_column, R.layout.text_column, R.layout.text_column});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileImageMap, 10);
        sViewsWithIds.put(R.id.profileImage, 11);
        sViewsWithIds.put(R.id.nameText, 12);
        sViewsWithIds.put(R.id.safetyTrackingTitleText, 13);
        sViewsWithIds.put(R.id.safetyBodyText, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public SafetyTrackingInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SafetyTrackingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 gives one observer slot per included binding, matching the
        // six cases in onFieldChange. The slots are not in argument order: durationColumn takes
        // slot 6 and distanceColumn slot 7.
        super(bindingComponent, root, 6
            , (se.talrolor.detecht.databinding.BatteryIndicatorBinding) bindings[5]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[9]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[7]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[6]
            , (se.talrolor.detecht.databinding.GpsIndicatorBinding) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[8]
            );
        // The four containers are held privately only so their tags can be cleared; no binding
        // code reads them afterwards.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Makes each included binding report to this one as its container, so its invalidations
        // arrive through onFieldChange.
        setContainedBinding(this.batteryIndicator);
        setContainedBinding(this.btn);
        setContainedBinding(this.distanceColumn);
        setContainedBinding(this.durationColumn);
        setContainedBinding(this.gpsIndicator);
        setContainedBinding(this.speedColumn);
        setRootTag(root);
        // Starts a first rebind so every included layout runs its bindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit; the children are then invalidated one by one,
                // because each child keeps its own dirty state.
                mDirtyFlags = 0x40L;
        }
        gpsIndicator.invalidateAll();
        batteryIndicator.invalidateAll();
        durationColumn.invalidateAll();
        distanceColumn.invalidateAll();
        speedColumn.invalidateAll();
        btn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if it has a bit set or any child reports pending work; the
        // first true found stops the checks.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gpsIndicator.hasPendingBindings()) {
            return true;
        }
        if (batteryIndicator.hasPendingBindings()) {
            return true;
        }
        if (durationColumn.hasPendingBindings()) {
            return true;
        }
        if (distanceColumn.hasPendingBindings()) {
            return true;
        }
        if (speedColumn.hasPendingBindings()) {
            return true;
        }
        if (btn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here; the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so LiveData inside each included layout follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        gpsIndicator.setLifecycleOwner(lifecycleOwner);
        batteryIndicator.setLifecycleOwner(lifecycleOwner);
        durationColumn.setLifecycleOwner(lifecycleOwner);
        distanceColumn.setLifecycleOwner(lifecycleOwner);
        speedColumn.setLifecycleOwner(lifecycleOwner);
        btn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 equal the bit positions in mDirtyFlags, so a child's id selects the bit
        // its handler sets.
        switch (localFieldId) {
            case 0 :
                return onChangeBatteryIndicator((BatteryIndicatorBinding) object, fieldId);
            case 1 :
                return onChangeBtn((DefaultButtonBinding) object, fieldId);
            case 2 :
                return onChangeDistanceColumn((TextColumnBinding) object, fieldId);
            case 3 :
                return onChangeDurationColumn((TextColumnBinding) object, fieldId);
            case 4 :
                return onChangeGpsIndicator((GpsIndicatorBinding) object, fieldId);
            case 5 :
                return onChangeSpeedColumn((TextColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBatteryIndicator(BatteryIndicatorBinding BatteryIndicator, int fieldId) {
        // Only a whole-binding invalidation, BR._all, marks the bit; any other field id returns
        // false and leaves the flags unchanged, and the five handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtn(DefaultButtonBinding Btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistanceColumn(TextColumnBinding DistanceColumn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationColumn(TextColumnBinding DurationColumn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGpsIndicator(GpsIndicatorBinding GpsIndicator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedColumn(TextColumnBinding SpeedColumn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends this binding's own pending state; the children then run their
        // pending bindings in slot order 4 to 9, each deciding from its own flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn has each included binding apply its own changes, so the work done here
        // depends only on the children's state.
        executeBindingsOn(gpsIndicator);
        executeBindingsOn(batteryIndicator);
        executeBindingsOn(durationColumn);
        executeBindingsOn(distanceColumn);
        executeBindingsOn(speedColumn);
        executeBindingsOn(btn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): batteryIndicator
        flag 1 (0x2L): btn
        flag 2 (0x4L): distanceColumn
        flag 3 (0x8L): durationColumn
        flag 4 (0x10L): gpsIndicator
        flag 5 (0x20L): speedColumn
        flag 6 (0x40L): null
    flag mapping end*/
}
