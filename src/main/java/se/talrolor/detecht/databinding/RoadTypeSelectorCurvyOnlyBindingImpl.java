/*
 * Turns the road type and icons-only variables into the look of three toggles and a label. Each
 * setter stores its value, sets its own dirty bit, notifies listeners and requests a rebind;
 * executeBindings then takes and clears the bits under the lock and updates only the views tied to
 * bits that were set. A toggle gets the orange-border background and selected icon when the road
 * type equals its value and the plain ones otherwise; the label shows the road type's name and is
 * hidden when icons only is true.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class RoadTypeSelectorCurvyOnlyBindingImpl extends RoadTypeSelectorCurvyOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are needed, since all eight views are found through their binding slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public RoadTypeSelectorCurvyOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the container, 1, 3 and 5 the fast, avoid and curvy toggles, 2, 4 and
        // 6 the fast, avoid and curvy icons, 7 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorCurvyOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in superclass order avoid, curvy, fast, container, which is why the
        // slots read 3, 5, 1, 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        this.roadTypeSettingsContainer.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first executeBindings passes both the 0x5 and 0x6 masks and applies
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 59 and 29 are the same ids the setters below pass to notifyPropertyChanged.
        if (59 == variableId) {
            setRoadType((se.talrolor.detecht.data.enums.RoadType) variable);
        }
        else if (29 == variableId) {
            setIconsOnly((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoadType(@Nullable se.talrolor.detecht.data.enums.RoadType RoadType) {
        this.mRoadType = RoadType;
        synchronized(this) {
            // Only bit 0x1 is added, so bits already pending for iconsOnly or a full rebind are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind runs, under the id setVariable uses for
        // roadType.
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setIconsOnly(@Nullable java.lang.Boolean IconsOnly) {
        this.mIconsOnly = IconsOnly;
        synchronized(this) {
            // Bit 0x2 marks only the label's visibility for update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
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
            // Taking and clearing the flags in one locked step means a setter that runs after this
            // sets its bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.data.enums.RoadType roadType = mRoadType;
        java.lang.Boolean iconsOnly = mIconsOnly;
        boolean avoidSelected = false;
        boolean curvySelected = false;
        boolean fastSelected = false;
        int roadTypeNameResource = 0;
        java.lang.String textRoadTypeName = null;
        int iconsOnlyViewGONEViewVISIBLE = 0;

        // 0x5 covers the roadType bit and the full-rebind bit. Example: after only setIconsOnly
        // the flags are 0x2, 0x2 & 0x5 is 0, and the toggles, icons and label text are left as
        // they are.
        if ((dirtyFlags & 0x5L) != 0) {
                if (roadType != null) {
                    // read roadType.name
                    roadTypeNameResource = roadType.getNameResource();
                }
                // A null road type matches none of the three values, so every toggle shows
                // unselected.
                avoidSelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.AVOID_HIGHWAY);
                curvySelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.CURVY);
                fastSelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.FAST);
                // Resource id 0 means no road type; the label is then empty.
                textRoadTypeName = (roadTypeNameResource) == (0) ? "" : getRoot().getContext().getString(roadTypeNameResource);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false, so with iconsOnly null the label
                // stays visible.
                iconsOnlyViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(iconsOnly) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avoidToggle, androidx.appcompat.content.res.AppCompatResources.getDrawable(avoidToggle.getContext(), avoidSelected ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.curvyToggle, androidx.appcompat.content.res.AppCompatResources.getDrawable(curvyToggle.getContext(), curvySelected ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fastToggle, androidx.appcompat.content.res.AppCompatResources.getDrawable(fastToggle.getContext(), fastSelected ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple));
            this.mboundView2.setImageResource(fastSelected ? R.drawable.fast_button_icon_selected : R.drawable.fast_button_icon);
            this.mboundView4.setImageResource(avoidSelected ? R.drawable.avoid_highway_button_icon_selected : R.drawable.avoid_highway_button_icon);
            this.mboundView6.setImageResource(curvySelected ? R.drawable.twisty_button_icon_selected : R.drawable.twisty_button_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, textRoadTypeName);
        }
        // 0x6 covers the iconsOnly bit and the full-rebind bit; 0x4 from invalidateAll passes both
        // masks.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView7.setVisibility(iconsOnlyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roadType
        flag 1 (0x2L): iconsOnly
        flag 2 (0x4L): null
    flag mapping end*/
}
