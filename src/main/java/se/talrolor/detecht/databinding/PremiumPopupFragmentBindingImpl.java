/*
 * Binds the premium_popup_fragment views and passes all binding work to the included
 * chooseSubscriptionButton, as it has no variables or expressions of its own. Construction maps
 * the tree into a 7-slot array, registers the included binding and calls invalidateAll.
 * executeBindings clears mDirtyFlags and runs the included binding.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class PremiumPopupFragmentBindingImpl extends PremiumPopupFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the FrameLayout kept as mboundView1, holds the included default_button layout,
        // which lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        // Slots 3 to 6 are found by resource id. Slots 0 and 1 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButtonLongList, 3);
        sViewsWithIds.put(R.id.sos_alarm, 4);
        sViewsWithIds.put(R.id.bottomSheetFragment, 5);
        sViewsWithIds.put(R.id.premiumSubscriptionsSheet, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public PremiumPopupFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PremiumPopupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is chooseSubscriptionButton, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Registers the included binding as contained here, so its rebind requests go through this
        // binding.
        setContainedBinding(this.chooseSubscriptionButton);
        this.mainContainer.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes a first pass run, so the included button is bound even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x2, which keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        chooseSubscriptionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooseSubscriptionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included button observes against the same lifecycle.
        chooseSubscriptionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChooseSubscriptionButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChooseSubscriptionButton(se.talrolor.detecht.databinding.DefaultButtonBinding ChooseSubscriptionButton, int fieldId) {
        // fieldId 0 means the whole included binding changed; bit 0x1 only marks this binding
        // pending.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, as no view here depends on them. The included
            // binding runs on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(chooseSubscriptionButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chooseSubscriptionButton
        flag 1 (0x2L): null
    flag mapping end*/
}
