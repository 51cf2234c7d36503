/*
 * Binds three nullable strings, two top texts and one bottom text, to the text_column layout. It
 * exposes the layout's root LinearLayout as container. The subclass passes container in from its
 * bindings array and implements the three setters. Each setter stores its value and schedules a
 * rebind. The static factories inflate the layout or attach to an existing view; the overloads
 * without a component use DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class TextColumnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected String mTopTextFirst;

  @Bindable
  protected String mTopTextSecond;

  @Bindable
  protected String mBottomText;

  protected TextColumnBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Each setter is implemented with its own dirty bit, so changing one text rewrites only its
   * TextView.
   */
  public abstract void setTopTextFirst(@Nullable String topTextFirst);

  @Nullable
  public String getTopTextFirst() {
    return mTopTextFirst;
  }

  public abstract void setTopTextSecond(@Nullable String topTextSecond);

  @Nullable
  public String getTopTextSecond() {
    return mTopTextSecond;
  }

  public abstract void setBottomText(@Nullable String bottomText);

  @Nullable
  public String getBottomText() {
    return mBottomText;
  }

  @NonNull
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned without being added to root. root then only
    // supplies layout params.
    return ViewDataBinding.<TextColumnBinding>inflateInternal(inflater, R.layout.text_column, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and the view is not attached.
    return ViewDataBinding.<TextColumnBinding>inflateInternal(inflater, R.layout.text_column, null, false, component);
  }

  @Deprecated
  public static TextColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from text_column.
    return (TextColumnBinding)bind(component, view, R.layout.text_column);
  }
}
