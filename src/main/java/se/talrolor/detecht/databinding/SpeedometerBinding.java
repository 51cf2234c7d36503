/*
 * Declares the view fields of the speedometer layout and the static ways to obtain a binding for
 * it. The inflate overloads without a component fill in DataBindingUtil's default component and
 * funnel into inflateInternal with R.layout.speedometer. bind attaches to a view that was already
 * inflated from that layout. The concrete subclass supplies the fields through the protected
 * constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * No setters or bindable variables are declared, so the class only exposes views and factory
 * methods.
 */
public abstract class SpeedometerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar animatingCircle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewLightmode;

  @NonNull
  public final ImageView innerBackgroundFence;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedUnitText;

  @NonNull
  public final FrameLayout speedometerButtonContainer;

  @NonNull
  public final LinearLayout speedometerButtonContent;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observed
   * field slots the base class reserves.
   */
  protected SpeedometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar animatingCircle, ConstraintLayout constraintLayout,
      ImageView imageViewLightmode, ImageView innerBackgroundFence, TextView speedText,
      TextView speedUnitText, FrameLayout speedometerButtonContainer,
      LinearLayout speedometerButtonContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingCircle = animatingCircle;
    this.constraintLayout = constraintLayout;
    this.imageViewLightmode = imageViewLightmode;
    this.innerBackgroundFence = innerBackgroundFence;
    this.speedText = speedText;
    this.speedUnitText = speedUnitText;
    this.speedometerButtonContainer = speedometerButtonContainer;
    this.speedometerButtonContent = speedometerButtonContent;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not taken from any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return ViewDataBinding.<SpeedometerBinding>inflateInternal(inflater, R.layout.speedometer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeedometerBinding>inflateInternal(inflater, R.layout.speedometer, null, false, component);
  }

  public static SpeedometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedometerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (SpeedometerBinding)bind(component, view, R.layout.speedometer);
  }
}
