/*
 * Declares the binding type for the safety tracking layout. It holds final references to the
 * layout's text views, header image, container and two included bindings, and offers static
 * factories that inflate that layout or bind an existing view to it. Each overload without a
 * component argument forwards with DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class SafetyTrackingFragmentBinding extends ViewDataBinding {
  /**
   * The AddContact included layout.
   */
  @NonNull
  public final AddContactItemBinding addContact;

  /**
   * Container holding the add contact item.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Done text.
   */
  @NonNull
  public final TextView doneButton;

  /**
   * Emergency contacts text.
   */
  @NonNull
  public final TextView emergencyContacts;

  /**
   * Enable button.
   */
  @NonNull
  public final DefaultButtonBinding enableButton;

  /**
   * Friends text.
   */
  @NonNull
  public final TextView friends;

  /**
   * Header logo.
   */
  @NonNull
  public final ImageView headerLogo;

  /**
   * Info text.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Profile text.
   */
  @NonNull
  public final TextView profile;

  /**
   * Title text.
   */
  @NonNull
  public final TextView title;

  /**
   * A concrete subclass calls this with the views already located. _localFieldCount is passed
   * straight to ViewDataBinding, and each reference is stored once and never reassigned.
   */
  protected SafetyTrackingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddContactItemBinding addContact, ConstraintLayout container, TextView doneButton,
      TextView emergencyContacts, DefaultButtonBinding enableButton, TextView friends,
      ImageView headerLogo, TextView infoText, TextView profile, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.container = container;
    this.doneButton = doneButton;
    this.emergencyContacts = emergencyContacts;
    this.enableButton = enableButton;
    this.friends = friends;
    this.headerLogo = headerLogo;
    this.infoText = infoText;
    this.profile = profile;
    this.title = title;
  }

  @NonNull
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view hierarchy.
    return ViewDataBinding.<SafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_fragment, null, false, component);
  }

  @NonNull
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and, when attachToRoot is true, also receives the
    // inflated view.
    return ViewDataBinding.<SafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SafetyTrackingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from safety_tracking_fragment. The cast assumes the
    // returned binding belongs to that layout.
    return (SafetyTrackingFragmentBinding)bind(component, view, R.layout.safety_tracking_fragment);
  }
}
