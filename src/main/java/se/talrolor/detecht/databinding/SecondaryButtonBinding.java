/*
 * Declares a one-button binding that holds the button plus a bindable title and click listener. A
 * subclass must implement both setters so that each change reaches the button.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SecondaryButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Stores the button view that the subclass found in the inflated tree.
   */
  protected SecondaryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);
}
