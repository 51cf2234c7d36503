/*
 * Binds the preview-route fragment's layout to typed view fields by first walking the root view
 * once and filling a 69-slot array. sIncludes places three included layouts in that array and
 * sViewsWithIds places views found by ID. The private constructor passes each slot to the base
 * constructor and registers the three included bindings as children. Those children are observed
 * as local fields 0 to 2. mDirtyFlags is shared state read and written under a lock on this: bits
 * 0 to 2 mark a child change and bit 3 a full invalidation. executeBindings clears the flags and
 * then runs each child's pending bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class PreviewRouteFragmentBindingImpl extends PreviewRouteFragmentBinding {

    /**
     * Describes the included layouts. Each setIncludes call names the slot of the parent view, the
     * include tag, the slot that will hold the child binding, and the child's layout resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 69 must equal the slot count given to mapBindings in the public constructor. Slot 0 is
        // the root FrameLayout, slots 1 to 3 are the views that host includes, slots 4 to 6 are
        // the child bindings and slots 7 to 68 are views found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(69);
        // The gps_info include inside the slot 1 view is stored in slot 4, which the constructor
        // casts to GpsInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {4},
            new int[] {R.layout.gps_info});
        // The two default_button includes, in slots 2 and 3, land in slots 5 and 6 and become the
        // two DefaultButtonBinding children.
        sIncludes.setIncludes(2, 
            new String[] {"default_button"},
            new int[] {5},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(3, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {R.layout.default_button});
        // Maps each view ID to its slot so mapBindings can store views that carry an ID but no
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safetyIconContainer, 7);
        sViewsWithIds.put(R.id.safetyIcon, 8);
        sViewsWithIds.put(R.id.saveIconContainer, 9);
        sViewsWithIds.put(R.id.saveIcon, 10);
        sViewsWithIds.put(R.id.reverseIconContainer, 11);
        sViewsWithIds.put(R.id.reverseIcon, 12);
        sViewsWithIds.put(R.id.road_type_button_container, 13);
        sViewsWithIds.put(R.id.road_type_button_icon, 14);
        sViewsWithIds.put(R.id.previewRouteFragment, 15);
        sViewsWithIds.put(R.id.header, 16);
        sViewsWithIds.put(R.id.headerTopContent, 17);
        sViewsWithIds.put(R.id.deleteIconContainer, 18);
        sViewsWithIds.put(R.id.deleteIcon, 19);
        sViewsWithIds.put(R.id.backButtonContainer, 20);
        sViewsWithIds.put(R.id.back_button, 21);
        // The keys for slots 22 and 23 are the integer values of the title and spinner IDs as
        // referenced through library R classes. A view is matched only if its ID has that same
        // value.
        sViewsWithIds.put(androidx.media.R.id.title, 22);
        sViewsWithIds.put(androidx.preference.ktx.R.id.spinner, 23);
        sViewsWithIds.put(R.id.horizontalDivider, 24);
        sViewsWithIds.put(R.id.headerBottomContent, 25);
        sViewsWithIds.put(R.id.leftInfoBox, 26);
        sViewsWithIds.put(R.id.leftInfoTopText, 27);
        sViewsWithIds.put(R.id.leftInfoBottomText, 28);
        sViewsWithIds.put(R.id.verticalDivider, 29);
        sViewsWithIds.put(R.id.rightInfoBox, 30);
        sViewsWithIds.put(R.id.rightInfoTopText, 31);
        sViewsWithIds.put(R.id.rightInfoBottomText, 32);
        sViewsWithIds.put(R.id.navigateViaContainer, 33);
        sViewsWithIds.put(R.id.navigateViaText, 34);
        sViewsWithIds.put(R.id.viaToggle, 35);
        sViewsWithIds.put(R.id.startFromPositionButton, 36);
        sViewsWithIds.put(R.id.jumpInButton, 37);
        sViewsWithIds.put(R.id.loading_button, 38);
        sViewsWithIds.put(R.id.loading_button_text, 39);
        sViewsWithIds.put(R.id.pickedMarkerView, 40);
        sViewsWithIds.put(R.id.backDrop, 41);
        sViewsWithIds.put(R.id.pickedMarkerBottomContent, 42);
        sViewsWithIds.put(R.id.addressName, 43);
        sViewsWithIds.put(R.id.address, 44);
        sViewsWithIds.put(R.id.deleteWaypointButton, 45);
        // Slots 46 to 68 repeat the portrait header set in slots 16 to 39 for the landscape views.
        // That gives 23 landscape entries against 24 portrait ones, because navigateViaText has no
        // landscape twin, and the picked-marker slots 40 to 45 have none either.
        sViewsWithIds.put(R.id.header_landscape, 46);
        sViewsWithIds.put(R.id.headerTopContent_landscape, 47);
        sViewsWithIds.put(R.id.deleteIconContainer_landscape, 48);
        sViewsWithIds.put(R.id.deleteIcon_landscape, 49);
        sViewsWithIds.put(R.id.backButtonContainer_landscape, 50);
        sViewsWithIds.put(R.id.back_button_landscape, 51);
        sViewsWithIds.put(R.id.title_landscape, 52);
        sViewsWithIds.put(R.id.spinner_landscape, 53);
        sViewsWithIds.put(R.id.horizontalDivider_landscape, 54);
        sViewsWithIds.put(R.id.headerBottomContent_landscape, 55);
        sViewsWithIds.put(R.id.leftInfoBox_landscape, 56);
        sViewsWithIds.put(R.id.leftInfoTopText_landscape, 57);
        sViewsWithIds.put(R.id.leftInfoBottomText_landscape, 58);
        sViewsWithIds.put(R.id.verticalDivider_landscape, 59);
        sViewsWithIds.put(R.id.rightInfoBox_landscape, 60);
        sViewsWithIds.put(R.id.rightInfoTopText_landscape, 61);
        sViewsWithIds.put(R.id.rightInfoBottomText_landscape, 62);
        sViewsWithIds.put(R.id.navigateViaContainer_landscape, 63);
        sViewsWithIds.put(R.id.viaToggle_landscape, 64);
        sViewsWithIds.put(R.id.startFromPositionButton_landscape, 65);
        sViewsWithIds.put(R.id.jumpInButton_landscape, 66);
        sViewsWithIds.put(R.id.loading_button_landscape, 67);
        sViewsWithIds.put(R.id.loading_button_text_landscape, 68);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root once and returns the filled Object[69] that the private constructor
     * consumes.
     */
    public PreviewRouteFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the base constructor is the number of observed local fields, one per child
     * binding. Each cast must match the real view type at that slot or a ClassCastException is
     * thrown.
     */
    private PreviewRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.FrameLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageButton) bindings[45]
            , (se.talrolor.detecht.databinding.GpsInfoBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[66]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[57]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[67]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[61]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[53]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[5]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[65]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[52]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[59]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[64]
            );
        // Clears the tag that mapBindings used to locate this view, leaving the view's tag free.
        this.bottomView.setTag(null);
        // Links the child to this binding so that its changes arrive here through onFieldChange.
        setContainedBinding(this.gpsInfo);
        this.iconsContainer.setTag(null);
        // The root view in slot 0 has no base-class field, so it is held only here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewRouteFragmentLandscape.setTag(null);
        setContainedBinding(this.startButton);
        setContainedBinding(this.startButtonLandscape);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so that the first rebind covers all fields and children, which are assigned by
        // this point.
        invalidateAll();
    }

    /**
     * Replaces any pending child bits with bit 3 alone, invalidates each child, then schedules
     * executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        gpsInfo.invalidateAll();
        startButton.invalidateAll();
        startButtonLandscape.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked under the lock first, then each child in turn. For example, flags at 0
     * with startButton still pending gives true.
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
        if (startButton.hasPendingBindings()) {
            return true;
        }
        if (startButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are stored, and true is returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to all three children so their lifecycle-aware bindings follow the
     * fragment's lifecycle too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        startButton.setLifecycleOwner(lifecycleOwner);
        startButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0, 1 and 2 map to gpsInfo, startButton and startButtonLandscape. Any other id
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGpsInfo((se.talrolor.detecht.databinding.GpsInfoBinding) object, fieldId);
            case 1 :
                return onChangeStartButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 2 :
                return onChangeStartButtonLandscape((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true, which leads to a rebind. For example, flags 0x0
     * become 0x1 and hasPendingBindings then returns true. Other fieldIds are ignored.
     */
    private boolean onChangeGpsInfo(se.talrolor.detecht.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as onChangeGpsInfo, using bit 1 (0x2).
     */
    private boolean onChangeStartButton(se.talrolor.detecht.databinding.DefaultButtonBinding StartButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as onChangeGpsInfo, using bit 2 (0x4).
     */
    private boolean onChangeStartButtonLandscape(se.talrolor.detecht.databinding.DefaultButtonBinding StartButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the children run, so a change that arrives during their pass sets a
     * bit again and is picked up by a later rebind. This binding has no expressions of its own and
     * only drives the children, in a fixed order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(gpsInfo);
        executeBindingsOn(startButton);
        executeBindingsOn(startButtonLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpsInfo
        flag 1 (0x2L): startButton
        flag 2 (0x4L): startButtonLandscape
        flag 3 (0x8L): null
    flag mapping end*/
}
