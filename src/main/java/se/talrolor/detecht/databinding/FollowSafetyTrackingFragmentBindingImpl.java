/*
 * Concrete binding for follow_safety_tracking_fragment. Static tables describe 24 slots: three
 * container slots holding includes, and 14 views found by id. The constructor takes each slot from
 * the array that mapBindings builds. Six included bindings are registered as children and are
 * invalidated, queried, given the lifecycle owner and rebound together with this binding.
 * mDirtyFlags has one bit per child, from 0x1 to 0x20, which onFieldChange sets, plus a
 * full-refresh bit 0x40 set by invalidateAll. executeBindings clears the flags and runs each
 * child's pending work. The layout has no variables, so setVariable stores nothing.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class FollowSafetyTrackingFragmentBindingImpl extends FollowSafetyTrackingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 24 for slot indexes 0 through 23, the same length mapBindings is given below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The LinearLayout at slot 1, passed on as infoCard, holds one text_column include. It
        // lands at slot 9, which becomes positionColumn.
        sIncludes.setIncludes(1, 
            new String[] {"text_column"},
            new int[] {9},
            new int[] {R.layout.text_column});
        // The ConstraintLayout at slot 2, passed on as topInfo, holds the battery indicator at
        // slot 4 and the GPS indicator at slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"battery_indicator", "gps_indicator"},
            new int[] {4, 5},
            new int[] {R.layout.battery_indicator,
                R.layout.gps_indicator});
        // The LinearLayout at slot 3, passed on as bottomInfo, holds three text_column includes.
        // Slot 6 becomes durationColumn, slot 7 distanceColumn and slot 8 speedColumn. Reordering
        // these entries would swap which field each column ends up in.
        sIncludes.setIncludes(3, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {6, 7, 8},
            new int[] {R.layout.text_column,
                R.layout.text_column,
                R.layout.text_column});
        // Covers slots 10 to 23. Slots 0 to 3 are absent because those views carry no listed id,
        // and slots 4 to 9 come from the include entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 10);
        sViewsWithIds.put(R.id.backButtonContainer, 11);
        sViewsWithIds.put(R.id.back_button, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.crashHeader, 14);
        sViewsWithIds.put(R.id.crashHeaderStatus, 15);
        sViewsWithIds.put(R.id.bottomView, 16);
        sViewsWithIds.put(R.id.profileImage, 17);
        sViewsWithIds.put(R.id.nameContainer, 18);
        sViewsWithIds.put(R.id.nameText, 19);
        sViewsWithIds.put(R.id.trackingStatus, 20);
        sViewsWithIds.put(R.id.fragmentContainer, 21);
        sViewsWithIds.put(R.id.follow_button_container, 22);
        sViewsWithIds.put(R.id.follow_button_icon, 23);
    }

    public FollowSafetyTrackingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once and returns an Object[24], which the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FollowSafetyTrackingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the localFieldId values 0 to 5 that onFieldChange handles. The order of
        // the arguments must follow the parent constructor's parameter list, and each cast must
        // fit the view at that index.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (se.talrolor.detecht.databinding.BatteryIndicatorBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[7]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (se.talrolor.detecht.databinding.GpsIndicatorBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            );
        // The four views without a listed id, including the root container at slot 0, have their
        // tags reset to null once located.
        this.bottomInfo.setTag(null);
        this.container.setTag(null);
        this.infoCard.setTag(null);
        this.topInfo.setTag(null);
        // Registers all six nested bindings as children so their changes are routed back through
        // onFieldChange.
        setContainedBinding(this.batteryIndicator);
        setContainedBinding(this.distanceColumn);
        setContainedBinding(this.durationColumn);
        setContainedBinding(this.gpsIndicator);
        setContainedBinding(this.positionColumn);
        setContainedBinding(this.speedColumn);
        setRootTag(root);
        // Starts with a full refresh so the first pass binds every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending child bits with just the full-refresh bit 0x40.
                // Each child is then invalidated so its own views rebind too.
                mDirtyFlags = 0x40L;
        }
        batteryIndicator.invalidateAll();
        gpsIndicator.invalidateAll();
        durationColumn.invalidateAll();
        distanceColumn.invalidateAll();
        speedColumn.invalidateAll();
        positionColumn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each child in turn. The first one with
            // pending work makes the method return true, and false is returned only when all seven
            // checks are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (batteryIndicator.hasPendingBindings()) {
            return true;
        }
        if (gpsIndicator.hasPendingBindings()) {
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
        if (positionColumn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything, because this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to all six children, so they observe with this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.batteryIndicator.setLifecycleOwner(lifecycleOwner);
        this.gpsIndicator.setLifecycleOwner(lifecycleOwner);
        this.durationColumn.setLifecycleOwner(lifecycleOwner);
        this.distanceColumn.setLifecycleOwner(lifecycleOwner);
        this.speedColumn.setLifecycleOwner(lifecycleOwner);
        this.positionColumn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot to one flag bit: 0 is distanceColumn (0x1), 1 is gpsIndicator (0x2), 2 is
        // speedColumn (0x4), 3 is durationColumn (0x8), 4 is batteryIndicator (0x10) and 5 is
        // positionColumn (0x20). For example, a GPS change with fieldId 0 ORs in 0x2. Unknown slot
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDistanceColumn((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeGpsIndicator((se.talrolor.detecht.databinding.GpsIndicatorBinding) object, fieldId);
            case 2 :
                return onChangeSpeedColumn((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 3 :
                return onChangeDurationColumn((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 4 :
                return onChangeBatteryIndicator((se.talrolor.detecht.databinding.BatteryIndicatorBinding) object, fieldId);
            case 5 :
                return onChangePositionColumn((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDistanceColumn(se.talrolor.detecht.databinding.TextColumnBinding DistanceColumn, int fieldId) {
        // Only fieldId 0, a change to the whole child, sets the bit and requests a rebind. Other
        // property ids return false. The five handlers below follow the same rule, each with its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 when the whole GPS indicator changes.
     */
    private boolean onChangeGpsIndicator(se.talrolor.detecht.databinding.GpsIndicatorBinding GpsIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 when the whole speed column changes.
     */
    private boolean onChangeSpeedColumn(se.talrolor.detecht.databinding.TextColumnBinding SpeedColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 when the whole duration column changes.
     */
    private boolean onChangeDurationColumn(se.talrolor.detecht.databinding.TextColumnBinding DurationColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 when the whole battery indicator changes.
     */
    private boolean onChangeBatteryIndicator(se.talrolor.detecht.databinding.BatteryIndicatorBinding BatteryIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20 when the whole position column changes.
     */
    private boolean onChangePositionColumn(se.talrolor.detecht.databinding.TextColumnBinding PositionColumn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so changes arriving
            // mid-pass set new bits. The individual bits are not consulted: any nonzero value only
            // meant that a pass was pending.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own. The pass runs each child's pending bindings
        // in a fixed order.
        executeBindingsOn(batteryIndicator);
        executeBindingsOn(gpsIndicator);
        executeBindingsOn(durationColumn);
        executeBindingsOn(distanceColumn);
        executeBindingsOn(speedColumn);
        executeBindingsOn(positionColumn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): distanceColumn
        flag 1 (0x2L): gpsIndicator
        flag 2 (0x4L): speedColumn
        flag 3 (0x8L): durationColumn
        flag 4 (0x10L): batteryIndicator
        flag 5 (0x20L): positionColumn
        flag 6 (0x40L): null
    flag mapping end*/
}
