/*
 * Declares the binding for the navigation info card layout. It holds the card's seven views as
 * final fields and five bindable values: a small-font flag, top and bottom text, and left and
 * right click listeners. Their setters are abstract, while the getters return the stored fields.
 * Instances come from the static inflate or bind methods, which all use the navigation_info_card
 * layout resource. The forms without a component argument fall back to DataBindingUtil's default
 * component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver;

import se.talrolor.detecht.R;

/**
 * Subclasses supply the setters; the getters read the protected fields directly and return null
 * while nothing has been stored.
 */
public abstract class NavigationInfoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final LinearLayout leftInfoBox;

  @NonNull
  public final MapboxTurnIconManeuver maneuverView;

  @NonNull
  public final ImageButton rightArrow;

  @NonNull
  public final TextView topTextView;

  /**
   * A Boolean rather than a boolean, so null (never set) stays distinct from false;
   * NavigationFragmentBindingImpl sets it to true for its two landscape cards.
   */
  @Bindable
  protected Boolean mSmallFont;

  @Bindable
  protected String mTopText;

  @Bindable
  protected String mBottomText;

  @Bindable
  protected View.OnClickListener mOnLeft;

  @Bindable
  protected View.OnClickListener mOnRight;

  /**
   * Receives the card's views already resolved; _localFieldCount goes to ViewDataBinding for the
   * observed fields the subclass tracks.
   */
  protected NavigationInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, ConstraintLayout container, ImageButton leftArrow,
      LinearLayout leftInfoBox, MapboxTurnIconManeuver maneuverView, ImageButton rightArrow,
      TextView topTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.container = container;
    this.leftArrow = leftArrow;
    this.leftInfoBox = leftInfoBox;
    this.maneuverView = maneuverView;
    this.rightArrow = rightArrow;
    this.topTextView = topTextView;
  }

  public abstract void setSmallFont(@Nullable Boolean smallFont);

  @Nullable
  public Boolean getSmallFont() {
    return mSmallFont;
  }

  public abstract void setTopText(@Nullable String topText);

  @Nullable
  public String getTopText() {
    return mTopText;
  }

  public abstract void setBottomText(@Nullable String bottomText);

  @Nullable
  public String getBottomText() {
    return mBottomText;
  }

  public abstract void setOnLeft(@Nullable View.OnClickListener onLeft);

  @Nullable
  public View.OnClickListener getOnLeft() {
    return mOnLeft;
  }

  public abstract void setOnRight(@Nullable View.OnClickListener onRight);

  @Nullable
  public View.OnClickListener getOnRight() {
    return mOnRight;
  }

  @NonNull
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; root and attachToRoot decide the parent and whether the inflated
   * view is attached to it.
   */
  @NonNull
  @Deprecated
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationInfoCardBinding>inflateInternal(inflater, R.layout.navigation_info_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, using the given component.
    return ViewDataBinding.<NavigationInfoCardBinding>inflateInternal(inflater, R.layout.navigation_info_card, null, false, component);
  }

  public static NavigationInfoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated, passing the navigation_info_card resource id so the
   * binding is resolved for that layout.
   */
  @Deprecated
  public static NavigationInfoCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationInfoCardBinding)bind(component, view, R.layout.navigation_info_card);
  }
}
