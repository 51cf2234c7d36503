/*
 * Concrete binding for part_item. The constructor maps seven slots, the root CardView at 0 and six
 * id-mapped views at 1 to 6, into the superclass fields. It has no includes and no observed
 * fields, so the dirty flags only record the initial full refresh, which executeBindings clears
 * without updating any view. setPart stores the part for getPart.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class PartItemBindingImpl extends PartItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to the slot the constructor reads; for example, partImage at slot 1 is passed
    // as the partImage argument, and editButton at slot 6 as editButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.partImage, 1);
    sViewsWithIds.put(androidx.media.R.id.title, 2);
    sViewsWithIds.put(R.id.category_picker_text, 3);
    sViewsWithIds.put(R.id.connectedIcon, 4);
    sViewsWithIds.put(R.id.connectedText, 5);
    sViewsWithIds.put(R.id.editButton, 6);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public PartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover index 0 for the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the binding tag on the root card once it is mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 (0x2) marks the full refresh that the constructor schedules.
      mDirtyFlags = 0x2L;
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
    // Only variable id 52 is accepted and routed to setPart; any other id returns false.
    if (52 == variableId) {
      setPart((se.talrolor.detecht.data.model.PartModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPart(@Nullable se.talrolor.detecht.data.model.PartModel Part) {
    // Stores the part without setting a dirty bit or requesting a rebind.
    this.mPart = Part;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so change reports never trigger a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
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
