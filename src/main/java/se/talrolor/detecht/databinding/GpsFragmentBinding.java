/*
 * Binds the gps_fragment layout. It exposes the main TextView and the binding of an included
 * default button, and carries two bindable inputs: a title and a click listener. The included
 * button's binding is a separate ViewDataBinding that the concrete subclass tracks and refreshes
 * together with this one. Callers therefore configure the button through saveButton rather than
 * through its views. Static inflate and bind overloads supply DataBindingUtil's default component
 * and delegate to ViewDataBinding with R.layout.gps_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class GpsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainText;

  /**
   * Child binding for the included button layout. Its own variables are set on it, not on this
   * binding.
   */
  @NonNull
  public final DefaultButtonBinding saveButton;

  @Bindable
  protected String mTitle;

  /**
   * Last listener passed to setOnClick; getOnClick returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes the views it found. Both fields are final and are set only here.
   */
  protected GpsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mainText, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainText = mainText;
    this.saveButton = saveButton;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The implementation stores the listener and schedules a rebind. The listener is attached to a
   * view later, in executeBindings, not in this call.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static GpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gps_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view. When attachToRoot is true, root also
    // becomes the parent the view is added to.
    return ViewDataBinding.<GpsFragmentBinding>inflateInternal(inflater, R.layout.gps_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GpsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.gps_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GpsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GpsFragmentBinding>inflateInternal(inflater, R.layout.gps_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated gps_fragment hierarchy instead of creating one, using the default
   * component.
   */
  public static GpsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GpsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GpsFragmentBinding)bind(component, view, R.layout.gps_fragment);
  }
}
