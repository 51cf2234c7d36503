/*
 * Declares the binding type for the part_input_layout layout. Public final fields expose its
 * views, including four nested bindings: one add-image button and three text inputs for brand,
 * model and model year. The type also holds a bindable DataMC reference. The static inflate
 * overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call inflateInternal with the layout id; bind attaches to an
 * existing view. Subclasses implement setData, and getData returns whatever was last stored in
 * mData.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.local.DataMC;

public abstract class PartInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Category;

  @NonNull
  public final LinearLayout ConnectedToVehicle;

  /**
   * Nested binding of the included add-image button layout; the views inside it are reached
   * through this field.
   */
  @NonNull
  public final GarageAddImageButtonBinding addImageButton;

  /**
   * Nested text input binding; the subclass sets its placeholder text during a full refresh.
   */
  @NonNull
  public final DtTextInputBinding brand;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView connectedToVehicleText;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView imageMc;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final DtTextInputBinding model;

  @NonNull
  public final DtTextInputBinding modelYear;

  /**
   * Holds the value last passed to setData; getData returns it as is, and it is null until set.
   */
  @Bindable
  protected DataMC mData;

  /**
   * The constructor only stores the views resolved by the subclass. _localFieldCount is the number
   * of nested bindings the base class watches, which is four in the implementation.
   */
  protected PartInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Category, LinearLayout ConnectedToVehicle,
      GarageAddImageButtonBinding addImageButton, DtTextInputBinding brand, TextView categoryText,
      TextView connectedToVehicleText, CardView imageContainer, ImageView imageMc,
      ConstraintLayout linearLayout4, DtTextInputBinding model, DtTextInputBinding modelYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Category = Category;
    this.ConnectedToVehicle = ConnectedToVehicle;
    this.addImageButton = addImageButton;
    this.brand = brand;
    this.categoryText = categoryText;
    this.connectedToVehicleText = connectedToVehicleText;
    this.imageContainer = imageContainer;
    this.imageMc = imageMc;
    this.linearLayout4 = linearLayout4;
    this.model = model;
    this.modelYear = modelYear;
  }

  @NonNull
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartInputLayoutBinding>inflateInternal(inflater, R.layout.part_input_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached, and
    // LayoutInflater applies no parent layout params.
    return ViewDataBinding.<PartInputLayoutBinding>inflateInternal(inflater, R.layout.part_input_layout, null, false, component);
  }

  public static PartInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartInputLayoutBinding)bind(component, view, R.layout.part_input_layout);
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }
}
