/*
 * Finds the vehicle_item views and writes the vehicle's cc and model year into two text views,
 * using the not_specified string for any missing value. setVehicle stores the model, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings later reads and
 * clears those bits under the object lock and refreshes both texts if either bit is set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class VehicleItemBindingImpl extends VehicleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 aren't listed because they
        // are found through their tags as the root card, cc and the model year text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicleImage, 3);
        sViewsWithIds.put(R.id.editButton, 4);
        sViewsWithIds.put(R.id.infoListContainer, 5);
        sViewsWithIds.put(R.id.cc_static, 6);
        sViewsWithIds.put(R.id.line_seperator, 7);
        sViewsWithIds.put(R.id.mileage, 8);
        sViewsWithIds.put(R.id.mileage_static, 9);
        sViewsWithIds.put(R.id.infoContainer, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.buttonRightContainer, 12);
        sViewsWithIds.put(R.id.moreInfoText, 13);
        sViewsWithIds.put(R.id.button, 14);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public VehicleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 15 slots, indexes 0 to 14, which the private
        // constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VehicleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, since the single variable is a plain model and no observable
        // values are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that marked these views for lookup, now that they are held directly.
        this.cc.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that later bind calls on that view return it.
        setRootTag(root);
        // Forces the first pass so the texts show not_specified even if setVehicle is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x2 alone passes the 0x3 test in
                // executeBindings and refreshes both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setVehicle or invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 76 is the same id that setVehicle passes to notifyPropertyChanged; any other id is not
        // handled and returns false.
        if (76 == variableId) {
            setVehicle((se.talrolor.detecht.data.model.MCModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicle(@Nullable se.talrolor.detecht.data.model.MCModel Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that the vehicle changed before the views are
        // refreshed.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVehicle during this pass sets fresh
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on the same model even if setVehicle runs
        // meanwhile.
        se.talrolor.detecht.data.model.MCModel vehicle = mVehicle;
        java.lang.Long vehicleCc = null;
        java.lang.Long vehicleModelYear = null;
        java.lang.String vehicleCcToString = null;
        java.lang.String vehicleModelYearToString = null;
        boolean vehicleCcMissing = false;
        boolean vehicleModelYearMissing = false;
        java.lang.String vehicleCcText = null;
        java.lang.String vehicleModelYearText = null;

        // 0x3 covers both a vehicle change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vehicle, both values stay null and both texts fall back to
                // not_specified.
                if (vehicle != null) {
                    // read vehicle.cc
                    vehicleCc = vehicle.getCc();
                    // read vehicle.modelYear
                    vehicleModelYear = vehicle.getModelYear();
                }

                // read vehicle.cc.toString()
                vehicleCcToString = (vehicleCc != null) ? vehicleCc.toString() : null;
                // read vehicle.modelYear.toString()
                vehicleModelYearToString = (vehicleModelYear != null) ? vehicleModelYear.toString() : null;

                // For example, cc 125 gives "125" and missing is false, while a null cc gives
                // missing true.
                vehicleCcMissing = vehicleCcToString == null;
                vehicleModelYearMissing = vehicleModelYearToString == null;
            if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= vehicleCcMissing ? 0x8L : 0x4L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= vehicleModelYearMissing ? 0x20L : 0x10L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // missing values are shown as R.string.not_specified
                vehicleCcText = vehicleCcMissing ? this.cc.getResources().getString(R.string.not_specified) : vehicleCcToString;
                // The model year goes to the text view held in slot 2, which has no field of its
                // own in the base class.
                vehicleModelYearText = vehicleModelYearMissing ? this.mboundView2.getResources().getString(R.string.not_specified) : vehicleModelYearToString;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together, so a change to either value rewrites both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cc, vehicleCcText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehicleModelYearText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
