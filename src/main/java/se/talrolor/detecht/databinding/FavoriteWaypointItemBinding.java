/*
 * Declares the binding type for favorite_waypoint_item, exposing an edit-indicator ImageView, an
 * ImageButton named image and a TextView. It has no bindable variables. The protected constructor
 * stores the three views that a subclass hands over. The static helpers inflate or bind that
 * layout, supplying DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class FavoriteWaypointItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView editIndicator;

  @NonNull
  public final android.widget.ImageButton image;

  @NonNull
  public final android.widget.TextView text;

  /**
   * Order matters here: an ImageButton also fits the ImageView parameter, so swapping image and
   * editIndicator would still compile.
   */
  protected FavoriteWaypointItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView editIndicator,
      android.widget.ImageButton image,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editIndicator = editIndicator;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A parent passed with attachToRoot false gives the item its layout params without adding it
    // to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoriteWaypointItemBinding>inflateInternal(inflater, R.layout.favorite_waypoint_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the item stays detached until the caller adds it.
    return ViewDataBinding.<FavoriteWaypointItemBinding>inflateInternal(inflater, R.layout.favorite_waypoint_item, null, false, component);
  }

  public static FavoriteWaypointItemBinding bind(@NonNull View view) {
    // The cast in the overload below only holds for views inflated from favorite_waypoint_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteWaypointItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FavoriteWaypointItemBinding)bind(component, view, R.layout.favorite_waypoint_item);
  }
}
