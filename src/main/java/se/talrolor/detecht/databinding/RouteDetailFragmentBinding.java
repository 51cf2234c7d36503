/*
 * Holds a typed reference to each view of the route detail screen layout, so screen code can reach
 * inputs, lists, charts, switches and trim controls without looking views up by id. An instance
 * comes from one of the static bind or inflate methods. Each passes the route_detail_fragment
 * layout id to the data binding library, which builds the concrete subclass and calls the
 * protected constructor with every view already resolved. Nested layouts are exposed through their
 * own binding types (text-with-icon rows, charts, rating bars, bottom view) instead of plain
 * views. Every field is final and set once in the constructor, so the references stay fixed for
 * the binding's lifetime.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovattic.rangeseekbar.RangeSeekBar;

import se.talrolor.detecht.R;

public abstract class RouteDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addImageButton;

  @NonNull
  public final LinearLayout addImageContainer;

  @NonNull
  public final TextView addImageText;

  /**
   * Binding of a nested layout rather than a single view; reach its inner views through its own
   * fields. The distance, duration and speed fields share this type.
   */
  @NonNull
  public final TextWithIconHorizontalBinding altitude;

  @NonNull
  public final TextView amountOfLikes;

  /**
   * ConstraintLayout helper that other views are constrained against; it draws nothing itself, so
   * hiding it does not hide content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final FrameLayout biggerMapFragment;

  @NonNull
  public final ImageView biggerMapIcon;

  /**
   * Nested binding for the bottom part of the screen; its views are not repeated as fields here.
   */
  @NonNull
  public final RouteDetailBottomBinding bottomView;

  /**
   * The three chart bindings share one layout type, so each chart is told apart only by the field
   * it sits in.
   */
  @NonNull
  public final LineChartLayoutBinding chart1;

  @NonNull
  public final LineChartLayoutBinding chart2;

  @NonNull
  public final LineChartLayoutBinding chart3;

  @NonNull
  public final LinearLayout chartsContainer;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentInputContainer;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final View coverView;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final LinearLayout descriptionInputContainer;

  @NonNull
  public final TextWithIconHorizontalBinding distance;

  @NonNull
  public final TextWithIconHorizontalBinding duration;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView like;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final FrameLayout mapImageContainer;

  @NonNull
  public final TextView maxAccelerationTitle;

  @NonNull
  public final TextView maxAccelerationValue;

  @NonNull
  public final TextView maxAltitudeTitle;

  @NonNull
  public final TextView maxAltitudeValue;

  @NonNull
  public final TextView maxSpeedTitle;

  @NonNull
  public final TextView maxSpeedValue;

  @NonNull
  public final EditText nameInput;

  /**
   * A platform Switch, not a support-library one; code that styles or listens to it must use the
   * android.widget API. statisticsSwitch has the same type.
   */
  @NonNull
  public final Switch privateSwitch;

  /**
   * The three rating bindings reuse one layout, as the charts do, so the same inner fields exist
   * on each.
   */
  @NonNull
  public final RatingLayoutBinding ratingBar1;

  @NonNull
  public final RatingLayoutBinding ratingBar2;

  @NonNull
  public final RatingLayoutBinding ratingBar3;

  @NonNull
  public final EditText regionInput;

  @NonNull
  public final TextView routeDescription;

  @NonNull
  public final ConstraintLayout routeDetailFragment;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RecyclerView sceneryGrid;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final TextView showCommentsText;

  @NonNull
  public final TextWithIconHorizontalBinding speed;

  @NonNull
  public final Switch statisticsSwitch;

  @NonNull
  public final LinearLayout switchesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ImageView topBarDismissBtn;

  @NonNull
  public final LinearLayout topBarDismissBtnContainer;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final LinearLayout trimContainer;

  @NonNull
  public final View trimDivider;

  @NonNull
  public final TextView trimMaxValue;

  @NonNull
  public final TextView trimMinValue;

  /**
   * Slider from an external range seek bar library. The nearby min and max value texts are
   * separate views, and nothing in this class keeps them in step with the slider.
   */
  @NonNull
  public final RangeSeekBar trimSlider;

  @NonNull
  public final TextView trimTitle;

  @NonNull
  public final LinearLayout trimValuesContainer;

  @NonNull
  public final ImageView userImage;

  /**
   * ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references, so showing or hiding those views one by one can be overridden by it.
   */
  @NonNull
  public final Group userInfoGroup;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View view2;

  /**
   * Only the library-built subclass calls this constructor, passing views in the same order as the
   * parameter list. Adding, removing or renaming a view in the layout changes this signature, the
   * field list and the assignments together. _localFieldCount is the number of observable
   * variables the base class tracks for this layout.
   */
  protected RouteDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addImageButton, LinearLayout addImageContainer, TextView addImageText,
      TextWithIconHorizontalBinding altitude, TextView amountOfLikes, Barrier barrier,
      Barrier barrier2, FrameLayout biggerMapFragment, ImageView biggerMapIcon,
      RouteDetailBottomBinding bottomView, LineChartLayoutBinding chart1,
      LineChartLayoutBinding chart2, LineChartLayoutBinding chart3, LinearLayout chartsContainer,
      TextInputEditText commentInput, TextInputLayout commentInputContainer,
      RecyclerView commentsList, View coverView, EditText descriptionInput,
      LinearLayout descriptionInputContainer, TextWithIconHorizontalBinding distance,
      TextWithIconHorizontalBinding duration, FrameLayout fragmentContainer,
      RecyclerView imageList, ImageView like, FrameLayout mainContainer, ImageView mapImage,
      FrameLayout mapImageContainer, TextView maxAccelerationTitle, TextView maxAccelerationValue,
      TextView maxAltitudeTitle, TextView maxAltitudeValue, TextView maxSpeedTitle,
      TextView maxSpeedValue, EditText nameInput, Switch privateSwitch,
      RatingLayoutBinding ratingBar1, RatingLayoutBinding ratingBar2, RatingLayoutBinding ratingBar3,
      EditText regionInput, TextView routeDescription, ConstraintLayout routeDetailFragment,
      Button saveButton, RecyclerView sceneryGrid, View separator2, View separator3,
      View separator4, View separator5, View separator6, View separator7, TextView showCommentsText,
      TextWithIconHorizontalBinding speed, Switch statisticsSwitch, LinearLayout switchesContainer,
      TextView title, Toolbar toolbar2, ImageView topBarDismissBtn,
      LinearLayout topBarDismissBtnContainer, TextView topBarTitle, LinearLayout trimContainer,
      View trimDivider, TextView trimMaxValue, TextView trimMinValue, RangeSeekBar trimSlider,
      TextView trimTitle, LinearLayout trimValuesContainer, ImageView userImage, Group userInfoGroup,
      TextView userName, View view2) {
    // The base class must receive the component and root before any field is used, because it owns
    // the root view and the change tracking that later bindings rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.addImageContainer = addImageContainer;
    this.addImageText = addImageText;
    this.altitude = altitude;
    this.amountOfLikes = amountOfLikes;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.biggerMapFragment = biggerMapFragment;
    this.biggerMapIcon = biggerMapIcon;
    this.bottomView = bottomView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.chartsContainer = chartsContainer;
    this.commentInput = commentInput;
    this.commentInputContainer = commentInputContainer;
    this.commentsList = commentsList;
    this.coverView = coverView;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.distance = distance;
    this.duration = duration;
    this.fragmentContainer = fragmentContainer;
    this.imageList = imageList;
    this.like = like;
    this.mainContainer = mainContainer;
    this.mapImage = mapImage;
    this.mapImageContainer = mapImageContainer;
    this.maxAccelerationTitle = maxAccelerationTitle;
    this.maxAccelerationValue = maxAccelerationValue;
    this.maxAltitudeTitle = maxAltitudeTitle;
    this.maxAltitudeValue = maxAltitudeValue;
    this.maxSpeedTitle = maxSpeedTitle;
    this.maxSpeedValue = maxSpeedValue;
    this.nameInput = nameInput;
    this.privateSwitch = privateSwitch;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.regionInput = regionInput;
    this.routeDescription = routeDescription;
    this.routeDetailFragment = routeDetailFragment;
    this.saveButton = saveButton;
    this.sceneryGrid = sceneryGrid;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.showCommentsText = showCommentsText;
    this.speed = speed;
    this.statisticsSwitch = statisticsSwitch;
    this.switchesContainer = switchesContainer;
    this.title = title;
    this.toolbar2 = toolbar2;
    this.topBarDismissBtn = topBarDismissBtn;
    this.topBarDismissBtnContainer = topBarDismissBtnContainer;
    this.topBarTitle = topBarTitle;
    this.trimContainer = trimContainer;
    this.trimDivider = trimDivider;
    this.trimMaxValue = trimMaxValue;
    this.trimMinValue = trimMinValue;
    this.trimSlider = trimSlider;
    this.trimTitle = trimTitle;
    this.trimValuesContainer = trimValuesContainer;
    this.userImage = userImage;
    this.userInfoGroup = userInfoGroup;
    this.userName = userName;
    this.view2 = view2;
  }

  @NonNull
  public static RouteDetailFragmentBinding bind(@NonNull View view) {
    // Uses whatever component was set as the default through DataBindingUtil; if none was set,
    // null is passed on, which the library accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from route_detail_fragment. The cast is sound
    // only because the library looks up the binding class registered for that layout id. Marked
    // deprecated, so new callers should use the single-argument overload.
    return (RouteDetailFragmentBinding)bind(component, view, R.layout.route_detail_fragment);
  }

  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then defers to the component-taking
    // overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true, root must be non-null and the new view
    // is added to it; with false, root only supplies layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one step, so the returned
    // object's fields already point at the new views.
    return (RouteDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.route_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root element get no parent to
    // apply to, and the returned root is attached to nothing; the caller must add it to a
    // container or return it as a fragment view.
    return (RouteDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.route_detail_fragment, null, false, component);
  }
}
