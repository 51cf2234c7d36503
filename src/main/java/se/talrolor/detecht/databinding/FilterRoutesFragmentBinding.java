/*
 * Holds typed references to the views of the filter_routes_fragment layout and provides static
 * factories that either inflate that layout or attach to a view tree already inflated from it. A
 * subclass looks each view up and passes it to the protected constructor, which stores it in a
 * final field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.filter_routes_fragment, and every bind overload ends in ViewDataBinding.bind with the
 * same id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovattic.rangeseekbar.RangeSeekBar;

import se.talrolor.detecht.R;

/**
 * Abstract, so callers get instances from the static inflate and bind methods.
 * FilterRoutesFragmentBindingImpl in this package is the subclass that fills every field.
 */
public abstract class FilterRoutesFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view, so the button's own views
   * are reached through this object.
   */
  @NonNull
  public final DefaultButtonBinding acceptButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RangeSeekBar distanceSlider;

  @NonNull
  public final RecyclerView filterButtonContainer;

  @NonNull
  public final ToggleButton largeDistanceButton;

  @NonNull
  public final TextView maxDistanceText;

  @NonNull
  public final ToggleButton mediumDistanceButton;

  @NonNull
  public final TextView minDistanceText;

  @NonNull
  public final RecyclerView sceneryGrid;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final ConstraintLayout sliderInfoContainer;

  @NonNull
  public final ToggleButton smallDistanceButton;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass tracks.
   * FilterRoutesFragmentBindingImpl passes 1, for acceptButton.
   */
  protected FilterRoutesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonBinding acceptButton, Button clearButton, ImageView closeButton,
      RangeSeekBar distanceSlider, RecyclerView filterButtonContainer,
      ToggleButton largeDistanceButton, TextView maxDistanceText, ToggleButton mediumDistanceButton,
      TextView minDistanceText, RecyclerView sceneryGrid, View separator1, View separator2,
      ConstraintLayout sliderInfoContainer, ToggleButton smallDistanceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.distanceSlider = distanceSlider;
    this.filterButtonContainer = filterButtonContainer;
    this.largeDistanceButton = largeDistanceButton;
    this.maxDistanceText = maxDistanceText;
    this.mediumDistanceButton = mediumDistanceButton;
    this.minDistanceText = minDistanceText;
    this.sceneryGrid = sceneryGrid;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.sliderInfoContainer = sliderInfoContainer;
    this.smallDistanceButton = smallDistanceButton;
  }

  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then delegates to the two-argument overload, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FilterRoutesFragmentBinding>inflateInternal(inflater, R.layout.filter_routes_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach produce a detached tree. The caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FilterRoutesFragmentBinding>inflateInternal(inflater, R.layout.filter_routes_fragment, null, false, component);
  }

  /**
   * For a view that was already inflated from filter_routes_fragment. The default component is
   * used.
   */
  public static FilterRoutesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterRoutesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can build the binding for this layout. The result is
    // cast to this type.
    return (FilterRoutesFragmentBinding)bind(component, view, R.layout.filter_routes_fragment);
  }
}
