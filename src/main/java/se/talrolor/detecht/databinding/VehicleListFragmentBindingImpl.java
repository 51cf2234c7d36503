/*
 * Finds the vehicle_list_fragment views, including the included add_item_box binding, and passes
 * invalidation, pending checks, lifecycle owner and binding passes on to that child. It binds no
 * values of its own. Dirty bit 0x1 is set when the child reports a change as field 0, and bit 0x2
 * is set by invalidateAll. executeBindings clears both and runs the child's pending bindings.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class VehicleListFragmentBindingImpl extends VehicleListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table to the same 8 slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Within slot 1, the include tagged add_item_box is placed in slot 2 and bound with the
        // add_item_box layout.
        sIncludes.setIncludes(1, 
            new String[] {"add_item_box"},
            new int[] {2},
            new int[] {R.layout.add_item_box});
        // Views with ids take slots 3 to 7; slots 0 and 1 are the scroll root and its
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.vehicleList, 4);
        sViewsWithIds.put(R.id.missingVehicleTitle, 5);
        sViewsWithIds.put(R.id.missingVehicleContent, 6);
        sViewsWithIds.put(R.id.partsList, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public VehicleListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots, indexes 0 to 7, matching the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VehicleListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.AddItemBoxBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding with this one so its changes come back through
        // onFieldChange.
        setContainedBinding(this.addVehicleBox);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the add box.
        addVehicleBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (addVehicleBox.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware values it observes follow the same
        // lifecycle.
        addVehicleBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered field; any other id returns false.
                return onChangeAddVehicleBox((se.talrolor.detecht.databinding.AddItemBoxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddVehicleBox(se.talrolor.detecht.databinding.AddItemBoxBinding AddVehicleBox, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because this binding has no values of its
            // own to write.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, as part of this pass.
        executeBindingsOn(addVehicleBox);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addVehicleBox
        flag 1 (0x2L): null
    flag mapping end*/
}
