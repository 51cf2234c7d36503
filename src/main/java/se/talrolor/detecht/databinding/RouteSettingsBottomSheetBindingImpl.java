/*
 * Binds the route settings bottom sheet layout. It maps the inflated view tree into 33 fixed
 * slots, holds thirteen included bindings (switches, buttons and road type selectors in portrait
 * and landscape forms), and fills them from a nullable RoadType plus constant strings, colours and
 * drawables. Setters and child change callbacks only set bits in the shared mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, pushes only
 * the affected values to the views, then runs each child binding. The constructor ends with
 * invalidateAll, which marks the constants dirty, invalidates every child and schedules the first
 * pass.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Concrete binding for the abstract RouteSettingsBottomSheetBinding. The portrait and landscape
 * fields it uses come from that superclass and are filled through the super call in the private
 * constructor.
 */
public class RouteSettingsBottomSheetBindingImpl extends RouteSettingsBottomSheetBinding  {

    /**
     * sIncludes records which container slot receives which included layouts, and sViewsWithIds
     * maps android view ids to slots. mapBindings reads both to place every view or included
     * binding in its array position.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 33 slots, matching the count passed to mapBindings. Slots 0 to 9 are views
        // of this layout, 10 to 22 hold included layouts, and 23 to 32 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Container slot 1 receives three switch_setting includes, which land in slots 14, 15 and
        // 16. Each setIncludes call pairs names, target slots and layout resources by position, so
        // its three arrays must stay equal in length.
        sIncludes.setIncludes(1, 
            new String[] {"switch_setting", "switch_setting", "switch_setting"},
            new int[] {14, 15, 16},
            new int[] {R.layout.switch_setting, R.layout.switch_setting, R.layout.switch_setting});
        sIncludes.setIncludes(2, 
            new String[] {"road_type_selector_curvy_only", "switch_setting"},
            new int[] {12, 13},
            new int[] {R.layout.road_type_selector_curvy_only, R.layout.switch_setting});
        sIncludes.setIncludes(3, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {10, 11},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        sIncludes.setIncludes(4, 
            new String[] {"road_type_selector_landscape_curvy_only"},
            new int[] {17},
            new int[] {R.layout.road_type_selector_landscape_curvy_only});
        sIncludes.setIncludes(5, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {18, 19},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        sIncludes.setIncludes(8, 
            new String[] {"switch_setting", "switch_setting"},
            new int[] {20, 21},
            new int[] {R.layout.switch_setting, R.layout.switch_setting});
        sIncludes.setIncludes(9, 
            new String[] {"switch_setting"},
            new int[] {22},
            new int[] {R.layout.switch_setting});
        // mapBindings stores the view carrying each of these ids at the given slot, from 23
        // through 32. The private constructor later hands these slots to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 23);
        sViewsWithIds.put(R.id.route_title_container, 24);
        sViewsWithIds.put(R.id.route_title, 25);
        sViewsWithIds.put(R.id.close_button_container, 26);
        sViewsWithIds.put(R.id.container_landscape, 27);
        sViewsWithIds.put(R.id.top_content_container_landscape, 28);
        sViewsWithIds.put(R.id.drag_handle_landscape, 29);
        sViewsWithIds.put(R.id.route_title_container_landscape, 30);
        sViewsWithIds.put(R.id.route_title_landscape, 31);
        sViewsWithIds.put(R.id.close_button_container_landscape, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Each bit marks one input whose views need refreshing. Bits 0x1 to 0x1000 follow the thirteen
     * child bindings (local field ids 0 to 12), 0x2000 marks the road type and 0x4000 the constant
     * values. It starts with every bit set; invalidateAll in the constructor replaces it with
     * 0x4000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RouteSettingsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 33 entries built from sIncludes
        // and sViewsWithIds. The private constructor then reads that array strictly by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private RouteSettingsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the local field count, one per child binding, which is the range onFieldChange
        // switches over. The remaining arguments follow the superclass parameter order, so the
        // slots are passed in that order rather than numerically.
        super(bindingComponent, root, 13
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[14]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[20]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[13]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[15]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[22]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[16]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[29]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[10]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (se.talrolor.detecht.databinding.RoadTypeSelectorCurvyOnlyBinding) bindings[12]
            , (se.talrolor.detecht.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[11]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[19]
            );
        // setContainedBinding links each included binding to this one. executeBindings later runs
        // each of them explicitly with executeBindingsOn.
        setContainedBinding(this.avoidFerriesSwitch);
        setContainedBinding(this.avoidFerriesSwitchLandscape);
        setContainedBinding(this.avoidHighwaySwitch);
        setContainedBinding(this.avoidTollsSwitch);
        setContainedBinding(this.avoidTollsSwitchLandscape);
        setContainedBinding(this.avoidUnpavedSwitch);
        setContainedBinding(this.avoidUnpavedSwitchLandscape);
        // Clears the tag left on each mapped view once it has been stored in its field.
        this.buttonContainer.setTag(null);
        this.buttonsContainerLandscape.setTag(null);
        this.container.setTag(null);
        // Slots 6 and 7 are the text views that executeBindings fills with the road type title and
        // description. Slots 8 and 9 are containers for included switches and receive no values
        // here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.moreOptionsButton);
        setContainedBinding(this.moreOptionsButtonLandscape);
        this.optionsContainerLandscape.setTag(null);
        setContainedBinding(this.roadTypeSelector);
        setContainedBinding(this.roadTypeSelectorLandscape);
        this.topContentContainer.setTag(null);
        setContainedBinding(this.viewRouteButton);
        setContainedBinding(this.viewRouteButtonLandscape);
        // Stores this binding as the root view's tag, so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Comes last so that every field above is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending child and road type bits are replaced.
                // 0x4000 alone passes every 0x6000 and 0x4000 check in executeBindings, so all
                // texts, selectors and constants are still rewritten on the next pass.
                mDirtyFlags = 0x4000L;
        }
        moreOptionsButton.invalidateAll();
        viewRouteButton.invalidateAll();
        roadTypeSelector.invalidateAll();
        avoidHighwaySwitch.invalidateAll();
        avoidFerriesSwitch.invalidateAll();
        avoidTollsSwitch.invalidateAll();
        avoidUnpavedSwitch.invalidateAll();
        roadTypeSelectorLandscape.invalidateAll();
        moreOptionsButtonLandscape.invalidateAll();
        viewRouteButtonLandscape.invalidateAll();
        avoidFerriesSwitchLandscape.invalidateAll();
        avoidUnpavedSwitchLandscape.invalidateAll();
        avoidTollsSwitchLandscape.invalidateAll();
        // The rebind is scheduled after the children are invalidated, so one pass covers this
        // binding and all of them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then each child in turn, returning on the first one with
            // work pending. The result is true if this binding or any child would change something
            // on the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moreOptionsButton.hasPendingBindings()) {
            return true;
        }
        if (viewRouteButton.hasPendingBindings()) {
            return true;
        }
        if (roadTypeSelector.hasPendingBindings()) {
            return true;
        }
        if (avoidHighwaySwitch.hasPendingBindings()) {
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
        if (roadTypeSelectorLandscape.hasPendingBindings()) {
            return true;
        }
        if (moreOptionsButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (viewRouteButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidFerriesSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidUnpavedSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        if (avoidTollsSwitchLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 59, the same id setRoadType notifies, is accepted. Any other id returns
        // false and leaves state unchanged. The value is cast without a check, so a non-RoadType
        // object for 59 throws ClassCastException; null is passed through.
        boolean variableSet = true;
        if (59 == variableId) {
            setRoadType((se.talrolor.detecht.data.enums.RoadType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoadType(@Nullable se.talrolor.detecht.data.enums.RoadType RoadType) {
        // The field is written outside the lock; only the dirty bit is guarded. A null road type
        // is allowed and later shows as an empty title and description.
        this.mRoadType = RoadType;
        synchronized(this) {
            // Bit 0x2000 alone passes the 0x6000 checks in executeBindings. A road type change
            // therefore refreshes the two texts and both selectors, but not the constant values
            // under 0x4000.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(59);
        // Only marks the change and schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to every child binding after setting it on this one.
        super.setLifecycleOwner(lifecycleOwner);
        moreOptionsButton.setLifecycleOwner(lifecycleOwner);
        viewRouteButton.setLifecycleOwner(lifecycleOwner);
        roadTypeSelector.setLifecycleOwner(lifecycleOwner);
        avoidHighwaySwitch.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitch.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitch.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitch.setLifecycleOwner(lifecycleOwner);
        roadTypeSelectorLandscape.setLifecycleOwner(lifecycleOwner);
        moreOptionsButtonLandscape.setLifecycleOwner(lifecycleOwner);
        viewRouteButtonLandscape.setLifecycleOwner(lifecycleOwner);
        avoidFerriesSwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidUnpavedSwitchLandscape.setLifecycleOwner(lifecycleOwner);
        avoidTollsSwitchLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the child's position in the local field table (0 to 12) and picks the
        // handler that sets that child's dirty bit. Any other id returns false, so no rebind is
        // requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeAvoidUnpavedSwitchLandscape((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 1 :
                return onChangeAvoidTollsSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 2 :
                return onChangeAvoidFerriesSwitchLandscape((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 3 :
                return onChangeAvoidHighwaySwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 4 :
                return onChangeAvoidFerriesSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 5 :
                return onChangeViewRouteButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 6 :
                return onChangeAvoidTollsSwitchLandscape((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 7 :
                return onChangeAvoidUnpavedSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 8 :
                return onChangeRoadTypeSelectorLandscape((se.talrolor.detecht.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding) object, fieldId);
            case 9 :
                return onChangeRoadTypeSelector((se.talrolor.detecht.databinding.RoadTypeSelectorCurvyOnlyBinding) object, fieldId);
            case 10 :
                return onChangeMoreOptionsButtonLandscape((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 11 :
                return onChangeMoreOptionsButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 12 :
                return onChangeViewRouteButtonLandscape((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitchLandscape(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidUnpavedSwitchLandscape, int fieldId) {
        // Only fieldId 0 counts. It sets this child's bit 0x1 and returns true so a rebind
        // follows, while any other fieldId returns false. The twelve handlers below follow the
        // same pattern with bits 0x2 through 0x1000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidTollsSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitchLandscape(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidFerriesSwitchLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidHighwaySwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidHighwaySwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidFerriesSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidFerriesSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewRouteButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ViewRouteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidTollsSwitchLandscape(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidTollsSwitchLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvoidUnpavedSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AvoidUnpavedSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoadTypeSelectorLandscape(se.talrolor.detecht.databinding.RoadTypeSelectorLandscapeCurvyOnlyBinding RoadTypeSelectorLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoadTypeSelector(se.talrolor.detecht.databinding.RoadTypeSelectorCurvyOnlyBinding RoadTypeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreOptionsButtonLandscape(se.talrolor.detecht.databinding.ButtonWithIconBinding MoreOptionsButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreOptionsButton(se.talrolor.detecht.databinding.ButtonWithIconBinding MoreOptionsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewRouteButtonLandscape(se.talrolor.detecht.databinding.ButtonWithIconBinding ViewRouteButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared in one locked step. Changes that arrive during this pass
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Resource ids default to 0, the value treated below as unset, and the strings default to
        // null.
        int roadTypeDescriptionRes = 0;
        int roadTypeNameRes = 0;
        boolean roadTypeDescriptionResIsZero = false;
        boolean roadTypeNameResIsZero = false;
        java.lang.String roadTypeDescription = null;
        java.lang.String roadTypeName = null;
        java.lang.String roadTypeTitle = null;
        java.lang.String roadTypeDescriptionText = null;
        // Read once into a local, so the whole pass works with one road type even if setRoadType
        // runs meanwhile.
        se.talrolor.detecht.data.enums.RoadType roadType = mRoadType;

        // 0x6000 covers a road type change (0x2000) and a full invalidation (0x4000); either one
        // recomputes both resource ids.
        if ((dirtyFlags & 0x6000L) != 0) {

                // With a null road type both ids stay 0, so both texts end up empty.
                if (roadType != null) {
                    roadTypeDescriptionRes = roadType.getDescriptionResource();
                    roadTypeNameRes = roadType.getNameResource();
                }

                roadTypeDescriptionResIsZero = (roadTypeDescriptionRes) == (0);
                roadTypeNameResIsZero = (roadTypeNameRes) == (0);
            // Picks one local bit per text: 0x8000 or 0x10000 for the description, 0x20000 or
            // 0x40000 for the name. Example: a road type with description id 0 but a non-zero name
            // id sets 0x10000 and 0x20000, so only the name string is fetched.
            if((dirtyFlags & 0x6000L) != 0) {
                if(roadTypeDescriptionResIsZero) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(roadTypeNameResIsZero) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // a resource string is only looked up when its id is set
        if ((dirtyFlags & 0x8000L) != 0) {
                roadTypeDescription = getRoot().getContext().getString(roadTypeDescriptionRes);
        }
        // Same guard for the name: 0x20000 is set only when the name id is non-zero.
        if ((dirtyFlags & 0x20000L) != 0) {
                roadTypeName = getRoot().getContext().getString(roadTypeNameRes);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
                // an unset resource id shows as empty text
                roadTypeTitle = ((roadTypeNameResIsZero) ? ("") : (roadTypeName));
                // With both ids set, the title and description are the two fetched strings. With a
                // null road type both are empty strings.
                roadTypeDescriptionText = ((roadTypeDescriptionResIsZero) ? ("") : (roadTypeDescription));
        }
        // 0x4000 is set only by invalidateAll, so these constant titles, button texts, colours and
        // drawables are written on a full invalidation and not on road type changes. Portrait and
        // landscape copies get identical values, except that only the landscape road type selector
        // is set to icons only.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.avoidFerriesSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
            this.avoidFerriesSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_ferries));
            this.avoidHighwaySwitch.setTitle(getRoot().getResources().getString(R.string.avoid_highway));
            this.avoidTollsSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
            this.avoidTollsSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_tolls));
            this.avoidUnpavedSwitch.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
            this.avoidUnpavedSwitchLandscape.setTitle(getRoot().getResources().getString(R.string.avoid_unpaved_roads));
            // The more options buttons get the normal background, text colour and a down arrow.
            // The view route buttons below get the orange background, white text and a white route
            // icon.
            this.moreOptionsButton.setWithElevation(true);
            this.moreOptionsButton.setButtonText(getRoot().getResources().getString(R.string.more_options));
            this.moreOptionsButton.setTextColorResource(R.color.textColor);
            // AppCompatResources loads the drawable through the root view's context, which also
            // resolves vector drawables on older platforms.
            this.moreOptionsButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.moreOptionsButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.arrow_down_small));
            this.moreOptionsButtonLandscape.setWithElevation(true);
            this.moreOptionsButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.more_options));
            this.moreOptionsButtonLandscape.setTextColorResource(R.color.textColor);
            this.moreOptionsButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.moreOptionsButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.arrow_down_small));
            this.roadTypeSelectorLandscape.setIconsOnly(true);
            this.viewRouteButton.setWithElevation(true);
            this.viewRouteButton.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
            this.viewRouteButton.setTextColorResource(R.color.colorWhite);
            this.viewRouteButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.viewRouteButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
            this.viewRouteButtonLandscape.setWithElevation(true);
            this.viewRouteButtonLandscape.setButtonText(getRoot().getResources().getString(R.string.view_on_map));
            this.viewRouteButtonLandscape.setTextColorResource(R.color.colorWhite);
            this.viewRouteButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.viewRouteButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.route_icon_small_white));
        }
        // Both selectors receive the same road type object, null included, so the portrait and
        // landscape forms show the same selection.
        if ((dirtyFlags & 0x6000L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so an unchanged title causes no text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, roadTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, roadTypeDescriptionText);
            this.roadTypeSelector.setRoadType(roadType);
            this.roadTypeSelectorLandscape.setRoadType(roadType);
        }
        // Each child now runs its own pending work, after its setters above have marked it dirty,
        // so new values reach its views in this same pass.
        executeBindingsOn(moreOptionsButton);
        executeBindingsOn(viewRouteButton);
        executeBindingsOn(roadTypeSelector);
        executeBindingsOn(avoidHighwaySwitch);
        executeBindingsOn(avoidFerriesSwitch);
        executeBindingsOn(avoidTollsSwitch);
        executeBindingsOn(avoidUnpavedSwitch);
        executeBindingsOn(roadTypeSelectorLandscape);
        executeBindingsOn(moreOptionsButtonLandscape);
        executeBindingsOn(viewRouteButtonLandscape);
        executeBindingsOn(avoidFerriesSwitchLandscape);
        executeBindingsOn(avoidUnpavedSwitchLandscape);
        executeBindingsOn(avoidTollsSwitchLandscape);
    }
}
