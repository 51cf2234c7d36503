/*
 * Binds the route map detail layout. The static tables give each included layout and each view
 * with an id a fixed slot in the array that mapBindings fills from the root, and the private
 * constructor passes those slots to the superclass fields. The setters for the planned-route flag,
 * duration and distance store their value, raise one bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The included save button binding is observed as local field 0, so
 * invalidation, pending checks, lifecycle owner and execution all pass through to it.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RouteMapDetailFragmentBindingImpl extends RouteMapDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 27 slots match the size given to mapBindings. Slot 0 is the root container, slots 1
        // to 5 are the views the constructor untags, slot 6 is the include, and slots 7 to 26 come
        // from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The default_button layout sits inside the view at slot 5 (saveContainer), and its
        // binding lands in slot 6, which the constructor casts to DefaultButtonBinding.
        sIncludes.setIncludes(5, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        // Each id maps to a fixed slot index, and the casts in the private constructor rely on
        // these indexes, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.topBar, 7);
        sViewsWithIds.put(se.talrolor.detecht.R.id.back_button_container, 8);
        sViewsWithIds.put(se.talrolor.detecht.R.id.back_button, 9);
        sViewsWithIds.put(androidx.media.R.id.title, 10);
        sViewsWithIds.put(se.talrolor.detecht.R.id.leftInfoBox, 11);
        sViewsWithIds.put(se.talrolor.detecht.R.id.leftInfoTopText, 12);
        sViewsWithIds.put(se.talrolor.detecht.R.id.verticalDivider, 13);
        sViewsWithIds.put(se.talrolor.detecht.R.id.rightInfoBox, 14);
        sViewsWithIds.put(se.talrolor.detecht.R.id.rightInfoTopText, 15);
        sViewsWithIds.put(se.talrolor.detecht.R.id.map_view, 16);
        sViewsWithIds.put(se.talrolor.detecht.R.id.centerRouteIcon, 17);
        sViewsWithIds.put(se.talrolor.detecht.R.id.road_type_button_container, 18);
        sViewsWithIds.put(se.talrolor.detecht.R.id.road_type_button_icon, 19);
        sViewsWithIds.put(se.talrolor.detecht.R.id.maxSpeedContainer, 20);
        sViewsWithIds.put(se.talrolor.detecht.R.id.maxSpeedIcon, 21);
        sViewsWithIds.put(se.talrolor.detecht.R.id.maxElevationContainer, 22);
        sViewsWithIds.put(se.talrolor.detecht.R.id.maxElevationIcon, 23);
        sViewsWithIds.put(se.talrolor.detecht.R.id.photoContainer, 24);
        sViewsWithIds.put(se.talrolor.detecht.R.id.photoIcon, 25);
        sViewsWithIds.put(se.talrolor.detecht.R.id.maxAngleIcon, 26);
    }

    public RouteMapDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled 27-slot array before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private RouteMapDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included save button binding, watched
        // as local field 0. Each cast must match the superclass parameter in the same position.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[13]
            );
        // Once these views are held in fields, the tags that were used to find them during mapping
        // are cleared.
        this.container.setTag(null);
        this.horizontalDivider.setTag(null);
        this.leftInfoBottomText.setTag(null);
        this.plannedRouteHeader.setTag(null);
        this.rightInfoBottomText.setTag(null);
        this.saveContainer.setTag(null);
        // Registers the include as a child binding so its changes reach onFieldChange.
        setContainedBinding(this.savePlannedRoute);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags, so the first executeBindings
        // updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone refreshes everything, because each check in executeBindings masks
                // with 0x12, 0x18 or 0x14, and all three contain 0x10.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        savePlannedRoute.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is set here or the included button has its own
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (savePlannedRoute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (33 == variableId) {
            setIsPlannedRoute((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setPlannedRouteDuration((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setPlannedRouteDistance((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlannedRoute(@Nullable java.lang.Boolean IsPlannedRoute) {
        // The value is stored before its bit is raised, so the rebind that the bit triggers reads
        // the new value.
        this.mIsPlannedRoute = IsPlannedRoute;
        synchronized(this) {
            // Bit 0x2 is caught by the 0x12 mask, which sets the visibility of the divider and the
            // header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setPlannedRouteDuration(@Nullable java.lang.String PlannedRouteDuration) {
        this.mPlannedRouteDuration = PlannedRouteDuration;
        synchronized(this) {
            // Bit 0x4 is caught only by the 0x14 mask, which updates rightInfoBottomText.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPlannedRouteDistance(@Nullable java.lang.String PlannedRouteDistance) {
        this.mPlannedRouteDistance = PlannedRouteDistance;
        synchronized(this) {
            // Bit 0x8 is caught only by the 0x18 mask, which updates leftInfoBottomText.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included save button, is observed. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSavePlannedRoute((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSavePlannedRoute(se.talrolor.detecht.databinding.DefaultButtonBinding SavePlannedRoute, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true, so the change counts as handled. Other field
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on makes the include observe under the same lifecycle as this binding.
        savePlannedRoute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a setter running during this
        // pass raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPlannedRoute = mIsPlannedRoute;
        java.lang.String plannedRouteDuration = mPlannedRouteDuration;
        java.lang.String plannedRouteDistance = mPlannedRouteDistance;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute = false;
        int isPlannedRouteViewGONEViewVISIBLE = 0;

        // safeUnbox turns a null Boolean into false. For example, true gives View.VISIBLE, while
        // false or null gives View.GONE, which hides both the divider and the header.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute)
                androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute = androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute) ? View.VISIBLE : View.GONE
                isPlannedRouteViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The divider and the header share one computed visibility, so they appear and hide
            // together.
            this.horizontalDivider.setVisibility(isPlannedRouteViewGONEViewVISIBLE);
            this.plannedRouteHeader.setVisibility(isPlannedRouteViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The left box shows the distance and the right box shows the duration. Each is
            // refreshed only when its own bit or the 0x10 bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftInfoBottomText, plannedRouteDistance);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightInfoBottomText, plannedRouteDuration);
        }
        // This runs on every pass, even when no local bit was set, so the included button always
        // gets to apply its own pending bindings.
        executeBindingsOn(savePlannedRoute);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): savePlannedRoute
        flag 1 (0x2L): isPlannedRoute
        flag 2 (0x4L): plannedRouteDuration
        flag 3 (0x8L): plannedRouteDistance
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
