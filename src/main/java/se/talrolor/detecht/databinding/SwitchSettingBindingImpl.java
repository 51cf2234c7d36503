/*
 * Keeps a labelled switch row in step with three values: a checked Boolean, a change listener and
 * a title. Each setter stores its value, ORs in its own bit under the instance lock and requests a
 * rebind. executeBindings takes and clears the bits, copies the three fields to locals and updates
 * only the views whose bit, or the full-refresh bit 0x8, is set. The constructor calls
 * invalidateAll, so the first pass applies all three values even when they are null.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SwitchSettingBindingImpl extends SwitchSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SwitchSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed to locate the view; clearing it leaves the view's tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.settingsSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids not listed here return false, so a caller can tell that the value was not taken.
        if (se.talrolor.detecht.BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (se.talrolor.detecht.BR.onCheckedChangedListener == variableId) {
            setOnCheckedChangedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (se.talrolor.detecht.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.checked);
        super.requestRebind();
    }
    @Override
    public void setOnCheckedChangedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener OnCheckedChangedListener) {
        this.mOnCheckedChangedListener = OnCheckedChangedListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.onCheckedChangedListener);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.title);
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
        // The fields are copied once after the flags are cleared, so each view gets one consistent
        // value in this pass. A setter that runs meanwhile sets its bit again and leaves it for a
        // later pass.
        java.lang.Boolean mChecked = this.mChecked;
        android.widget.CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener = this.mOnCheckedChangedListener;
        java.lang.String mTitle = this.mTitle;

        // Mask 0x9 is checked or full refresh. safeUnbox turns a null Boolean into false, so
        // setChecked(null) followed by a pass leaves the switch unchecked.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSwitch, androidx.databinding.ViewDataBinding.safeUnbox(mChecked));
        }
        // Mask 0xa means only setOnCheckedChangedListener or a full refresh replaces the listener.
        // For example, flags 0x5 after setChecked and setTitle give 0x5 & 0xa = 0, so the old
        // listener stays.
        if ((dirtyFlags & 0xaL) != 0) {
            this.settingsSwitch.setOnCheckedChangeListener(mOnCheckedChangedListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): onCheckedChangedListener
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
