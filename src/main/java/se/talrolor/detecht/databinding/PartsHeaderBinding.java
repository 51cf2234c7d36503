/*
 * Gives typed access to the parts_header layout through the data binding library. The inflate
 * overloads build a new view hierarchy from that layout, and the bind overloads wrap a view that
 * already came from it. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads, which do the work through ViewDataBinding's static
 * helpers.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class PartsHeaderBinding extends ViewDataBinding {
  /**
   * The subclass chooses _localFieldCount, the number of observable fields ViewDataBinding tracks
   * for it; the parts_header implementation passes 0.
   */
  protected PartsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters for the inflated root view.
    return ViewDataBinding.<PartsHeaderBinding>inflateInternal(inflater, R.layout.parts_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new views detached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<PartsHeaderBinding>inflateInternal(inflater, R.layout.parts_header, null, false, component);
  }

  public static PartsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PartsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from parts_header.
    return (PartsHeaderBinding)bind(component, view, R.layout.parts_header);
  }
}
