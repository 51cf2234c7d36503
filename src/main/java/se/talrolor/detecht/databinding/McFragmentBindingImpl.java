/*
 * Wires the mc_fragment layout and its four included bindings into one binding and forwards its
 * variables to them. The setters for disabled, data and enabled store the value, set a dirty bit
 * and request a rebind. executeBindings then passes data to buttons and mcLayout, passes disabled
 * and enabled to buttons, and finally runs each included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the four included bindings, so the
 * parent and its children are invalidated, queried and bound as a unit.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.local.DataMC;

public class McFragmentBindingImpl extends McFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 10 is the length of the bindings array. Each setIncludes call names a parent index
        // and the slots that its included bindings fill: the root at 0 includes default_toolbar at
        // 3, index 1 includes mc_layout at 4, and index 2 includes button_bottom_add_pages and
        // default_button_transparent at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {se.talrolor.detecht.R.layout.default_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"mc_layout"},
            new int[] {4},
            new int[] {se.talrolor.detecht.R.layout.mc_layout});
        sIncludes.setIncludes(2, 
            new String[] {"button_bottom_add_pages", "default_button_transparent"},
            new int[] {5, 6},
            new int[] {se.talrolor.detecht.R.layout.button_bottom_add_pages,
                se.talrolor.detecht.R.layout.default_button_transparent});
        // The views at indices 7, 8 and 9 are located by their view id rather than by a binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.bottom_bar_background, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public McFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private McFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four cases in onFieldChange, one for each
        // included binding.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding) bindings[5]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.talrolor.detecht.databinding.McLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[6]
            );
        // setContainedBinding links an included binding to this one so that its rebinds are driven
        // from the parent.
        setContainedBinding(this.buttons);
        setContainedBinding(this.editVehicleToolbar);
        this.frameLayout.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.mcLayout);
        setContainedBinding(this.skipButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in all three masks used in executeBindings (0x140, 0x120 and 0x180), so
                // the next pass forwards data, disabled and enabled together. The included
                // bindings are invalidated next so they also redo all of their own bindings.
                mDirtyFlags = 0x100L;
        }
        editVehicleToolbar.invalidateAll();
        mcLayout.invalidateAll();
        buttons.invalidateAll();
        skipButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, and the children are
        // checked in the same order that executeBindings runs them.
        if (editVehicleToolbar.hasPendingBindings()) {
            return true;
        }
        if (mcLayout.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, except 54 for
        // placeholder, whose setter only stores the value; unknown ids return false.
        if (54 == variableId) {
            setPlaceholder((String) variable);
        }
        else if (19 == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (17 == variableId) {
            setData((DataMC) variable);
        }
        else if (20 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // placeholder is not used by any binding expression, so no rebind is requested
    @Override
    public void setPlaceholder(@Nullable String Placeholder) {
        this.mPlaceholder = Placeholder;
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x20 is only in the 0x120 mask, so a change to disabled reaches buttons and
            // nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable DataMC Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x40 is only in the 0x140 mask, so new data goes to both buttons and mcLayout
            // without pushing disabled or enabled again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x80 is only in the 0x180 mask, so a change to enabled is forwarded to buttons
            // alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that lifecycle-aware values in the included layouts follow the
        // same owner as this binding.
        editVehicleToolbar.setLifecycleOwner(lifecycleOwner);
        mcLayout.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the included binding, and fieldId 0 is the only change that marks
        // it dirty. The bits 0x1 to 0x8 set here appear in none of the executeBindings masks, so
        // they only make hasPendingBindings report true and schedule a pass whose
        // executeBindingsOn calls run the children.
        switch (localFieldId) {
            case 0 :
                return onChangeEditVehicleToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeButtons((se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding) object, fieldId);
            case 2 :
                return onChangeMcLayout((se.talrolor.detecht.databinding.McLayoutBinding) object, fieldId);
            case 3 :
                return onChangeSkipButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditVehicleToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding EditVehicleToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding Buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMcLayout(se.talrolor.detecht.databinding.McLayoutBinding McLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding SkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so setters that run during this pass
            // set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean disabled = mDisabled;
        se.talrolor.detecht.data.local.DataMC data = mData;
        java.lang.Boolean enabled = mEnabled;

        // Example: after setData alone the flags are 0x40. 0x40 & 0x140 is nonzero, while 0x40 &
        // 0x120 and 0x40 & 0x180 are both zero, so only this block runs.
        if ((dirtyFlags & 0x140L) != 0) {



                if (buttons != null) {
                    // read buttons.setData(data)
                    buttons.setData(data);
                }
                if (mcLayout != null) {
                    // read mcLayout.setData(data)
                    mcLayout.setData(data);
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {



                if (buttons != null) {
                    // read buttons.setDisabled(disabled)
                    buttons.setDisabled(disabled);
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {



                if (buttons != null) {
                    // read buttons.setEnabled(enabled)
                    buttons.setEnabled(enabled);
                }
        }
        // These calls run after the variables have been pushed, so each included binding applies
        // the values just set on it in this same pass instead of waiting for its own scheduled
        // rebind.
        executeBindingsOn(editVehicleToolbar);
        executeBindingsOn(mcLayout);
        executeBindingsOn(buttons);
        executeBindingsOn(skipButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editVehicleToolbar
        flag 1 (0x2L): buttons
        flag 2 (0x4L): mcLayout
        flag 3 (0x8L): skipButton
        flag 5 (0x20L): disabled
        flag 6 (0x40L): data
        flag 7 (0x80L): enabled
        flag 8 (0x100L): null
    flag mapping end*/
}
