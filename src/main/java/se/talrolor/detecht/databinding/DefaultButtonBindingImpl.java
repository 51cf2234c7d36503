/*
 * Keeps one Button in step with bound values: title text, click listener, a disabled flag and an
 * enabled flag, plus a background color that is stored but not read when bindings run. Each setter
 * stores its value, ORs its bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those flags and updates only the button properties whose
 * mask overlaps them. Bit 0x20, set by invalidateAll from the constructor, makes every property
 * apply and also attaches the listener that copies edited button text back into the title.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class DefaultButtonBindingImpl extends DefaultButtonBinding
{
    /**
     * Both stay null, so mapBindings gets no included layouts and no id table to consult.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DefaultButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings is asked for a one-slot array, which the private constructor reads as the
        // Button at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DefaultButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Zero observable fields are registered, which is why onFieldChange never has anything to
        // react to.
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        this.button.setTag(null);

        setRootTag(root);
        // Runs last so the button is captured and tagged before the first full pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns instead of ORing, because 0x20 alone matches every mask in executeBindings
            // (0x28, 0x38, 0x24, 0x22, 0x20), so all properties get pushed anyway.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Reads under the same lock the setters use, so a bit raised on another thread is seen
            // here.
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;

        // Dispatches on the same ids the setters pass to notifyPropertyChanged, with 10 for the
        // background color. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (10 == variableId)
        {
            setBackgroundColor((android.graphics.Color) variable);
        }
        else if (70 == variableId)
        {
            setTitle((java.lang.String) variable);
        }
        else if (46 == variableId)
        {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId)
        {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (20 == variableId)
        {
            setEnabled((java.lang.Boolean) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackgroundColor(@Nullable android.graphics.Color backgroundColor)
    {
        // Only stores the color: no dirty bit, no notification and no rebind, and executeBindings
        // never reads mBackgroundColor.
        this.mBackgroundColor = backgroundColor;
    }
    @Override
    public void setTitle(@Nullable java.lang.String title)
    {
        this.mTitle = title;
        synchronized (this)
        {
            // Bit 0x2 matches only the 0x22 mask, so a title change reruns setText and leaves
            // alpha, enabled state and listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick)
    {
        this.mOnClick = onClick;
        synchronized (this)
        {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable java.lang.Boolean disabled)
    {
        this.mDisabled = disabled;
        synchronized (this)
        {
            // Bit 0x8 falls inside both 0x28 and 0x38, so a disabled change recomputes alpha and
            // enabled state together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean enabled)
    {
        this.mEnabled = enabled;
        synchronized (this)
        {
            // Bit 0x10 falls inside 0x38 only, so enabled affects the enabled state but never the
            // alpha.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter running during this pass raises
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        float buttonAlpha = 0;
        java.lang.Boolean disabled = mDisabled;
        java.lang.Boolean enabled = mEnabled;
        boolean enabledSafeUnboxEnabled = false;
        boolean enabledSafeUnboxDisabledReference = false;
        boolean disabledSafeUnboxDisabled = false;

        // Alpha depends on disabled alone: null unboxes to false and gives 1.0, TRUE gives 0.5.
        if ((dirtyFlags & 0x28L) != 0) {



                // read disabled.booleanValue()
                disabledSafeUnboxDisabled = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
            if((dirtyFlags & 0x28L) != 0) {
                if(disabledSafeUnboxDisabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read disabledSafeUnboxDisabled ? 0.5f : 1.0f
                buttonAlpha = (disabledSafeUnboxDisabled) ? (0.5f) : (1.0f);
        }
        // Bit 0x100 records that enabled unboxed to false, null included, which is the one case
        // where disabled decides the enabled state below.
        if ((dirtyFlags & 0x38L) != 0) {



                // read enabled.booleanValue()
                enabledSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x38L) != 0) {
                if(enabledSafeUnboxEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // read !(disabled.booleanValue())
        if ((dirtyFlags & 0x100L) != 0)
        {
            enabledSafeUnboxDisabledReference = !androidx.databinding.ViewDataBinding.safeUnbox(disabled);
            if((dirtyFlags & 0x28L) != 0) {
                if(!enabledSafeUnboxDisabledReference) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Enabled TRUE enables the button; otherwise the button is enabled exactly when disabled
        // is not TRUE. Example: enabled null and disabled null give !false = true, while enabled
        // FALSE and disabled TRUE give false.
        if ((dirtyFlags & 0x38L) != 0)
        {
            // read enabled.booleanValue() ? enabled : !disabled.booleanValue()
            enabledSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox((enabledSafeUnboxEnabled) ? (enabled) : (enabledSafeUnboxDisabledReference));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms keep the default
            // alpha.
            if(getBuildSdkInt() >= 11) {
                this.button.setAlpha(buttonAlpha);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.button.setEnabled(enabledSafeUnboxEnabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Matched only by a full invalidate, so the watcher is installed on the first pass and
            // not again on each title change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.button, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
        }
    }

    private InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of title: push the button text back into title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(button);
            // The new button text goes through setTitle, which raises bit 0x2 and schedules a
            // rebind that writes that title back with setText.
            DefaultButtonBindingImpl.this.setTitle(((java.lang.String) callbackArg_0));
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
