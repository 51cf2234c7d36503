/*
 * Binds a map type selector layout of four card icons, four text labels and a Space to two
 * variables: a map type and a landscape flag. setMapType and setIsLandscape store their value, set
 * a dirty bit and request a rebind. executeBindings later takes a snapshot of the bits, clears
 * them and reapplies only the views that depend on the changed variable. The card that matches the
 * current map type gets a bordered foreground drawable and its label gets the primary color; the
 * other cards get no foreground and their labels get the text color. The landscape flag only
 * decides whether the Space is visible or gone.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class MapTypeSelectorBindingImpl extends MapTypeSelectorBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views located by id,
     * so mapBindings resolves all ten bound views without them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The labels at indices 2, 4, 6 and 8 are colored by the DEFAULT, LIGHT, DARK and SATELLITE
     * checks in executeBindings; index 9 is the Space that only the landscape flag controls.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Space mboundView9;

    public MapTypeSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers indices 0 to 9, and each index is cast in the private
        // constructor, so each slot must hold the view type named there or the cast throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MapTypeSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable objects are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        // Each bound view's tag is cleared once the view has been placed in the bindings array.
        this.darkIcon.setTag(null);
        this.defaultIcon.setTag(null);
        this.lightIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Space) bindings[9];
        this.mboundView9.setTag(null);
        this.satelliteIcon.setTag(null);
        // Storing this binding on the root view lets a later lookup of the binding for that view
        // find it.
        setRootTag(root);
        // Called last so that every field is assigned before the first rebind is scheduled; it
        // replaces the initial all-ones mask with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag mapped to null below, and it falls in both the 0x5 and 0x6
                // masks, so the next executeBindings refreshes the icons, the label colors and the
                // Space together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a variable changed since the last executeBindings; this layout
            // has no included bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 and 30 are the same ids that setMapType and setIsLandscape pass to
        // notifyPropertyChanged; any other id leaves the binding untouched and returns false, and
        // a value of the wrong type fails the cast.
        if (39 == variableId) {
            setMapType((se.talrolor.detecht.data.enums.MapType) variable);
        }
        else if (30 == variableId) {
            setIsLandscape((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapType(@Nullable se.talrolor.detecht.data.enums.MapType MapType) {
        // Example: with only 0x1 set, 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so only the icon
        // and label block reruns and the Space keeps its visibility.
        this.mMapType = MapType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        // Bit 0x2 is picked up only by the 0x6 mask, so a landscape change updates the Space
        // without recomputing any drawables or colors.
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals after the snapshot; a value set after this point is
        // applied by the next pass.
        se.talrolor.detecht.data.enums.MapType mapType = mMapType;
        java.lang.Boolean isLandscape = mIsLandscape;
        boolean mapTypeDefault = false;
        boolean mapTypeDark = false;
        android.graphics.drawable.Drawable mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent = null;
        int colorAccessMapTypeDefaultColorPrimaryColorTextColor = 0;
        int colorAccessMapTypeDarkColorPrimaryColorTextColor = 0;
        boolean mapTypeLight = false;
        boolean mapTypeSatellite = false;
        int colorAccessMapTypeLightColorPrimaryColorTextColor = 0;
        android.graphics.drawable.Drawable mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent1 = null;
        android.graphics.drawable.Drawable mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent2 = null;
        android.graphics.drawable.Drawable mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent3 = null;
        int colorAccessMapTypeSatelliteColorPrimaryColorTextColor = 0;
        int colorAccessMapTypeDarkColorPrimaryColorTextColor1 = 0;

        // This block runs when mapType changed (0x1) or after a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null mapType all four booleans stay false, so no card is highlighted:
                // every icon foreground becomes null and every label gets the text color.
                if (mapType != null) {
                    // read mapType == MapType.DEFAULT
                    mapTypeDefault = (mapType) == (se.talrolor.detecht.data.enums.MapType.DEFAULT);
                    // read mapType == MapType.DARK
                    mapTypeDark = (mapType) == (se.talrolor.detecht.data.enums.MapType.DARK);
                    // read mapType == MapType.LIGHT
                    mapTypeLight = (mapType) == (se.talrolor.detecht.data.enums.MapType.LIGHT);
                    // read mapType == MapType.SATELLITE
                    mapTypeSatellite = (mapType) == (se.talrolor.detecht.data.enums.MapType.SATELLITE);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(mapTypeDefault) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mapTypeDark) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mapTypeLight) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(mapTypeSatellite) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read mapType == MapType.DEFAULT ? @drawable/rounded_transparent_shape_with_border : null
                mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent = ((mapTypeDefault) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(defaultIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                // read mapType == MapType.DEFAULT ? @color/colorPrimary : @color/textColor
                colorAccessMapTypeDefaultColorPrimaryColorTextColor = ((mapTypeDefault) ? (getColorFromResource(mboundView2, R.color.colorPrimary)) : (getColorFromResource(mboundView2, R.color.textColor)));
                // read mapType == MapType.DARK ? @drawable/rounded_transparent_shape_with_border : null
                mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent1 = ((mapTypeDark) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(darkIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                // read mapType == MapType.DARK ? @color/colorPrimary : @color/textColor
                colorAccessMapTypeDarkColorPrimaryColorTextColor = ((mapTypeDark) ? (getColorFromResource(mboundView6, R.color.colorPrimary)) : (getColorFromResource(mboundView6, R.color.textColor)));
                // read mapType == MapType.LIGHT ? @drawable/rounded_transparent_shape_with_border : null
                mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent2 = ((mapTypeLight) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(lightIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
                // read mapType == MapType.LIGHT ? @color/colorPrimary : @color/textColor
                colorAccessMapTypeLightColorPrimaryColorTextColor = ((mapTypeLight) ? (getColorFromResource(mboundView4, R.color.colorPrimary)) : (getColorFromResource(mboundView4, R.color.textColor)));
                // read mapType == MapType.SATELLITE ? @color/colorPrimary : @color/textColor
                colorAccessMapTypeSatelliteColorPrimaryColorTextColor = ((mapTypeSatellite) ? (getColorFromResource(mboundView8, R.color.colorPrimary)) : (getColorFromResource(mboundView8, R.color.textColor)));
                // read mapType == MapType.SATELLITE ? @drawable/rounded_transparent_shape_with_border : null
                mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent3 = ((mapTypeSatellite) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(satelliteIcon.getContext(), R.drawable.rounded_transparent_shape_with_border)) : (null));
        }
        // safeUnbox turns a null isLandscape into false, so with no value set the Space is GONE,
        // and TRUE gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {



                // read (isLandscape) ? View.VISIBLE : View.GONE
                colorAccessMapTypeDarkColorPrimaryColorTextColor1 = ((androidx.databinding.ViewDataBinding.safeUnbox(isLandscape)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The four enum checks are mutually exclusive, so at most one card is highlighted. For
        // example, DARK gives darkIcon the bordered drawable and mboundView6 the primary color,
        // while the other three icons get a null foreground and their labels the text color.
        if ((dirtyFlags & 0x5L) != 0) {

            this.darkIcon.setForeground(mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent1);
            this.defaultIcon.setForeground(mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent);
            this.lightIcon.setForeground(mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent2);
            this.mboundView2.setTextColor(colorAccessMapTypeDefaultColorPrimaryColorTextColor);
            this.mboundView4.setTextColor(colorAccessMapTypeLightColorPrimaryColorTextColor);
            this.mboundView6.setTextColor(colorAccessMapTypeDarkColorPrimaryColorTextColor);
            this.mboundView8.setTextColor(colorAccessMapTypeSatelliteColorPrimaryColorTextColor);
            this.satelliteIcon.setForeground(mapTypeDefaultDrawableAppCompatDrawableRoundedTransparentShapeWithBorderAndroidDrawableTransparent3);
        }
        // This uses the same 0x6 mask as the computation above, so the visibility value is applied
        // only in the pass that computed it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView9.setVisibility(colorAccessMapTypeDarkColorPrimaryColorTextColor1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapType
        flag 1 (0x2L): isLandscape
        flag 2 (0x4L): null
    flag mapping end*/
}
