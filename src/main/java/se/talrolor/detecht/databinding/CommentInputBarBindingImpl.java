/*
 * Binds comment_input_bar's views and keeps one container's visibility in step with the view
 * model's showMedia LiveData. It uses three dirty bits: 0x1 when that LiveData reports a change
 * through onFieldChange, 0x2 when setViewModel replaces the model, and 0x4 from invalidateAll.
 * executeBindings acts when any of them is set. Each pass re-reads getShowMedia(), moves the slot
 * 0 observer to that LiveData, and shows the container for true or hides it for false or no value.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.viewModels.CommentInputViewModel;

public class CommentInputBarBindingImpl extends CommentInputBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 10 are views found by id. Slot 0 (the root LinearLayout) and slot 1 (the
     * ConstraintLayout whose visibility is bound) are found through their tags and kept in the
     * private fields below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_list, 2);
        sViewsWithIds.put(R.id.comment_image_container, 3);
        sViewsWithIds.put(R.id.comment_media, 4);
        sViewsWithIds.put(R.id.delete_btn, 5);
        sViewsWithIds.put(R.id.input_container, 6);
        sViewsWithIds.put(R.id.extra_container, 7);
        sViewsWithIds.put(R.id.add_image, 8);
        sViewsWithIds.put(R.id.input, 9);
        sViewsWithIds.put(R.id.send_button, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the only view that executeBindings changes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CommentInputBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentInputBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because one value is observed, the showMedia LiveData,
        // registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both views were located by their tags, and clearing the tags frees them for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh and sits with the two change bits inside the 0x7
                // mask.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (77 == variableId) {
            setViewModel((CommentInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommentInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps other pending bits; the new model is read only in the next
            // executeBindings, which switches the observed LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, matching updateLiveDataRegistration(0, ...)
                // below, so any other slot reports no change.
                return onChangeViewModelShowMedia((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowMedia(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowMedia, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty, and returning true lets the base class schedule
        // a rebind; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a LiveData change that arrives while the
        // views are written dirties the binding again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowMediaViewVISIBLEViewGONE = 0;
        Boolean viewModelShowMediaGetValue = null;
        boolean viewModelShowMediaSafeUnbox = false;
        CommentInputViewModel viewModel = mViewModel;
        MediatorLiveData<Boolean> viewModelShowMedia = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With no model, viewModelShowMedia stays null and the container is hidden below.
                if (viewModel != null) {
                    viewModelShowMedia = viewModel.getShowMedia();
                }
                // Registering null drops the observer on a previous model's LiveData, so an old
                // model no longer dirties this binding; a non-null LiveData is observed from this
                // point on.
                updateLiveDataRegistration(0, viewModelShowMedia);

                if (viewModelShowMedia != null) {
                    viewModelShowMediaGetValue = viewModelShowMedia.getValue();
                }
                // safeUnbox turns null (no model, no LiveData, or no value yet) into false.
                viewModelShowMediaSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowMediaGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowMediaSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: getValue() returning true gives VISIBLE, while false or null gives
                // GONE.
                viewModelShowMediaViewVISIBLEViewGONE = ((viewModelShowMediaSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs when any bit in 0x7 was set; otherwise the container keeps its current
            // visibility.
            this.mboundView1.setVisibility(viewModelShowMediaViewVISIBLEViewGONE);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
