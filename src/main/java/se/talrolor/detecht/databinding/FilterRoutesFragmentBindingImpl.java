/*
 * Concrete binding for filter_routes_fragment. The static tables describe 17 view slots:
 * mapBindings fills an array from them, and the constructor takes each slot by index and hands it
 * to the abstract parent. The other methods keep the single included default_button binding,
 * acceptButton, in step with this one. All state sits in mDirtyFlags. Bit 0x1 is set when
 * acceptButton reports a change through onFieldChange, and bit 0x2 is the full-refresh bit written
 * by invalidateAll. executeBindings zeroes the flags and then runs acceptButton's pending work.
 * The layout declares no variables, so setVariable stores nothing.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class FilterRoutesFragmentBindingImpl extends FilterRoutesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 17 because the slots below run from index 0 to 16, and mapBindings returns an
        // array of the same length.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The LinearLayout at slot 2 contains the default_button include. Its binding is placed at
        // slot 5, which the constructor passes on as acceptButton.
        sIncludes.setIncludes(2, 
            new String[] {"default_button"},
            new int[] {5},
            new int[] {R.layout.default_button});
        // Maps each android id to its slot index. Slots 0 to 2 are absent because those views
        // carry no listed id, and slot 5 comes from the include entry above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.separator2, 4);
        sViewsWithIds.put(R.id.closeButton, 6);
        sViewsWithIds.put(R.id.smallDistanceButton, 7);
        sViewsWithIds.put(R.id.mediumDistanceButton, 8);
        sViewsWithIds.put(R.id.largeDistanceButton, 9);
        sViewsWithIds.put(R.id.filterButtonContainer, 10);
        sViewsWithIds.put(R.id.sliderInfoContainer, 11);
        sViewsWithIds.put(R.id.minDistanceText, 12);
        sViewsWithIds.put(R.id.maxDistanceText, 13);
        sViewsWithIds.put(R.id.distanceSlider, 14);
        sViewsWithIds.put(R.id.sceneryGrid, 15);
        sViewsWithIds.put(R.id.clear_button, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FilterRoutesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns an Object[17]. The private
        // constructor then reads that array purely by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FilterRoutesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot, localFieldId 0, handled in onFieldChange. Each
        // cast must match the view type at that index, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ToggleButton) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The three unnamed containers have their tags reset to null once they have been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers acceptButton as a child of this binding, so its changes are routed back here.
        setContainedBinding(this.acceptButton);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by just the full-refresh
                // bit 0x2. The child is invalidated next so its own views also rebind.
                mDirtyFlags = 0x2L;
        }
        acceptButton.invalidateAll();
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding has any flag set or the child still has work pending. For
            // example, right after construction the flags are 0x2, so this returns true until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (acceptButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included button observes with the same lifecycle as this binding.
        this.acceptButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only slot registered. Any other id returns false, which requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAcceptButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAcceptButton(se.talrolor.detecht.databinding.DefaultButtonBinding AcceptButton, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets bit 0x1 and returns true. Every other
        // property id is ignored.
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
            // The flags are cleared under the lock before the child is rebound. A change that
            // arrives during the pass therefore sets fresh bits instead of being wiped. The
            // individual bits are never inspected here.
            mDirtyFlags = 0;
        }
        // This layout has no bindings of its own, so the pass consists only of running
        // acceptButton's pending work.
        executeBindingsOn(acceptButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acceptButton
        flag 1 (0x2L): null
    flag mapping end*/
}
