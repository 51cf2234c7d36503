/*
 * Concrete binding for garage_add_image_button. It keeps the root LinearLayout and a TextView, and
 * applies a GarageAddImageButtonState and a SafeClickListener to them. Each setter stores its
 * value, marks its own bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock, sets the click handler on the root, and passes the state to the BindingAdaptersKt
 * helpers for background, title and text color. The startup bit 0x4 set by invalidateAll makes the
 * first pass apply both variables.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class GarageAddImageButtonBindingImpl extends GarageAddImageButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public GarageAddImageButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three slots, but only slots 0 and 2 are kept; this class does not store slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GarageAddImageButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 66 and 46 route to setState and setOnClick; other ids return false and change
        // nothing.
        if (66 == variableId) {
            setState((se.talrolor.detecht.data.model.GarageAddImageButtonState) variable);
        }
        else if (46 == variableId) {
            setOnClick((se.talrolor.detecht.data.extensions.SafeClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable se.talrolor.detecht.data.model.GarageAddImageButtonState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable se.talrolor.detecht.data.extensions.SafeClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
        se.talrolor.detecht.data.model.GarageAddImageButtonState state = mState;
        se.talrolor.detecht.data.extensions.SafeClickListener onClick = mOnClick;
        // Mask 0x6 is the listener bit 0x2 plus the startup bit 0x4. For example, after only
        // setState, dirtyFlags is 0x1, so this block is skipped and the handler stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // The whole root row is the click target, not the TextView alone; a null onClick
            // clears the handler.
            this.mboundView0.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null state skips all three helpers, so the background, title and color keep
            // whatever was last applied or inflated.
            if (state != null) {
                // The background goes on the root, while the title and text color go on the
                // TextView, all derived from the same state.
                se.talrolor.detecht.data.BindingAdaptersKt.setBackground(this.mboundView0, state);
                se.talrolor.detecht.data.BindingAdaptersKt.setTextTitle(this.mboundView2, state);
                se.talrolor.detecht.data.BindingAdaptersKt.setTextColor(this.mboundView2, state);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
