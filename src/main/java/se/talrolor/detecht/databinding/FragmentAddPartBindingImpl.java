/*
 * Binds the add-part screen by wiring three included layouts (toolbar, part input and bottom
 * buttons) into one binding, and passes the disabled, data and enabled values on to the
 * bottom-button binding. Each setter records its change as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock, pushes only
 * the changed values into the buttons binding, and then runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to all three children, so
 * the children stay in step with this binding.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class FragmentAddPartBindingImpl extends FragmentAddPartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all: 0 to 2 hold the root and two plain containers, 3 to 5 the
        // included layouts, and 6 and 7 the views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0, the root, includes the toolbar layout into slot 3; in the same way, slot 1
        // includes the part input into slot 4 and slot 2 includes the bottom buttons into slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {R.layout.default_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"part_input_layout"},
            new int[] {4},
            new int[] {R.layout.part_input_layout});
        sIncludes.setIncludes(2, 
            new String[] {"button_bottom_add_pages"},
            new int[] {5},
            new int[] {R.layout.button_bottom_add_pages});
        // Maps two view ids to binding slots so that mapBindings places those views at indexes 6
        // and 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.add_part_body, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // dirty flags: bits 0-2 included bindings, 4 disabled, 5 data, 6 enabled, 7 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentAddPartBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAddPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observed fields, one per included binding; the array
        // indexes in the casts follow the slot layout set up in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 3
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.talrolor.detecht.databinding.PartInputLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.addPartToolbar);
        setContainedBinding(this.buttons);
        // The views have already been mapped into the array by this point, so their marker tags
        // are cleared.
        this.frameLayout.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.partInputLayout);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit, and every mask in executeBindings includes it,
                // so the next pass pushes data, disabled and enabled whichever setters ran; plain
                // assignment is enough because this bit covers all the others.
                mDirtyFlags = 0x80L;
        }
        addPartToolbar.invalidateAll();
        partInputLayout.invalidateAll();
        buttons.invalidateAll();
        // Schedules executeBindings after the flags and the children have been reset.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means this binding has work pending; otherwise each child is asked in
            // turn, and the first child with pending work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addPartToolbar.hasPendingBindings()) {
            return true;
        }
        if (partInputLayout.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the four handled here, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (54 == variableId) {
            setPlaceholder((String) variable);
        }
        else if (19 == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setData((se.talrolor.detecht.data.local.DataMC) variable);
        }
        else if (20 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceholder(@Nullable String Placeholder) {
        this.mPlaceholder = Placeholder;
    }
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        // The order is: store the value, set bit 4 under the lock, notify property 19, then
        // request a rebind, so the pass that runs sees both the new value and its bit.
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setData(@Nullable se.talrolor.detecht.data.local.DataMC Data) {
        // Same pattern as setDisabled, using bit 5 and property 17.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // Same pattern, using bit 6 and property 20.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner, so their observed values follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.addPartToolbar.setLifecycleOwner(lifecycleOwner);
        this.partInputLayout.setLifecycleOwner(lifecycleOwner);
        this.buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which included binding changed: 0 is the toolbar, 1 the buttons and 2
        // the part input; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAddPartToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeButtons((se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding) object, fieldId);
            case 2 :
                return onChangePartInputLayout((se.talrolor.detecht.databinding.PartInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddPartToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding AddPartToolbar, int fieldId) {
        // Only fieldId 0 marks bit 0 and reports a change; any other field id of the toolbar
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePartInputLayout(se.talrolor.detecht.databinding.PartInputLayoutBinding PartInputLayout, int fieldId) {
        // Only fieldId 0 counts here; it marks bit 2 for the part input.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.detecht.databinding.ButtonBottomAddPagesBinding Buttons, int fieldId) {
        // Only fieldId 0 counts here; it marks bit 1 for the buttons.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under the lock means a setter that runs during this
        // pass sets fresh bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean disabled = mDisabled;
        se.talrolor.detecht.data.local.DataMC data = mData;
        java.lang.Boolean enabled = mEnabled;

        // 0xa0 is bit 5 (data) plus bit 7 (invalidate all); after only setData the flags are 0x20,
        // and 0x20 & 0xa0 = 0x20, so data is pushed, while 0x20 & 0x90 and 0x20 & 0xc0 are both 0,
        // so disabled and enabled are left alone.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.buttons.setData(data);
        }
        // 0x90 is bit 4 (disabled) or invalidate all.
        if ((dirtyFlags & 0x90L) != 0) {
            this.buttons.setDisabled(disabled);
        }
        // 0xc0 is bit 6 (enabled) or invalidate all.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.buttons.setEnabled(enabled);
        }
        // The children run last, so the buttons binding sees the values just pushed into it.
        executeBindingsOn(addPartToolbar);
        executeBindingsOn(partInputLayout);
        executeBindingsOn(buttons);
    }
}
