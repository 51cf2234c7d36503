/*
 * Binds the map screen layout. Construction makes one pass over the inflated view tree and fills a
 * fifty-slot array, hands most slots to the superclass fields, and registers the twelve included
 * layout bindings as children. The two static tables tell that pass which slots hold included
 * layouts and which views are found by resource id. State is one dirty bit set: bits 0 to 11 stand
 * for the children and bit 12 for this binding itself. Child changes set their bit through
 * onFieldChange, and executeBindings clears the set and re-runs each child's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to the same twelve
 * children.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class MapFragmentBindingImpl extends MapFragmentBinding  {

    /**
     * For each parent slot, this table lists the included layout names, the binding slots their
     * bindings go into and their layout resources. Parent slots 1 to 7 hold the include slots 8 to
     * 19 between them, twelve in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views located by resource id rather than by tag, keyed by R.id and giving the binding
     * slot each one is stored in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // Example: the view in slot 1 includes one gps_info layout. Its binding lands in slot 8,
        // which the constructor casts to GpsInfoBinding and later registers as a child.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {8},
            new int[] {se.talrolor.detecht.R.layout.gps_info});
        // Slot 2 includes the same layout three times. Each copy gets its own slot (9, 10 and 11)
        // and so its own binding object, even though the name and resource are repeated.
        sIncludes.setIncludes(2, 
            new String[] {"text_column_ride_info", "text_column_ride_info", "text_column_ride_info"},
            new int[] {9, 10, 11},
            new int[] {se.talrolor.detecht.R.layout.text_column_ride_info,
                se.talrolor.detecht.R.layout.text_column_ride_info,
                se.talrolor.detecht.R.layout.text_column_ride_info});
        sIncludes.setIncludes(3, 
            new String[] {"default_button", "default_button"},
            new int[] {12, 13},
            new int[] {se.talrolor.detecht.R.layout.default_button,
                se.talrolor.detecht.R.layout.default_button});
        // Slots 4, 5 and 6 each host a single include, in slots 16, 14 and 15. The include slots
        // need not rise with the parent slot.
        sIncludes.setIncludes(4, 
            new String[] {"speedometer"},
            new int[] {16},
            new int[] {se.talrolor.detecht.R.layout.speedometer});
        sIncludes.setIncludes(5, 
            new String[] {"text_column_ride_info"},
            new int[] {14},
            new int[] {se.talrolor.detecht.R.layout.text_column_ride_info});
        sIncludes.setIncludes(6, 
            new String[] {"text_column_ride_info"},
            new int[] {15},
            new int[] {se.talrolor.detecht.R.layout.text_column_ride_info});
        // Slot 7 holds three ride_button_landscape copies in slots 17 to 19, the last of the
        // include slots.
        sIncludes.setIncludes(7, 
            new String[] {"ride_button_landscape", "ride_button_landscape", "ride_button_landscape"},
            new int[] {17, 18, 19},
            new int[] {se.talrolor.detecht.R.layout.ride_button_landscape,
                se.talrolor.detecht.R.layout.ride_button_landscape,
                se.talrolor.detecht.R.layout.ride_button_landscape});
        // Id-located views take slots 20 through 49, continuing straight after the include slots
        // so that no two entries share a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safetyIconContainer, 20);
        sViewsWithIds.put(R.id.safetyIcon, 21);
        sViewsWithIds.put(R.id.removeLineIconContainer, 22);
        sViewsWithIds.put(R.id.removeLineIcon, 23);
        sViewsWithIds.put(R.id.road_type_button_container, 24);
        sViewsWithIds.put(R.id.road_type_button_icon, 25);
        sViewsWithIds.put(R.id.map_fragment, 26);
        sViewsWithIds.put(R.id.topViewContainer, 27);
        sViewsWithIds.put(R.id.topView, 28);
        sViewsWithIds.put(R.id.topViewIcon, 29);
        sViewsWithIds.put(R.id.topViewText, 30);
        sViewsWithIds.put(R.id.searchBarContainer, 31);
        sViewsWithIds.put(R.id.searchIcon, 32);
        sViewsWithIds.put(R.id.searchBarText, 33);
        sViewsWithIds.put(R.id.autoPauseTopBar, 34);
        sViewsWithIds.put(R.id.bottomView, 35);
        sViewsWithIds.put(R.id.dividingLine1, 36);
        sViewsWithIds.put(R.id.dividingLine2, 37);
        sViewsWithIds.put(R.id.container_landscape, 38);
        sViewsWithIds.put(R.id.topViewContainer_landscape, 39);
        sViewsWithIds.put(R.id.topView_landscape, 40);
        sViewsWithIds.put(R.id.topViewIcon_landscape, 41);
        sViewsWithIds.put(R.id.topViewText_landscape, 42);
        sViewsWithIds.put(R.id.horizontalDivider, 43);
        sViewsWithIds.put(R.id.autoPauseTopBar_landscape, 44);
        sViewsWithIds.put(R.id.searchBarContainer_landscape, 45);
        sViewsWithIds.put(R.id.searchIcon_landscape, 46);
        sViewsWithIds.put(R.id.searchBarText_landscape, 47);
        sViewsWithIds.put(R.id.pauseRide_landscape, 48);
        // Slot 49 is the highest index, so the array passed to mapBindings needs 50 elements.
        sViewsWithIds.put(R.id.searchBarCardView, 49);
    }
    /**
     * The root view in slot 0. The superclass has no field for it, so it is held here and used
     * only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Public entry point. bindingComponent may be null.
     */
    public MapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of 50 slots (0 to 49),
        // filled from the tags and from the two static tables. The private constructor then
        // unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array. Each cast must match the type of the view or binding actually
     * inflated into that slot, or construction fails with a ClassCastException.
     */
    private MapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 12 is the number of local fields, one per included child binding, matching
        // onFieldChange cases 0 to 11. Every slot except 0 and 49 is passed here, cast to the type
        // the superclass constructor expects.
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (se.talrolor.detecht.databinding.RideButtonLandscapeBinding) bindings[19]
            , (se.talrolor.detecht.databinding.GpsInfoBinding) bindings[8]
            , (android.view.View) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (se.talrolor.detecht.databinding.RideButtonLandscapeBinding) bindings[18]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[12]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (se.talrolor.detecht.databinding.TextColumnRideInfoBinding) bindings[9]
            , (se.talrolor.detecht.databinding.TextColumnRideInfoBinding) bindings[14]
            , (se.talrolor.detecht.databinding.TextColumnRideInfoBinding) bindings[10]
            , (se.talrolor.detecht.databinding.TextColumnRideInfoBinding) bindings[11]
            , (se.talrolor.detecht.databinding.TextColumnRideInfoBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[46]
            , (se.talrolor.detecht.databinding.SpeedometerBinding) bindings[16]
            , (se.talrolor.detecht.databinding.RideButtonLandscapeBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[42]
            );
        // Views with no entry in sViewsWithIds were located through their tags. Each one's tag is
        // cleared once the view has been assigned.
        this.buttonRightContainer.setTag(null);
        // Registers an included binding as a child of this one, so that its rebind requests are
        // routed through this binding. All twelve include slots are registered, interleaved with
        // the tag clearing.
        setContainedBinding(this.endRideLandscape);
        setContainedBinding(this.gpsInfo);
        this.iconsContainer.setTag(null);
        this.mapFragmentLandscape.setTag(null);
        // Slot 0 is read only here, after super, because the superclass constructor does not take
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resumeRideLandscape);
        setContainedBinding(this.rideButton1);
        setContainedBinding(this.rideButton2);
        this.rideButtonsLandscape.setTag(null);
        setContainedBinding(this.rideInfo1);
        setContainedBinding(this.rideInfo1Landscape);
        setContainedBinding(this.rideInfo2);
        setContainedBinding(this.rideInfo3);
        setContainedBinding(this.rideInfo3Landscape);
        this.rideInfoContainer.setTag(null);
        setContainedBinding(this.speedometer);
        setContainedBinding(this.startRideLandscape);
        this.topViewLandscapeLeft.setTag(null);
        this.topViewLandscapeRight.setTag(null);
        // Slot 49 is found by R.id.searchBarCardView and is assigned directly rather than through
        // the superclass constructor.
        this.searchBarCardView = (androidx.cardview.widget.CardView) bindings[49];
        // Stores this binding on the root view so that the root can later be mapped back to its
        // binding.
        setRootTag(root);
        // Runs last because invalidateAll reads all twelve child fields, which are only set by
        // this point; it also schedules the first bind.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding: first this binding's own flags, then each child, then one
     * rebind request for the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so any pending child bits are dropped; only bit 12
                // remains, a bit that no child change ever sets. The children are fully
                // invalidated just below, so nothing is lost.
                mDirtyFlags = 0x1000L;
        }
        gpsInfo.invalidateAll();
        rideInfo1.invalidateAll();
        rideInfo2.invalidateAll();
        rideInfo3.invalidateAll();
        rideButton1.invalidateAll();
        rideButton2.invalidateAll();
        rideInfo1Landscape.invalidateAll();
        rideInfo3Landscape.invalidateAll();
        speedometer.invalidateAll();
        startRideLandscape.invalidateAll();
        resumeRideLandscape.invalidateAll();
        endRideLandscape.invalidateAll();
        // Comes after the children are invalidated, so the scheduled pass finds both their pending
        // work and this binding's bit 12.
        requestRebind();
    }

    /**
     * Returns true at the first sign of pending work, checking in the same child order as
     * invalidateAll. It returns false only when this binding's flags are zero and all twelve
     * children report none.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of mDirtyFlags is done under this binding's lock; the child checks run
        // after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gpsInfo.hasPendingBindings()) {
            return true;
        }
        if (rideInfo1.hasPendingBindings()) {
            return true;
        }
        if (rideInfo2.hasPendingBindings()) {
            return true;
        }
        if (rideInfo3.hasPendingBindings()) {
            return true;
        }
        if (rideButton1.hasPendingBindings()) {
            return true;
        }
        if (rideButton2.hasPendingBindings()) {
            return true;
        }
        if (rideInfo1Landscape.hasPendingBindings()) {
            return true;
        }
        if (rideInfo3Landscape.hasPendingBindings()) {
            return true;
        }
        if (speedometer.hasPendingBindings()) {
            return true;
        }
        if (startRideLandscape.hasPendingBindings()) {
            return true;
        }
        if (resumeRideLandscape.hasPendingBindings()) {
            return true;
        }
        if (endRideLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and the argument is ignored; the
     * method reports true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The owner must reach the included layouts too, so each of the twelve children receives the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass call comes first so this binding holds the owner before its children do.
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        rideInfo1.setLifecycleOwner(lifecycleOwner);
        rideInfo2.setLifecycleOwner(lifecycleOwner);
        rideInfo3.setLifecycleOwner(lifecycleOwner);
        rideButton1.setLifecycleOwner(lifecycleOwner);
        rideButton2.setLifecycleOwner(lifecycleOwner);
        rideInfo1Landscape.setLifecycleOwner(lifecycleOwner);
        rideInfo3Landscape.setLifecycleOwner(lifecycleOwner);
        speedometer.setLifecycleOwner(lifecycleOwner);
        startRideLandscape.setLifecycleOwner(lifecycleOwner);
        resumeRideLandscape.setLifecycleOwner(lifecycleOwner);
        endRideLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in local field 0 to 11 to the handler for that child. The numbering follows
     * the flag mapping at the end of the class, not the order of the includes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change reported for local field 8 with fieldId BR._all goes to
        // onChangeRideInfo2. That handler sets 0x100, so hasPendingBindings turns true until
        // executeBindings clears the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeGpsInfo((se.talrolor.detecht.databinding.GpsInfoBinding) object, fieldId);
            case 1 :
                return onChangeRideInfo3Landscape((se.talrolor.detecht.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 2 :
                return onChangeRideButton2((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 3 :
                return onChangeRideInfo1((se.talrolor.detecht.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 4 :
                return onChangeSpeedometer((se.talrolor.detecht.databinding.SpeedometerBinding) object, fieldId);
            case 5 :
                return onChangeRideInfo1Landscape((se.talrolor.detecht.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 6 :
                return onChangeStartRideLandscape((se.talrolor.detecht.databinding.RideButtonLandscapeBinding) object, fieldId);
            case 7 :
                return onChangeRideButton1((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 8 :
                return onChangeRideInfo2((se.talrolor.detecht.databinding.TextColumnRideInfoBinding) object, fieldId);
            case 9 :
                return onChangeResumeRideLandscape((se.talrolor.detecht.databinding.RideButtonLandscapeBinding) object, fieldId);
            case 10 :
                return onChangeEndRideLandscape((se.talrolor.detecht.databinding.RideButtonLandscapeBinding) object, fieldId);
            case 11 :
                return onChangeRideInfo3((se.talrolor.detecht.databinding.TextColumnRideInfoBinding) object, fieldId);
        }
        // Ids outside 0 to 11 set no dirty bit and report no change.
        return false;
    }
    /**
     * Only a whole-object change (fieldId BR._all) sets bit 0 and returns true. Any other fieldId
     * is ignored and returns false, so no rebind is triggered. The eleven handlers below follow
     * the same pattern, each with its own bit.
     */
    private boolean onChangeGpsInfo(se.talrolor.detecht.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == BR._all) {
            // Uses the same lock as invalidateAll and executeBindings, so this OR cannot
            // interleave with their writes to mDirtyFlags.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo3Landscape(se.talrolor.detecht.databinding.TextColumnRideInfoBinding RideInfo3Landscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideButton2(se.talrolor.detecht.databinding.DefaultButtonBinding RideButton2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo1(se.talrolor.detecht.databinding.TextColumnRideInfoBinding RideInfo1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedometer(se.talrolor.detecht.databinding.SpeedometerBinding Speedometer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo1Landscape(se.talrolor.detecht.databinding.TextColumnRideInfoBinding RideInfo1Landscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartRideLandscape(se.talrolor.detecht.databinding.RideButtonLandscapeBinding StartRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideButton1(se.talrolor.detecht.databinding.DefaultButtonBinding RideButton1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideInfo2(se.talrolor.detecht.databinding.TextColumnRideInfoBinding RideInfo2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResumeRideLandscape(se.talrolor.detecht.databinding.RideButtonLandscapeBinding ResumeRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndRideLandscape(se.talrolor.detecht.databinding.RideButtonLandscapeBinding EndRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 is the highest child bit. Bit 12 sits above it and is set only by invalidateAll.
     */
    private boolean onChangeRideInfo3(se.talrolor.detecht.databinding.TextColumnRideInfoBinding RideInfo3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Nothing in this layout is bound directly, so the pass only runs each child's pending
     * bindings through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        // Flags are cleared first, under the lock. A child change that arrives while the children
        // run then sets a fresh bit instead of being wiped out afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run in the same order as in invalidateAll and hasPendingBindings.
        executeBindingsOn(gpsInfo);
        executeBindingsOn(rideInfo1);
        executeBindingsOn(rideInfo2);
        executeBindingsOn(rideInfo3);
        executeBindingsOn(rideButton1);
        executeBindingsOn(rideButton2);
        executeBindingsOn(rideInfo1Landscape);
        executeBindingsOn(rideInfo3Landscape);
        executeBindingsOn(speedometer);
        executeBindingsOn(startRideLandscape);
        executeBindingsOn(resumeRideLandscape);
        executeBindingsOn(endRideLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpsInfo
        flag 1 (0x2L): rideInfo3Landscape
        flag 2 (0x4L): rideButton2
        flag 3 (0x8L): rideInfo1
        flag 4 (0x10L): speedometer
        flag 5 (0x20L): rideInfo1Landscape
        flag 6 (0x40L): startRideLandscape
        flag 7 (0x80L): rideButton1
        flag 8 (0x100L): rideInfo2
        flag 9 (0x200L): resumeRideLandscape
        flag 10 (0x400L): endRideLandscape
        flag 11 (0x800L): rideInfo3
        flag 12 (0x1000L): null
    flag mapping end*/
}
