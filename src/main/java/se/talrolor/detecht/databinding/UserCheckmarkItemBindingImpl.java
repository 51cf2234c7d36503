/*
 * Fills the UserCheckmarkItemBinding view fields from mapBindings and shows a FriendModel on the
 * image and on the name text. setFriend stores the friend, sets bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags, reads the name only for a non-null friend, and
 * updates the image and the name together. The checkbox is located by id and exposed as a field,
 * but nothing here binds it.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.R;

import se.talrolor.detecht.data.BindingAdaptersKt;
import se.talrolor.detecht.data.model.FriendModel;

public class UserCheckmarkItemBindingImpl extends UserCheckmarkItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The checkbox is found by its id and stored at slot 3 of the bindings array; slots 0 to 2
    // hold the container, the image and the name.
    sViewsWithIds.put(R.id.checkbox, 3);
  }

  public UserCheckmarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are four slots, read as 0 the container, 1 the image, 2 the name and 3 the checkbox,
    // matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UserCheckmarkItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatCheckBox) bindings[3], (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]
        );
    this.container.setTag(null);
    this.userImage.setTag(null);
    this.userName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the catch-all flag and falls inside the 0x3 mask. The first pass therefore binds
      // even if setFriend was never called, which gives a null friend and a null name.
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
    // Only variable id 21 is accepted; any other id returns false and changes nothing.
    if (21 == variableId) {
      setFriend((FriendModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFriend(@Nullable FriendModel Friend) {
    this.mFriend = Friend;
    synchronized(this) {
      // Bit 0x1 marks the friend. It is OR-ed in so that a pending catch-all bit is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FriendModel friend = mFriend;
    java.lang.String friendName = null;
    // Example: after setFriend(f), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so friendName
    // becomes f.getName(). With a null friend, friendName stays null and setText receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (friend != null) {
        friendName = friend.getName();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // The friend is passed as is, including null. The image and the name are set in the same
      // pass, so both come from the same snapshot of mFriend.
      BindingAdaptersKt.setImageWithFriend(this.userImage, friend);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, friendName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): friend
      flag 1 (0x2L): null
  flag mapping end*/
}
