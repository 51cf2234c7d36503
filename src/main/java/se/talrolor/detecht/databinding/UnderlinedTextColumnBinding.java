/*
 * Binds the underlined_text_column layout to two nullable strings, top text and bottom text.
 * Unlike the other binding types, it holds no view fields, so its views can be reached only
 * through the root. The setters are abstract, the getters return the last values stored, and each
 * static factory reaches ViewDataBinding with this layout id, using DataBindingUtil's default
 * component when the caller passes none.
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

public abstract class UnderlinedTextColumnBinding extends ViewDataBinding {
  /**
   * Last value given to setBottomText; it may be null.
   */
  @Bindable
  protected String mBottomText;

  /**
   * Last value given to setTopText; it may be null.
   */
  @Bindable
  protected String mTopText;

  /**
   * Only the binding component, root and count of observed fields are passed up, because no views
   * are held here.
   */
  protected UnderlinedTextColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so a subclass can schedule a rebind as well as storing the value.
   */
  public abstract void setBottomText(@Nullable String bottomText);

  public @Nullable String getBottomText() {
    return mBottomText;
  }

  public abstract void setTopText(@Nullable String topText);

  public @Nullable String getTopText() {
    return mTopText;
  }

  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root stays detached until the caller
    // adds it.
    return ViewDataBinding.<UnderlinedTextColumnBinding>inflateInternal(inflater, R.layout.underlined_text_column, null, false, bindingComponent);
  }

  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated column is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnderlinedTextColumnBinding>inflateInternal(inflater, R.layout.underlined_text_column, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UnderlinedTextColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnderlinedTextColumnBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an underlined_text_column layout, or the cast fails.
    return (UnderlinedTextColumnBinding)bind(bindingComponent, view, R.layout.underlined_text_column);
  }
}
