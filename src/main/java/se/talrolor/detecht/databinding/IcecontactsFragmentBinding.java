/*
 * Gives typed access to the icecontacts_fragment layout's views and included bindings, and
 * provides the static calls that inflate or bind that layout. A concrete subclass locates each
 * view and hands it to the protected constructor, which stores it in a final field. The short
 * inflate and bind overloads fill in the default binding component and delegate to the deprecated
 * overloads. Those overloads do the work and cast the result to this type.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.talrolor.detecht.R;

@SuppressWarnings("unchecked")
public abstract class IcecontactsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final se.talrolor.detecht.databinding.AddContactItemBinding addContact;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final se.talrolor.detecht.databinding.DefaultButtonBinding continueButton;
  @NonNull
  public final TextView emergencyContacts;
  @NonNull
  public final TextView friends;
  @NonNull
  public final se.talrolor.detecht.databinding.DefaultToolbarBinding iceContactsToolbar;
  /**
   * This field is typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View info2;
  @NonNull
  public final TextView profile;
  @NonNull
  public final CoordinatorLayout rootLayout;
  /**
   * localFieldCount tells the base class how many observed fields the subclass tracks. Each view
   * must arrive already inflated, because the fields are final and set only here.
   */
  protected IcecontactsFragmentBinding(Object bindingComponent, View root, int localFieldCount
    , se.talrolor.detecht.databinding.AddContactItemBinding addContact
    , AppBarLayout appBarLayout
    , CollapsingToolbarLayout collapsingToolbar
    , ConstraintLayout container
    , se.talrolor.detecht.databinding.DefaultButtonBinding continueButton
    , TextView emergencyContacts
    , TextView friends
    , se.talrolor.detecht.databinding.DefaultToolbarBinding iceContactsToolbar
    , View info2
    , TextView profile
    , CoordinatorLayout rootLayout
  ) {
    super(bindingComponent, root, localFieldCount);
    this.addContact = addContact;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.continueButton = continueButton;
    this.emergencyContacts = emergencyContacts;
    this.friends = friends;
    this.iceContactsToolbar = iceContactsToolbar;
    this.info2 = info2;
    this.profile = profile;
    this.rootLayout = rootLayout;
  }
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, its layout params are applied. If attachToRoot is true, the root
    // view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach, so the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IcecontactsFragmentBinding bind(@NonNull View view) {
    // The view should be the root of an inflated icecontacts_fragment. The layout id passed on
    // selects which binding class is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (IcecontactsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icecontacts_fragment, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (IcecontactsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icecontacts_fragment, null, false, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static IcecontactsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (IcecontactsFragmentBinding)bind(bindingComponent, view, R.layout.icecontacts_fragment);
  }
}
