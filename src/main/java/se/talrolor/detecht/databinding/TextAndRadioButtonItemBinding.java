/*
 * Binds one nullable CheckableWithInfoText item to the text_and_radio_button_item layout. It also
 * gives static factories that either inflate that layout or attach to a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those overloads call inflateInternal or bind with the layout id. The
 * subclass implements setItem and writes the item's values into the views.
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
import se.talrolor.detecht.data.interfaces.CheckableWithInfoText;

public abstract class TextAndRadioButtonItemBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected CheckableWithInfoText mItem;

  protected TextAndRadioButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind, so the views update
   * later, not during this call.
   */
  public abstract void setItem(@Nullable CheckableWithInfoText item);

  @Nullable
  public CheckableWithInfoText getItem() {
    return mItem;
  }

  @NonNull
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the new view is returned without being added to root. root then only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextAndRadioButtonItemBinding>inflateInternal(inflater, R.layout.text_and_radio_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<TextAndRadioButtonItemBinding>inflateInternal(inflater, R.layout.text_and_radio_button_item, null, false, component);
  }

  public static TextAndRadioButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextAndRadioButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, so the view must come from
    // text_and_radio_button_item.
    return (TextAndRadioButtonItemBinding)bind(component, view, R.layout.text_and_radio_button_item);
  }
}
