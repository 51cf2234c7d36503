/*
 * Holds no variables of its own and only coordinates four included bindings. The constructor
 * resolves seven views, registers the includes as contained bindings and invalidates everything.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to all four includes, so this binding drives when they bind. onFieldChange sets one
 * dirty bit for an include when that include reports a change to all of its properties.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class RouteDetailBottomBindingImpl extends RouteDetailBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has seven views. The includes hang under view index 1, the ConstraintLayout,
        // and take indices 2 to 5 in the order ride, favorite, export, share.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"default_button", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.default_button,
                R.layout.text_with_icon_horizontal,
                R.layout.text_with_icon_horizontal,
                R.layout.text_with_icon_horizontal});
        sViewsWithIds = new SparseIntArray();
        // deleteButton has an id but no binding expressions, so it is found by id and placed at
        // index 6.
        sViewsWithIds.put(R.id.deleteButton, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public RouteDetailBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RouteDetailBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes four local fields, one per include. Their local ids follow onFieldChange (ride 0,
        // favorite 1, share 2, export 3), not the view index order.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[4]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[3]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[2]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes each include report to this binding, so each include is bound as part of this
        // binding's executeBindings.
        setContainedBinding(this.rideButton);
        setContainedBinding(this.favorite);
        setContainedBinding(this.export);
        setContainedBinding(this.share);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means invalidate-all. The includes are invalidated too, so their own
                // views get rewritten.
                mDirtyFlags = 0x10L;
        }
        rideButton.invalidateAll();
        favorite.invalidateAll();
        export.invalidateAll();
        share.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if this binding or any include still has work.
        if (rideButton.hasPendingBindings()) {
            return true;
        }
        if (favorite.hasPendingBindings()) {
            return true;
        }
        if (export.hasPendingBindings()) {
            return true;
        }
        if (share.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables here, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same lifecycle owner to each include, so they all share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rideButton.setLifecycleOwner(lifecycleOwner);
        favorite.setLifecycleOwner(lifecycleOwner);
        export.setLifecycleOwner(lifecycleOwner);
        share.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRideButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeFavorite((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 2 :
                return onChangeShare((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 3 :
                return onChangeExport((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRideButton(se.talrolor.detecht.databinding.DefaultButtonBinding RideButton, int fieldId) {
        // Only a change to all of the include's properties (BR._all) sets this bit. Any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Favorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Share uses bit 0x4 and export uses 0x8, matching local ids 2 and 3 rather than the order the
     * includes were declared.
     */
    private boolean onChangeShare(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Share, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExport(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Export, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all flags without reading them, since nothing here depends on them. Each include
        // is then bound in turn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(rideButton);
        executeBindingsOn(favorite);
        executeBindingsOn(export);
        executeBindingsOn(share);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rideButton
        flag 1 (0x2L): favorite
        flag 2 (0x4L): share
        flag 3 (0x8L): export
        flag 4 (0x10L): null
    flag mapping end*/
}
