/*
 * Abstract data-binding holder for the edit_profile_fragment layout. It gives typed access to its
 * views: an avatar image with an add-image button, four edit fields with a text counter, km and
 * miles buttons beside a distance unit label, a switch with two texts, four separator views and
 * several containers. The toolbar comes from an included layout, so it is exposed as its own
 * DefaultToolbarBinding rather than as a plain view. There are two observable properties, a
 * nullable Boolean enabled and an add-image click listener, each with a getter here and an
 * abstract setter for a subclass. The static inflate and bind factories resolve to
 * R.layout.edit_profile_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class EditProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final LinearLayout distanceUnitContainer;

  @NonNull
  public final EditText editBio;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final DefaultToolbarBinding editProfileToolbar;

  @NonNull
  public final Button kmButton;

  @NonNull
  public final View lineSeperator;

  @NonNull
  public final View lineSeperator2;

  @NonNull
  public final View lineSeperator3;

  @NonNull
  public final View lineSeperator4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutSwitch;

  @NonNull
  public final Button milesButton;

  @NonNull
  public final TextView privateContent;

  @NonNull
  public final TextView privateHeader;

  @NonNull
  public final LinearLayout privateProfileContainer;

  /**
   * The switch's checked state is not one of this binding's observable properties, so callers read
   * and set it through this field.
   */
  @NonNull
  public final Switch privateSwitch;

  @NonNull
  public final LinearLayout profile;

  /**
   * No observable property declared here feeds this view, so callers set its text directly.
   */
  @NonNull
  public final TextView textCounter;

  /**
   * A Boolean so it can be null; how null is treated is up to the implementing subclass.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * Kept as an observable property rather than set on a view here; the annotation allows null.
   */
  @Bindable
  protected View.OnClickListener mOnAddImageClick;

  /**
   * Each argument is stored in the same-named final field. The parameters are in alphabetical
   * order by name, so a subclass must pass its twenty-three views in that order.
   */
  protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addImage, ImageView avatar, TextView distanceUnit,
      LinearLayout distanceUnitContainer, EditText editBio, EditText editCity, EditText editFirstName,
      EditText editLastName, DefaultToolbarBinding editProfileToolbar, Button kmButton,
      View lineSeperator, View lineSeperator2, View lineSeperator3, View lineSeperator4,
      LinearLayout linearLayout, LinearLayout linearLayoutSwitch, Button milesButton,
      TextView privateContent, TextView privateHeader, LinearLayout privateProfileContainer,
      Switch privateSwitch, LinearLayout profile, TextView textCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.avatar = avatar;
    this.distanceUnit = distanceUnit;
    this.distanceUnitContainer = distanceUnitContainer;
    this.editBio = editBio;
    this.editCity = editCity;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editProfileToolbar = editProfileToolbar;
    this.kmButton = kmButton;
    this.lineSeperator = lineSeperator;
    this.lineSeperator2 = lineSeperator2;
    this.lineSeperator3 = lineSeperator3;
    this.lineSeperator4 = lineSeperator4;
    this.linearLayout = linearLayout;
    this.linearLayoutSwitch = linearLayoutSwitch;
    this.milesButton = milesButton;
    this.privateContent = privateContent;
    this.privateHeader = privateHeader;
    this.privateProfileContainer = privateProfileContainer;
    this.privateSwitch = privateSwitch;
    this.profile = profile;
    this.textCounter = textCounter;
  }

  /**
   * Abstract; the implementing subclass decides how the value reaches the views.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  /**
   * Abstract; a null listener is permitted by the annotation.
   */
  public abstract void setOnAddImageClick(@Nullable View.OnClickListener onAddImageClick);

  @Nullable
  public View.OnClickListener getOnAddImageClick() {
    return mOnAddImageClick;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component path as the other factories; with no parent the layout is inflated
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.edit_profile_fragment and returns its binding;
    // attachToRoot adds it to root only when root is non-null.
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, null, false, component);
  }

  public static EditProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an edit_profile_fragment layout.
    return (EditProfileFragmentBinding)bind(component, view, R.layout.edit_profile_fragment);
  }
}
