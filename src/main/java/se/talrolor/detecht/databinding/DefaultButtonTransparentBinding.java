/*
 * Binds the default_button_transparent layout. The class holds the layout's one Button and two
 * bindable values, a title string and a click listener, and leaves the setters that store them
 * abstract for a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.default_button_transparent,
 * and passes DataBindingUtil's default component when the caller gives none. The getters only read
 * the protected fields, so they return null until a subclass setter has stored a value.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class DefaultButtonTransparentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The button arrives already looked up by the subclass, and the other two arguments go to
   * ViewDataBinding unchanged.
   */
  protected DefaultButtonTransparentBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
  }

  public abstract void setTitle(@Nullable final String title);

  public abstract void setOnClick(@Nullable final View.OnClickListener onClick);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DefaultButtonTransparentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the four-argument overload with the default component. With attachToRoot false,
   * the root only supplies layout parameters.
   */
  @NonNull
  public static DefaultButtonTransparentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultButtonTransparentBinding>inflateInternal(inflater, R.layout.default_button_transparent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultButtonTransparentBinding>inflateInternal(inflater, R.layout.default_button_transparent, null, false, component);
  }

  @NonNull
  public static DefaultButtonTransparentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when view is the root of this layout, because bind is given this layout
    // id.
    return (DefaultButtonTransparentBinding)bind(component, view, R.layout.default_button_transparent);
  }
}
