/*
 * Pushes the road type and the icons-only flag onto the selector views. Each setter stores its
 * value, sets a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * then takes and clears those bits, recomputes only the values whose inputs changed and writes
 * them to the views. A road type change drives the toggle backgrounds, icons, elevations and the
 * name and description texts, while the flag drives only the visibility of the two texts.
 * invalidateAll uses a separate bit that runs both paths, which is how the first pass after
 * construction fills every view.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.detecht.R;

public class RoadTypeSelectorLandscapeCurvyOnlyBindingImpl extends RoadTypeSelectorLandscapeCurvyOnlyBinding {

    /**
     * There are no included layouts and no id-only views, so every view the constructor reads
     * comes from the bindings array alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Icon views: mboundView2 shows the fast icon, this one the avoid-highway icon and mboundView6
     * the curvy icon. mboundView7 and mboundView8 show the road type's name and description.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Resolves the layout's nine views, indices 0 to 8, and hands the array to the private
     * constructor.
     */
    public RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings indices are fixed by the layout: 0 is the container; 1, 3 and 5 are the
        // fast, avoid and curvy toggles; 2, 4 and 6 are their icons; 7 and 8 are the texts. Zero
        // local fields are passed because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag on each view once that view is held in a field.
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.roadTypeSettingsContainer.setTag(null);
        // Ties the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes every view, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 alone matches both the 0x5 road-type mask and
                // the 0x6 icons-only mask, so every branch of executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows this binding has no such variable.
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
        // Bit 0x1 falls only under the 0x5 mask. A road type change therefore rewrites toggles,
        // icons, elevations and texts but leaves text visibility alone.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setIconsOnly(@Nullable java.lang.Boolean IconsOnly) {
        this.mIconsOnly = IconsOnly;
        // Bit 0x2 falls only under the 0x6 mask, so the flag changes nothing but the visibility of
        // the two texts.
        synchronized(this) {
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
        // Copies and clears the flags under the lock. A setter that runs during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once so every view in this pass sees the same values.
        se.talrolor.detecht.data.enums.RoadType roadType = mRoadType;
        java.lang.Boolean iconsOnly = mIconsOnly;

        boolean androidxDatabindingViewDataBindingSafeUnboxIconsOnly = false;
        java.lang.String textTextViewAndroidStringRoadTypeSelectorAvoidTolls = null;
        java.lang.String textRoadTypeName = null;
        android.graphics.drawable.Drawable textViewIcAvoidHighway6AvoidToggleAvoidSelected = null;
        android.graphics.drawable.Drawable avoidToggleAvoidSelected = null;
        android.graphics.drawable.Drawable textViewIcTwisty30CurvyToggleAvoidSelected = null;
        android.graphics.drawable.Drawable textViewIcFastPin30FastToggleAvoidSelected = null;
        int androidxDatabindingViewDataBindingSafeUnboxIconsOnlyViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable fastToggleAvoidSelected = null;
        android.graphics.drawable.Drawable curvyToggleAvoidSelected = null;
        int elevation1 = 0;
        int elevation2 = 0;
        int elevation0 = 0;
        boolean avoidSelected = false;
        boolean curvySelected = false;
        boolean fastSelected = false;
        boolean descriptionEmpty = false;
        int roadTypeDescriptionResource = 0;
        int roadTypeNameResource = 0;
        boolean nameEmpty = false;

        // Runs when the road type changed or on invalidate-all. A null road type leaves both
        // resource ids at 0 and all three selected flags false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (roadType != null) {
                    // read roadType.description
                    roadTypeDescriptionResource = roadType.getDescriptionResource();
                    // read roadType.name
                    roadTypeNameResource = roadType.getNameResource();
                }


                // read roadType == RoadType.AVOID_HIGHWAY
                avoidSelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.AVOID_HIGHWAY);
                // read roadType == RoadType.CURVY
                curvySelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.CURVY);
                // read roadType == RoadType.FAST
                fastSelected = (roadType) == (se.talrolor.detecht.data.enums.RoadType.FAST);
            if((dirtyFlags & 0x5L) != 0) {
                if(avoidSelected) {
                        dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(curvySelected) {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fastSelected) {
                        dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }

        // A selected toggle gets the orange border background, its selected icon and elevation 0;
        // the others get the normal background, the plain icon and elevation 8. For example, CURVY
        // gives curvyToggle the orange border, twisty_button_icon_selected and elevation 0, while
        // the fast and avoid toggles stay normal at 8.
        if ((dirtyFlags & 0x5L) != 0) {


            avoidToggleAvoidSelected = avoidSelected ? AppCompatResources.getDrawable(avoidToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : AppCompatResources.getDrawable(avoidToggle.getContext(), R.drawable.normal_button_background_no_ripple);
            curvyToggleAvoidSelected = curvySelected ? AppCompatResources.getDrawable(curvyToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : AppCompatResources.getDrawable(curvyToggle.getContext(), R.drawable.normal_button_background_no_ripple);
            elevation0 = curvySelected ? 0 : 8;
            fastToggleAvoidSelected = fastSelected ? AppCompatResources.getDrawable(fastToggle.getContext(), R.drawable.orange_border_button_background_no_ripple) : AppCompatResources.getDrawable(fastToggle.getContext(), R.drawable.normal_button_background_no_ripple);
            elevation1 = fastSelected ? 0 : 8;


            textViewIcTwisty30CurvyToggleAvoidSelected = curvySelected ? AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.twisty_button_icon_selected) : AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.twisty_button_icon);
            textViewIcFastPin30FastToggleAvoidSelected = fastSelected ? AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.fast_button_icon_selected) : AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.fast_button_icon);

            textViewIcAvoidHighway6AvoidToggleAvoidSelected = avoidSelected ? AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.avoid_highway_button_icon_selected) : AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.avoid_highway_button_icon);
            elevation2 = avoidSelected ? 0 : 8;

                // A resource id of 0 means the name or description is absent. Bit 0x20 or 0x80 is
                // set only for a non-zero id, and it gates the string lookup below.
                descriptionEmpty = (roadTypeDescriptionResource)==(0);
                nameEmpty = (roadTypeNameResource)==(0);
            if((dirtyFlags & 0x5L) != 0) {
                if(descriptionEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(nameEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // safeUnbox turns a null flag into false. True hides both texts with GONE; false or null
        // shows them with VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxIconsOnly = ViewDataBinding.safeUnbox(iconsOnly);
            if (androidxDatabindingViewDataBindingSafeUnboxIconsOnly) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }


            androidxDatabindingViewDataBindingSafeUnboxIconsOnlyViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxIconsOnly ? View.GONE : View.VISIBLE;
        }

        // Guarded by bit 0x20 so getString is never called with id 0, which is not a valid
        // resource.
        if ((dirtyFlags & 0x20L) != 0) {
            // read context.getString(roadType.description)
            textTextViewAndroidStringRoadTypeSelectorAvoidTolls = getRoot().getContext().getString(roadTypeDescriptionResource);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read context.getString(roadType.name)
            textRoadTypeName = getRoot().getContext().getString(roadTypeNameResource);
        }
        // An absent id becomes an empty string. Otherwise the string looked up above is kept, so a
        // null road type shows blank texts.
        if ((dirtyFlags & 0x5L) != 0) {
            // read descriptionEmpty ? "" : context.getString(roadType.description)
            textTextViewAndroidStringRoadTypeSelectorAvoidTolls = descriptionEmpty ? "" : textTextViewAndroidStringRoadTypeSelectorAvoidTolls;
            // read nameEmpty ? "" : context.getString(roadType.name)
            textRoadTypeName = nameEmpty ? "" : textRoadTypeName;
        }
        // All road-type views are written together, and only when bit 0x1 or 0x4 was set.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.avoidToggle, avoidToggleAvoidSelected);
            ViewBindingAdapter.setBackground(this.curvyToggle, curvyToggleAvoidSelected);
            ViewBindingAdapter.setBackground(this.fastToggle, fastToggleAvoidSelected);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, textViewIcFastPin30FastToggleAvoidSelected);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, textViewIcAvoidHighway6AvoidToggleAvoidSelected);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, textViewIcTwisty30CurvyToggleAvoidSelected);
            TextViewBindingAdapter.setText(this.mboundView7, textRoadTypeName);
            TextViewBindingAdapter.setText(this.mboundView8, textTextViewAndroidStringRoadTypeSelectorAvoidTolls);
            // View.setElevation exists only from API 21. Older devices still get the backgrounds
            // and icons but no elevation change.
            if(getBuildSdkInt() >= 21) {
                this.avoidToggle.setElevation(elevation2);
                this.curvyToggle.setElevation(elevation0);
                this.fastToggle.setElevation(elevation1);
            }
        }
        // The same visibility goes to both texts, so they are always hidden or shown as a pair.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIconsOnlyViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIconsOnlyViewGONEViewVISIBLE);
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
