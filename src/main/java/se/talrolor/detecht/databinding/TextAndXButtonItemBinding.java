/*
 * Binds one nullable TextAndClickListener item to the text_and_x_button_item layout. It also gives
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * overloads without a component use DataBindingUtil's default component and hand off to the
 * deprecated overloads. Those overloads call inflateInternal or bind with the layout id. The
 * subclass implements setItem and decides how the item's text and listener reach the views.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class TextAndXButtonItemBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected se.talrolor.detecht.data.interfaces.TextAndClickListener mItem;

  /**
   * The implementation stores the item, sets the dirty bit and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setItem(@Nullable se.talrolor.detecht.data.interfaces.TextAndClickListener item);

  @Nullable
  public se.talrolor.detecht.data.interfaces.TextAndClickListener getItem() {
    return mItem;
  }

  protected TextAndXButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned without being added to root. root then only
    // supplies layout params.
    return ViewDataBinding.<TextAndXButtonItemBinding>inflateInternal(inflater, R.layout.text_and_x_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the root view gets no layout params from a parent.
    return ViewDataBinding.<TextAndXButtonItemBinding>inflateInternal(inflater, R.layout.text_and_x_button_item, null, false, component);
  }

  public static TextAndXButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextAndXButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from text_and_x_button_item.
    return (TextAndXButtonItemBinding)bind(component, view, R.layout.text_and_x_button_item);
  }
}
