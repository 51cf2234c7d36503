/*
 * Base binding for the garage_add_image_button layout, holding a GarageAddImageButtonState and a
 * SafeClickListener as bindable variables. The concrete subclass implements the abstract setters
 * to store each value and schedule a rebind, and the getters return the stored fields, which are
 * null until set. The static inflate and bind overloads all resolve to the garage_add_image_button
 * layout id, and the short ones fill in the default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;
import se.talrolor.detecht.data.extensions.SafeClickListener;
import se.talrolor.detecht.data.model.GarageAddImageButtonState;

public abstract class GarageAddImageButtonBinding extends ViewDataBinding {
  /**
   * The concrete binding uses this to set the button's background, title and text color when it
   * executes; while it is null, those keep their current look.
   */
  @Bindable
  protected GarageAddImageButtonState mState;

  /**
   * Set as the click handler on the root view; a null value removes any handler.
   */
  @Bindable
  protected SafeClickListener mOnClick;

  protected GarageAddImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(@Nullable GarageAddImageButtonState state);

  @Nullable
  public GarageAddImageButtonState getState() {
    return mState;
  }

  public abstract void setOnClick(@Nullable SafeClickListener onClick);

  @Nullable
  public SafeClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageAddImageButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which views the returned binding maps.
    return ViewDataBinding.<GarageAddImageButtonBinding>inflateInternal(inflater, R.layout.garage_add_image_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GarageAddImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GarageAddImageButtonBinding>inflateInternal(inflater, R.layout.garage_add_image_button, null, false, component);
  }

  @Deprecated
  public static GarageAddImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from garage_add_image_button.
    return (GarageAddImageButtonBinding)bind(component, view, R.layout.garage_add_image_button);
  }
}
