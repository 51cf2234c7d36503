/*
 * Drives one upload row from a RideUploadViewModel, which is set through setViewModel or
 * setVariable and supplies three MediatorLiveData values. A change in any of those values sets a
 * dirty bit, and executeBindings then rebuilds the status text and the image's visibility.
 * Listener callbacks and setters only flip bits in mDirtyFlags under the object's lock and request
 * a rebind. executeBindings takes and clears the bits in one step and then reads the current
 * values. The row also works with a null view model: the queued and failed checks fail, so the
 * uploading text with progress 0 is shown.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import se.talrolor.detecht.R;
import se.talrolor.detecht.data.model.RideTrackingUploadState;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel;

public class RouteUploadItemBindingImpl extends RouteUploadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only dots and refreshButton are found by id, landing in slots 3 and 4 of the bindings
        // array; slots 1 and 2 hold the text and image views found without ids, and slot 0 holds
        // the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots, 3);
        sViewsWithIds.put(R.id.refreshButton, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public RouteUploadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the view tree, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RouteUploadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves one observer slot for each LiveData registered in
        // executeBindings, using ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.containerLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the row gets its text even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than OR-ing leaves only the catch-all bit; because
                // executeBindings tests the whole 0x1f mask, that single bit still forces a full
                // recompute.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 77 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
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
            // The view-model bit is marked before the notification, so the rebind that follows
            // re-reads all three LiveData getters from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                return onChangeViewModelLiveData(localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(int localFieldId, int fieldId) {
        // LiveData listeners report changes with fieldId 0, and the local id picks the bit, so ids
        // 0, 1 and 2 set 0x1, 0x2 and 0x4; any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RideUploadViewModel viewModel = mViewModel;
        MediatorLiveData<RideTrackingUploadState> viewModelUploadsState = null;
        MediatorLiveData<Integer> viewModelUploadsSize = null;
        MediatorLiveData<Integer> viewModelCombinedProgress = null;
        RideTrackingUploadState state = null;
        int size = 0;
        int progress = 0;
        String text = null;
        int refreshVisibility = 0;

        // Any single dirty bit recomputes everything; for example, a new uploadsSize sets 0x2, and
        // 0x2 & 0x1f is nonzero.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                // read viewModel.uploadsState, viewModel.uploadsSize, viewModel.combinedProgress
                viewModelUploadsState = viewModel.getUploadsState();
                viewModelUploadsSize = viewModel.getUploadsSize();
                viewModelCombinedProgress = viewModel.getCombinedProgress();
            }
            // Registering null when there is no view model drops the observers left on a previous
            // model's LiveData.
            updateLiveDataRegistration(0, viewModelUploadsState);
            updateLiveDataRegistration(1, viewModelUploadsSize);
            updateLiveDataRegistration(2, viewModelCombinedProgress);
            if (viewModelUploadsState != null) {
                state = viewModelUploadsState.getValue();
            }
            if (viewModelUploadsSize != null) {
                // safeUnbox turns a null value into 0, so an empty LiveData shows a count or
                // progress of 0.
                size = ViewDataBinding.safeUnbox(viewModelUploadsSize.getValue());
            }
            if (viewModelCombinedProgress != null) {
                progress = ViewDataBinding.safeUnbox(viewModelCombinedProgress.getValue());
            }
            // QUEUED and ERROR name the waiting or failed rides; otherwise the combined progress shows.
            if (state == RideTrackingUploadState.QUEUED) {
                // For example, state QUEUED with size 3 formats route_uploads_queued with 3; a
                // null state falls through to the uploading text.
                text = getRoot().getResources().getString(R.string.route_uploads_queued, size);
            }
            else if (state == RideTrackingUploadState.ERROR) {
                text = getRoot().getResources().getString(R.string.route_uploads_failed, size);
            }
            else {
                text = getRoot().getResources().getString(R.string.route_uploads_uploading, progress);
            }
            // The image shows only for QUEUED or ERROR; the uploading and null states hide it with
            // GONE, so it takes no space.
            refreshVisibility = (state == RideTrackingUploadState.QUEUED || state == RideTrackingUploadState.ERROR) ? View.VISIBLE : View.GONE;
        }
        // The views are written only after a pass that computed the text and visibility, so a call
        // with no dirty bits changes nothing on screen.
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
            this.mboundView2.setVisibility(refreshVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uploadsState
        flag 1 (0x2L): viewModel.uploadsSize
        flag 2 (0x4L): viewModel.combinedProgress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
