/*
 * Connects the plan-route layout's views and its nine included sub-layout bindings to fields, and
 * keeps those sub-bindings in step with this one. The constructor maps the view tree into a
 * 25-slot array and hands the slots to the superclass. It then registers each included binding and
 * calls invalidateAll, which sets the invalidate-all bit and schedules a pass. When that bit is
 * set, executeBindings pushes fixed string and drawable resources into the switch and button
 * sub-bindings, then runs every sub-binding's own pass. A change reported by a sub-binding reaches
 * onFieldChange by its local field id and sets that binding's bit in mDirtyFlags, which is always
 * read and written under this object's lock.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class PlanRouteFragmentBindingImpl extends PlanRouteFragmentBinding {

    /**
     * Says which layouts are included where. Each setIncludes call gives the slot of the parent
     * view, the layout names, the slots their bindings fill and the layout resources. For example,
     * slot 1 holds a default_toolbar whose binding lands in slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 through 24 of the array that mapBindings fills, for views the code
     * reaches by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the total slot count and must match the size passed to mapBindings in the public
        // constructor. Slots 0-5 hold container views, slots 6-14 the included bindings and slots
        // 15-24 the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {6},
            new int[] {se.talrolor.detecht.R.layout.default_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"route_settings_bottom_sheet"},
            new int[] {7},
            new int[] {se.talrolor.detecht.R.layout.route_settings_bottom_sheet});
        sIncludes.setIncludes(3, 
            new String[] {"default_toolbar"},
            new int[] {8},
            new int[] {se.talrolor.detecht.R.layout.default_toolbar});
        sIncludes.setIncludes(4, 
            new String[] {"button_with_icon"},
            new int[] {14},
            new int[] {se.talrolor.detecht.R.layout.button_with_icon});
        // Slot 5 is the parent of five includes. The four switch_setting entries reuse one layout
        // but get separate slots, 10 to 13, and so separate bindings.
        sIncludes.setIncludes(5, 
            new String[] {"road_type_selector_fixed_width_curvy_only", "switch_setting", "switch_setting", "switch_setting", "switch_setting"},
            new int[] {9, 10, 11, 12, 13},
            new int[] {se.talrolor.detecht.R.layout.road_type_selector_fixed_width_curvy_only, se.talrolor.detecht.R.layout.switch_setting, se.talrolor.detecht.R.layout.switch_setting, se.talrolor.detecht.R.layout.switch_setting, se.talrolor.detecht.R.layout.switch_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.planRouteFragment, 15);
        sViewsWithIds.put(se.talrolor.detecht.R.id.listContainer, 16);
        sViewsWithIds.put(se.talrolor.detecht.R.id.waypointList, 17);
        sViewsWithIds.put(se.talrolor.detecht.R.id.fragmentContainerLandscape, 18);
        sViewsWithIds.put(se.talrolor.detecht.R.id.planRouteFragment_landscape, 19);
        sViewsWithIds.put(se.talrolor.detecht.R.id.listContainer_landscape, 20);
        sViewsWithIds.put(se.talrolor.detecht.R.id.waypointList_landscape, 21);
        sViewsWithIds.put(se.talrolor.detecht.R.id.route_title_container, 22);
        sViewsWithIds.put(se.talrolor.detecht.R.id.route_title, 23);
        sViewsWithIds.put(se.talrolor.detecht.R.id.fragment_container, 24);
    }
    // views
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout bottomConstraintContainer;
    @Nullable
    private final android.widget.LinearLayout roadTypeContainer;
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout topConstraintContainer;
    /**
     * Taken from slot 0, while the three container fields above come from slots 1, 3 and 5, the
     * parents of the two toolbar includes and of the road-type and switch includes. All four are
     * assigned once in the private constructor.
     */
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    /**
     * mapBindings walks root once and fills a 25-element array using sIncludes and sViewsWithIds.
     * The private constructor reads fixed indexes from that array, so every index there must agree
     * with the static tables.
     */
    public PlanRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PlanRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, one per included binding, matching case labels
        // 0-8 in onFieldChange and flag bits 0-8. The slots are cast by index, so the argument
        // order must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 9
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[11]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[10]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[12]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[13]
            , (se.talrolor.detecht.databinding.RouteSettingsBottomSheetBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[6]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[8]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[14]
            , (se.talrolor.detecht.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            );
        // setContainedBinding ties an included binding to this one so that its changes reach
        // onFieldChange. All nine included bindings are registered here and in the calls below.
        setContainedBinding(this.avoidFerriesSwitch);
        setContainedBinding(this.avoidHighwaySwitchLandscape);
        setContainedBinding(this.avoidTollsSwitch);
        setContainedBinding(this.avoidUnpavedSwitch);
        setContainedBinding(this.bottomSheet);
        // Clears the tag that mapBindings read to give this view its slot. The view stays
        // reachable through its field.
        this.bottomSheetContainer.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.topConstraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.topConstraintContainer.setTag(null);
        this.bottomConstraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.bottomConstraintContainer.setTag(null);
        this.roadTypeContainer = (android.widget.LinearLayout) bindings[5];
        this.roadTypeContainer.setTag(null);
        setContainedBinding(this.planRouteToolbar);
        setContainedBinding(this.planRouteToolbarLandscape);
        setContainedBinding(this.previewButtonLandscape);
        setContainedBinding(this.roadTypeSettingsContainerLandscape);
        this.settingsSideBarLandscape.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll must come last, after
        // every field and contained binding is set, because it calls into each sub-binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 9 alone instead of OR-ing it in, so any pending per-child bits
     * are dropped. Nothing is lost, because the next pass runs every child and reapplies all
     * resources. Each child is also invalidated before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        planRouteToolbar.invalidateAll();
        bottomSheet.invalidateAll();
        planRouteToolbarLandscape.invalidateAll();
        roadTypeSettingsContainerLandscape.invalidateAll();
        avoidHighwaySwitchLandscape.invalidateAll();
        avoidFerriesSwitch.invalidateAll();
        avoidTollsSwitch.invalidateAll();
        avoidUnpavedSwitch.invalidateAll();
        previewButtonLandscape.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any bit of this binding's own flags is set or if any of the nine
     * sub-bindings reports pending work. The children are asked after the lock is released, in a
     * fixed order, and the check stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (planRouteToolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        if (planRouteToolbarLandscape.hasPendingBindings()) {
            return true;
        }
        if (roadTypeSettingsContainerLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidHighwaySwitchLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidFerriesSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidTollsSwitch.hasPendingBindings()) {
            return true;
        }
        if (avoidUnpavedSwitch.hasPendingBindings()) {
            return true;
        }
        if (previewButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable is stored. The id and value are ignored and true is returned for every call,
     * including a null value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The superclass keeps the owner first, and the same owner, which may be null, is then handed
     * to all nine included bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        planRouteToolbar.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
        planRouteToolbarLandscape.setLifecycleOwner(lifecycleOwner);
        roadTypeSettingsContainerLandscape.setLifecycleOwner(lifecycleOwner);
        avoidHighwaySwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitch.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitch.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitch.setLifecycleOwner(lifecycleOwner);
        previewButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId runs from 0 to 8, one per included binding, and each case casts object to that
     * include's binding type. Any other id returns false, so no rebind is triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((se.talrolor.detecht.databinding.RouteSettingsBottomSheetBinding) object, fieldId);
            case 1 :
                return onChangeAvoidHighwaySwitchLandscape((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 2 :
                return onChangePlanRouteToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 3 :
                return onChangeAvoidTollsSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 4 :
                return onChangePreviewButtonLandscape((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeAvoidFerriesSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 6 :
                return onChangePlanRouteToolbarLandscape((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 7 :
                return onChangeAvoidUnpavedSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 8 :
                return onChangeRoadTypeSettingsContainerLandscape((se.talrolor.detecht.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id for a change to the whole child binding, sets bit 0 and returns true.
     * Any specific field id returns false and leaves the flags alone. The eight handlers below
     * follow the same rule, each with its own bit.
     */
    private boolean onChangeBottomSheet(se.talrolor.detecht.databinding.RouteSettingsBottomSheetBinding BottomSheet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidHighwaySwitchLandscape(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidHighwaySwitchLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanRouteToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding PlanRouteToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidTollsSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviewButtonLandscape(se.talrolor.detecht.databinding.ButtonWithIconBinding PreviewButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidFerriesSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanRouteToolbarLandscape(se.talrolor.detecht.databinding.DefaultToolbarBinding PlanRouteToolbarLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidUnpavedSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) is the highest per-child bit; bit 9 (0x200) stays reserved for invalidate-all.
     */
    private boolean onChangeRoadTypeSettingsContainerLandscape(se.talrolor.detecht.databinding.RoadTypeSelectorFixedWidthCurvyOnlyBinding RoadTypeSettingsContainerLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives during this pass then
     * sets a bit for the next pass instead of being wiped by a later reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate-all bit triggers the resource setters. For example, a bottom-sheet
        // change leaves the flags at 0x1; since 0x1 & 0x200 is 0, titles and drawables are not
        // reloaded, but the child passes below still run.
        if ((dirtyFlags & 0x200L) != 0) {
                // Strings are resolved from the root view's resources at bind time, so they follow
                // the configuration current at that moment.
                this.avoidFerriesSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
                this.avoidHighwaySwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_highway));
                this.avoidTollsSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
                this.avoidUnpavedSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
                this.previewButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
                this.previewButtonLandscape.setTextColorResource(R.color.colorWhite);
                // AppCompatResources.getDrawable loads the background and icon through the root
                // view's context, which also resolves vector drawables on older platform levels.
                this.previewButtonLandscape.setBackgroundDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
                this.previewButtonLandscape.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
        }
        // Each child's pass is requested on every call, whether or not its own bit was set. The
        // requests come in a fixed order, after this binding's own setters.
        executeBindingsOn(planRouteToolbar);
        executeBindingsOn(bottomSheet);
        executeBindingsOn(planRouteToolbarLandscape);
        executeBindingsOn(roadTypeSettingsContainerLandscape);
        executeBindingsOn(avoidHighwaySwitchLandscape);
        executeBindingsOn(avoidFerriesSwitch);
        executeBindingsOn(avoidTollsSwitch);
        executeBindingsOn(avoidUnpavedSwitch);
        executeBindingsOn(previewButtonLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BottomSheet
        flag 1 (0x2L): AvoidHighwaySwitchLandscape
        flag 2 (0x4L): PlanRouteToolbar
        flag 3 (0x8L): AvoidTollsSwitch
        flag 4 (0x10L): PreviewButtonLandscape
        flag 5 (0x20L): AvoidFerriesSwitch
        flag 6 (0x40L): PlanRouteToolbarLandscape
        flag 7 (0x80L): AvoidUnpavedSwitch
        flag 8 (0x100L): RoadTypeSettingsContainerLandscape
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
