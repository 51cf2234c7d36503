/*
 * Builds the users list screen binding, which contains one included friend_placeholder layout, and
 * keeps that nested binding in step with this one. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the placeholder binding. A change
 * that the placeholder reports with field id 0 sets bit 0x1 here. With no variables of its own,
 * executeBindings only clears its flags and then runs the placeholder's pending bindings.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.R;

public class UsersListFragmentBindingImpl extends UsersListFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 4 matches the size of the bindings array. setIncludes(0, ...) places the include under
    // the view at slot 0, the root, and stores its binding at slot 1.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"friend_placeholder"},
        new int[] {1},
        new int[] {R.layout.friend_placeholder});
    sViewsWithIds = new SparseIntArray();
    // usersList is stored at slot 2 and no_friends at slot 3; both are located by id.
    sViewsWithIds.put(R.id.usersList, 2);
    sViewsWithIds.put(R.id.no_friends, 3);
  }

  public UsersListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UsersListFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 makes the placeholder binding local field 0, which is the one case
    // onFieldChange handles.
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[3], (se.talrolor.detecht.databinding.FriendPlaceholderBinding) bindings[1], (android.widget.FrameLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.rootContainer.setTag(null);
    // Links the placeholder to this binding, so that a rebind the placeholder requests is passed
    // up to this one.
    setContainedBinding(this.placeholderContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The placeholder is invalidated too, so a full refresh also reaches the included views.
    placeholderContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the nested binding counts as pending here, so this method reflects the
    // whole tree.
    if (placeholderContainer.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding, so both are tied to one lifecycle.
    placeholderContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the placeholder binding; any other local field id returns false.
        return onChangePlaceholderContainer((se.talrolor.detecht.databinding.FriendPlaceholderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlaceholderContainer(FriendPlaceholderBinding PlaceholderContainer,
      int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 0x1 and returns true; other field ids return false and leave the
      // flags unchanged.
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
      mDirtyFlags = 0;
    }
    // After clearing its own flags, this pass runs the placeholder's pending bindings, so a single
    // pass updates both bindings.
    executeBindingsOn(placeholderContainer);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): placeholderContainer
      flag 1 (0x2L): null
  flag mapping end*/
}
