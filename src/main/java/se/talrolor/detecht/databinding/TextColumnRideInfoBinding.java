/*
 * Binds the text_column_ride_info layout, which has a container, two top text views and a bottom
 * text view, to three nullable string values. Subclasses implement the setters and decide how a
 * new value reaches the views. The getters only return the last value stored. Every static factory
 * ends in ViewDataBinding's inflateInternal or bind with this layout id, and uses
 * DataBindingUtil's default component when the caller passes none.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class TextColumnRideInfoBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor from the views the subclass has mapped, and
   * are never reassigned.
   */
  public final TextView bottomTextView;

  public final LinearLayout container;

  public final TextView topTextViewFirst;

  public final TextView topTextViewSecond;

  /**
   * Last value given to setBottomText; it may be null. The subclass writes it into bottomTextView.
   */
  @Bindable
  protected String mBottomText;

  @Bindable
  protected String mTopTextFirst;

  @Bindable
  protected String mTopTextSecond;

  protected TextColumnRideInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, LinearLayout container, TextView topTextViewFirst,
      TextView topTextViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.container = container;
    this.topTextViewFirst = topTextViewFirst;
    this.topTextViewSecond = topTextViewSecond;
  }

  /**
   * Abstract, so storing the value can be paired with scheduling a rebind; assigning mBottomText
   * directly would change no view.
   */
  public abstract void setBottomText(@Nullable String bottomText);

  public @Nullable String getBottomText() {
    return mBottomText;
  }

  public abstract void setTopTextFirst(@Nullable String topTextFirst);

  public @Nullable String getTopTextFirst() {
    return mTopTextFirst;
  }

  public abstract void setTopTextSecond(@Nullable String topTextSecond);

  public @Nullable String getTopTextSecond() {
    return mTopTextSecond;
  }

  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default binding component, so the caller
    // needs no component of its own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false. The returned root has no parent, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<TextColumnRideInfoBinding>inflateInternal(inflater, R.layout.text_column_ride_info, null, false, bindingComponent);
  }

  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TextColumnRideInfoBinding>inflateInternal(inflater, R.layout.text_column_ride_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TextColumnRideInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextColumnRideInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only if view is the root of a text_column_ride_info layout.
    return (TextColumnRideInfoBinding)bind(bindingComponent, view, R.layout.text_column_ride_info);
  }
}
