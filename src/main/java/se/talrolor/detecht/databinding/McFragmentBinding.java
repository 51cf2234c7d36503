/*
 * Base binding for the mc_fragment layout. It exposes the layout's plain views and four nested
 * bindings for included layouts as final fields, and it holds four bindable variables whose
 * setters a subclass implements. The getters return the last stored value with no binding logic.
 * Every static inflate and bind method resolves to R.layout.mc_fragment and fills in the default
 * binding component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.local.DataMC;

public abstract class McFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ImageView bottomBarBackground;

  /**
   * buttons, editVehicleToolbar, mcLayout and skipButton are bindings of included layouts rather
   * than views, so their own variables are set through them.
   */
  @NonNull
  public final ButtonBottomAddPagesBinding buttons;

  @NonNull
  public final DefaultToolbarBinding editVehicleToolbar;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final McLayoutBinding mcLayout;

  @NonNull
  public final TextView profile;

  @NonNull
  public final DefaultButtonTransparentBinding skipButton;

  /**
   * mDisabled and mEnabled are separate Boolean variables rather than one flag and its negation,
   * and either of them may be null.
   */
  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected DataMC mData;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected String mPlaceholder;

  /**
   * The views and nested bindings arrive already resolved by the subclass; only _localFieldCount
   * goes to ViewDataBinding.
   */
  protected McFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomBar, ImageView bottomBarBackground, ButtonBottomAddPagesBinding buttons,
      DefaultToolbarBinding editVehicleToolbar, ConstraintLayout frameLayout,
      McLayoutBinding mcLayout, TextView profile,
      DefaultButtonTransparentBinding skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomBarBackground = bottomBarBackground;
    this.buttons = buttons;
    this.editVehicleToolbar = editVehicleToolbar;
    this.frameLayout = frameLayout;
    this.mcLayout = mcLayout;
    this.profile = profile;
    this.skipButton = skipButton;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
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
  public static McFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static McFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<McFragmentBinding>inflateInternal(inflater, R.layout.mc_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static McFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and is not attached, so the caller adds its root view to a
    // hierarchy.
    return ViewDataBinding.<McFragmentBinding>inflateInternal(inflater, R.layout.mc_fragment, null, false, component);
  }

  public static McFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mc_fragment.
    return (McFragmentBinding)bind(component, view, R.layout.mc_fragment);
  }
}
