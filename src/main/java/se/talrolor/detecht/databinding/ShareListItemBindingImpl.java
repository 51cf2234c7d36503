/*
 * Binds one ShareItem to a list row, showing or hiding an indicator, setting the icon image,
 * tinting the icon background and setting the label text. setData, called directly or through
 * setVariable with id 17, stores the item, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty bits under the object lock and pushes the item's values into
 * the views. The constructor maps five views, clears their tags and calls invalidateAll, so a
 * first pass is queued even before any item is set.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShareListItemBindingImpl extends ShareListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tables tell mapBindings there are no included layouts and no extra views to collect
        // by id, so the five slots hold only the row's bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ShareListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a five-slot array, and the private constructor relies on that index
        // order: slot 0 is the root, slots 1 to 3 go to the superclass and slot 4 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.detechtIndicator.setTag(null);
        this.icon.setTag(null);
        this.iconBackground.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so later lookups of the binding from that view find
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so the views are
                // written on the next pass even if setData was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding id of the data variable
        if (17 == variableId) {
            // The cast is unchecked, so a value of another type throws ClassCastException, while
            // null is accepted and clears the row's data.
            setData((se.talrolor.detecht.data.enums.ShareItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable se.talrolor.detecht.data.enums.ShareItem Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x2 from invalidateAll, so one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        // Raises a change for id 17 so anything observing this binding's data variable is told
        // before the rebind runs.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setData that races with this pass
        // leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dataBackgroundResource = null;
        int dataIconResource = 0;
        boolean dataIsDetecht = false;
        java.lang.Integer dataBackgroundResourceInt0 = null;
        int dataStringResource = 0;
        se.talrolor.detecht.data.enums.ShareItem data = mData;
        int dataIsDetechtViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data each local keeps its starting value (0, false or null), and those
                // values are what get written to the views below.
                if (data != null) {
                    // read data.backgroundResource
                    dataBackgroundResourceInt0 = data.getBackgroundResource();
                    // read data.iconResource
                    dataIconResource = data.getIconResource();
                    // read data.isDetecht
                    dataIsDetecht = data.isDetecht();
                    // read data.stringResource
                    dataStringResource = data.getStringResource();
                }
            // The 0x8 and 0x4 bits record on the local copy only which branch of the visibility
            // choice applies; mDirtyFlags itself is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsDetecht) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (data.backgroundResource)
                dataBackgroundResource = (dataBackgroundResourceInt0);
            // read data.isDetecht ? View.VISIBLE : View.GONE
            dataIsDetechtViewGONEViewVISIBLE = ((dataIsDetecht) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, isDetecht true gives VISIBLE and false gives GONE, so the indicator takes
        // no layout space when it is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            this.detechtIndicator.setVisibility(dataIsDetechtViewGONEViewVISIBLE);
            this.icon.setImageResource(dataIconResource);
            // The tint is passed as a boxed Integer through the setBackgroundTint adapter; it is
            // null when no item is set.
            se.talrolor.detecht.data.BindingAdaptersKt.setBackgroundTint(this.iconBackground, dataBackgroundResource);
            this.mboundView4.setText(dataStringResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.isDetecht ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.isDetecht ? View.VISIBLE : View.GONE
    flag mapping end*/
}
