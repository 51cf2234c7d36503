/*
 * Declares the route card's views as typed, non-null fields. These are plain views for the avatar,
 * texts, image pager and indicator, plus nine nested TextWithIconHorizontalBinding objects for the
 * included rows. Static inflate and bind helpers turn a LayoutInflater or an existing view into an
 * instance for R.layout.fragment_route; inflateInternal returns the matching concrete binding.
 * Overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads that take one.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import se.talrolor.detecht.databinding.TextWithIconHorizontalBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class FragmentRouteBinding extends ViewDataBinding {
  @NonNull
  public final TextWithIconHorizontalBinding altitude;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextWithIconHorizontalBinding commentIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextWithIconHorizontalBinding distance;

  @NonNull
  public final TextWithIconHorizontalBinding duration;

  @NonNull
  public final TextWithIconHorizontalBinding heartIcon;

  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final ScrollingPagerIndicator imagePagerIndicator;

  @NonNull
  public final TextView importedGpxView;

  @NonNull
  public final CardView routeCard;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextWithIconHorizontalBinding scenery1;

  @NonNull
  public final TextWithIconHorizontalBinding scenery2;

  @NonNull
  public final TextWithIconHorizontalBinding scenery3;

  @NonNull
  public final TextWithIconHorizontalBinding shareIcon;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its cast slots in
   * exactly this order.
   */
  protected FragmentRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextWithIconHorizontalBinding altitude, ImageView avatar, TextWithIconHorizontalBinding commentIcon, TextView content, TextWithIconHorizontalBinding distance, TextWithIconHorizontalBinding duration, TextWithIconHorizontalBinding heartIcon, RecyclerView imagePager, ScrollingPagerIndicator imagePagerIndicator, TextView importedGpxView, CardView routeCard, TextView routeName, TextWithIconHorizontalBinding scenery1, TextWithIconHorizontalBinding scenery2, TextWithIconHorizontalBinding scenery3, TextWithIconHorizontalBinding shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitude = altitude;
    this.avatar = avatar;
    this.commentIcon = commentIcon;
    this.content = content;
    this.distance = distance;
    this.duration = duration;
    this.heartIcon = heartIcon;
    this.imagePager = imagePager;
    this.imagePagerIndicator = imagePagerIndicator;
    this.importedGpxView = importedGpxView;
    this.routeCard = routeCard;
    this.routeName = routeName;
    this.scenery1 = scenery1;
    this.scenery2 = scenery2;
    this.scenery3 = scenery3;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against the given parent. With attachToRoot false, the parent still supplies layout
    // parameters, but the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from one and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, null, false, component);
  }

  public static FragmentRouteBinding bind(@NonNull View view) {
    // Use this on a view already inflated from fragment_route; the returned binding refers to that
    // view's children instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this view and layout id; the cast
    // holds only because the layout id is fragment_route.
    return (FragmentRouteBinding)bind(component, view, R.layout.fragment_route);
  }
}
