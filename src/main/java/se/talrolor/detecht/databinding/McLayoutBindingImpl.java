/*
 * Binds a layout whose root ConstraintLayout holds one add-image-button include, five text-input
 * includes and two plain views, and keeps them in step with a DataMC value. The static tables tell
 * mapBindings which slot of the bindings array holds which view. Calls to setData, the child
 * change callbacks and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object lock, writes the placeholder strings only when
 * the full-invalidate bit is set, and always runs the pending bindings of every include.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public class McLayoutBindingImpl extends McLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 0 is the root, slots 1 to 6 are the included layouts, and slots
        // 7 and 8 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The three arrays line up by position, so the first tag goes to slot 1 with the
        // add-image-button layout and the five text-input tags go to slots 2 to 6. Adding or
        // reordering an include means changing all three arrays together.
        sIncludes.setIncludes(0, 
            new String[] {"garage_add_image_button", "dt_text_input", "dt_text_input", "dt_text_input", "dt_text_input", "dt_text_input"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.garage_add_image_button, R.layout.dt_text_input, R.layout.dt_text_input, R.layout.dt_text_input, R.layout.dt_text_input, R.layout.dt_text_input});
        // Views that have an id but no binding expression are mapped to slots 7 and 8 so that they
        // can be handed to the base class as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageContainer, 7);
        sViewsWithIds.put(R.id.mcImage, 8);
    }
    /**
     * The root container; it is kept only so that its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public McLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a nine-slot array from the tables
        // above; the private constructor then reads the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private McLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observed fields, one per include, matching ids 0 to 5 in
        // onFieldChange. The entries follow the base constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 6
            , (se.talrolor.detecht.databinding.GarageAddImageButtonBinding) bindings[1]
            , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[2]
            , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[6]
            , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[3]
            , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[4]
            );
        // Each include is attached as a child so that its changes come back through onFieldChange.
        setContainedBinding(this.addImageButton);
        setContainedBinding(this.brand);
        setContainedBinding(this.model);
        setContainedBinding(this.modelYear);
        setContainedBinding(this.cc);
        setContainedBinding(this.mileage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings read; setRootTag then links
        // the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single full-invalidate bit, so
        // the first executeBindings pass writes the placeholders.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 replaces, rather than adds to, any bits already set, and it is the only bit
                // that executeBindings tests.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so one call refreshes the whole tree.
        addImageButton.invalidateAll();
        brand.invalidateAll();
        model.invalidateAll();
        modelYear.invalidateAll();
        cc.invalidateAll();
        mileage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in any include counts; the checks stop at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addImageButton.hasPendingBindings()) {
            return true;
        }
        if (brand.hasPendingBindings()) {
            return true;
        }
        if (model.hasPendingBindings()) {
            return true;
        }
        if (modelYear.hasPendingBindings()) {
            return true;
        }
        if (cc.hasPendingBindings()) {
            return true;
        }
        if (mileage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted and is routed to setData; any other id changes nothing
        // and returns false.
        if (17 == variableId) {
            setData((se.talrolor.detecht.data.local.DataMC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable se.talrolor.detecht.data.local.DataMC Data) {
        // The field is written outside the lock and only the dirty bit is set under it; bit 0x40
        // marks the data as changed before property 17 is announced and a rebind is requested.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to each include so that all of them observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        addImageButton.setLifecycleOwner(lifecycleOwner);
        brand.setLifecycleOwner(lifecycleOwner);
        model.setLifecycleOwner(lifecycleOwner);
        modelYear.setLifecycleOwner(lifecycleOwner);
        cc.setLifecycleOwner(lifecycleOwner);
        mileage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the position each child was registered with, from 0 for the add-image
        // button to 5 for mileage. Unknown ids return false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAddImageButton((se.talrolor.detecht.databinding.GarageAddImageButtonBinding) object, fieldId);
            case 1 :
                return onChangeBrand((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
            case 2 :
                return onChangeModel((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
            case 3 :
                return onChangeModelYear((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
            case 4 :
                return onChangeCc((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
            case 5 :
                return onChangeMileage((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper follows the same pattern: only fieldId 0 sets that child's bit (0x1
     * here, then 0x2 brand, 0x4 model, 0x8 model year, 0x10 cc, 0x20 mileage) and returns true to
     * ask for a rebind; any other fieldId is ignored.
     */
    private boolean onChangeAddImageButton(se.talrolor.detecht.databinding.GarageAddImageButtonBinding AddImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrand(se.talrolor.detecht.databinding.DtTextInputBinding Brand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(se.talrolor.detecht.databinding.DtTextInputBinding Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelYear(se.talrolor.detecht.databinding.DtTextInputBinding ModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCc(se.talrolor.detecht.databinding.DtTextInputBinding Cc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMileage(se.talrolor.detecht.databinding.DtTextInputBinding Mileage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means that changes made during the rest
        // of this pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.data.local.DataMC data = mData;
        // For example, after the constructor the flags are 0x80, so this block runs; after a lone
        // setData they are 0x40, and it is skipped. The strings are looked up from the root's
        // resources each time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.brand.setPlaceholder(getRoot().getResources().getString(R.string.VehicleBrand_mandatory));
            this.model.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModel));
            this.modelYear.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModelYear));
            this.cc.setPlaceholder(getRoot().getResources().getString(R.string.VehicleCC));
            this.mileage.setPlaceholder(getRoot().getResources().getString(R.string.VehicleMileage));
        }
        // The includes are run on every pass, whatever bits were set.
        executeBindingsOn(addImageButton);
        executeBindingsOn(brand);
        executeBindingsOn(model);
        executeBindingsOn(modelYear);
        executeBindingsOn(cc);
        executeBindingsOn(mileage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
