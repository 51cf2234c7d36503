/*
 * Holds typed references to the three id-bearing views of the deals_fragment layout: a close
 * button container, the deals RecyclerView and a top bar. It also creates or attaches the binding
 * for that layout. The short inflate and bind methods pass DataBindingUtil's default component to
 * deprecated overloads, which hand R.layout.deals_fragment to ViewDataBinding to build the
 * concrete subclass. No bindable variables are declared, so callers work with the view fields
 * directly.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import se.talrolor.detecht.R;

public abstract class DealsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeBtnContainer;

  @NonNull
  public final RecyclerView dealsList;

  @NonNull
  public final ConstraintLayout dealsTopBar;

  /**
   * The fields are final and are assigned once from the views the subclass located.
   */
  protected DealsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout closeBtnContainer, RecyclerView dealsList, ConstraintLayout dealsTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnContainer = closeBtnContainer;
    this.dealsList = dealsList;
    this.dealsTopBar = dealsTopBar;
  }

  @NonNull
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only provides layout parameters.
    return ViewDataBinding.<DealsFragmentBinding>inflateInternal(inflater, R.layout.deals_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DealsFragmentBinding>inflateInternal(inflater, R.layout.deals_fragment, null, false, component);
  }

  @Deprecated
  public static DealsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from deals_fragment.
    return (DealsFragmentBinding)bind(component, view, R.layout.deals_fragment);
  }
}
