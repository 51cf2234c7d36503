/*
 * Pushes the header's title into its TextView and the add listener into its Button, hiding the
 * button whenever no listener is set. Each setter records the new value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and touches only the views whose bits are set. invalidateAll sets a third bit that both
 * view updates test, so a full refresh redraws everything.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class GarageHeaderBindingImpl extends GarageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: mapBindings fills the three slots without any id lookups or
        // included layouts.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public GarageHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, slot 1 the title TextView and slot 2 the add Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GarageHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. Both masks in executeBindings, 0x5 and 0x6,
                // include it.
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
        // 70 is the id that setTitle reports through notifyPropertyChanged, and 42 is the one
        // setOnAddClick reports. Any other id returns false, telling the caller nothing was set. A
        // value of the wrong type throws ClassCastException from the cast.
        if (70 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setOnAddClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets the title bit under the lock so it cannot be lost while executeBindings is
            // swapping the flags out.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before scheduling the rebind. The view itself changes only
        // when executeBindings runs.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setOnAddClick(@Nullable android.view.View.OnClickListener OnAddClick) {
        this.mOnAddClick = OnAddClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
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
            mDirtyFlags = 0;
        }
        // Read after the flags were taken, so a setter that runs in between still leaves its bit
        // set for the next pass.
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onAddClick = mOnAddClick;
        // Example: after only setTitle the flags are 0x1. Since 0x1 & 0x5 is nonzero the text
        // updates, while 0x1 & 0x6 is zero so the button is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(onAddClick);
            // A null listener hides the button completely with GONE, so it takes no space. Setting
            // any listener makes it visible again.
            this.mboundView2.setVisibility(onAddClick == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
