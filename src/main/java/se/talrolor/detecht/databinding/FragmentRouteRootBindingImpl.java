/*
 * Concrete binding for fragment_route_root. The public constructor walks the inflated tree once
 * with mapBindings into a ten-slot array, and the private one casts each slot into the base-class
 * fields. The included button binding is then driven through the dirty-flag cycle. invalidateAll,
 * or a change reported by that included binding, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits under the lock and only forwards execution to the included
 * binding, because this layout binds no expressions of its own.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import se.talrolor.detecht.R;

public class FragmentRouteRootBindingImpl extends FragmentRouteRootBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the empty-routes LinearLayout, contains one default_button include whose binding
        // goes in slot 2; slots 0 and 1 are located by their binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {2},
            new int[] {R.layout.default_button});
        // Maps view ids to slots 3 to 9 for the views that carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.missingRoute, 4);
        sViewsWithIds.put(R.id.missingRouteImage, 5);
        sViewsWithIds.put(R.id.missingRouteMainText, 6);
        sViewsWithIds.put(R.id.missingRouteBodyText, 7);
        sViewsWithIds.put(R.id.currentProfileRoutesEmptyTitle, 8);
        sViewsWithIds.put(R.id.currentProfileRoutesEmptyBody, 9);
    }
    // views

    public FragmentRouteRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRouteRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: id 0 is the included button binding, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the binding tags mapBindings used to locate these two views, so getTag is free
        // for other code.
        this.rootFrame.setTag(null);
        this.currentProfileRoutesEmpty.setTag(null);
        // Makes a rebind requested by the included binding go through this binding instead.
        setContainedBinding(this.currentProfileRoutesEmptyTrackRide);
        setRootTag(root);
        // Sets flag 0x2 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding so both are rebuilt in the same pass.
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
        // Pending work in the included binding counts as pending here too.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe any LiveData it binds.
        currentProfileRoutesEmptyTrackRide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentProfileRoutesEmptyTrackRide((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentProfileRoutesEmptyTrackRide(se.talrolor.detecht.databinding.DefaultButtonBinding CurrentProfileRoutesEmptyTrackRide, int fieldId) {
        // Field id 0 means the whole included binding changed; other ids are reported as no
        // change.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set by another thread during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings synchronously as part of this pass.
        executeBindingsOn(currentProfileRoutesEmptyTrackRide);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentProfileRoutesEmptyTrackRide
        flag 1 (0x2L): null
    flag mapping end*/
}
