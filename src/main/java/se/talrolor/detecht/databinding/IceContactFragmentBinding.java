/*
 * Exposes the buttons and text views of the ice_contact_fragment layout together with a bindable
 * IceModel variable, and supplies the inflate and bind factories for that layout. Reading the
 * contact goes through getIceContact, which returns the protected field. Writing goes through the
 * abstract setIceContact, so the concrete subclass can mark the binding dirty and schedule a
 * rebind. Factories without a component use DataBindingUtil.getDefaultComponent(), and all of them
 * reach inflateInternal or bind with R.layout.ice_contact_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.model.IceModel;

public abstract class IceContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Written only through setIceContact in the subclass; null is allowed and binds null into both
   * text views.
   */
  @Bindable
  protected IceModel mIceContact;

  protected IceContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageButton editButton, TextView name, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.name = name;
    this.phone = phone;
  }

  /**
   * The implementation stores the value in mIceContact before it requests a rebind, because the
   * bind pass reads that field.
   */
  public abstract void setIceContact(@Nullable IceModel iceContact);

  @Nullable
  public IceModel getIceContact() {
    return mIceContact;
  }

  @NonNull
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IceContactFragmentBinding>inflateInternal(inflater, R.layout.ice_contact_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IceContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view tree.
    return ViewDataBinding.<IceContactFragmentBinding>inflateInternal(inflater, R.layout.ice_contact_fragment, null, false, component);
  }

  public static IceContactFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IceContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for ice_contact_fragment over view and narrows it to this
    // type.
    return (IceContactFragmentBinding)bind(component, view, R.layout.ice_contact_fragment);
  }
}
