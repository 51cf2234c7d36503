/*
 * Binds the mc_layout form for a DataMC record. It holds five text-input child bindings, a child
 * binding for the add-image button, the CardView around the picture and the ImageView itself. Each
 * child binding is a separate ViewDataBinding, so every input is configured through its own
 * binding rather than through views of this layout. The only bindable input is data, set through
 * the abstract setData and read back with getData. Static inflate and bind overloads add
 * DataBindingUtil's default component and delegate to ViewDataBinding with R.layout.mc_layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;
import se.talrolor.detecht.data.local.DataMC;

public abstract class McLayoutBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as their bindings. Each text field below is its own
   * DtTextInputBinding with its own variables.
   */
  @NonNull
  public final GarageAddImageButtonBinding addImageButton;

  @NonNull
  public final DtTextInputBinding brand;

  @NonNull
  public final DtTextInputBinding cc;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView mcImage;

  @NonNull
  public final DtTextInputBinding mileage;

  @NonNull
  public final DtTextInputBinding model;

  @NonNull
  public final DtTextInputBinding modelYear;

  /**
   * Last record given to setData. It is null until set, and getData returns this same reference.
   */
  @Bindable
  protected DataMC mData;

  /**
   * The subclass supplies every view and child binding, and each is stored in a final field, so
   * none can be swapped after construction.
   */
  protected McLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, GarageAddImageButtonBinding addImageButton, DtTextInputBinding brand, DtTextInputBinding cc, CardView imageContainer, ImageView mcImage, DtTextInputBinding mileage, DtTextInputBinding model, DtTextInputBinding modelYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.brand = brand;
    this.cc = cc;
    this.imageContainer = imageContainer;
    this.mcImage = mcImage;
    this.mileage = mileage;
    this.model = model;
    this.modelYear = modelYear;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }

  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<McLayoutBinding>inflateInternal(inflater, R.layout.mc_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<McLayoutBinding>inflateInternal(inflater, R.layout.mc_layout, null, false, component);
  }

  @Deprecated
  public static McLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (McLayoutBinding)bind(component, view, R.layout.mc_layout);
  }
}
