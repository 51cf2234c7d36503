/*
 * Maps the gps_info view tree onto the fields of GpsInfoBinding and runs a bind cycle that only
 * clears its dirty state, because the layout binds no expressions. The static table tells
 * mapBindings which slot of a nine-slot array each view with an id goes to, and slot 0 holds the
 * root LinearLayout. The public constructor collects that array and hands it to the private one.
 * The private constructor casts each slot into its field, tags the root and requests the first
 * rebind.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class GpsInfoBindingImpl extends GpsInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are given slots 1 to 8 here; slot 0 is kept for the root, which is why the array
        // size below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_container, 1);
        sViewsWithIds.put(R.id.settings_icon, 2);
        sViewsWithIds.put(R.id.gpsDividingLine1, 3);
        sViewsWithIds.put(R.id.compass_container, 4);
        sViewsWithIds.put(R.id.compass_icon, 5);
        sViewsWithIds.put(R.id.gpsDividingLine2, 6);
        sViewsWithIds.put(R.id.navigate_container, 7);
        sViewsWithIds.put(R.id.navigate_icon, 8);
    }

    public GpsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight ids mapped above. A smaller count would
        // leave no room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GpsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        // Clears the tag that the mapping step used to find the root view.
        this.gpsContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit and queues the
        // first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, the full-refresh bit listed in the flag
                // mapping below.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
