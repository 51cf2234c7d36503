/*
 * Keeps three text views in step with three string values, in both directions. Each setter stores
 * its value, ORs one bit into mDirtyFlags under the object lock, and requests a rebind.
 * executeBindings then takes and clears those bits and touches only the views whose bits are set.
 * invalidateAll sets bit 0x8, which every mask includes, so all texts are rewritten and the text
 * watchers are attached. When a watched view's text changes, its inverse listener passes the text
 * to the matching setter, which schedules the value to be written back on the next pass.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TextColumnRideInfoBindingImpl extends TextColumnRideInfoBinding {

    /**
     * There are no included layouts and no id lookups, so mapBindings finds all five views through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The view in binding slot 2. executeBindings hides or shows it according to topTextFirst, and
     * the base type does not expose it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener bottomTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into bottomText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bottomTextView);
            java.lang.String mBottomText = TextColumnRideInfoBindingImpl.this.mBottomText;

            TextColumnRideInfoBindingImpl.this.setBottomText(((java.lang.String) (callbackArg_0)));
        }
    };
    private androidx.databinding.InverseBindingListener topTextViewFirstandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into topTextFirst
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(topTextViewFirst);
            java.lang.String mTopTextFirst = TextColumnRideInfoBindingImpl.this.mTopTextFirst;

            TextColumnRideInfoBindingImpl.this.setTopTextFirst(((java.lang.String) (callbackArg_0)));
        }
    };
    private androidx.databinding.InverseBindingListener topTextViewSecondandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into topTextSecond
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(topTextViewSecond);
            java.lang.String mTopTextSecond = TextColumnRideInfoBindingImpl.this.mTopTextSecond;

            TextColumnRideInfoBindingImpl.this.setTopTextSecond(((java.lang.String) (callbackArg_0)));
        }
    };
    // End Inverse Binding Event Handlers

    public TextColumnRideInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 container, 1 topTextViewFirst, 2 mboundView2, 3 topTextViewSecond, 4
        // bottomTextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextColumnRideInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were needed only by mapBindings to find these views, so they are cleared once
        // the views are held.
        this.bottomTextView.setTag(null);
        this.container.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.topTextViewFirst.setTag(null);
        this.topTextViewSecond.setTag(null);
        setRootTag(root);
        // Must come after the views are mapped, because the first pass uses bit 0x8 to write every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are replaced by 0x8, and every mask in
                // executeBindings includes 0x8, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use, so a bit set at the same moment is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here matches the id its setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (73 == variableId) {
            setTopTextSecond((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setTopTextFirst((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomText(@Nullable java.lang.String BottomText) {
        // The field is stored before the bit is set, so the pass that later sees the bit also
        // reads the new value.
        this.mBottomText = BottomText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // Several setter calls before the pass runs merge into one executeBindings call, which
        // handles all the bits they set.
        super.requestRebind();
    }
    @Override
    public void setTopTextFirst(@Nullable java.lang.String TopTextFirst) {
        this.mTopTextFirst = TopTextFirst;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setTopTextSecond(@Nullable java.lang.String TopTextSecond) {
        this.mTopTextSecond = TopTextSecond;
        synchronized(this) {
            // topTextSecond uses bit 0x1, not the order its field is declared in; the flag mapping
            // at the end lists each bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter called during this pass
            // sets a new bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTopTextSecond = this.mTopTextSecond;
        java.lang.String mBottomText = this.mBottomText;
        java.lang.String mTopTextFirst = this.mTopTextFirst;
        boolean mTopTextFirstJavaLangObjectNull = false;
        int mTopTextFirstVisibility = 0;

        // 0xa is bottomText 0x2 plus the full bit 0x8. After setBottomText alone, dirtyFlags is
        // 0x2 and 0x2 & 0xa = 0x2, so bottomTextView is rewritten while both top views are left as
        // they are.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, mBottomText);
        }
        // The text watchers are attached only on a full invalidation, at construction or
        // invalidateAll, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bottomTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bottomTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.topTextViewFirst, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, topTextViewFirstandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.topTextViewSecond, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, topTextViewSecondandroidTextAttrChanged);
        }
        // 0xc is topTextFirst 0x4 plus 0x8. The text of topTextViewFirst and the visibility of
        // mboundView2 both follow topTextFirst.
        if ((dirtyFlags & 0xcL) != 0) {

                // read mTopTextFirst == null
                mTopTextFirstJavaLangObjectNull = (mTopTextFirst) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(mTopTextFirstJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read mTopTextFirst == null ? View.GONE : View.VISIBLE
                mTopTextFirstVisibility = ((mTopTextFirstJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));

            this.mboundView2.setVisibility(mTopTextFirstVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextViewFirst, mTopTextFirst);
        }
        // 0x9 is topTextSecond 0x1 plus 0x8. After setTopTextSecond alone, 0x1 & 0x9 = 0x1.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextViewSecond, mTopTextSecond);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTextSecond
        flag 1 (0x2L): bottomText
        flag 2 (0x4L): topTextFirst
        flag 3 (0x8L): null
        flag 4 (0x10L): mTopTextFirst != null
        flag 5 (0x20L): mTopTextFirst == null
    flag mapping end*/
}
