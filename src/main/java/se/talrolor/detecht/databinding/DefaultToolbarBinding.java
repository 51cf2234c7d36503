/*
 * Binds the default_toolbar layout. It exposes a Toolbar and a TextView as fields and declares
 * eleven bindable properties, with an abstract setter for each that a subclass implements. The
 * properties are a title, an action's text, icon and listener, a back listener, and several
 * Boolean flags. Getters only read the protected fields, so each returns null until its setter has
 * stored a value. Every inflate and bind overload resolves to R.layout.default_toolbar and fills
 * in DataBindingUtil's default component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class DefaultToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar defaultToolbar;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * The Boolean flags are boxed, so each can be null as well as true or false. Null is what the
   * getters return before a setter runs.
   */
  @Bindable
  protected Boolean mActionDisabled;

  @Bindable
  protected Drawable mActionIcon;

  @Bindable
  protected String mActionText;

  @Bindable
  protected Boolean mHideAction;

  @Bindable
  protected Boolean mHideBackButton;

  @Bindable
  protected Boolean mHideBottomSeparator;

  @Bindable
  protected Boolean mHideToolbar;

  @Bindable
  protected Boolean mIsModal;

  @Bindable
  protected View.OnClickListener mOnClickAction;

  @Bindable
  protected View.OnClickListener mOnClickBack;

  @Bindable
  protected String mTitle;

  /**
   * Only the two views are taken here. All eleven properties start as null because this
   * constructor does not assign them.
   */
  protected DefaultToolbarBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final Toolbar defaultToolbar, @NonNull final TextView onboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultToolbar = defaultToolbar;
    this.onboardingTitle = onboardingTitle;
  }

  /**
   * The setters are abstract, so storing each value in its protected field and scheduling the view
   * update depend entirely on the subclass.
   */
  public abstract void setActionDisabled(@Nullable final Boolean actionDisabled);

  public abstract void setActionIcon(@Nullable final Drawable actionIcon);

  public abstract void setActionText(@Nullable final String actionText);

  public abstract void setHideAction(@Nullable final Boolean hideAction);

  public abstract void setHideBackButton(@Nullable final Boolean hideBackButton);

  public abstract void setHideBottomSeparator(@Nullable final Boolean hideBottomSeparator);

  public abstract void setHideToolbar(@Nullable final Boolean hideToolbar);

  public abstract void setIsModal(@Nullable final Boolean isModal);

  public abstract void setOnClickAction(@Nullable final View.OnClickListener onClickAction);

  public abstract void setOnClickBack(@Nullable final View.OnClickListener onClickBack);

  public abstract void setTitle(@Nullable final String title);

  /**
   * Returns the stored Boolean as is, which may be null. Unboxing it into a boolean without a null
   * check would throw.
   */
  @Nullable
  public Boolean getActionDisabled() {
    return mActionDisabled;
  }

  @Nullable
  public Drawable getActionIcon() {
    return mActionIcon;
  }

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  @Nullable
  public Boolean getHideAction() {
    return mHideAction;
  }

  @Nullable
  public Boolean getHideBackButton() {
    return mHideBackButton;
  }

  @Nullable
  public Boolean getHideBottomSeparator() {
    return mHideBottomSeparator;
  }

  @Nullable
  public Boolean getHideToolbar() {
    return mHideToolbar;
  }

  @Nullable
  public Boolean getIsModal() {
    return mIsModal;
  }

  @Nullable
  public View.OnClickListener getOnClickAction() {
    return mOnClickAction;
  }

  @Nullable
  public View.OnClickListener getOnClickBack() {
    return mOnClickBack;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with no parent through the deprecated overload and the default component.
   */
  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. With attachToRoot false,
    // the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, null, false, component);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Casts the result of the inherited bind, so view must be the root inflated from
    // default_toolbar.
    return (DefaultToolbarBinding)bind(component, view, R.layout.default_toolbar);
  }
}
