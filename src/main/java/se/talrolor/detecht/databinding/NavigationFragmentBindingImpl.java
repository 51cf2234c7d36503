/*
 * Binds the navigation screen layout. It finds 81 view and sub-layout slots in the inflated tree
 * and passes them to the NavigationFragmentBinding base. It also manages nine nested child
 * bindings: GPS info, four info cards, two speedometers and two landscape ride buttons. One long
 * of dirty bits, always accessed while synchronized on this after construction, links the calls.
 * invalidateAll and the onChange handlers set bits, hasPendingBindings reads them, and
 * executeBindings takes a snapshot, clears them and re-runs every child. The constructor ends with
 * invalidateAll, which schedules the first pass; in that pass the two landscape cards get the
 * small font.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class NavigationFragmentBindingImpl extends NavigationFragmentBinding  {

    /**
     * Records which slots hold included layouts. In each setIncludes call the first number is the
     * parent view's slot, followed by the include tags, the slots the child bindings land in, and
     * their layout resources. It is sized 81 to match the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 17 through 80, so mapBindings can place views it finds by
     * id; the constructor reads them back by these same slot numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 16 are not in sViewsWithIds: slot 0 is the root, slots 1 to 7 are include
        // containers, and slots 8 to 16 are the included bindings set up below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(81);
        // Slot 1 holds one include, whose binding goes into slot 8; the super call reads slot 8 as
        // the GpsInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {8},
            new int[] {R.layout.gps_info});
        // Slots 2 and 4 each hold one speedometer include, placed in slots 11 and 14, so the two
        // speedometers are separate binding instances.
        sIncludes.setIncludes(2, 
            new String[] {"speedometer"},
            new int[] {11},
            new int[] {R.layout.speedometer});
        // Slot 3 holds two includes of the same card layout; they land in slots 9 and 10, so each
        // one gets its own NavigationInfoCardBinding.
        sIncludes.setIncludes(3, 
            new String[] {"navigation_info_card", "navigation_info_card"},
            new int[] {9, 10},
            new int[] {R.layout.navigation_info_card,
                R.layout.navigation_info_card});
        sIncludes.setIncludes(4, 
            new String[] {"speedometer"},
            new int[] {14},
            new int[] {R.layout.speedometer});
        // Slots 5 and 6 each hold a single card include, placed in slots 12 and 13; together with
        // slots 9 and 10 this gives the four card bindings the constructor casts.
        sIncludes.setIncludes(5, 
            new String[] {"navigation_info_card"},
            new int[] {12},
            new int[] {R.layout.navigation_info_card});
        sIncludes.setIncludes(6, 
            new String[] {"navigation_info_card"},
            new int[] {13},
            new int[] {R.layout.navigation_info_card});
        // Slot 7 holds two includes of the same ride-button layout, in slots 15 and 16, read back
        // as two separate RideButtonLandscapeBinding instances.
        sIncludes.setIncludes(7, 
            new String[] {"ride_button_landscape", "ride_button_landscape"},
            new int[] {15, 16},
            new int[] {R.layout.ride_button_landscape,
                R.layout.ride_button_landscape});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safetyIconContainer, 17);
        sViewsWithIds.put(R.id.safetyIcon, 18);
        sViewsWithIds.put(R.id.soundContainer, 19);
        sViewsWithIds.put(R.id.soundIcon, 20);
        sViewsWithIds.put(R.id.skipWaypointContainer, 21);
        sViewsWithIds.put(R.id.skipWaypointIcon, 22);
        sViewsWithIds.put(R.id.audioProgress, 23);
        sViewsWithIds.put(R.id.audioIcon, 24);
        sViewsWithIds.put(R.id.volumeControlHandle, 25);
        sViewsWithIds.put(R.id.volumeControlSeekBar, 26);
        sViewsWithIds.put(R.id.backgroundAudioToggle, 27);
        sViewsWithIds.put(R.id.buyBT, 28);
        sViewsWithIds.put(R.id.pauseButtonRight, 29);
        sViewsWithIds.put(R.id.topViewContainer, 30);
        sViewsWithIds.put(R.id.topView, 31);
        sViewsWithIds.put(R.id.topViewIcon, 32);
        sViewsWithIds.put(R.id.topViewText, 33);
        sViewsWithIds.put(R.id.top_constraint_helper, 34);
        sViewsWithIds.put(R.id.header, 35);
        sViewsWithIds.put(R.id.headerTopContent, 36);
        sViewsWithIds.put(R.id.maneuverView, 37);
        sViewsWithIds.put(R.id.instructionDistanceText, 38);
        sViewsWithIds.put(R.id.instructionText, 39);
        sViewsWithIds.put(R.id.loading_cover, 40);
        sViewsWithIds.put(R.id.loading_spinner, 41);
        sViewsWithIds.put(R.id.loading_text, 42);
        sViewsWithIds.put(R.id.horizontalDivider, 43);
        sViewsWithIds.put(R.id.verticalDivider, 44);
        sViewsWithIds.put(R.id.speed_limit_solo_container, 45);
        sViewsWithIds.put(R.id.speed_limit_solo_text, 46);
        sViewsWithIds.put(R.id.speed_limit_container, 47);
        sViewsWithIds.put(R.id.speed_limit_text, 48);
        sViewsWithIds.put(R.id.bottomContainer, 49);
        sViewsWithIds.put(R.id.autoPauseTopBar, 50);
        sViewsWithIds.put(R.id.bottomTopContainer, 51);
        sViewsWithIds.put(R.id.arrivalContainer, 52);
        sViewsWithIds.put(R.id.arrival, 53);
        sViewsWithIds.put(R.id.arrivalTime, 54);
        sViewsWithIds.put(R.id.pauseButton, 55);
        sViewsWithIds.put(R.id.bottomBottomContainer, 56);
        sViewsWithIds.put(R.id.durationContainer, 57);
        sViewsWithIds.put(R.id.durationTitle, 58);
        sViewsWithIds.put(R.id.durationValue, 59);
        sViewsWithIds.put(R.id.resumeButton, 60);
        sViewsWithIds.put(R.id.topContainer_landscape, 61);
        sViewsWithIds.put(R.id.topViewContainer_landscape, 62);
        sViewsWithIds.put(R.id.topView_landscape, 63);
        sViewsWithIds.put(R.id.topViewIcon_landscape, 64);
        sViewsWithIds.put(R.id.topViewText_landscape, 65);
        sViewsWithIds.put(R.id.headerTopContent_landscape, 66);
        sViewsWithIds.put(R.id.maneuverView_landscape, 67);
        sViewsWithIds.put(R.id.instructionDistanceText_landscape, 68);
        sViewsWithIds.put(R.id.instructionText_landscape, 69);
        sViewsWithIds.put(R.id.loading_cover_landscape, 70);
        sViewsWithIds.put(R.id.loading_spinner_landscape, 71);
        sViewsWithIds.put(R.id.loading_text_landscape, 72);
        sViewsWithIds.put(R.id.autoPauseTopBar_landscape, 73);
        sViewsWithIds.put(R.id.speed_limit_solo_container_landscape, 74);
        sViewsWithIds.put(R.id.speed_limit_solo_text_landscape, 75);
        sViewsWithIds.put(R.id.speed_limit_container_landscape, 76);
        sViewsWithIds.put(R.id.speed_limit_text_landscape, 77);
        sViewsWithIds.put(R.id.skipWaypointContainer_landscape, 78);
        sViewsWithIds.put(R.id.skipWaypointIcon_landscape, 79);
        sViewsWithIds.put(R.id.pauseRide_landscape, 80);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Holds one bit per child binding (0x1 to 0x100) plus 0x200 for this binding's own expression,
     * as listed in the flag mapping at the end. It starts as all ones, so hasPendingBindings
     * reports true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 81-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public NavigationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the number of local fields, one per child binding handled in onFieldChange (ids
     * 0 to 8), then each slot cast to its view or binding type. A slot whose object has a
     * different type fails here with ClassCastException.
     */
    private NavigationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (se.talrolor.detecht.databinding.RideButtonLandscapeBinding) bindings[16]
            , (se.talrolor.detecht.databinding.GpsInfoBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.view.View) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[69]
            , (se.talrolor.detecht.databinding.NavigationInfoCardBinding) bindings[9]
            , (se.talrolor.detecht.databinding.NavigationInfoCardBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[72]
            , (android.widget.Button) bindings[28]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[37]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[80]
            , (android.widget.Button) bindings[60]
            , (se.talrolor.detecht.databinding.RideButtonLandscapeBinding) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (se.talrolor.detecht.databinding.NavigationInfoCardBinding) bindings[10]
            , (se.talrolor.detecht.databinding.NavigationInfoCardBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[78]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[79]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[77]
            , (se.talrolor.detecht.databinding.SpeedometerBinding) bindings[11]
            , (se.talrolor.detecht.databinding.SpeedometerBinding) bindings[14]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[65]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.SeekBar) bindings[26]
            );
        // Marks each of the nine included child bindings as contained in this binding; every one
        // that is registered here is also invalidated, checked, given the lifecycle owner and
        // executed in the methods below.
        setContainedBinding(this.endRideLandscape);
        setContainedBinding(this.gpsInfo);
        // Clears the tag that let mapBindings find this view, once the view has been resolved into
        // its slot.
        this.headerBottomContent.setTag(null);
        this.iconsContainer.setTag(null);
        setContainedBinding(this.leftInfoBox);
        setContainedBinding(this.leftInfoBoxLandscape);
        this.leftItemOptionLandscape.setTag(null);
        // Slot 0 is the root FrameLayout; only this class keeps it, and the base constructor does
        // not receive it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationFragment.setTag(null);
        this.navigationFragmentLandscape.setTag(null);
        setContainedBinding(this.resumeRideLandscape);
        this.rideButtonsLandscape.setTag(null);
        setContainedBinding(this.rightInfoBox);
        setContainedBinding(this.rightInfoBoxLandscape);
        this.rightItemOptionLandscape.setTag(null);
        setContainedBinding(this.speedometer);
        setContainedBinding(this.speedometerLandscape);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Runs last, after every field and child is assigned, because invalidateAll reaches all
        // nine children and requests a rebind.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and all of its children.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending child bits; executeBindings re-runs
                // every child anyway, and the 0x200 bit makes the next pass apply the small-font
                // setting.
                mDirtyFlags = 0x200L;
        }
        // Each child is invalidated in turn before the parent requests its own pass.
        gpsInfo.invalidateAll();
        leftInfoBox.invalidateAll();
        rightInfoBox.invalidateAll();
        speedometer.invalidateAll();
        leftInfoBoxLandscape.invalidateAll();
        rightInfoBoxLandscape.invalidateAll();
        speedometerLandscape.invalidateAll();
        resumeRideLandscape.invalidateAll();
        endRideLandscape.invalidateAll();
        // Called after the flags are set, so the scheduled pass sees the 0x200 bit.
        requestRebind();
    }

    /**
     * Returns true if this binding or any child has work pending. Its own flags are checked first
     * under the lock, then the children in a fixed order, returning at the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gpsInfo.hasPendingBindings()) {
            return true;
        }
        if (leftInfoBox.hasPendingBindings()) {
            return true;
        }
        if (rightInfoBox.hasPendingBindings()) {
            return true;
        }
        if (speedometer.hasPendingBindings()) {
            return true;
        }
        if (leftInfoBoxLandscape.hasPendingBindings()) {
            return true;
        }
        if (rightInfoBoxLandscape.hasPendingBindings()) {
            return true;
        }
        if (speedometerLandscape.hasPendingBindings()) {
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
     * No variables are declared on this binding: the id and value are ignored, nothing is stored,
     * and the result is true for every input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * super runs first to set this binding's own owner, then the same owner, including null, is
     * passed to all nine children so that they share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        leftInfoBox.setLifecycleOwner(lifecycleOwner);
        rightInfoBox.setLifecycleOwner(lifecycleOwner);
        speedometer.setLifecycleOwner(lifecycleOwner);
        leftInfoBoxLandscape.setLifecycleOwner(lifecycleOwner);
        rightInfoBoxLandscape.setLifecycleOwner(lifecycleOwner);
        speedometerLandscape.setLifecycleOwner(lifecycleOwner);
        resumeRideLandscape.setLifecycleOwner(lifecycleOwner);
        endRideLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change from child localFieldId 0 to 8 to that child's handler, for example id 2 goes
     * to onChangeSpeedometer, which ORs in 0x4. Any other id returns false, and no bit is set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGpsInfo((se.talrolor.detecht.databinding.GpsInfoBinding) object, fieldId);
            case 1 :
                return onChangeLeftInfoBoxLandscape((se.talrolor.detecht.databinding.NavigationInfoCardBinding) object, fieldId);
            case 2 :
                return onChangeSpeedometer((se.talrolor.detecht.databinding.SpeedometerBinding) object, fieldId);
            case 3 :
                return onChangeResumeRideLandscape((se.talrolor.detecht.databinding.RideButtonLandscapeBinding) object, fieldId);
            case 4 :
                return onChangeSpeedometerLandscape((se.talrolor.detecht.databinding.SpeedometerBinding) object, fieldId);
            case 5 :
                return onChangeRightInfoBoxLandscape((se.talrolor.detecht.databinding.NavigationInfoCardBinding) object, fieldId);
            case 6 :
                return onChangeEndRideLandscape((se.talrolor.detecht.databinding.RideButtonLandscapeBinding) object, fieldId);
            case 7 :
                return onChangeLeftInfoBox((se.talrolor.detecht.databinding.NavigationInfoCardBinding) object, fieldId);
            case 8 :
                return onChangeRightInfoBox((se.talrolor.detecht.databinding.NavigationInfoCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * This handler and the eight below it set their bit only for a whole-object change (BR._all);
     * a change to one named property returns false and leaves the flags unchanged.
     */
    private boolean onChangeGpsInfo(se.talrolor.detecht.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftInfoBoxLandscape(se.talrolor.detecht.databinding.NavigationInfoCardBinding LeftInfoBoxLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedometer(se.talrolor.detecht.databinding.SpeedometerBinding Speedometer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResumeRideLandscape(se.talrolor.detecht.databinding.RideButtonLandscapeBinding ResumeRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedometerLandscape(se.talrolor.detecht.databinding.SpeedometerBinding SpeedometerLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightInfoBoxLandscape(se.talrolor.detecht.databinding.NavigationInfoCardBinding RightInfoBoxLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndRideLandscape(se.talrolor.detecht.databinding.RideButtonLandscapeBinding EndRideLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftInfoBox(se.talrolor.detecht.databinding.NavigationInfoCardBinding LeftInfoBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the highest child bit, 0x100; the next bit, 0x200, is set only by invalidateAll.
     */
    private boolean onChangeRightInfoBox(se.talrolor.detecht.databinding.NavigationInfoCardBinding RightInfoBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: applies this binding's own expression if needed, then executes every
     * child.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // while the children are being bound sets a new bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x200 bit drives an expression. After invalidateAll plus a speedometer change
        // the flags are 0x200 | 0x4 = 0x204, the mask gives 0x200, and both landscape cards get
        // the small font. A pass with only 0x4 set skips this step. The portrait cards never get a
        // font value here.
        if ((dirtyFlags & 0x200L) != 0) {
            this.leftInfoBoxLandscape.setSmallFont(true);
            this.rightInfoBoxLandscape.setSmallFont(true);
        }
        // Every child is executed on every pass, whichever bit was set, so inside this class the
        // child bits only affect hasPendingBindings.
        executeBindingsOn(gpsInfo);
        executeBindingsOn(leftInfoBox);
        executeBindingsOn(rightInfoBox);
        executeBindingsOn(speedometer);
        executeBindingsOn(leftInfoBoxLandscape);
        executeBindingsOn(rightInfoBoxLandscape);
        executeBindingsOn(speedometerLandscape);
        executeBindingsOn(resumeRideLandscape);
        executeBindingsOn(endRideLandscape);
    }
    /* flag mapping
        flag 0 (0x1L): gpsInfo
        flag 1 (0x2L): leftInfoBoxLandscape
        flag 2 (0x4L): speedometer
        flag 3 (0x8L): resumeRideLandscape
        flag 4 (0x10L): speedometerLandscape
        flag 5 (0x20L): rightInfoBoxLandscape
        flag 6 (0x40L): endRideLandscape
        flag 7 (0x80L): leftInfoBox
        flag 8 (0x100L): rightInfoBox
        flag 9 (0x200L): null
    flag mapping end*/
}
