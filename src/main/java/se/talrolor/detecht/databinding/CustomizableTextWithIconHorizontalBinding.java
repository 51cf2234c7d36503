/*
 * Declares the binding for the customizable_text_with_icon_horizontal layout: a LinearLayout
 * container holding an icon and a value text, plus one bindable nullable Boolean, isLight. Callers
 * set isLight through the abstract setter, which the concrete subclass implements to recolour both
 * the text and the icon. getIsLight returns the stored value, which is null until it is set. The
 * inflate and bind overloads without a component pass the default component to deprecated ones
 * that name the layout resource.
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

public abstract class CustomizableTextWithIconHorizontalBinding extends ViewDataBinding {
  /**
   * The root view of the layout, held in slot 0 of the bindings array.
   */
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView value;

  @Bindable
  protected java.lang.Boolean mIsLight;

  protected CustomizableTextWithIconHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout container,
      android.widget.ImageView icon,
      android.widget.TextView value) {
    // The view references are final and are assigned once here from the views the subclass
    // located.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.value = value;
  }

  public abstract void setIsLight(@Nullable java.lang.Boolean isLight);

  @Nullable
  public java.lang.Boolean getIsLight() {
    return mIsLight;
  }

  @NonNull
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root supplies only layout parameters unless attachToRoot is true.
    return ViewDataBinding.<CustomizableTextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.customizable_text_with_icon_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomizableTextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.customizable_text_with_icon_horizontal, null, false, component);
  }

  public static CustomizableTextWithIconHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CustomizableTextWithIconHorizontalBinding)bind(component, view, R.layout.customizable_text_with_icon_horizontal);
  }
}
