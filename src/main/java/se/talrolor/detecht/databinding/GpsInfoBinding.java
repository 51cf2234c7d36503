/*
 * Holds typed references to the views of the gps_info layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.gps_info, and every bind overload ends in
 * the library's bind with the same layout id. Either way the caller gets an instance of a concrete
 * subclass whose constructor fills the final fields. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so a component is only needed when a custom one is
 * wanted.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Abstract so that the concrete subclass decides how the array of mapped views is cast onto these
 * fields; no layout variables are declared, so this binding carries view references only.
 */
public abstract class GpsInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout compassContainer;

  @NonNull
  public final ImageButton compassIcon;

  @NonNull
  public final LinearLayout gpsContainer;

  @NonNull
  public final View gpsDividingLine1;

  @NonNull
  public final View gpsDividingLine2;

  @NonNull
  public final FrameLayout navigateContainer;

  @NonNull
  public final ImageButton navigateIcon;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final ImageButton settingsIcon;

  /**
   * The three leading arguments go straight to ViewDataBinding; the rest are stored as given, so a
   * subclass must pass its view slots in exactly this parameter order.
   */
  protected GpsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout compassContainer, ImageButton compassIcon, LinearLayout gpsContainer,
      View gpsDividingLine1, View gpsDividingLine2, FrameLayout navigateContainer,
      ImageButton navigateIcon, FrameLayout settingsContainer, ImageButton settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassContainer = compassContainer;
    this.compassIcon = compassIcon;
    this.gpsContainer = gpsContainer;
    this.gpsDividingLine1 = gpsDividingLine1;
    this.gpsDividingLine2 = gpsDividingLine2;
    this.navigateContainer = navigateContainer;
    this.navigateIcon = navigateIcon;
    this.settingsContainer = settingsContainer;
    this.settingsIcon = settingsIcon;
  }

  @NonNull
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: with true and a non-null root the new views are
    // added to root, otherwise root only supplies layout params.
    return ViewDataBinding.<GpsInfoBinding>inflateInternal(inflater, R.layout.gps_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree that carries no parent layout params.
    return ViewDataBinding.<GpsInfoBinding>inflateInternal(inflater, R.layout.gps_info, null, false, component);
  }

  public static GpsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GpsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for gps_info over the given view and narrows the result to
    // this type.
    return (GpsInfoBinding)bind(component, view, R.layout.gps_info);
  }
}
