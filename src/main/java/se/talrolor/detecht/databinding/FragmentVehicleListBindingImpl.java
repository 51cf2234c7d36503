/*
 * Connects the vehicle list layout's views and its included default button, with no variables of
 * its own. Its only work is keeping the included button's binding in step. Invalidation,
 * pending-state checks, the lifecycle owner and each executeBindings pass are all forwarded to
 * addVehicle, while this binding's own dirty bits only record that a pass is due.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public class FragmentVehicleListBindingImpl extends FragmentVehicleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root FrameLayout 0, included default_button 1, list 2, container 3. The
        // include sits inside view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {R.layout.default_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentVehicleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVehicleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, which is the contained button binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (DefaultButtonBinding) bindings[1]
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes addVehicle a child, so its changes reach onChangeAddVehicle and it rebinds along
        // with this binding.
        this.setContainedBinding(this.addVehicle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. No view value reads it, but while it is
                // non-zero hasPendingBindings returns true until the next pass.
                mDirtyFlags = 0x2L;
        }
        addVehicle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addVehicle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addVehicle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddVehicle((DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-object change (fieldId 0); any other id is ignored and returns
     * false.
     */
    private boolean onChangeAddVehicle(DefaultButtonBinding AddVehicle, int fieldId) {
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
        synchronized(this) {
            // The flags are cleared without being read, because no view here depends on them; only
            // the child's bindings are executed.
            mDirtyFlags = 0;
        }
        // data binding executeBindingsOn children
        executeBindingsOn(addVehicle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addVehicle
        flag 1 (0x2L): null
    flag mapping end*/
}
