/*
 * Drives the Mapbox camera and the user location puck for free browsing, tracking rides and
 * navigation rides, all through one shared singleton state. enableLocationComponent has to run
 * first: it stores the MapView and installs indicator listeners that keep latestLocation current
 * and recenter or rotate the camera while cameraMode allows it. The ride setters choose padding
 * for the current orientation, switch the puck between circle and arrow, and fly the camera
 * through updatePadding. A separate navigation camera, built by setupNavigationCamera, is fed
 * route, progress and location updates through the routes observer and the ping methods, and
 * removeNavigationCamera tears it down.
 */
package se.talrolor.detecht.data.managers

import android.animation.Animator
import android.app.Activity
import android.content.res.Configuration
import android.location.Location
import androidx.appcompat.content.res.AppCompatResources
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.getScreenSize

object UserCameraManager {

    /**
     * Last puck position from the indicator listener, null until the first callback. Camera moves
     * use it as their center, and it seeds the navigation viewport data source.
     */
    var latestLocation: Point? = null

    /**
     * Records which puck is installed, so setArrowUserPuck and setUserCircle replace the puck only
     * when the kind actually changes.
     */
    private var hasArrowIcon = false
    /**
     * Assigned only in enableLocationComponent; until then every camera and puck call here falls
     * through its null checks and does nothing.
     */
    private var mapView: MapView? = null
    /**
     * Read on each indicator update: any value but NONE recenters on the puck, and
     * FOLLOW_WITH_HEADING also applies the puck bearing.
     */
    var cameraMode = CameraMode.FOLLOW
    var navigationCameraMode = NavigationCameraMode.FOLLOW
    /**
     * Picks the padding fractions, and any value other than NONE keeps setUserCircle from swapping
     * the arrow back to the circle.
     */
    var rideMode = RideMode.NONE

    /**
     * Created together with viewportDataSource in setupNavigationCamera and cleared together in
     * removeNavigationCamera; while they are null, every forwarding call below is a no-op.
     */
    private var navigationCamera: NavigationCamera? = null
    private var viewportDataSource: MapboxNavigationViewportDataSource? = null

    /**
     * Kept even when no navigation camera exists, so a navigation camera created later starts with
     * the current route.
     */
    private var latestNavigationCameraRoute: DirectionsRoute? = null


    /**
     * A null cameraMode leaves the current mode unchanged and does not recenter; only the paddings
     * are recomputed for the new orientation.
     */
    fun updateCameraOnConfigurationChange(
        activity: Activity,
        cameraMode: CameraMode? = null,
    ) {
        // No duration is passed, so this flyTo uses the library's default animation length.
        updatePadding(
            activity = activity,
            padding = getCorrectPaddingForTrackingMode(rideMode, activity),
            withCameraMode = cameraMode
        )

        viewportDataSource?.followingPadding = getCorrectFollowPaddingForNavigationCamera(activity)
        viewportDataSource?.overviewPadding = getCorrectOverviewPaddingForNavigationCamera(activity)
    }

    fun changeCameraMode(cameraMode: CameraMode, activity: Activity) {
        // Eases for 600 ms onto the last fix with padding for the current rideMode; without a fix
        // nothing moves until the position listener centers the camera on the first update.
        if (cameraMode != CameraMode.NONE && latestLocation != null) {
            mapView?.getMapboxMap()?.easeTo(
                CameraOptions.Builder().run {
                    center(latestLocation!!)
                    padding(getCorrectPaddingForTrackingMode(rideMode, activity))
                    build()
                },
                MapAnimationOptions.Builder().run {
                    duration(600)
                    build()
                }
            )
        }
        // NONE also idles the navigation camera, so it stops steering the map while the user moves
        // it freely.
        if (cameraMode == CameraMode.NONE) {
            navigationCameraMode = NavigationCameraMode.NONE
            navigationCamera?.requestNavigationCameraToIdle()
        }
        this.cameraMode = cameraMode

        // The puck is adjusted only while no navigation camera exists; setupNavigationCamera
        // installs the arrow and this call leaves it in place.
        if (viewportDataSource == null) setCorrectUserPuck(activity)
    }

    val navigationCameraRoutesObserver = object : RoutesObserver {

        override fun onRoutesChanged(result: RoutesUpdatedResult) {
            // Only the first route is used. An empty list clears route data instead, and
            // evaluate() follows each update so the data source recomputes its viewport.
            if (result.routes.isNotEmpty()) {
                latestNavigationCameraRoute = result.routes.first()
                viewportDataSource?.onRouteChanged(result.routes.first())
                viewportDataSource?.evaluate()
            } else {
                latestNavigationCameraRoute = null
                viewportDataSource?.clearRouteData()
                viewportDataSource?.evaluate()
            }
        }
    }

    /**
     * Without permission it requests the permissions and retries itself once they are granted; a
     * denial leaves the location component off. The MapView is stored first so the other methods
     * can use it either way.
     */
    fun enableLocationComponent(
        activity: Activity,
        mapView: MapView,
        permissionsManager: PermissionsManager
    ) {
        this.mapView = mapView
        if (PermissionsManager.areLocationPermissionsGranted(activity)) {
            mapView.location.apply {
                updateSettings {
                    enabled = true
                    pulsingEnabled = true
                    pulsingColor = activity.getColor(R.color.colorPrimary)
                    locationPuck = LocationPuck2D(
                        topImage = AppCompatResources.getDrawable(
                            activity,
                            R.drawable.ic_location_indicator,
                        ),
                    )
                }
                // The puck just installed uses the circle indicator image, so the arrow flag is
                // reset.
                hasArrowIcon = false

                addOnIndicatorPositionChangedListener(object : OnIndicatorPositionChangedListener {
                    override fun onIndicatorPositionChanged(point: Point) {
                        latestLocation = point
                        // Skipped while isUserAnimationInProgress reports an animation. Only the
                        // center is set, so zoom, pitch and bearing stay as they are.
                        if (cameraMode != CameraMode.NONE && !mapView.getMapboxMap().isUserAnimationInProgress()) {
                            mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(point).build())
                        }
                    }
                })

                // follow the bearing of the puck
                addOnIndicatorBearingChangedListener(object : OnIndicatorBearingChangedListener {
                    override fun onIndicatorBearingChanged(bearing: Double) {

                        // The camera turns with the puck only in heading mode; FOLLOW keeps the
                        // current bearing.
                        if (cameraMode == CameraMode.FOLLOW_WITH_HEADING && !mapView.getMapboxMap().isUserAnimationInProgress()) {
                            mapView.getMapboxMap().setCamera(CameraOptions.Builder().bearing(bearing).build())
                        }
                    }
                })
            }
        } else {
            permissionsManager.apply {
                setListener(object : PermissionsListener {
                    override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) = Unit

                    override fun onPermissionResult(granted: Boolean) {
                        // The recursive call checks permissions again, which now pass, and takes
                        // the setup branch with the same MapView.
                        if (granted) enableLocationComponent(activity, mapView, permissionsManager)
                    }
                })
                requestLocationPermissions(activity)
            }
        }
    }

    fun navigationCameraOnRouteProgress(routeProgress: RouteProgress) {
        // Forwards progress so the following and overview frames track the remaining route; does
        // nothing while no navigation camera is set up.
        viewportDataSource?.onRouteProgressChanged(routeProgress)
        viewportDataSource?.evaluate()
    }

    fun onLocationObserverPing(locationMatcherResult: LocationMatcherResult) {
        // The enhanced (map-matched) location is what the navigation viewport follows, rather than
        // the raw puck position.
        viewportDataSource?.onLocationChanged(locationMatcherResult.enhancedLocation)
        viewportDataSource?.evaluate()
    }

    /**
     * Route data is cleared before the references are dropped, and resetFrame runs before
     * navigationCamera is nulled, so the old camera releases its frame.
     */
    fun removeNavigationCamera(activity: Activity) {
        viewportDataSource?.clearRouteData()

        viewportDataSource = null
        navigationCamera?.resetFrame()
        navigationCamera = null

        // During a navigation ride the plain heading-following camera (zoom 16, pitch 45) takes
        // over again once the navigation camera is gone.
        if (rideMode == RideMode.NAVIGATING) setCameraForNavigation(activity)
    }

    /**
     * Returns to plain following with zero padding, north-up bearing, zoom 14 and flat pitch over
     * 700 ms.
     */
    fun resetCameraToTrackingModeNone(activity: Activity) {
        cameraMode = CameraMode.FOLLOW
        updatePadding(
            activity = activity,
            padding = EdgeInsets(0.0, 0.0, 0.0, 0.0),
            bearing = 0.0,
            zoom = 14.0,
            withCameraMode = CameraMode.FOLLOW,
            pitch = 0.0,
            duration = 700
        )

        // Set only after the move: the puck update inside updatePadding still sees the old
        // rideMode and keeps the arrow, so the explicit setUserCircle call below is what swaps in
        // the circle.
        rideMode = RideMode.NONE

        setUserCircle(activity)
    }

    fun setCameraForNavigation(activity: Activity) {
        val padding = getCorrectPaddingForTrackingMode(RideMode.NAVIGATING, activity)
        // rideMode is set before the camera move, so the puck update inside it keeps the arrow.
        rideMode = RideMode.NAVIGATING

        // The arrow goes in before the move; the hasArrowIcon flag stops it being rebuilt if it is
        // already there.
        setArrowUserPuck(activity)

        // A null bearing keeps the current bearing, and the heading listener then rotates the map
        // once cameraMode becomes FOLLOW_WITH_HEADING.
        updatePadding(
            activity = activity,
            padding = padding,
            zoom = 16.0,
            bearing = null,
            withCameraMode = CameraMode.FOLLOW_WITH_HEADING,
            pitch = 45.0,
            duration = 700
        )
    }

    /**
     * Same zoom, pitch and heading mode as navigation; only the padding fractions differ.
     */
    fun setCameraForTracking(activity: Activity) {
        val padding = getCorrectPaddingForTrackingMode(RideMode.TRACKING, activity)
        // rideMode is set before the camera move, so the puck update inside it keeps the arrow.
        rideMode = RideMode.TRACKING

        setArrowUserPuck(activity)

        updatePadding(
            activity = activity,
            padding = padding,
            zoom = 16.0,
            bearing = null,
            withCameraMode = CameraMode.FOLLOW_WITH_HEADING,
            pitch = 45.0,
            duration = 700
        )
    }

    fun setNavigationCameraMode(follow: Boolean) {
        // Only asks the navigation camera to change state and does nothing when it has not been
        // set up.
        if (follow) navigationCamera?.requestNavigationCameraToFollowing()
        else navigationCamera?.requestNavigationCameraToOverview()
    }

    fun setupNavigationCamera(
        activity: Activity,
    ) {
        // Returns early when both objects already exist, so repeated calls keep the running
        // camera.
        if (viewportDataSource != null && navigationCamera != null) return

        mapView?.let {
            viewportDataSource = MapboxNavigationViewportDataSource(it.getMapboxMap()).apply {
                // Seeds the data source with the last puck fix; without a fix, both coordinates
                // fall back to 0.0.
                onLocationChanged(Location("latestLocation").apply {
                    latitude = latestLocation?.latitude() ?: 0.0
                    longitude = latestLocation?.longitude() ?: 0.0
                })
                // Restores a route that arrived through the routes observer before this camera
                // existed.
                latestNavigationCameraRoute?.let { route -> onRouteChanged(route) }
                evaluate()
            }

            navigationCamera = NavigationCamera(
                it.getMapboxMap(),
                it.camera,
                viewportDataSource!!
            )

            viewportDataSource?.followingPadding =
                getCorrectFollowPaddingForNavigationCamera(activity)
            viewportDataSource?.overviewPadding =
                getCorrectOverviewPaddingForNavigationCamera(activity)

            setArrowUserPuck(activity)

            // The navigation camera starts in following mode, matching the request below.
            navigationCameraMode = NavigationCameraMode.FOLLOW

            navigationCamera?.requestNavigationCameraToFollowing()
        }
    }

    // PRIVATE METHODS
    private fun getCorrectPaddingForTrackingMode(rideMode: RideMode, activity: Activity): EdgeInsets {
        // Top padding is a fraction of screen height and left padding a fraction of width. In
        // portrait NAVIGATING with heightPixels 2400, top = 2400 × 0.5 = 1200 px, which pushes the
        // focus point into the lower half. Bottom and right are always 0.
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // first is the height fraction used for the top inset, and second is the width fraction
        // used for the left inset.
        val widthHeightFraction = when (rideMode) {
            RideMode.TRACKING -> {
                if (isLandscape) 0.3 to 0.1
                else 0.2 to 0.0
            }

            RideMode.NAVIGATING -> {
                if (isLandscape) 0.4 to 0.3
                else 0.5 to 0.0
            }

            else -> 0.0 to 0.0
        }

        return EdgeInsets(
            /* top = */ getScreenSize(activity).heightPixels * widthHeightFraction.first,
            /* left = */ getScreenSize(activity).widthPixels * widthHeightFraction.second,
            /* bottom = */ 0.0,
            /* right = */ 0.0,
        )
    }

    private fun getCorrectFollowPaddingForNavigationCamera(activity: Activity): EdgeInsets {
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Insets are written in dp and scaled by density, so at density 3.0 the portrait top inset
        // is 220 × 3 = 660 px.
        val density = activity.resources.displayMetrics.density

        return if (isLandscape) {
            EdgeInsets(
                /* top = */ 50.0 * density,
                /* left = */ 200.0 * density,
                /* bottom = */ 70.0 * density,
                /* right = */ 50.0 * density,
            )
        } else {
            EdgeInsets(
                /* top = */ 220.0 * density,
                /* left = */ 150.0 * density,
                /* bottom = */ 160.0 * density,
                /* right = */ 90.0 * density,
            )
        }
    }

    private fun getCorrectOverviewPaddingForNavigationCamera(activity: Activity): EdgeInsets {
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val density = activity.resources.displayMetrics.density

        return if (isLandscape) {
            // In landscape the 300 dp left inset moves the route overview off the left part of the
            // screen.
            EdgeInsets(
                /* top = */ 50.0 * density,
                /* left = */ 300.0 * density,
                /* bottom = */ 50.0 * density,
                /* right = */ 90.0 * density,
            )
        } else {
            EdgeInsets(
                /* top = */ 240.0 * density,
                /* left = */ 150.0 * density,
                /* bottom = */ 90.0 * density,
                /* right = */ 80.0 * density,
            )
        }
    }

    private fun setArrowUserPuck(activity: Activity) {
        // The bearing image rotates with the heading, unlike the circle's top image. The scale
        // interpolates linearly with zoom from 0.6 at zoom 0 to 0.85 at zoom 20, so at zoom 16 it
        // is 0.6 + 0.25 × 16/20 = 0.8.
        if (!hasArrowIcon && mapView?.location != null) {
            mapView?.location?.locationPuck = LocationPuck2D(
                topImage = null,
                bearingImage = AppCompatResources.getDrawable(
                    activity,
                    R.drawable.location_puck
                ),
                shadowImage = null,
                scaleExpression = Expression.interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(0.0)
                        literal(0.6)
                    }
                    stop {
                        literal(20.0)
                        literal(0.85)
                    }
                }.toJson()

            )
            hasArrowIcon = true
        }
    }

    private fun setCorrectUserPuck(activity: Activity) {
        // NONE always gets the arrow. The FOLLOW modes request the circle, which setUserCircle
        // applies only when rideMode is NONE.
        when (cameraMode) {
            CameraMode.NONE -> setArrowUserPuck(activity)
            CameraMode.FOLLOW, CameraMode.FOLLOW_WITH_HEADING -> {
                setUserCircle(activity)
            }
        }
    }

    private fun setUserCircle(activity: Activity) {
        // The circle drawable goes in the bearing image slot here, while enableLocationComponent
        // puts it in topImage.
        if (hasArrowIcon && rideMode == RideMode.NONE && mapView?.location != null) {
            mapView?.location?.locationPuck = LocationPuck2D(
                bearingImage = AppCompatResources.getDrawable(
                    activity,
                    R.drawable.ic_location_indicator,
                ),
            )
            hasArrowIcon = false
        }
    }

    /**
     * Animates with flyTo and applies only the options given; each null parameter leaves that
     * camera property unchanged.
     */
    private fun updatePadding(
        activity: Activity,
        padding: EdgeInsets,
        pitch: Double? = null,
        zoom: Double? = null,
        bearing: Double? = null,
        withCameraMode: CameraMode? = null,
        duration: Long? = null,
        onCancelCallback: (() -> Unit)? = null,
        onEndCallback: (() -> Unit)? = null,
    ) {
        val cameraOptions = CameraOptions.Builder().run {
            padding(padding)
            pitch?.let { pitch(it) }
            zoom?.let { zoom(it) }
            bearing?.let { bearing(it) }
            // The mode switch and recentering happen only when a fix exists. Without
            // latestLocation, cameraMode stays as it was and the puck is not updated.
            withCameraMode?.let {
                latestLocation?.run {
                    center(this)
                    // cameraMode changes before the flight starts, and the puck is adjusted right
                    // away.
                    cameraMode = it
                    setCorrectUserPuck(activity)
                }

            }
            build()
        }

        val animationOptions = MapAnimationOptions.Builder().run {
            animatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The end and cancel callbacks are optional; none of the callers here pass
                    // them, so nothing runs when the animation ends or is cancelled.
                    onEndCallback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    onCancelCallback?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // With no duration given, flyTo uses its default length.
            duration?.let { duration(it) }
            build()
        }

        mapView?.getMapboxMap()?.flyTo(cameraOptions, animationOptions)
    }


}
