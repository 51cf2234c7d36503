/*
 * Concrete binding for part_input_layout. The constructor maps 11 slots: the root ConstraintLayout
 * at 0, four included layouts at 1 to 4 and id-mapped views at 5 to 10. It then registers the four
 * included bindings as children. Each child has a local field id (model 0, brand 1, model year 2,
 * add-image button 3), and a change in that child sets its own dirty bit. A full refresh (flag 5)
 * sets the three placeholder strings from resources, and every executeBindings pass then runs the
 * four child bindings.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class PartInputLayoutBindingImpl extends PartInputLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // All four includes sit directly under slot 0, the root, and land in slots 1 to 4 in the order
    // listed: the add-image button, then the brand, model and model year inputs.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"garage_add_image_button", "dt_text_input", "dt_text_input", "dt_text_input"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.garage_add_image_button, R.layout.dt_text_input, R.layout.dt_text_input, R.layout.dt_text_input});
    // Ids of the plain views, each mapped to the slot the constructor reads it from; for example,
    // slot 7 is passed as Category.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_container, 5);
    sViewsWithIds.put(R.id.image_mc, 6);
    sViewsWithIds.put(R.id.Category, 7);
    sViewsWithIds.put(R.id.category_text, 8);
    sViewsWithIds.put(R.id.Connected_to_vehicle, 9);
    sViewsWithIds.put(R.id.connected_to_vehicle_text, 10);
  }

  public PartInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PartInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the local field count, one per included binding, matching the four cases of
    // onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (se.talrolor.detecht.databinding.GarageAddImageButtonBinding) bindings[1]
        , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[3]
        , (se.talrolor.detecht.databinding.DtTextInputBinding) bindings[4]
        );
    this.linearLayout4.setTag(null);
    // Registering the children routes their rebind requests through this binding.
    setContainedBinding(this.addImageButton);
    setContainedBinding(this.brand);
    setContainedBinding(this.model);
    setContainedBinding(this.modelYear);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with flag 5, the only bit executeBindings tests, so the
      // placeholders are set again.
      mDirtyFlags = 0x20L;
    }
    // Also invalidates each child, so all four rebind on the next pass.
    addImageButton.invalidateAll();
    brand.invalidateAll();
    model.invalidateAll();
    modelYear.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding or any of the four children has unexecuted changes. It
    // checks its own flags first and stops at the first hit.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 17 is the only one accepted; any other id returns false.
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
    // Stores the reference only. It sets no dirty bit and requests no rebind, so no view update
    // follows from this call.
    this.mData = Data;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on to all four included bindings.
    super.setLifecycleOwner(lifecycleOwner);
    addImageButton.setLifecycleOwner(lifecycleOwner);
    brand.setLifecycleOwner(lifecycleOwner);
    model.setLifecycleOwner(lifecycleOwner);
    modelYear.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by local field id: 0 model, 1 brand, 2 model year, 3 add-image button. Any other
    // id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
      case 1 :
        return onChangeBrand((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
      case 2 :
        return onChangeModelYear((se.talrolor.detecht.databinding.DtTextInputBinding) object, fieldId);
      case 3 :
        return onChangeAddImageButton((se.talrolor.detecht.databinding.GarageAddImageButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(se.talrolor.detecht.databinding.DtTextInputBinding Model, int fieldId) {
    // Only field id 0, the child binding itself, sets a bit. Returning true makes the base class
    // request a rebind.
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
  private boolean onChangeModelYear(se.talrolor.detecht.databinding.DtTextInputBinding ModelYear, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddImageButton(se.talrolor.detecht.databinding.GarageAddImageButtonBinding AddImageButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so bits set by other threads during the view
    // updates wait for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only flag 5, the full refresh, sets the placeholders. After a child-change bit such as 0x2
    // alone, 0x2 & 0x20 is zero, so the strings are not reloaded and only the children are
    // executed.
    if ((dirtyFlags & 0x20L) != 0) {
      // The strings are read from the root view's resources, so they follow that view's current
      // configuration.
      this.brand.setPlaceholder(getRoot().getResources().getString(R.string.VehicleBrand_mandatory));
      this.model.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModel));
      this.modelYear.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModelYear));
    }
    // The children run after their placeholders are set, so the new values bind in this same pass.
    executeBindingsOn(addImageButton);
    executeBindingsOn(brand);
    executeBindingsOn(model);
    executeBindingsOn(modelYear);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): brand
      flag 2 (0x4L): modelYear
      flag 3 (0x8L): addImageButton
      flag 5 (0x20L): null
  flag mapping end*/
}
