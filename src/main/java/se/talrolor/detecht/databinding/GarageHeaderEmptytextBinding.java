/*
 * Binds the garage_header_emptytext layout, which carries a single bindable title. The setter is
 * abstract so the concrete subclass can flag the change and schedule a redraw, while getTitle
 * returns the stored value. Static inflate and bind overloads add DataBindingUtil's default
 * component and delegate to ViewDataBinding with R.layout.garage_header_emptytext. They either
 * create the views or wrap an existing hierarchy.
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

public abstract class GarageHeaderEmptytextBinding extends ViewDataBinding {
  /**
   * Holds the last title given to setTitle; it is null until one is set.
   */
  @Bindable
  protected String mTitle;

  protected GarageHeaderEmptytextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageHeaderEmptytextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GarageHeaderEmptytextBinding>inflateInternal(inflater, R.layout.garage_header_emptytext, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the inflated root is not attached and the caller must add it
    // to a container.
    return ViewDataBinding.<GarageHeaderEmptytextBinding>inflateInternal(inflater, R.layout.garage_header_emptytext, null, false, component);
  }

  @Deprecated
  public static GarageHeaderEmptytextBinding bind(@NonNull View view, @Nullable Object component) {
    return (GarageHeaderEmptytextBinding)bind(component, view, R.layout.garage_header_emptytext);
  }
}
