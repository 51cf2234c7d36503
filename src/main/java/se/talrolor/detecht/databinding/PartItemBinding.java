/*
 * Declares the binding type for the part_item layout. Public final fields expose its title, image,
 * category text, connected icon and text, and an edit button, and the type also holds a bindable
 * PartModel. The inflate overloads that take no component use DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call inflateInternal with the part_item layout
 * id; bind wraps a view that has already been inflated. setPart is left to subclasses, and getPart
 * returns the last stored part.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.model.PartModel;

public abstract class PartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryPickerText;

  @NonNull
  public final ImageView connectedIcon;

  @NonNull
  public final TextView connectedText;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final ImageView partImage;

  @NonNull
  public final TextView title;

  /**
   * Last value given to setPart; it is null until one is set.
   */
  @Bindable
  protected PartModel mPart;

  /**
   * Only stores the views the subclass resolved; the base class receives the observed field count.
   */
  protected PartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryPickerText, ImageView connectedIcon, TextView connectedText,
      LinearLayout editButton, ImageView partImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryPickerText = categoryPickerText;
    this.connectedIcon = connectedIcon;
    this.connectedText = connectedText;
    this.editButton = editButton;
    this.partImage = partImage;
    this.title = title;
  }

  @NonNull
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With a non-null root and attachToRoot true, the inflated view is
    // added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartItemBinding>inflateInternal(inflater, R.layout.part_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, and LayoutInflater
    // applies no parent layout params.
    return ViewDataBinding.<PartItemBinding>inflateInternal(inflater, R.layout.part_item, null, false, component);
  }

  public static PartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartItemBinding)bind(component, view, R.layout.part_item);
  }

  public abstract void setPart(@Nullable PartModel part);

  @Nullable
  public PartModel getPart() {
    return mPart;
  }
}
