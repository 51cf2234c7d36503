/*
 * Binds a routes-upload fragment layout to a RideUploadViewModel. It shows or hides the upload
 * menu from an isUploadsOpened LiveData, fills that menu from a list of text-and-click items,
 * shows the included upload bar only when the uploads list is non-empty, and passes the view model
 * on to that bar. Setting the view model, or a change in a watched LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and re-reads only the values whose bits are set. The included bar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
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

public class FragmentUploadMenuRoutesRootBindingImpl extends FragmentUploadMenuRoutesRootBinding  {

    /**
     * Describes the single include: the view in slot 0 contains route_upload_item, and that child
     * binding is placed in bindings slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids that carry no binding expression to their slot in the bindings array; here the
     * container goes to slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has four slots: 0 and 1 hold LinearLayouts, 2 holds the included bar
        // binding and 3 holds the ConstraintLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"route_upload_item"},
            new int[] {2},
            new int[] {R.layout.route_upload_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mapbox.navigation.R.id.container, 3);
    }

    public FragmentUploadMenuRoutesRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a four-entry array using the include and
        // id tables above; the private constructor then casts each entry to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUploadMenuRoutesRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable local fields, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (RouteUploadItemBinding) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.routesContainer.setTag(null);
        // Makes the upload bar a child of this binding, so that its rebind requests and changes go
        // through this binding (local field 2).
        this.setContainedBinding(this.uploadBar);
        this.uploadMenu.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings pass apply every value, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit and is part of every mask tested in
                // executeBindings (0x31, 0x32, 0x38, 0x30), so every block runs on the next pass.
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
        // Work pending in the included bar also counts as pending here, because executeBindings
        // runs it.
        if (uploadBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 77 is routed to setViewModel. Any other id stores nothing and returns false.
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
            // Bit 0x10 is in every mask below, so a new model, or a null one, re-reads all three
            // LiveData values. A null model yields a hidden menu, null menu items and a hidden
            // bar.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        uploadBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0, 1, 3) or to the
        // contained bar (2). Each handler marks a bit only when fieldId is 0, the whole-object
        // change, and returning true lets the base class schedule a rebind.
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
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploadsMenuItems(MediatorLiveData<ArrayList<TextAndClickListener>> ViewModelRideUploadsMenuItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBar(RouteUploadItemBinding UploadBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x4, so a change inside the bar only leads
                    // to the pass that ends in executeBindingsOn(uploadBar).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploads(LiveData<ArrayList<RideTrackingUploadModel>> ViewModelRideUploads, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsUploadsOpenedViewVISIBLEViewGONE = 0;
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

        // 0x3b joins the bits for isUploadsOpened, menu items, rideUploads, the view model and
        // full invalidation; the uploadBar bit 0x4 is not included.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUploadsOpened
                        viewModelIsUploadsOpened = viewModel.isUploadsOpened();
                    }
                    // Re-registering slot 0 moves the observer onto the current LiveData, or drops
                    // it when the model or LiveData is null, so a replaced view model no longer
                    // feeds values.
                    updateLiveDataRegistration(0, viewModelIsUploadsOpened);


                    if (viewModelIsUploadsOpened != null) {
                        // read viewModel.isUploadsOpened.getValue()
                        viewModelIsUploadsOpenedGetValue = viewModelIsUploadsOpened.getValue();
                    }
                    // read safeUnbox(viewModel.isUploadsOpened.getValue())
                    viewModelIsUploadsOpenedSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsUploadsOpenedGetValue);
                // safeUnbox has just turned a null Boolean into false, so a missing model or an
                // unset value hides the menu (GONE). Bits 0x80/0x40 record the branch only in the
                // local copy.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsUploadsOpenedSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read safeUnbox(viewModel.isUploadsOpened.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsUploadsOpenedViewVISIBLEViewGONE = ((viewModelIsUploadsOpenedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rideUploadsMenuItems
                        viewModelRideUploadsMenuItems = viewModel.getRideUploadsMenuItems();
                    }
                    // Same re-registration as slot 0, for the menu-items MediatorLiveData on slot
                    // 1.
                    updateLiveDataRegistration(1, viewModelRideUploadsMenuItems);


                    if (viewModelRideUploadsMenuItems != null) {
                        // read viewModel.rideUploadsMenuItems.getValue()
                        viewModelRideUploadsMenuItemsGetValue = viewModelRideUploadsMenuItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rideUploads
                        viewModelRideUploads = viewModel.getRideUploads();
                    }
                    // Slot 3 tracks the uploads list; its value decides the bar's visibility.
                    updateLiveDataRegistration(3, viewModelRideUploads);


                    if (viewModelRideUploads != null) {
                        // read viewModel.rideUploads.getValue()
                        viewModelRideUploadsGetValue = viewModelRideUploads.getValue();
                    }
                    // A null list leaves the size at 0. For example, 3 uploads gives 3 > 0, so
                    // VISIBLE; a null or empty list gives GONE.
                    if (viewModelRideUploadsGetValue != null) {
                        // read viewModel.rideUploads.getValue().size()
                        viewModelRideUploadsGetValueSizeInt0 = viewModelRideUploadsGetValue.size();
                    }


                    // read viewModel.rideUploads.getValue().size() > 0
                    viewModelRideUploadsSizeInt0 = (viewModelRideUploadsGetValueSizeInt0) > (0);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelRideUploadsSizeInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (viewModel.rideUploads.getValue().size() > 0) ? View.VISIBLE : View.GONE
                    viewModelRideUploadsGetValueSizeInt0ViewVISIBLEViewGONE = ((viewModelRideUploadsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes come after all reads and run only for the set bits. A menu-items change
        // (0x2) alone, for example, reruns only setEntries.
        if ((dirtyFlags & 0x38L) != 0) {

            this.uploadBar.getRoot().setVisibility(viewModelRideUploadsGetValueSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Mask 0x30 means the bar receives the model only when it is replaced or on full
            // invalidation, not when its LiveData changes.
            this.uploadBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.uploadMenu.setVisibility(viewModelIsUploadsOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // setEntries fills uploadMenu from the items using the text_and_x_button_item row
            // layout; a null list is passed through as it is.
            BindingAdaptersKt.setEntries(this.uploadMenu, viewModelRideUploadsMenuItemsGetValue, R.layout.text_and_x_button_item);
        }
        // data binding executeBindingsOn children
        executeBindingsOn(uploadBar);
    }
    // dirty flag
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
