/*
 * Declares the typed view handles and bindable values for the route map detail layout, leaving the
 * variable setters abstract for a concrete subclass. The constructor receives each located view
 * and one included DefaultButtonBinding and stores each in a final field. Three protected
 * @Bindable fields hold whether the route is planned and its distance and duration text, which the
 * getters read back. The static factories all reach ViewDataBinding.inflateInternal or bind with
 * the route_map_detail_fragment layout id; the shorter overloads supply DataBindingUtil's default
 * component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract, so instances come from the static factories or from a subclass's
 * constructor.
 */
public abstract class RouteMapDetailFragmentBinding extends ViewDataBinding {

    /**
     * Marks an observable property with a generated id. The field is null until a subclass setter
     * stores a value, and getIsPlannedRoute returns it unchanged.
     */
    @Bindable
    protected Boolean mIsPlannedRoute;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout backButtonContainer;
    @NonNull
    public final ImageButton centerRouteIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View horizontalDivider;
    @NonNull
    public final TextView leftInfoBottomText;
    @NonNull
    public final LinearLayout leftInfoBox;
    @NonNull
    public final TextView leftInfoTopText;
    @NonNull
    public final FrameLayout mapView;
    @NonNull
    public final ImageButton maxAngleIcon;
    @NonNull
    public final FrameLayout maxElevationContainer;
    @NonNull
    public final ImageButton maxElevationIcon;
    @NonNull
    public final FrameLayout maxSpeedContainer;
    @NonNull
    public final ImageButton maxSpeedIcon;
    @NonNull
    public final FrameLayout photoContainer;
    @NonNull
    public final ImageButton photoIcon;
    @NonNull
    public final LinearLayout plannedRouteHeader;
    @NonNull
    public final TextView rightInfoBottomText;
    @NonNull
    public final LinearLayout rightInfoBox;
    @NonNull
    public final TextView rightInfoTopText;
    @NonNull
    public final FrameLayout roadTypeButtonContainer;
    @NonNull
    public final ImageView roadTypeButtonIcon;
    @NonNull
    public final LinearLayout saveContainer;
    /**
     * Unlike the other fields, this holds the binding of an included layout, not a view.
     */
    @NonNull
    public final DefaultButtonBinding savePlannedRoute;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final View verticalDivider;
    // variables
    @Bindable
    protected String mPlannedRouteDistance;
    @Bindable
    protected String mPlannedRouteDuration;

    /**
     * Each argument must be the view found for the field of the same name; all are stored
     * unchanged. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed
     * local fields by it.
     */
    protected RouteMapDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , LinearLayout backButtonContainer
        , ImageButton centerRouteIcon
        , ConstraintLayout container
        , View horizontalDivider
        , TextView leftInfoBottomText
        , LinearLayout leftInfoBox
        , TextView leftInfoTopText
        , FrameLayout mapView
        , ImageButton maxAngleIcon
        , FrameLayout maxElevationContainer
        , ImageButton maxElevationIcon
        , FrameLayout maxSpeedContainer
        , ImageButton maxSpeedIcon
        , FrameLayout photoContainer
        , ImageButton photoIcon
        , LinearLayout plannedRouteHeader
        , TextView rightInfoBottomText
        , LinearLayout rightInfoBox
        , TextView rightInfoTopText
        , FrameLayout roadTypeButtonContainer
        , ImageView roadTypeButtonIcon
        , LinearLayout saveContainer
        , DefaultButtonBinding savePlannedRoute
        , TextView title
        , ConstraintLayout topBar
        , View verticalDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backButtonContainer = backButtonContainer;
        this.centerRouteIcon = centerRouteIcon;
        this.container = container;
        this.horizontalDivider = horizontalDivider;
        this.leftInfoBottomText = leftInfoBottomText;
        this.leftInfoBox = leftInfoBox;
        this.leftInfoTopText = leftInfoTopText;
        this.mapView = mapView;
        this.maxAngleIcon = maxAngleIcon;
        this.maxElevationContainer = maxElevationContainer;
        this.maxElevationIcon = maxElevationIcon;
        this.maxSpeedContainer = maxSpeedContainer;
        this.maxSpeedIcon = maxSpeedIcon;
        this.photoContainer = photoContainer;
        this.photoIcon = photoIcon;
        this.plannedRouteHeader = plannedRouteHeader;
        this.rightInfoBottomText = rightInfoBottomText;
        this.rightInfoBox = rightInfoBox;
        this.rightInfoTopText = rightInfoTopText;
        this.roadTypeButtonContainer = roadTypeButtonContainer;
        this.roadTypeButtonIcon = roadTypeButtonIcon;
        this.saveContainer = saveContainer;
        this.savePlannedRoute = savePlannedRoute;
        this.title = title;
        this.topBar = topBar;
        this.verticalDivider = verticalDivider;
    }
    /**
     * The subclass implements this; null is accepted.
     */
    public abstract void setIsPlannedRoute(@Nullable Boolean isPlannedRoute);
    @Nullable
    public Boolean getIsPlannedRoute() {
        return mIsPlannedRoute;
    }

    public abstract void setPlannedRouteDistance(@Nullable String PlannedRouteDistance);
    @Nullable
    public String getPlannedRouteDistance() {
        return mPlannedRouteDistance;
    }

    public abstract void setPlannedRouteDuration(@Nullable String PlannedRouteDuration);
    @Nullable
    public String getPlannedRouteDuration() {
        return mPlannedRouteDuration;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view instead of inflating one; the view should come from
     * route_map_detail_fragment.
     */
    @NonNull
    public static RouteMapDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding. attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<RouteMapDetailFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.route_map_detail_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view stays detached and receives no layout
        // params from a parent.
        return ViewDataBinding.<RouteMapDetailFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.route_map_detail_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static RouteMapDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the given layout id, narrowed here to this
        // type by a cast.
        return (RouteMapDetailFragmentBinding)bind(component, view, se.talrolor.detecht.R.layout.route_map_detail_fragment);
    }
}
