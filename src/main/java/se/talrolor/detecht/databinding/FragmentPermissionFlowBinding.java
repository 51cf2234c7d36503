/*
 * Declares the binding for the permission-flow layout: it holds final references to the layout's
 * views and included button bindings, several of them in portrait and landscape pairs, plus one
 * bindable orientation value. Instances come from the static inflate and bind methods, which all
 * route through ViewDataBinding with R.layout.fragment_permission_flow. A concrete subclass
 * supplies setOrientation and fills every field through the protected constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.enums.ScreenOrientation;

/**
 * Abstract because setOrientation has no body here; a concrete subclass must supply it.
 */
public abstract class FragmentPermissionFlowBinding extends ViewDataBinding {
  @NonNull
  public final View batteryContent;

  @NonNull
  public final FrameLayout batteryContentContainer;

  @NonNull
  public final View batteryContentLandscape;

  @NonNull
  public final ProgressBar batteryProgressBar;

  @NonNull
  public final FrameLayout bottomPopupContainer;

  @NonNull
  public final LinearLayout bottomPopupContent;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout buttonsContainerLandscape;

  @NonNull
  public final ImageView checkMarkAnimation;

  @NonNull
  public final ImageView checkMarkAnimationLandscape;

  @NonNull
  public final FrameLayout checkMarkContainer;

  @NonNull
  public final TextView checkMarkText;

  @NonNull
  public final TextView checkMarkTextLandscape;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final View locationContent;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final LinearLayout popupButtonsContainer;

  @NonNull
  public final LinearLayout popupButtonsContainerLandscape;

  /**
   * Included layouts appear as their own binding types rather than views, so callers reach the
   * inner views and variables through these objects.
   */
  @NonNull
  public final DefaultButtonTransparentBinding popupCancelButton;

  @NonNull
  public final DefaultButtonTransparentBinding popupCancelButtonLandscape;

  @NonNull
  public final TextView popupContent;

  @NonNull
  public final DefaultButtonBinding popupPositiveButton;

  @NonNull
  public final DefaultButtonBinding popupPositiveButtonLandscape;

  @NonNull
  public final TextView popupTitle;

  /**
   * The main action button in each orientation is an included loading-button binding rather than a
   * plain view.
   */
  @NonNull
  public final LoadingButtonBinding positiveButton;

  @NonNull
  public final LoadingButtonBinding positiveButtonLandscape;

  @NonNull
  public final View progressBarDivider;

  @NonNull
  public final DefaultButtonTransparentBinding skipButton;

  @NonNull
  public final DefaultButtonTransparentBinding skipButtonLandscape;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass writes this field; it stays null until an orientation is set, and
   * getOrientation returns it as it is.
   */
  @Bindable
  protected ScreenOrientation mOrientation;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; each
   * remaining argument is stored unchanged in the final field of the same name.
   */
  protected FragmentPermissionFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View batteryContent, FrameLayout batteryContentContainer, View batteryContentLandscape,
      ProgressBar batteryProgressBar, FrameLayout bottomPopupContainer,
      LinearLayout bottomPopupContent, ConstraintLayout buttonsContainer,
      ConstraintLayout buttonsContainerLandscape, ImageView checkMarkAnimation,
      ImageView checkMarkAnimationLandscape, FrameLayout checkMarkContainer, TextView checkMarkText,
      TextView checkMarkTextLandscape, FrameLayout closeButton, FrameLayout contentContainer,
      View dragHandle, ConstraintLayout headerContainer, View locationContent,
      ProgressBar locationProgressBar, LinearLayout popupButtonsContainer,
      LinearLayout popupButtonsContainerLandscape,
      DefaultButtonTransparentBinding popupCancelButton,
      DefaultButtonTransparentBinding popupCancelButtonLandscape, TextView popupContent,
      DefaultButtonBinding popupPositiveButton, DefaultButtonBinding popupPositiveButtonLandscape,
      TextView popupTitle, LoadingButtonBinding positiveButton,
      LoadingButtonBinding positiveButtonLandscape, View progressBarDivider,
      DefaultButtonTransparentBinding skipButton,
      DefaultButtonTransparentBinding skipButtonLandscape, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContent = batteryContent;
    this.batteryContentContainer = batteryContentContainer;
    this.batteryContentLandscape = batteryContentLandscape;
    this.batteryProgressBar = batteryProgressBar;
    this.bottomPopupContainer = bottomPopupContainer;
    this.bottomPopupContent = bottomPopupContent;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerLandscape = buttonsContainerLandscape;
    this.checkMarkAnimation = checkMarkAnimation;
    this.checkMarkAnimationLandscape = checkMarkAnimationLandscape;
    this.checkMarkContainer = checkMarkContainer;
    this.checkMarkText = checkMarkText;
    this.checkMarkTextLandscape = checkMarkTextLandscape;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.dragHandle = dragHandle;
    this.headerContainer = headerContainer;
    this.locationContent = locationContent;
    this.locationProgressBar = locationProgressBar;
    this.popupButtonsContainer = popupButtonsContainer;
    this.popupButtonsContainerLandscape = popupButtonsContainerLandscape;
    this.popupCancelButton = popupCancelButton;
    this.popupCancelButtonLandscape = popupCancelButtonLandscape;
    this.popupContent = popupContent;
    this.popupPositiveButton = popupPositiveButton;
    this.popupPositiveButtonLandscape = popupPositiveButtonLandscape;
    this.popupTitle = popupTitle;
    this.positiveButton = positiveButton;
    this.positiveButtonLandscape = positiveButtonLandscape;
    this.progressBarDivider = progressBarDivider;
    this.skipButton = skipButton;
    this.skipButtonLandscape = skipButtonLandscape;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Has no body here; each concrete binding decides how a new orientation reaches the views.
   */
  public abstract void setOrientation(@Nullable ScreenOrientation orientation);

  @Nullable
  public ScreenOrientation getOrientation() {
    return mOrientation;
  }

  @NonNull
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // The short forms pass DataBindingUtil's default component and delegate to the deprecated
    // overloads, which take the component as a plain Object.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<FragmentPermissionFlowBinding>inflateInternal(inflater, R.layout.fragment_permission_flow, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentPermissionFlowBinding>inflateInternal(inflater, R.layout.fragment_permission_flow, null, false, component);
  }

  @NonNull
  public static FragmentPermissionFlowBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind being given this layout's id for the view.
    return (FragmentPermissionFlowBinding)bind(component, view, R.layout.fragment_permission_flow);
  }
}
