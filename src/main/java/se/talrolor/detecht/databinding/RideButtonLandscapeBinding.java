/*
 * Exposes the three views of ride_button_landscape (the button text, the icon and the container
 * LinearLayout) and offers the usual ways to create the binding. inflate with a parent lets the
 * caller choose whether to attach, inflate without one produces a detached view, and bind wraps a
 * view inflated earlier from the same layout. Overloads without a component use DataBindingUtil's
 * default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class RideButtonLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * In RideButtonLandscapeBindingImpl the container passed here is the layout's root view itself.
   */
  protected RideButtonLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, LinearLayout container, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.container = container;
    this.icon = icon;
  }

  @NonNull
  public static RideButtonLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideButtonLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; the view then gets no parent layout parameters and is not attached.
    return ViewDataBinding.<RideButtonLandscapeBinding>inflateInternal(inflater, R.layout.ride_button_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static RideButtonLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideButtonLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<RideButtonLandscapeBinding>inflateInternal(inflater, R.layout.ride_button_landscape, null, false, component);
  }

  public static RideButtonLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideButtonLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for view through the layout id and casts it to this type; view is
    // expected to have been inflated from ride_button_landscape.
    return (RideButtonLandscapeBinding)bind(component, view, R.layout.ride_button_landscape);
  }
}
