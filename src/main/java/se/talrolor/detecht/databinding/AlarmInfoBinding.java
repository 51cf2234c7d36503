/*
 * Gives typed access to the views of the alarm_info layout and declares five nullable string
 * variables: name, date, address, phone number and time. Subclasses implement the setters, which
 * store a value and schedule its text to be written into the matching view. The static inflate and
 * bind factories build an instance either by inflating R.layout.alarm_info or by attaching to a
 * view that already exists, using DataBindingUtil's default component unless the caller passes
 * one. The getters return the last stored value and never read the views.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class AlarmInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout namePhoneContainer;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeValue;

  /**
   * The five m-fields are written only by the subclass setters. The getters return them directly,
   * so a value that was just set is visible here before the pending rebind has put it on screen.
   */
  @Bindable
  @Nullable
  protected String mName;

  @Bindable
  @Nullable
  protected String mDate;

  @Bindable
  @Nullable
  protected String mAddress;

  @Bindable
  @Nullable
  protected String mPhoneNumber;

  @Bindable
  @Nullable
  protected String mTime;

  /**
   * Each view argument is stored unchanged in its public final field, so the caller must pass
   * views that come from the same inflated hierarchy. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected AlarmInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView addressTitle, @NonNull TextView addressValue,
      @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout container,
      @NonNull TextView dateValue, @NonNull View dividerLine,
      @NonNull LinearLayout namePhoneContainer, @NonNull TextView nameTitle,
      @NonNull TextView nameValue, @NonNull TextView phoneTitle, @NonNull TextView phoneValue,
      @NonNull LinearLayout timeContainer, @NonNull TextView timeTitle,
      @NonNull TextView timeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTitle = addressTitle;
    this.addressValue = addressValue;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.dateValue = dateValue;
    this.dividerLine = dividerLine;
    this.namePhoneContainer = namePhoneContainer;
    this.nameTitle = nameTitle;
    this.nameValue = nameValue;
    this.phoneTitle = phoneTitle;
    this.phoneValue = phoneValue;
    this.timeContainer = timeContainer;
    this.timeTitle = timeTitle;
    this.timeValue = timeValue;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the text changes on
   * the next binding pass rather than at once. A null value is accepted.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setAddress(@Nullable String address);

  @Nullable
  public String getAddress() {
    return mAddress;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  @NonNull
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.alarm_info under the given parent and returns the binding
    // created for it.
    return ViewDataBinding.<AlarmInfoBinding>inflateInternal(inflater, R.layout.alarm_info, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no parent, so the
    // caller must add getRoot() to a view tree.
    return ViewDataBinding.<AlarmInfoBinding>inflateInternal(inflater, R.layout.alarm_info, null, false, component);
  }

  public static AlarmInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view inflated earlier. The cast relies on that view coming from
    // R.layout.alarm_info.
    return (AlarmInfoBinding)bind(component, view, R.layout.alarm_info);
  }
}
