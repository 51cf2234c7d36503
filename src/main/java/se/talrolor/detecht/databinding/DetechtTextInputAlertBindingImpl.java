/*
 * Concrete binding for detecht_text_input_alert that copies a DetechtTextInputAlert's title,
 * description, primary button title and secondary title into four text views. mapBindings fills an
 * eight-slot array. Slots 5 to 7 come from the id table for the top container, text input and
 * buttons container, and the constructor hands every slot to the parent's fields. setAlertData and
 * invalidateAll raise bits in mDirtyFlags under the object lock and call requestRebind.
 * executeBindings swaps the bits out and rewrites all four texts when any relevant bit is set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class DetechtTextInputAlertBindingImpl extends DetechtTextInputAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are registered by id at slots 5, 6 and 7. Slots 0 to 4 hold the root and the
        // four views that receive alert text.
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.text_input, 6);
        sViewsWithIds.put(R.id.buttons_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DetechtTextInputAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DetechtTextInputAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 3 becomes
        // secondaryButton and slot 4 becomes primaryButton.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Invalidating here makes the first binding pass write the texts even before any alert is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It falls inside the 0x3 mask, so the next pass
                // rewrites every text.
                mDirtyFlags = 0x2L;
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
        // Id 9 matches the id setAlertData reports through notifyPropertyChanged. A non-null
        // object of another type under id 9 fails the cast, and any other id returns false.
        if (9 == variableId) {
            setAlertData((se.talrolor.detecht.ui.common.DetechtTextInputAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertData(@Nullable se.talrolor.detecht.ui.common.DetechtTextInputAlert AlertData) {
        this.mAlertData = AlertData;
        synchronized(this) {
            // Raising the bit under the lock pairs with the copy-and-clear in executeBindings, so
            // a change made between the two is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing right after the copy means a setter running during this pass raises bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.ui.common.DetechtTextInputAlert alertData = mAlertData;
        java.lang.String alertDataPrimaryButtonTitle = null;
        java.lang.String alertDataDescription = null;
        java.lang.String alertDataTitle = null;
        java.lang.String alertDataSecondaryTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null alert leaves all four strings null, so each text view is set to null
                // text.
                if (alertData != null) {
                    // read alertData.primaryButtonTitle
                    alertDataPrimaryButtonTitle = alertData.getPrimaryButtonTitle();
                    // read alertData.description
                    alertDataDescription = alertData.getDescription();
                    // read alertData.title
                    alertDataTitle = alertData.getTitle();
                    // read alertData.secondaryTitle
                    alertDataSecondaryTitle = alertData.getSecondaryTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, alertDataDescription);
            // primaryButtonTitle goes to the primary button and secondaryTitle to the secondary
            // one. The text input receives nothing in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, alertDataPrimaryButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, alertDataSecondaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, alertDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertData
        flag 1 (0x2L): null
    flag mapping end*/
}
