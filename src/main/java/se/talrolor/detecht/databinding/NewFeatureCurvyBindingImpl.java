/*
 * Binds new_feature_curvy without variables of its own and mostly forwards work to two included
 * button bindings. The constructor maps nine slots, registers the included bindings as contained
 * and calls invalidateAll, which marks this binding and both children dirty. hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the children, and a change reported
 * by a child sets one bit here through onFieldChange.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class NewFeatureCurvyBindingImpl extends NewFeatureCurvyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the content container that holds the two includes in slots
        // 2 and 3, and 4 to 8 the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"default_button", "default_button_transparent"},
            new int[] {2,3},
            new int[] { se.talrolor.detecht.R.layout.default_button, 
                    se.talrolor.detecht.R.layout.default_button_transparent});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 4);
        sViewsWithIds.put(R.id.mockup, 5);
        sViewsWithIds.put(R.id.overlay, 6);
        sViewsWithIds.put(androidx.media.R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewFeatureCurvyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewFeatureCurvyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracks 2 local fields, which onFieldChange numbers 0 for primaryButton and 1 for
        // secondaryButton.
        super(bindingComponent, root, 2
            , (se.talrolor.detecht.ui.common.CustomCropImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.contentContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the children as contained routes a rebind request from either child through
        // this binding.
        setContainedBinding(this.primaryButton);
        setContainedBinding(this.secondaryButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x4, then cascades the invalidation so the included
                // buttons also rebind everything.
                mDirtyFlags = 0x4L;
        }
        primaryButton.invalidateAll();
        secondaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a pending change in either child still counts
        // when this binding has nothing to do.
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the children observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
        secondaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeSecondaryButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimaryButton(se.talrolor.detecht.databinding.DefaultButtonBinding PrimaryButton, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; any other id
        // returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding SecondaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, because no view here takes a bound value; the
        // real work is running each child's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(primaryButton);
        executeBindingsOn(secondaryButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryButton
        flag 1 (0x2L): secondaryButton
        flag 2 (0x4L): null
    flag mapping end*/
}
