/*
 * Writes three strings into three TextViews inside the container LinearLayout, each view driven by
 * its own dirty bit. The bits are 0x1 for the first top text, 0x2 for the second, 0x4 for the
 * bottom text and 0x8 for a full rebind. A setter sets its bit and schedules a rebind.
 * executeBindings then takes the bits and writes only the views whose mask matches. Because each
 * mask pairs a text's own bit with 0x8, a single setter call leaves the other two views untouched.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class TextColumnBindingImpl extends TextColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TextColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the container at index 0 and the three TextViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the public container field in the parent class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag that mapBindings used to find the view.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass writes all three TextViews, with null for any text not yet
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits. 0x8 alone passes all three masks in
                // executeBindings.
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
        // 72, 73 and 13 are the same ids that the three setters pass to notifyPropertyChanged. Any
        // other id returns false.
        if (72 == variableId) {
            setTopTextFirst((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setTopTextSecond((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopTextFirst(@Nullable java.lang.String TopTextFirst) {
        this.mTopTextFirst = TopTextFirst;
        synchronized(this) {
            // OR under the lock keeps other pending bits, so setting two texts before a rebind
            // updates both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        // The TextView is updated on the later executeBindings, not here.
        super.requestRebind();
    }

    @Override
    public void setTopTextSecond(@Nullable java.lang.String TopTextSecond) {
        this.mTopTextSecond = TopTextSecond;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setBottomText(@Nullable java.lang.String BottomText) {
        this.mBottomText = BottomText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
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
            // Taken and cleared together, so a setter call during this pass sets a fresh bit and
            // gets another pass.
            mDirtyFlags = 0;
        }
        java.lang.String topTextFirst = mTopTextFirst;
        java.lang.String topTextSecond = mTopTextSecond;
        java.lang.String bottomText = mBottomText;
        // 0x9 is this text's bit 0x1 plus the full-rebind bit 0x8. Example: after setTopTextSecond
        // alone the flags are 0x2, and 0x2 & 0x9 = 0, so this view is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, topTextFirst);
        }
        // 0xa is 0x2 plus 0x8. With flags 0x2, 0x2 & 0xa = 2, so only the second TextView is
        // rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, topTextSecond);
        }
        // 0xc is 0x4 plus 0x8. A null bottomText is still written and replaces the old text.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bottomText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
