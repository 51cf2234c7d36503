/*
 * Binds the text_with_icon_horizontal layout: a container row, an icon and a value text, with one
 * bindable click listener. setOnClick is abstract, and getOnClick returns the last listener
 * stored. Each static factory reaches ViewDataBinding with this layout id, and uses
 * DataBindingUtil's default component when the caller passes none.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class TextWithIconHorizontalBinding extends ViewDataBinding {
  /**
   * The root of the layout; icon and value are its mapped children.
   */
  public final LinearLayout container;

  public final ImageView icon;

  public final TextView value;

  /**
   * Last listener given to setOnClick; it may be null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  protected TextWithIconHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView icon, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.value = value;
  }

  /**
   * Abstract, so that a subclass can schedule the listener to be applied along with storing it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  public @Nullable OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static TextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<TextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.text_with_icon_horizontal, null, false, bindingComponent);
  }

  @NonNull
  public static TextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; root may be null when it is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.text_with_icon_horizontal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TextWithIconHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextWithIconHorizontalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of a text_with_icon_horizontal layout, or the cast fails.
    return (TextWithIconHorizontalBinding)bind(bindingComponent, view, R.layout.text_with_icon_horizontal);
  }
}
