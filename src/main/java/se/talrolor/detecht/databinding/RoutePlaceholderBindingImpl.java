/*
 * Concrete binding for the route placeholder layout. It maps 8 slots from the root, keeps the
 * outer FrameLayout in a private field, and sets the included button's title from a string
 * resource. Only two dirty bits are used: 0x2, raised by invalidateAll to request the title, and
 * 0x1, raised when the included button binding changes. executeBindings applies the title only
 * when 0x2 is set, then always runs the include's own bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoutePlaceholderBindingImpl extends RoutePlaceholderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 slots are: 0 for the root FrameLayout, 1 for the view holding the include, 2 for
        // the include binding, and 3 to 7 for the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        // Each id maps to a fixed slot index, and the casts in the private constructor depend on
        // these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mapbox.navigation.R.id.container, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.mainText, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.subText, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.current_profile_routes_empty_title, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.current_profile_routes_empty_body, 7);
    }
    /**
     * Slot 0 is kept here because the base class declares no field for the root frame.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public RoutePlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoutePlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included button binding, which is watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The tags used to find these views during mapping are cleared after the views are
        // captured.
        this.currentProfilePlannedEmpty.setTag(null);
        setContainedBinding(this.currentProfileRoutesEmptyTrackRide);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass sets the button title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, because 0x2 is the only bit executeBindings tests before
                // setting the title.
                mDirtyFlags = 0x2L;
        }
        currentProfileRoutesEmptyTrackRide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (currentProfileRoutesEmptyTrackRide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local field id falls through and returns false.
                return onChangeCurrentProfileRoutesEmptyTrackRide((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentProfileRoutesEmptyTrackRide(se.talrolor.detecht.databinding.DefaultButtonBinding CurrentProfileRoutesEmptyTrackRide, int fieldId) {
        // Marks bit 0x1 for the include and returns true so the change counts. Other field ids are
        // ignored.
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
        currentProfileRoutesEmptyTrackRide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits raised during this pass
            // carry over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The title is looked up from the root's Resources at bind time. A pass with only bit
            // 0x1 set skips this step.
            this.currentProfileRoutesEmptyTrackRide.setTitle(getRoot().getResources().getString(se.talrolor.detecht.R.string.plan_route));
        }
        // This always runs, so the included button applies its own pending bindings even when no
        // local bit changed.
        executeBindingsOn(currentProfileRoutesEmptyTrackRide);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentProfileRoutesEmptyTrackRide
        flag 1 (0x2L): null
    flag mapping end*/
}
