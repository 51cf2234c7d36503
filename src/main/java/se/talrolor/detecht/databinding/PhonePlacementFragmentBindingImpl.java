/*
 * Binds the phone_placement_fragment layout and drives the nested binding of the included
 * two_vertical_buttons layout alongside it. The static tables tell mapBindings where each view
 * lands in an eight-slot array, and the private constructor casts those slots into the base class
 * fields, registers buttons as a contained binding and schedules a first pass. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to buttons, so the child
 * is refreshed together with this binding. The layout declares no variables; its only observed
 * field is the child binding itself.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class PhonePlacementFragmentBindingImpl extends PhonePlacementFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) records that the include sits inside the view in slot 0, the root,
        // and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"two_vertical_buttons"},
            new int[] {1},
            new int[] {se.talrolor.detecht.R.layout.two_vertical_buttons});
        // Each id gets a fixed slot from 2 to 7, and the constructor's casts must use the same
        // indexes: for example, slot 4 is the bottom Guideline and slot 7 the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.start, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.end, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottom, 4);
        sViewsWithIds.put(com.mapbox.maps.R.id.content, 5);
        sViewsWithIds.put(R.id.content_title, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.imageView, 7);
    }

    public PhonePlacementFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed: the root, the included binding, and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhonePlacementFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's alphabetical parameters, not slot
        // order, so bindings[4] comes first as bottom.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Registering buttons as a contained binding routes its change notifications to
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.buttons);
        this.frameLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the layout's own bit in the mapping below; the child is
                // invalidated separately on the next line rather than through flag 0.
                mDirtyFlags = 0x2L;
        }
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no dirty bits here, pending work in the included binding counts as pending for
        // this one.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner so that its bindings follow the same
        // lifecycle as this one.
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one, matching the count of 1 passed to the base
                // constructor.
                return onChangeButtons((se.talrolor.detecht.databinding.TwoVerticalButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(se.talrolor.detecht.databinding.TwoVerticalButtonsBinding Buttons, int fieldId) {
        switch (fieldId) {
            // A whole-object change of the child sets flag 0; returning true tells ViewDataBinding
            // that this binding changed, so it schedules a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Changes to individual fields of the child are ignored here.
        return false;
    }




    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs any pending bindings of the included layout
        // in the same pass.
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): null
    flag mapping end*/
}
