/*
 * Binds two nullable strings, a top text and a bottom text, onto two TextViews inside a
 * LinearLayout root. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings later copies and clears those bits under the lock and writes only the
 * TextViews whose bit, or the catch-all bit 0x4, is set. The constructor takes the three views
 * from the array that mapBindings fills and ends with invalidateAll, so the first pass writes both
 * texts.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UnderlinedTextColumnBindingImpl extends UnderlinedTextColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView bottomView;
    @NonNull
    private final android.widget.TextView topView;

    public UnderlinedTextColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots, which the private constructor reads as 0 the
        // LinearLayout, 1 the top TextView and 2 the bottom TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UnderlinedTextColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.topView = (android.widget.TextView) bindings[1];
        this.topView.setTag(null);
        this.bottomView = (android.widget.TextView) bindings[2];
        this.bottomView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag that the mapping lists as null. Both masks in
                // executeBindings (0x6 and 0x5) include it, so setting it alone makes the next
                // pass rewrite both TextViews.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means at least one change has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 goes to the bottom text and 71 goes to the top text; any other id returns
        // false so the caller knows the variable was not taken. A non-String value fails at the
        // cast.
        if (13 == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else if (71 == variableId) {
            setTopText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomText(@Nullable java.lang.String BottomText) {
        this.mBottomText = BottomText;
        synchronized(this) {
            // Bit 0x1 marks the bottom text. OR-ing it in keeps a pending top-text bit, so both
            // changes are applied in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // The view is not touched here; the write is deferred to executeBindings, so several
        // setter calls can end in a single pass.
        super.requestRebind();
    }
    @Override
    public void setTopText(@Nullable java.lang.String TopText) {
        this.mTopText = TopText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs while the
            // views are being written sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bottomText = mBottomText;
        java.lang.String topText = mTopText;

        // Example: after setTopText alone, dirtyFlags is 0x2. 0x2 & 0x6 is nonzero, so topView is
        // written; 0x2 & 0x5 is zero, so bottomView is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topView, topText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomView, bottomText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomText
        flag 1 (0x2L): topText
        flag 2 (0x4L): null
    flag mapping end*/
}
