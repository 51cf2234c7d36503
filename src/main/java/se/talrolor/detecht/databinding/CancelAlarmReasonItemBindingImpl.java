/*
 * Binds the title input to the button text of the cancel-reason item, using a dirty mask in which
 * 0x1 marks title and 0x4 marks a full rebind. setTitle sets its bit, notifies listeners with its
 * property id and requests a rebind. executeBindings takes and clears the mask under the lock,
 * then rewrites the button text when either bit is set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CancelAlarmReasonItemBindingImpl extends CancelAlarmReasonItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public CancelAlarmReasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings finds two views, the container root at index 0 and the button at index 1,
        // which is why the super call passes them in the reverse of array order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CancelAlarmReasonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.button.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Makes sure a first pass runs and writes the button text even if setTitle is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Known ids are 70 for title and 5 for active; any other id returns false, which tells the
        // caller this layout lacks that variable.
        boolean variableSet = true;
        if (70 == variableId) {
            setTitle((String) variable);
        } else if (5 == variableId) {
            setActive((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActive(@Nullable Boolean Active) {
        this.mActive = Active;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;

        // Mask 0x5 is the title bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
    }
}
