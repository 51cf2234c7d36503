/*
 * Concrete binding for dt_text_input that maps three variables onto views. value becomes the
 * autocomplete text, placeholder becomes the input layout's hint, and darkOnly picks a text colour
 * and a background drawable. Each setter raises its own bit in mDirtyFlags (value 0x1, darkOnly
 * 0x2, placeholder 0x4), while invalidateAll sets 0x8. executeBindings tests masks that join one
 * variable's bit with 0x8. Changing one variable therefore refreshes just the views it drives,
 * while invalidation refreshes them all.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class DtTextInputBindingImpl extends DtTextInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is used; the constructor takes all four views from array slots 0 to 3.
        sViewsWithIds = null;
    }

    public DtTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DtTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, slot 1 the background view, slot 2 the input layout and
        // slot 3 the autocomplete field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.autoComplete.setTag(null);
        this.autoCompleteLayout.setTag(null);
        this.backgroundView.setTag(null);
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the shared invalidate bit found in all three masks (0x9, 0xa, 0xc). One
                // call therefore refreshes the text, colour, background and hint.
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
        // Each id matches the id its setter passes to notifyPropertyChanged. Unknown ids return
        // false so a caller can tell the variable was not applied.
        if (75 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setDarkOnly((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setPlaceholder((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            // Raises only the value bit, so unless other bits are set the next pass rewrites the
            // text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setDarkOnly(@Nullable java.lang.Boolean DarkOnly) {
        this.mDarkOnly = DarkOnly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable java.lang.String Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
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
            mDirtyFlags = 0;
        }
        // The three properties are read once into locals, so the rest of the pass works from a
        // single snapshot.
        java.lang.String value = mValue;
        boolean darkOnly = false;
        java.lang.Boolean darkOnlyJavaLangObjectNull = mDarkOnly;
        java.lang.String placeholder = mPlaceholder;
        int colorWhiteColorTextColor = 0;
        android.graphics.drawable.Drawable viewContextGetDrawableR_drawable_input_fieldViewContextGetDrawableR_drawable_add_fields_profile = null;

        // 0xa is darkOnly's bit 0x2 plus the invalidate bit 0x8. For example, after only
        // setPlaceholder the flags are 0x4, so this block and the 0x9 block are skipped and only
        // the hint is set.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null darkOnly keeps the default false, which selects the normal colour and
                // drawable.
                if (darkOnlyJavaLangObjectNull != null) {
                    // read darkOnly.booleanValue()
                    darkOnly = darkOnlyJavaLangObjectNull.booleanValue();
                }
            if ((dirtyFlags & 0xaL) != 0) {
                // true picks colorWhite and input_field_dark; false picks textColor and
                // add_fields_profile. Both are resolved just below through the autocomplete view
                // and the background view's context.
                if(darkOnly) {
                        // These bits record the chosen branch in the local copy, following the
                        // flag mapping below; mDirtyFlags itself is not touched.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read darkOnly ? @color/colorWhite : @color/textColor
                colorWhiteColorTextColor = darkOnly ? getColorFromResource(autoComplete, R.color.colorWhite) : getColorFromResource(autoComplete, R.color.textColor);
                // read darkOnly ? @drawable/input_field_dark : @drawable/add_fields_profile
                viewContextGetDrawableR_drawable_input_fieldViewContextGetDrawableR_drawable_add_fields_profile = AppCompatResources.getDrawable(backgroundView.getContext(), darkOnly ? R.drawable.input_field_dark : R.drawable.add_fields_profile);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // rebinding an unchanged value leaves the field's current text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoComplete, value);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The colour and background change together because both are chosen from the same
            // darkOnly value.
            this.autoComplete.setTextColor(colorWhiteColorTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, viewContextGetDrawableR_drawable_input_fieldViewContextGetDrawableR_drawable_add_fields_profile);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is the placeholder bit 0x4 plus the invalidate bit; a null placeholder is passed
            // straight to setHint.
            this.autoCompleteLayout.setHint(placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): darkOnly
        flag 2 (0x4L): placeholder
        flag 3 (0x8L): null
        flags 4, 6 (0x10L, 0x40L): darkOnly is false
        flags 5, 7 (0x20L, 0x80L): darkOnly is true
    flag mapping end*/
}
