/*
 * Gives typed access to the icedetail_fragment layout's root and its four included bindings, and
 * holds one bindable click listener. It also provides the static calls that inflate or bind that
 * layout. The listener lives in mOnAddClick: the subclass setter stores it and requests a rebind,
 * while getOnAddClick only reads it. The short inflate and bind overloads fill in the default
 * binding component and delegate to the deprecated ones.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

@SuppressWarnings("unchecked")
public abstract class IcedetailFragmentBinding extends ViewDataBinding {
  /**
   * This field is protected so the subclass can write it in its setter and read it while binding.
   * Other code uses setOnAddClick and getOnAddClick instead.
   */
  @Bindable
  protected View.OnClickListener mOnAddClick;
  @NonNull
  public final se.talrolor.detecht.databinding.DefaultButtonTransparentBinding backButton;
  @NonNull
  public final ConstraintLayout iceDetailFragment;
  @NonNull
  public final se.talrolor.detecht.databinding.IceFormBinding iceForm;
  @NonNull
  public final se.talrolor.detecht.databinding.SecondaryButtonBinding importButton;
  @NonNull
  public final se.talrolor.detecht.databinding.DefaultButtonBinding saveButton;
  protected IcedetailFragmentBinding(Object bindingComponent, View root, int localFieldCount
    , se.talrolor.detecht.databinding.DefaultButtonTransparentBinding backButton
    , ConstraintLayout iceDetailFragment
    , se.talrolor.detecht.databinding.IceFormBinding iceForm
    , se.talrolor.detecht.databinding.SecondaryButtonBinding importButton
    , se.talrolor.detecht.databinding.DefaultButtonBinding saveButton
  ) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.iceDetailFragment = iceDetailFragment;
    this.iceForm = iceForm;
    this.importButton = importButton;
    this.saveButton = saveButton;
  }
  /**
   * The setter is abstract because the subclass must also set its dirty bit and request a rebind.
   * Writing the field alone would not update the save button.
   */
  public abstract void setOnAddClick(@Nullable View.OnClickListener OnAddClick);
  @Nullable
  public View.OnClickListener getOnAddClick() {
    return mOnAddClick;
  }
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, its layout params are applied. attachToRoot decides whether the root
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static IcedetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (IcedetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icedetail_fragment, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (IcedetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icedetail_fragment, null, false, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static IcedetailFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (IcedetailFragmentBinding)bind(bindingComponent, view, R.layout.icedetail_fragment);
  }
}
