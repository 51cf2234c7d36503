/*
 * Drives the tracked-and-planned root layout from a RideUploadViewModel. setViewModel or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings then reads the
 * model's three LiveData values, registers them as local fields 0, 1 and 3, and turns them into
 * the visibility of the upload menu and upload bar plus the menu entries. When an observed
 * LiveData emits, onFieldChange maps its field id to one dirty bit, so the next pass recomputes
 * only the outputs that depend on it. The included uploadBar is local field 2 and is executed at
 * the end of every pass.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.BindingAdaptersKt;
import se.talrolor.detecht.data.interfaces.TextAndClickListener;
import se.talrolor.detecht.data.model.RideTrackingUploadModel;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel;

public class FragmentTrackedAndPlannedRootBindingImpl extends FragmentTrackedAndPlannedRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, contains one route_upload_item include whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"route_upload_item"},
            new int[] {2},
            new int[] {R.layout.route_upload_item});
        // Ids for slots 1, 3, 4 and 5; slot 0 is the tagged root and slot 2 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploadMenu, 1);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.trackedButton, 4);
        sViewsWithIds.put(R.id.plannedButton, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTrackedAndPlannedRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTrackedAndPlannedRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 isUploadsOpened, 1 the menu items, 2 uploadBar and 3 rideUploads,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (RouteUploadItemBinding) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes rebind requests of the included binding through this binding.
        this.setContainedBinding(this.uploadBar);
        this.uploadMenu.setTag(null);
        setRootTag(root);
        // Sets bit 0x20, which every mask in executeBindings includes, so the first pass computes
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        uploadBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (uploadBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77 is the only id accepted, the same one setViewModel announces; any other id returns
        // false without storing anything.
        if (77 == variableId) {
            setViewModel((RideUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RideUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every output mask, so a new model recomputes all registrations and values
            // and drops observation of the previous model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered through updateLiveDataRegistration is observed only while a
        // lifecycle owner is set, so the owner must also reach the included binding.
        uploadBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty, so ViewDataBinding schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUploadsOpened((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRideUploadsMenuItems((MediatorLiveData<ArrayList<TextAndClickListener>>) object, fieldId);
            case 2 :
                return onChangeUploadBar((RouteUploadItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelRideUploads((LiveData<ArrayList<RideTrackingUploadModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUploadsOpened(MutableLiveData<Boolean> ViewModelIsUploadsOpened, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 0x1 reruns only the upload menu
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploadsMenuItems(MediatorLiveData<ArrayList<TextAndClickListener>> ViewModelRideUploadsMenuItems, int fieldId) {
        // Bit 0x2 reruns only the menu entries.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBar(RouteUploadItemBinding UploadBar, int fieldId) {
        // Bit 0x4 is in none of the output masks; the included binding's own pass at the end of
        // executeBindings handles it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploads(LiveData<ArrayList<RideTrackingUploadModel>> ViewModelRideUploads, int fieldId) {
        // Bit 0x8 reruns only the upload bar visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change reported during the pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsUploadsOpenedViewVISIBLEViewGONE = 0;
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        RideUploadViewModel viewModel = mViewModel;
        MediatorLiveData<ArrayList<TextAndClickListener>> viewModelRideUploadsMenuItems = null;
        ArrayList<TextAndClickListener> viewModelRideUploadsMenuItemsGetValue = null;
        boolean viewModelIsUploadsOpenedSafeUnbox = false;
        int viewModelRideUploadsGetValueSizeInt0 = 0;
        Boolean viewModelIsUploadsOpenedGetValue = null;
        boolean viewModelRideUploadsSizeInt0 = false;
        MutableLiveData<Boolean> viewModelIsUploadsOpened = null;
        int viewModelRideUploadsGetValueSizeInt0ViewVISIBLEViewGONE = 0;
        ArrayList<RideTrackingUploadModel> viewModelRideUploadsGetValue = null;
        LiveData<ArrayList<RideTrackingUploadModel>> viewModelRideUploads = null;

        // 0x3b is 0x1, 0x2, 0x8, 0x10 and 0x20 combined, the inputs that need the model's
        // LiveData; a change to uploadBar alone (0x4) skips this block.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        viewModelIsUploadsOpened = viewModel.isUploadsOpened();
                    }
                    // Registering a null LiveData for field 0 drops any earlier observation, so a
                    // null model stops these updates.
                    updateLiveDataRegistration(0, viewModelIsUploadsOpened);


                    if (viewModelIsUploadsOpened != null) {
                        viewModelIsUploadsOpenedGetValue = viewModelIsUploadsOpened.getValue();
                    }
                    // safeUnbox turns a null value into false: null or FALSE gives GONE, TRUE
                    // gives VISIBLE.
                    viewModelIsUploadsOpenedSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsUploadsOpenedGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsUploadsOpenedSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    viewModelIsUploadsOpenedViewVISIBLEViewGONE = ((viewModelIsUploadsOpenedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelRideUploadsMenuItems = viewModel.getRideUploadsMenuItems();
                    }
                    updateLiveDataRegistration(1, viewModelRideUploadsMenuItems);


                    if (viewModelRideUploadsMenuItems != null) {
                        viewModelRideUploadsMenuItemsGetValue = viewModelRideUploadsMenuItems.getValue();
                    }
            }
            // Upload list: it emitted, the model changed, or everything was invalidated.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelRideUploads = viewModel.getRideUploads();
                    }
                    updateLiveDataRegistration(3, viewModelRideUploads);


                    if (viewModelRideUploads != null) {
                        viewModelRideUploadsGetValue = viewModelRideUploads.getValue();
                    }
                    if (viewModelRideUploadsGetValue != null) {
                        viewModelRideUploadsGetValueSizeInt0 = viewModelRideUploadsGetValue.size();
                    }


                    // Visible only with at least one upload: a list of three gives 3 > 0, so
                    // VISIBLE, while an empty or null list stays at size 0 and gives GONE.
                    viewModelRideUploadsSizeInt0 = (viewModelRideUploadsGetValueSizeInt0) > (0);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelRideUploadsSizeInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    viewModelRideUploadsGetValueSizeInt0ViewVISIBLEViewGONE = ((viewModelRideUploadsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Shows or hides the whole included upload bar through its root view.
            this.uploadBar.getRoot().setVisibility(viewModelRideUploadsGetValueSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Only a new model or a full refresh passes the model down; LiveData emissions do not.
            this.uploadBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.uploadMenu.setVisibility(viewModelIsUploadsOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Rebuilds the menu entries from the list with text_and_x_button_item as the item
            // layout, passing null when there is no value.
            BindingAdaptersKt.setEntries(this.uploadMenu, viewModelRideUploadsMenuItemsGetValue, R.layout.text_and_x_button_item);
        }
        // Runs the included binding's pending pass synchronously, after it has been given the
        // current model.
        executeBindingsOn(uploadBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isUploadsOpened
        flag 1 (0x2L): viewModel.rideUploadsMenuItems
        flag 2 (0x4L): uploadBar
        flag 3 (0x8L): viewModel.rideUploads
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.isUploadsOpened.getValue()) is false
        flag 7 (0x80L): safeUnbox(viewModel.isUploadsOpened.getValue()) is true
        flag 8 (0x100L): viewModel.rideUploads.getValue().size() > 0 is false
        flag 9 (0x200L): viewModel.rideUploads.getValue().size() > 0 is true
    flag mapping end*/
}
