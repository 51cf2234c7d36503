/*
 * Binds the map settings screen to a MapSettingsViewModel by copying values from its LiveData
 * fields into switches, a map type selector, three entry lists and their headers and dividers.
 * Setters and change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits, reads just the affected LiveData values and pushes them to the views.
 * Five included child bindings (toolbar, map type selector and three switch settings) share the
 * lifecycle owner, invalidation, pending-state checks and execution with this binding.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class MapSettingsFragmentBindingImpl extends MapSettingsFragmentBinding  {

    /**
     * Describes the layouts included into the root (index 0) and into the view at index 1, with
     * the binding slot each include takes in the 15-slot array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The toolbar include goes to slot 10 under the root.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {10},
            new int[] {R.layout.default_toolbar});
        // The map type selector goes to slot 11 and the three switch settings go to slots 12 to
        // 14, all inside the view at slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"map_type_selector", "switch_setting", "switch_setting", "switch_setting"},
            new int[] {11, 12, 13, 14},
            new int[] {R.layout.map_type_selector,
                R.layout.switch_setting,
                R.layout.switch_setting,
                R.layout.switch_setting});
        // No view here is located by an android:id, so every view comes from tagged positions and
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public MapSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the bindings array from the inflated root and hands it to the private
        // constructor, which casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MapSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 12 reserves one local field id (0 to 11) for each observable that
        // onFieldChange handles: five child bindings and six LiveData fields, plus one more. Slots
        // 10 to 14 hold the child bindings, in the order that the super constructor expects.
        super(bindingComponent, root, 12
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[12]
            , (se.talrolor.detecht.databinding.MapTypeSelectorBinding) bindings[11]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[14]
            , (se.talrolor.detecht.databinding.SwitchSettingBinding) bindings[13]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[10]
            );
        // Registering a child as contained lets its changes reach onFieldChange through its local
        // field id, so it counts as part of this binding's state.
        setContainedBinding(this.autoPauseSwitch);
        setContainedBinding(this.mapTypeSelector);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view is stored in its field, so the marker used to find it
        // while the bindings were mapped stays off the live view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.showSpeedLimitSwitch);
        setContainedBinding(this.showSpeedometerSwitch);
        setContainedBinding(this.toolbar);
        // Sets the root tag so the root view can later be mapped back to this binding; this must
        // happen before invalidateAll starts the first rebind.
        setRootTag(root);
        // Setting the dirty flags here replaces the all-ones start value with flag 13 alone. The
        // view model is still null, so the first pass sets the titles and clears the checked
        // states and lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 13 is set, yet every update mask below includes 0x2000, so a full
                // invalidation still rewrites every view.
                mDirtyFlags = 0x2000L;
        }
        toolbar.invalidateAll();
        mapTypeSelector.invalidateAll();
        autoPauseSwitch.invalidateAll();
        showSpeedometerSwitch.invalidateAll();
        showSpeedLimitSwitch.invalidateAll();
        // Asks for a rebind only after the children are invalidated, so a single pass refreshes
        // this binding and all five children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first and returns at the first child
            // that still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mapTypeSelector.hasPendingBindings()) {
            return true;
        }
        if (autoPauseSwitch.hasPendingBindings()) {
            return true;
        }
        if (showSpeedometerSwitch.hasPendingBindings()) {
            return true;
        }
        if (showSpeedLimitSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, which tells the caller that this layout does
        // not declare that variable.
        boolean variableSet = true;
        // 77 is the id of the "viewModel" variable
        if (77 == variableId) {
            setViewModel((se.talrolor.detecht.ui.map.MapSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.talrolor.detecht.ui.map.MapSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 12 is part of all six LiveData masks, so a new view model (or null) makes the
            // next pass read every field again and re-register each observer.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n maps to dirty bit 1 << n. For example, id 9 (selectedMapType) sets
        // 0x200. An unknown id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeShowSpeedometerSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowSpeedLimit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 3 :
                return onChangeShowSpeedLimitSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
            case 4 :
                return onChangeViewModelShowSpeedometer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelWaypointPriorityModes((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.WaypointPriorityMode>>>) object, fieldId);
            case 6 :
                return onChangeMapTypeSelector((se.talrolor.detecht.databinding.MapTypeSelectorBinding) object, fieldId);
            case 7 :
                return onChangeViewModelCameraAngleSettings((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.interfaces.CheckableWithInfoText>>) object, fieldId);
            case 8 :
                return onChangeViewModelReroutingModes((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.ReroutingMode>>>) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedMapType((androidx.lifecycle.LiveData<se.talrolor.detecht.data.enums.MapType>) object, fieldId);
            case 10 :
                return onChangeViewModelAutoPause((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeAutoPauseSwitch((se.talrolor.detecht.databinding.SwitchSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowSpeedometerSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding ShowSpeedometerSwitch, int fieldId) {
        // Only a change reported with BR._all marks the child dirty. Child bits such as 0x1 are in
        // none of the masks in executeBindings, so they only cause a pass in which
        // executeBindingsOn updates the children.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSpeedLimit(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSpeedLimit, int fieldId) {
        // A LiveData change is always reported as BR._all. Bit 0x2 then makes the next pass
        // re-read showSpeedLimit through mask 0x3002.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSpeedLimitSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding ShowSpeedLimitSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSpeedometer(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSpeedometer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaypointPriorityModes(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.WaypointPriorityMode>>> ViewModelWaypointPriorityModes, int fieldId) {
        // Setting 0x20 makes the next pass recompute both the entries and the visibility for
        // waypoint priority modes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapTypeSelector(se.talrolor.detecht.databinding.MapTypeSelectorBinding MapTypeSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCameraAngleSettings(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.interfaces.CheckableWithInfoText>> ViewModelCameraAngleSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReroutingModes(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.ReroutingMode>>> ViewModelReroutingModes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMapType(androidx.lifecycle.LiveData<se.talrolor.detecht.data.enums.MapType> ViewModelSelectedMapType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoPause(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAutoPause, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoPauseSwitch(se.talrolor.detecht.databinding.SwitchSettingBinding AutoPauseSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mapTypeSelector.setLifecycleOwner(lifecycleOwner);
        autoPauseSwitch.setLifecycleOwner(lifecycleOwner);
        showSpeedometerSwitch.setLifecycleOwner(lifecycleOwner);
        showSpeedLimitSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so changes that arrive while the views
        // are updated set new bits and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.ui.map.MapSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSpeedLimit = null;
        java.lang.Boolean viewModelShowSpeedLimitGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSpeedometer = null;
        java.lang.Boolean viewModelShowSpeedometerGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.WaypointPriorityMode>>> viewModelWaypointPriorityModes = null;
        java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.WaypointPriorityMode>> viewModelWaypointPriorityModesGetValue = null;
        int viewModelWaypointPriorityModesVisibility = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.interfaces.CheckableWithInfoText>> viewModelCameraAngleSettings = null;
        java.util.ArrayList<se.talrolor.detecht.data.interfaces.CheckableWithInfoText> viewModelCameraAngleSettingsGetValue = null;
        int viewModelCameraAngleSettingsVisibility = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.ReroutingMode>>> viewModelReroutingModes = null;
        java.util.ArrayList<se.talrolor.detecht.data.model.ReroutingSetting<se.talrolor.detecht.data.model.ReroutingMode>> viewModelReroutingModesGetValue = null;
        int viewModelReroutingModesVisibility = 0;
        androidx.lifecycle.LiveData<se.talrolor.detecht.data.enums.MapType> viewModelSelectedMapType = null;
        se.talrolor.detecht.data.enums.MapType viewModelSelectedMapTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoPause = null;
        java.lang.Boolean viewModelAutoPauseGetValue = null;

        // 0x37b2 is the union of the six LiveData bits, the viewModel bit and the invalidate-all
        // bit. The reads are skipped entirely when only child bindings changed.
        if ((dirtyFlags & 0x37b2L) != 0) {

            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showSpeedLimit
                    viewModelShowSpeedLimit = viewModel.getShowSpeedLimit();
                }
                // Re-registers slot 1 on the LiveData object that was just read, dropping any
                // earlier one. When the view model is null, null is passed and slot 1 is left
                // unobserved.
                updateLiveDataRegistration(1, viewModelShowSpeedLimit);

                if (viewModelShowSpeedLimit != null) {
                    // read viewModel.showSpeedLimit.getValue()
                    viewModelShowSpeedLimitGetValue = viewModelShowSpeedLimit.getValue();
                }
            }
            // Mask 0x3010 covers a change to showSpeedometer, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showSpeedometer
                    viewModelShowSpeedometer = viewModel.getShowSpeedometer();
                }
                updateLiveDataRegistration(4, viewModelShowSpeedometer);

                if (viewModelShowSpeedometer != null) {
                    // read viewModel.showSpeedometer.getValue()
                    viewModelShowSpeedometerGetValue = viewModelShowSpeedometer.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.waypointPriorityModes
                    viewModelWaypointPriorityModes = viewModel.getWaypointPriorityModes();
                }
                updateLiveDataRegistration(5, viewModelWaypointPriorityModes);

                if (viewModelWaypointPriorityModes != null) {
                    // read viewModel.waypointPriorityModes.getValue()
                    viewModelWaypointPriorityModesGetValue = viewModelWaypointPriorityModes.getValue();
                }

                // read viewModel.waypointPriorityModes.getValue().size() > 0
                boolean viewModelWaypointPriorityModesHasEntries = (viewModelWaypointPriorityModesGetValue != null ? viewModelWaypointPriorityModesGetValue.size() : 0) > 0;
                if(viewModelWaypointPriorityModesHasEntries) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                viewModelWaypointPriorityModesVisibility = viewModelWaypointPriorityModesHasEntries ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cameraAngleSettings
                    viewModelCameraAngleSettings = viewModel.getCameraAngleSettings();
                }
                // Uses slot 7, matching case 7 in onFieldChange, so changes to the camera angle
                // list set bit 0x80.
                updateLiveDataRegistration(7, viewModelCameraAngleSettings);

                if (viewModelCameraAngleSettings != null) {
                    // read viewModel.cameraAngleSettings.getValue()
                    viewModelCameraAngleSettingsGetValue = viewModelCameraAngleSettings.getValue();
                }

                // read viewModel.cameraAngleSettings.getValue().size() > 0
                boolean viewModelCameraAngleSettingsHasEntries = (viewModelCameraAngleSettingsGetValue != null ? viewModelCameraAngleSettingsGetValue.size() : 0) > 0;
                if(viewModelCameraAngleSettingsHasEntries) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                viewModelCameraAngleSettingsVisibility = viewModelCameraAngleSettingsHasEntries ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The rerouting modes follow the same pattern: read the list, re-register slot 8, and
            // turn the list size into the visibility of the divider and header.
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reroutingModes
                    viewModelReroutingModes = viewModel.getReroutingModes();
                }
                updateLiveDataRegistration(8, viewModelReroutingModes);

                if (viewModelReroutingModes != null) {
                    // read viewModel.reroutingModes.getValue()
                    viewModelReroutingModesGetValue = viewModelReroutingModes.getValue();
                }

                // read viewModel.reroutingModes.getValue().size() > 0
                boolean viewModelReroutingModesHasEntries = (viewModelReroutingModesGetValue != null ? viewModelReroutingModesGetValue.size() : 0) > 0;
                if(viewModelReroutingModesHasEntries) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                viewModelReroutingModesVisibility = viewModelReroutingModesHasEntries ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedMapType
                    viewModelSelectedMapType = viewModel.getSelectedMapType();
                }
                // The map type value may be null when the view model or the LiveData is null, and
                // it is passed to the selector as it is.
                updateLiveDataRegistration(9, viewModelSelectedMapType);

                if (viewModelSelectedMapType != null) {
                    // read viewModel.selectedMapType.getValue()
                    viewModelSelectedMapTypeGetValue = viewModelSelectedMapType.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.autoPause
                    viewModelAutoPause = viewModel.getAutoPause();
                }
                updateLiveDataRegistration(10, viewModelAutoPause);

                if (viewModelAutoPause != null) {
                    // read viewModel.autoPause.getValue()
                    viewModelAutoPauseGetValue = viewModelAutoPause.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // The titles are constant resources, so they are written only on a full invalidation
            // (flag 13) and not on view-model changes.
            this.autoPauseSwitch.setTitle(getRoot().getResources().getString(R.string.Auto_Pause));
            this.showSpeedLimitSwitch.setTitle(getRoot().getResources().getString(R.string.show_speed_limit));
            this.showSpeedometerSwitch.setTitle(getRoot().getResources().getString(R.string.show_speedometer));
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The boxed Boolean is passed through unchanged, so null reaches the switch when there
            // is no view model or no value.
            this.autoPauseSwitch.setChecked(viewModelAutoPauseGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.mapTypeSelector.setMapType(viewModelSelectedMapTypeGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The header, the list container and the view after it share one visibility, so the
            // camera angle section hides as a whole when its list is empty.
            this.mboundView2.setVisibility(viewModelCameraAngleSettingsVisibility);
            // Gives the container the current list together with the row layout to use for each
            // entry. A null list is passed through as it is.
            se.talrolor.detecht.data.BindingAdaptersKt.setEntries(this.mboundView3, viewModelCameraAngleSettingsGetValue, R.layout.text_and_radio_button_item);
            this.mboundView4.setVisibility(viewModelCameraAngleSettingsVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // The waypoint priority header is hidden when its list is empty, while its container
            // still receives the null or empty list.
            this.mboundView5.setVisibility(viewModelWaypointPriorityModesVisibility);
            se.talrolor.detecht.data.BindingAdaptersKt.setEntries(this.mboundView6, viewModelWaypointPriorityModesGetValue, R.layout.text_and_radio_button_item);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.mboundView7.setVisibility(viewModelReroutingModesVisibility);
            this.mboundView8.setVisibility(viewModelReroutingModesVisibility);
            se.talrolor.detecht.data.BindingAdaptersKt.setEntries(this.mboundView9, viewModelReroutingModesGetValue, R.layout.text_and_radio_button_item);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.showSpeedLimitSwitch.setChecked(viewModelShowSpeedLimitGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.showSpeedometerSwitch.setChecked(viewModelShowSpeedometerGetValue);
        }
        // Runs the children last, so values set on them above (titles, checked states, map type)
        // apply in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(mapTypeSelector);
        executeBindingsOn(autoPauseSwitch);
        executeBindingsOn(showSpeedometerSwitch);
        executeBindingsOn(showSpeedLimitSwitch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showSpeedometerSwitch
        flag 1 (0x2L): viewModel.showSpeedLimit
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): showSpeedLimitSwitch
        flag 4 (0x10L): viewModel.showSpeedometer
        flag 5 (0x20L): viewModel.waypointPriorityModes
        flag 6 (0x40L): mapTypeSelector
        flag 7 (0x80L): viewModel.cameraAngleSettings
        flag 8 (0x100L): viewModel.reroutingModes
        flag 9 (0x200L): viewModel.selectedMapType
        flag 10 (0x400L): viewModel.autoPause
        flag 11 (0x800L): autoPauseSwitch
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.waypointPriorityModes.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.waypointPriorityModes.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.cameraAngleSettings.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.cameraAngleSettings.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.reroutingModes.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.reroutingModes.getValue().size() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
