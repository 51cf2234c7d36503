/*
 * Declares the binding for the loading_view_holder layout, exposing its ProgressBar as
 * loadingSpinner. The static inflate overloads build a new view tree from that layout, and the
 * bind overloads wrap a tree that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the base bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class LoadingViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A subclass finds the spinner and passes it in, so the field is set once and never reassigned.
   */
  protected LoadingViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinner = loadingSpinner;
  }

  @NonNull
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root stays detached until
    // the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingViewHolderBinding>inflateInternal(inflater, R.layout.loading_view_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params in the root's XML are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<LoadingViewHolderBinding>inflateInternal(inflater, R.layout.loading_view_holder, null, false, component);
  }

  public static LoadingViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding by layout id and casts it; the view should be the root of an inflated
    // loading_view_holder.
    return (LoadingViewHolderBinding)bind(component, view, R.layout.loading_view_holder);
  }
}
