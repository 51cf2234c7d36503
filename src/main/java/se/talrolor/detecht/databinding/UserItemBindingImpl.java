/*
 * Binds a Friend and a click listener onto a user_item row. The username goes to a private name
 * TextView, the friend goes to the photo through setImageWithFriend, and the listener goes onto
 * the container. Each setter stores its value, sets its own bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and uses two masks, so a listener
 * change does not redraw the row and a friend change does not reattach the listener.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.data.BindingAdaptersKt;
import se.talrolor.detecht.data.extensions.SafeClickListener;
import se.talrolor.detecht.data.model.Friend;

public class UserItemBindingImpl extends UserItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView nameView;

  public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots, read as 0 the container, 1 the photo and 2 the name TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The photo is handed to the superclass so that it ends up in the public userPhoto field; the
    // container and the name view are kept here.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.nameView = (android.widget.TextView) bindings[2];
    this.nameView.setTag(null);
    this.userPhoto.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both 0x5 and 0x6, so the first pass attaches the listener and also sets the
      // name and the photo.
      mDirtyFlags = 0x4L;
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
    // Variable id 21 sets the friend and 46 sets the listener; any other id returns false.
    if (21 == variableId) {
      setFriend((Friend) variable);
    }
    else if (46 == variableId) {
      setOnClick((SafeClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFriend(@Nullable Friend Friend) {
    this.mFriend = Friend;
    synchronized(this) {
      // Bit 0x1 marks the friend and leaves a pending listener bit in place.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable SafeClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      // Bit 0x2 marks the listener, so only the 0x6 branch runs for it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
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
      // The flags are copied and cleared inside the lock, so a setter that runs during the view
      // writes schedules another pass instead of being dropped.
      mDirtyFlags = 0;
    }
    Friend friend = mFriend;
    java.lang.String friendUsername = null;
    SafeClickListener onClick = mOnClick;
    // Example: after setOnClick alone, dirtyFlags is 0x2. 0x2 & 0x5 is zero, so the username is
    // not read and the text and photo are left alone; 0x2 & 0x6 is nonzero, so the listener is
    // attached.
    if ((dirtyFlags & 0x5L) != 0) {
      if (friend != null) {
        // read friend.username
        friendUsername = friend.getUsername();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null onClick is passed straight to setOnClickListener, which clears the container's
      // listener.
      this.container.setOnClickListener(onClick);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // With a null friend, the name view receives null text and setImageWithFriend receives null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, friendUsername);
      BindingAdaptersKt.setImageWithFriend(this.userPhoto, friend);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): friend
      flag 1 (0x2L): onClick
      flag 2 (0x4L): null
  flag mapping end*/
}
