/*
 * Gives typed access to onboarding_edit_profile_fragment, a profile form with an avatar and an
 * add-image button, inputs for first name, last name and city, km and miles buttons, a private
 * switch, and a nested DefaultButtonBinding for saving. Besides its final view fields, it holds
 * two bindable variables, enabled and onAddImageClick. Their setters are abstract and left to the
 * concrete subclass, while the getters here only read the protected fields. Instances come from
 * the inflate overloads, each ending in inflateInternal with this layout id, or from bind on an
 * existing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;

public abstract class OnboardingEditProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final LinearLayout distanceUnitContainer;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together.
   */
  @NonNull
  public final Group group5;

  /**
   * Guidelines are invisible anchors that other views can be constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Button kmButton;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button milesButton;

  @NonNull
  public final TextView privateContent;

  @NonNull
  public final TextView privateHeader;

  @NonNull
  public final Switch privateSwitch;

  @NonNull
  public final TextView profile;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * This is a nested binding, not a View: its views are reached through saveButton.getRoot() or
   * through its own fields.
   */
  @NonNull
  public final DefaultButtonBinding saveButton;

  /**
   * A boxed Boolean, so it is null before the first setEnabled call; callers that unbox it must
   * handle null.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * Stays null until setOnAddImageClick is called.
   */
  @Bindable
  protected View.OnClickListener mOnAddImageClick;

  /**
   * View arguments arrive in alphabetical field order, and the subclass must cast its slots to
   * match exactly. Several arguments share a type (three Guidelines, three Buttons, four
   * TextViews), so swapping two of them would still compile.
   */
  protected OnboardingEditProfileFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addImage, ImageView avatar, TextInputLayout cityInputLayout,
      TextView distanceUnit, LinearLayout distanceUnitContainer, EditText editCity,
      EditText editFirstName, EditText editLastName, TextInputLayout firstNameInputLayout,
      Group group5, Guideline guideline, Guideline guideline2, Guideline guideline5, Button kmButton,
      TextInputLayout lastNameInputLayout, LinearLayout linearLayout, Button milesButton,
      TextView privateContent, TextView privateHeader, Switch privateSwitch, TextView profile,
      ConstraintLayout rootContainer, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.avatar = avatar;
    this.cityInputLayout = cityInputLayout;
    this.distanceUnit = distanceUnit;
    this.distanceUnitContainer = distanceUnitContainer;
    this.editCity = editCity;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.group5 = group5;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline5 = guideline5;
    this.kmButton = kmButton;
    this.lastNameInputLayout = lastNameInputLayout;
    this.linearLayout = linearLayout;
    this.milesButton = milesButton;
    this.privateContent = privateContent;
    this.privateHeader = privateHeader;
    this.privateSwitch = privateSwitch;
    this.profile = profile;
    this.rootContainer = rootContainer;
    this.saveButton = saveButton;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when the views refresh.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    // Returns the last stored value, which can be null.
    return mEnabled;
  }

  /**
   * Abstract; storing the listener and refreshing the views are left to the concrete binding.
   */
  public abstract void setOnAddImageClick(@Nullable View.OnClickListener onAddImageClick);

  @Nullable
  public View.OnClickListener getOnAddImageClick() {
    // May be null if no listener has been set.
    return mOnAddImageClick;
  }

  @NonNull
  public static OnboardingEditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingEditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingEditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal needs this layout id to pick the matching binding class.
    return ViewDataBinding.<OnboardingEditProfileFragmentBinding>inflateInternal(inflater, R.layout.onboarding_edit_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingEditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingEditProfileFragmentBinding>inflateInternal(inflater, R.layout.onboarding_edit_profile_fragment, null, false, component);
  }

  public static OnboardingEditProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingEditProfileFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (OnboardingEditProfileFragmentBinding)bind(component, view, R.layout.onboarding_edit_profile_fragment);
  }
}
