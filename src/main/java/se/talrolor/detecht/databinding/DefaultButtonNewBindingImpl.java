/*
 * Keeps the single Button of default_button_new in step with its title, click listener and an
 * enabled state built from the enabled and disabled flags; the background color is stored but not
 * applied, and no alpha is set. Setters OR a bit into mDirtyFlags under the object lock and
 * request a rebind, and executeBindings swaps the flags out and applies only the properties whose
 * masks overlap. Here bits 0x40 and 0x80 encode the enabled value, and 0x40 alone causes disabled
 * to be read. A watcher attached on the first full pass pushes text edits back through setTitle.
 */
package se.talrolor.detecht.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DefaultButtonNewBindingImpl extends DefaultButtonNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Inverse Binding Event Handlers
  private InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
    // Reached from the watcher attached under mask 0x20; setTitle stores the text, raises 0x2 and
    // requests a rebind.
    @Override
    public void onChange() {
      // Inverse of title
      String callbackArg_0 = TextViewBindingAdapter.getTextString(button);
      // title = callbackArg_0
      setTitle(callbackArg_0);
    }
  };


  public DefaultButtonNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A one-slot array is enough because the root Button at index 0 is the only view bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DefaultButtonNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    this.button.setTag(null);
    
    setRootTag(root);
    // Invoked after the button is held and the root tagged, so the first scheduled pass has a view
    // to write to.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 matches each mask in executeBindings, forcing every property plus the watcher on
        // the next pass.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the lock shared with the setters and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids outside these five return false; a mistyped value throws ClassCastException at the cast.
    boolean variableSet = true;
    if (10 == variableId) {
      setBackgroundColor((Color) variable);
    }
    else if (70 == variableId) {
      setTitle((String) variable);
    }
    else if (46 == variableId) {
      setOnClick((OnClickListener) variable);
    }
    else if (19 == variableId) {
      setDisabled((Boolean) variable);
    }
    else if (20 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackgroundColor(@Nullable Color BackgroundColor) {
    // Stores the color without a dirty bit or rebind; nothing in executeBindings reads it.
    this.mBackgroundColor = BackgroundColor;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setDisabled(@Nullable Boolean Disabled) {
    this.mDisabled = Disabled;
    synchronized(this) {
        // Bit 0x8 is inside 0x38, so changing disabled recomputes the enabled state.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, every case returns false and no field change marks the
    // binding dirty.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags to zero under the lock keeps bits raised mid-pass for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    OnClickListener onClick = mOnClick;
    Boolean disabled = mDisabled;
    Boolean enabled = mEnabled;
    boolean enabledSafeUnboxEnabled = false;
    boolean enabledSafeUnboxEnabledReference = false;


    // Any of 0x8, 0x10 or 0x20 recomputes the state; null enabled unboxes to false and so raises
    // 0x40.
    if ((dirtyFlags & 0x38L) != 0) {


        // read enabled.booleanValue()
        enabledSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
      if((dirtyFlags & 0x38L) != 0) {
        if(enabledSafeUnboxEnabled) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
    }


    // Disabled is read only when enabled is not TRUE, since otherwise it cannot affect the result.
    if ((dirtyFlags & 0x40L) != 0) {


          // read !(disabled.booleanValue())
        enabledSafeUnboxEnabledReference = !ViewDataBinding.safeUnbox(disabled);
    }




    if ((dirtyFlags & 0x38L) != 0) {

          // read enabled.booleanValue() ? enabled : !(disabled.booleanValue())
        enabledSafeUnboxEnabled = ViewDataBinding.safeUnbox((enabledSafeUnboxEnabled) ? (enabled) : (enabledSafeUnboxEnabledReference));
    }
    if ((dirtyFlags & 0x38L) != 0) {
            this.button.setEnabled(enabledSafeUnboxEnabled);
    }
    if ((dirtyFlags & 0x24L) != 0) {
            this.button.setOnClickListener(onClick);
    }
    if ((dirtyFlags & 0x22L) != 0) {
            // Masks 0x22, 0x24 and 0x20 confine title and listener updates to their own bits plus
            // the full pass.
            TextViewBindingAdapter.setText(this.button, title);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the full-invalidate pass, not on each later title change.
            TextViewBindingAdapter.setTextWatcher(this.button, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): backgroundColor
      flag 1 (0x2L): title
      flag 2 (0x4L): onClick
      flag 3 (0x8L): disabled
      flag 4 (0x10L): enabled
      flag 5 (0x20L): null
      flag 6 (0x40L): enabled.booleanValue() is false
      flag 7 (0x80L): enabled.booleanValue() is true
    flag mapping end*/
}
