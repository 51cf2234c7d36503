/*
 * Exposes the views of rating_layout (a LinearLayout, a RatingBar and a TextView) and offers the
 * ways to create the binding. The inflate overloads differ only in parent handling and binding
 * component: those without a component use DataBindingUtil's default one, and those without a
 * parent inflate a detached view. bind attaches a binding to a view already inflated from
 * rating_layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class RatingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView;

  /**
   * The views arrive already looked up by the subclass; RatingLayoutBindingImpl passes 0 for
   * _localFieldCount.
   */
  protected RatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout3, RatingBar ratingBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout3 = linearLayout3;
    this.ratingBar = ratingBar;
    this.textView = textView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingLayoutBinding>inflateInternal(inflater, R.layout.rating_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the result is attached nowhere and its root gets
    // no parent layout parameters.
    return ViewDataBinding.<RatingLayoutBinding>inflateInternal(inflater, R.layout.rating_layout, null, false, component);
  }

  public static RatingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from rating_layout.
    return (RatingLayoutBinding)bind(component, view, R.layout.rating_layout);
  }
}
