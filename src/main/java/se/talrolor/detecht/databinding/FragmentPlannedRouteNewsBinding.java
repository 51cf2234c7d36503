/*
 * Abstract binding for the planned-route news layout. It holds public references to a container,
 * two text blocks, two images, an OK button and a title. Its static inflate and bind factories all
 * resolve to the fragment_planned_route_news layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class FragmentPlannedRouteNewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * Receives views located by the concrete binding; none of the parameters is an included binding,
   * so all seven fields are plain views.
   */
  protected FragmentPlannedRouteNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView content1, TextView content3,
      ImageView imageView1, ImageView imageView2, Button okButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content1 = content1;
    this.content3 = content3;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.okButton = okButton;
    this.title = title;
  }

  /**
   * Forwards with DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static FragmentPlannedRouteNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and with attachToRoot false.
   */
  @NonNull
  public static FragmentPlannedRouteNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the file to inflate, and the result is cast to this type.
    return ViewDataBinding.<FragmentPlannedRouteNewsBinding>inflateInternal(inflater, R.layout.fragment_planned_route_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlannedRouteNewsBinding>inflateInternal(inflater, R.layout.fragment_planned_route_news, null, false, component);
  }

  /**
   * Binds an existing root view of this layout using the default component.
   */
  public static FragmentPlannedRouteNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlannedRouteNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base which binding class to create for the given view.
    return (FragmentPlannedRouteNewsBinding)bind(component, view, R.layout.fragment_planned_route_news);
  }
}
