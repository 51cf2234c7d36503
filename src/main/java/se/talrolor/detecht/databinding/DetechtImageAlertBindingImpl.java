/*
 * Concrete binding for detecht_image_alert that copies a DetechtImageAlert's title, description
 * and image resource id into two text views and the image. mapBindings collects five views into an
 * array, and the private constructor spreads them out: slot 4 is the button found by id, slot 1
 * the image, and slots 0, 2 and 3 the root and the two text views. setAlertData and invalidateAll
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits, and it writes all three views when either bit is set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.R;

public class DetechtImageAlertBindingImpl extends DetechtImageAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button is looked up through this id table, and it lands in array slot 4.
        sViewsWithIds.put(R.id.button, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DetechtImageAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetechtImageAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then replaces the all-ones
        // initial flags with the invalidate bit, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still matches the 0x3 mask in
                // executeBindings, so a full rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the alert bit 0x1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the same id setAlertData passes to notifyPropertyChanged. Other ids return
        // false. A non-null object of another type under id 9 fails the cast.
        if (9 == variableId) {
            setAlertData((se.talrolor.detecht.ui.common.DetechtImageAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertData(@Nullable se.talrolor.detecht.ui.common.DetechtImageAlert AlertData) {
        // The field is written before the bit is raised, so the rebind that follows reads the new
        // alert.
        this.mAlertData = AlertData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are tracked and
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.ui.common.DetechtImageAlert alertData = mAlertData;
        java.lang.String alertDataTitle = null;
        java.lang.String alertDataDescription = null;
        int alertDataImageResourceId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null alert, the title and description stay null and the image is given
                // resource id 0.
                if (alertData != null) {
                    // read alertData.title
                    alertDataTitle = alertData.getTitle();
                    // read alertData.description
                    alertDataDescription = alertData.getDescription();
                    // read alertData.imageResourceId
                    alertDataImageResourceId = alertData.getImageResourceId();
                }
        }
        // The alert bit and the invalidate bit share the mask 0x3, so either one refreshes the
        // image and both texts together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageResource(alertDataImageResourceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, alertDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, alertDataDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertData
        flag 1 (0x2L): null
    flag mapping end*/
}
