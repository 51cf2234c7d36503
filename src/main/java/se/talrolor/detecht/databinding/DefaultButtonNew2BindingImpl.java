/*
 * Pushes bound values onto the single Button of default_button_new_2: title text, click listener,
 * an alpha from the disabled flag and an enabled state from both flags, while the background color
 * is only stored. Setters OR a bit into mDirtyFlags under the object lock and request a rebind;
 * executeBindings swaps the flags out, derives extra branch bits from the boolean values, then
 * applies each property whose mask overlaps. The block comment at the end of the class lists what
 * each bit means. A text watcher attached on the first full pass feeds text edits back through
 * setTitle, which starts the cycle again.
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

public class DefaultButtonNew2BindingImpl extends DefaultButtonNew2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // Inverse Binding Event Handlers
  private InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
    // Called by the watcher attached under mask 0x20; the text reaches mTitle through setTitle, so
    // it also raises bit 0x2 and requests a rebind.
    @Override
    public void onChange() {
      // Inverse of title
      String callbackArg_0 = TextViewBindingAdapter.getTextString(button);
      // title = callbackArg_0
      setTitle(callbackArg_0);
    }
  };


  public DefaultButtonNew2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is requested because bindings[0], the root Button, is the only view this binding
    // keeps.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DefaultButtonNew2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    // Clears the tag used to locate the view while mapping, now that the button reference is held.
    this.button.setTag(null);
    
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone satisfies every mask in executeBindings, so the first pass writes all
        // properties and attaches the watcher.
        mDirtyFlags = 0x20L;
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
    // An id other than these five returns false; a value of the wrong type fails at the cast with
    // ClassCastException.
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
    // Stores only: no bit, notification or rebind follows, and executeBindings does not read
    // mBackgroundColor.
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
        // Bit 0x4 reaches only the 0x24 mask, so a new listener is applied without touching text
        // or state.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void setDisabled(@Nullable Boolean Disabled) {
    this.mDisabled = Disabled;
    synchronized(this) {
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
    switch (localFieldId) {
      case 0 :
        // Nothing observable is registered, so every field id, 0 included, returns false and never
        // dirties the binding.
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a setter racing with this pass sets bits for the
    // next one rather than being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    OnClickListener onClick = mOnClick;
    float buttonAlpha = 0;
    Boolean disabled = mDisabled;
    Boolean enabled = mEnabled;
    boolean enabledSafeUnboxEnabled = false;
    boolean enabledSafeUnboxEnabledReference = false;
    boolean disabledSafeUnboxDisabled = false;

    // Example: disabled TRUE gives alpha 0.5; disabled FALSE or null gives 1.0, since safeUnbox
    // turns null into false.
    if ((dirtyFlags & 0x28L) != 0) {


      // read disabled.booleanValue()
      disabledSafeUnboxDisabled = ViewDataBinding.safeUnbox(disabled);
      if((dirtyFlags & 0x28L) != 0) {
        if(disabledSafeUnboxDisabled) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


        // read disabledSafeUnboxDisabled ? 0.5f : 1.0f
        buttonAlpha = (disabledSafeUnboxDisabled) ? (0.5f) : (1.0f);
    }
    // Enabled FALSE or null raises 0x100, which makes the next block consult disabled.
    if ((dirtyFlags & 0x38L) != 0) {


        // read enabled.booleanValue()
        enabledSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
      if((dirtyFlags & 0x38L) != 0) {
        if(enabledSafeUnboxEnabled) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
    }


    if ((dirtyFlags & 0x100L) != 0) {


          // read !(disabled.booleanValue())
        enabledSafeUnboxEnabledReference = !ViewDataBinding.safeUnbox(disabled);
      if((dirtyFlags & 0x28L) != 0) {
        if(!enabledSafeUnboxEnabledReference) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
    }




    if ((dirtyFlags & 0x38L) != 0) {

          // read enabled.booleanValue() ? enabled : !(disabled.booleanValue())
        enabledSafeUnboxEnabled = ViewDataBinding.safeUnbox((enabledSafeUnboxEnabled) ? (enabled) : (enabledSafeUnboxEnabledReference));
    }
    if ((dirtyFlags & 0x28L) != 0) {

      // View.setAlpha is available from API level 11, so earlier platforms skip it.
      if(getBuildSdkInt() >= 11) {
            this.button.setAlpha(buttonAlpha);
      }
    }
    if ((dirtyFlags & 0x38L) != 0) {
            this.button.setEnabled(enabledSafeUnboxEnabled);
    }
    if ((dirtyFlags & 0x24L) != 0) {
            this.button.setOnClickListener(onClick);
    }
    if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
    }
    if ((dirtyFlags & 0x20L) != 0) {
            // Only the full-invalidate bit installs the watcher, so title updates don't add it
            // again.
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
      flag 6 (0x40L): disabled.booleanValue() is false
      flag 7 (0x80L): disabled.booleanValue() is true
      flag 8 (0x100L): enabled.booleanValue() is false
      flag 9 (0x200L): enabled.booleanValue() is true
    flag mapping end*/
}
