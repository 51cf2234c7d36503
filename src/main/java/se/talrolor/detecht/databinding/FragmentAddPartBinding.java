/*
 * Holds typed references to the views of the fragment_add_part layout, together with four bindable
 * variables: a DataMC, the two Booleans disabled and enabled, and a placeholder String. Each
 * variable has an abstract setter for a subclass to implement and a getter that just returns the
 * protected field. The inflate and bind factories work like those of the other layout bindings
 * here, using R.layout.fragment_add_part. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.local.DataMC;

/**
 * Abstract, so the variable setters must come from a concrete subclass obtained through inflate or
 * bind.
 */
public abstract class FragmentAddPartBinding extends ViewDataBinding {
  /**
   * addPartToolbar, buttons and partInputLayout are nested bindings for included layouts, so their
   * views are reached through them.
   */
  @NonNull
  public final DefaultToolbarBinding addPartToolbar;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ButtonBottomAddPagesBinding buttons;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final PartInputLayoutBinding partInputLayout;

  @NonNull
  public final TextView profile;

  @Bindable
  protected DataMC mData;

  /**
   * disabled and enabled are separate nullable Booleans. Nothing in this class derives one from
   * the other, so both can be null or both true.
   */
  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected String mPlaceholder;

  protected FragmentAddPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolbarBinding addPartToolbar, FrameLayout bottomBar, ButtonBottomAddPagesBinding buttons,
      ConstraintLayout frameLayout, PartInputLayoutBinding partInputLayout, TextView profile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPartToolbar = addPartToolbar;
    this.bottomBar = bottomBar;
    this.buttons = buttons;
    this.frameLayout = frameLayout;
    this.partInputLayout = partInputLayout;
    this.profile = profile;
  }

  /**
   * Abstract: how the value is stored and when the views rebind is left to the subclass.
   */
  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    // Returns null until a value has been set through setData.
    return mData;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  @NonNull
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true. root still supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAddPartBinding>inflateInternal(inflater, R.layout.fragment_add_part, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the tree detached until the caller adds getRoot().
    return ViewDataBinding.<FragmentAddPartBinding>inflateInternal(inflater, R.layout.fragment_add_part, null, false, component);
  }

  public static FragmentAddPartBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_add_part, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this view, and the result is cast to this type.
    return (FragmentAddPartBinding)bind(component, view, R.layout.fragment_add_part);
  }
}
