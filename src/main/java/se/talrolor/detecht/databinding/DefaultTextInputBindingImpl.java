/*
 * Pushes value into the edit text and placeholder into the input layout's hint. Each setter stores
 * its string, sets a dirty bit under the object lock, sends notifyPropertyChanged with the id that
 * setVariable matches, and requests a rebind. executeBindings takes a snapshot of the bits, clears
 * them, and updates only the views whose bits are set.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DefaultTextInputBindingImpl extends DefaultTextInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public DefaultTextInputBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Two slots: the root at 0, which is the input layout, and the edit text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DefaultTextInputBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[1]
        , (TextInputLayout) bindings[0]
        );
    // Both views have their tag cleared before setRootTag stores the binding on the root.
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Both masks in executeBindings, 0x5 and 0x6, include 0x4, so this refreshes both the text
        // and the hint.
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
    // Id 75 goes to setValue and 54 to setPlaceholder. Any other id returns false and leaves state
    // unchanged.
    if (75 == variableId) {
      setValue((String) variable);
    }
    else if (54 == variableId) {
      setPlaceholder((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlaceholder(@Nullable final String Placeholder) {
    this.mPlaceholder = Placeholder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable final String Value) {
    this.mValue = Value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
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
    // Taking and clearing the flags under the lock lets a setter that runs concurrently leave its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String value = mValue;
    java.lang.String placeholder = mPlaceholder;

    // Example: after only setPlaceholder the snapshot is 0x2. Since 0x2 & 0x5 is 0, editText keeps
    // whatever it currently shows, while 0x2 & 0x6 is nonzero, so the hint is updated.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.editText, value);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.inputLayout.setHint(placeholder);
    }
  }
  /* dirty flags
      0x1L: value
      0x2L: placeholder
      0x4L: invalidate all */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
