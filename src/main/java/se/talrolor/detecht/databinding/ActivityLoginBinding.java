/*
 * Binding for the activity_login layout. It exposes the main container, a full-screen container
 * and a loading screen as final FrameLayout fields, and offers inflate and bind factories. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads work through ViewDataBinding with R.layout.activity_login, so the
 * layout id is what ties this class to that layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

/**
 * Its three containers are set once at construction from the views that a concrete subclass finds
 * in the layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final FrameLayout loadingScreen;

  /**
   * Views arrive in the order container, fullScreenContainer, loadingScreen, and _localFieldCount
   * is the number of observable fields the binding tracks.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FrameLayout fullScreenContainer, FrameLayout loadingScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fullScreenContainer = fullScreenContainer;
    this.loadingScreen = loadingScreen;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login under root with the given component, which may be null.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the caller must attach the inflated root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view is inflated but not attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind, which is looked up by the activity_login layout id, to this
    // binding type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
