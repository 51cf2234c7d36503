/*
 * Locates the row's views by id and hands them to UserRowItemBinding, keeping only the root
 * LinearLayout as a private field. No variables or observed fields exist, so a binding pass only
 * clears the dirty flag.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.R;

public class UserRowItemBindingImpl extends UserRowItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id is mapped to a slot of the bindings array. The private constructor reads the slots
    // as 1 the photo, 2 the name, 3 add, 4 accept and 5 sent.
    sViewsWithIds.put(2131232439, 1);
    sViewsWithIds.put(2131232438, 2);
    sViewsWithIds.put(R.id.add, 3);
    sViewsWithIds.put(2131230738, 4);
    sViewsWithIds.put(2131232092, 5);
  }

  // views
  @NonNull
  private final LinearLayout container;

  public UserRowItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are six slots: slot 0 is the root container and slots 1 to 5 are the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UserRowItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order (accept, add, sent, name, photo), not the
    // slot order, which is why the indexes are 4, 3, 5, 2, 1.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[4], (android.widget.Button) bindings[3], (android.widget.Button) bindings[5], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, and it is tied to no variable.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views. Clearing the flag is all this pass does, and it
      // makes hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
