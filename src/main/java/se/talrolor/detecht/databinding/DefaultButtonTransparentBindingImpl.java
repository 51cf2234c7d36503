/*
 * Pushes the title and click listener into the cancel button. Each setter stores its value, sets a
 * bit in mDirtyFlags under the object lock, sends notifyPropertyChanged with the same id that
 * setVariable matches, and requests a rebind. executeBindings later takes and clears the bits and
 * touches only the parts of the button whose bits are set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DefaultButtonTransparentBindingImpl extends DefaultButtonTransparentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public DefaultButtonTransparentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings is asked for one slot. With no include or id tables, that slot holds the root,
    // which is the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DefaultButtonTransparentBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    this.cancelButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings sets both the text and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone is enough, because both masks tested in executeBindings, 0x6 and 0x5,
        // contain it.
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
    // Ids other than 70 and 46 return false and change nothing. A value of the wrong type for a
    // matched id fails on the cast.
    boolean variableSet = true;
    if (70 == variableId) {
      setTitle((String) variable);
    }
    else if (46 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable final String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // The OR keeps bits that are still pending, so 0x2 left by setOnClick becomes 0x3 here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable final View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false ;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and clearing it inside the lock means a setter that runs meanwhile sets
      // its bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;
    java.lang.String title = mTitle;

    // Example: after only setTitle the snapshot is 0x1, and 0x1 & 0x6 is 0, so the listener is
    // left alone, while 0x1 & 0x5 is nonzero, so the text is updated.
    if ((dirtyFlags & 0x6L) != 0) {
      this.cancelButton.setOnClickListener(onClick);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.cancelButton, title);
    }
  }
  /* dirty flags
      0x1L: title
      0x2L: onClick
      0x4L: invalidate all */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
