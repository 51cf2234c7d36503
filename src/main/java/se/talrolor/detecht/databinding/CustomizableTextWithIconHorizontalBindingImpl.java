/*
 * Colours the text and icon of the horizontal text-with-icon layout according to isLight.
 * setIsLight or setVariable store the value, set bit 0x1 and request a rebind, while invalidateAll
 * sets 0x2. When either bit is set, executeBindings picks white or black from resources. It
 * applies that colour to the text and, where the platform supports it, to the icon tint.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class CustomizableTextWithIconHorizontalBindingImpl extends CustomizableTextWithIconHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, mapBindings locates all three views, slots 0 to 2, by
        // itself.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CustomizableTextWithIconHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomizableTextWithIconHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        // The tags are cleared once the views have been located.
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 31 is accepted. Its value must be a Boolean or null; any other type makes the
        // cast throw.
        if (31 == variableId) {
            setIsLight((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLight(@Nullable java.lang.Boolean IsLight) {
        this.mIsLight = IsLight;
        synchronized(this) {
            // OR-ing keeps any pending full-invalidation bit set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        java.lang.Boolean isLight = mIsLight;
        int isLightColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read isLight ? @color/colorWhite : @color/colorBlack
                isLightColor = ViewDataBinding.safeUnbox(isLight) ? getColorFromResource(this.value, R.color.colorWhite) : getColorFromResource(this.value, R.color.colorBlack);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.value.setTextColor(isLightColor);
            // setImageTintList exists only from API 21. On older devices the icon keeps its own
            // colours, while the text colour still changes.
            if(getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(isLightColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLight
        flag 1 (0x2L): null
    flag mapping end*/
}
