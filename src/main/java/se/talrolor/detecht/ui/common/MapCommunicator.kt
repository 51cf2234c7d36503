/*
 * Declares the map-facing operations that UI screens call on their host: camera fitting and user
 * tracking, previewing and drawing routes and follow lines, waypoint edits, navigation start and
 * finish, gesture and camera listener registration, and queries for user position and map
 * rotation. No behaviour lives here; each implementer decides how the calls act on the map.
 */
package se.talrolor.detecht.ui.common

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route

interface MapCommunicator {
    /**
     * Points default to null, so callers may fit the camera with no argument and the implementer
     * picks what to frame.
     */
    fun fitCameraToRoute(points: ArrayList<Point>? = null)
    fun previewPlannedRoute(plannedRoute: PlannedRoute)
    fun previewRoute(route: Route)
    fun setIsInTrackingMode(inFocusMode: Boolean)
    fun setFirstWaypoint()
    fun skipWaypointAndReset(index: Int)
    fun setIsInNavigationMode(inNavigationMode: Boolean)
    fun goToUser()
    fun checkForRouteUpdates()
    fun addPreviewRouteListener(onPreviewToggledAction: () -> Unit)
    /**
     * The three trip-session observers are required; adjustCamera defaults to true and the
     * location observer defaults to null, so callers that only need progress, banner and voice
     * updates may omit both.
     */
    fun startNavigation(
        routeProgressObserver: RouteProgressObserver,
        bannerInstructionObserver: BannerInstructionsObserver,
        voiceInstructionsObserver: VoiceInstructionsObserver,
        adjustCamera: Boolean = true,
        locationObserver: LocationObserver? = null,
    )

    fun finishNavigationMode()
    fun skipRoutingPointAndReset(index: Int)
    fun navigateToPlanRouteAnimated()
    fun hasDrivableRoute(): Boolean
    fun toggleStartFromPosition()
    /**
     * The Expected value holds either an InvalidPointError or an UpdateManeuverArrowValue, so the
     * implementer has to handle both outcomes.
     */
    fun updateRouteArrowOnRouteProgress(routeArrow: Expected<InvalidPointError, UpdateManeuverArrowValue>)
    fun toggleNavigationCamera(show: Boolean)
    fun openAutocompleteFragment(waypointIndex: Int)
    fun setUserTrackingMode()
    fun toggleJumpIn()
    fun drawFollowLine()
    fun drawTrackingRoute(trackingDisplayCoordinates: ArrayList<Point>)
    fun clearFollowLine()
    fun clearRoute()
    /**
     * Listeners come in set and remove pairs, and each remove call takes the same listener type as
     * its set call, so callers keep the instance they registered in order to remove it.
     */
    fun setCameraMoveListener(moveListener: OnMoveListener)
    fun removeCameraMoveListener(moveListener: OnMoveListener)
    fun setCameraTrackingListener(trackingListener: OnCameraChangeListener)
    fun removeCameraTrackingListener(trackingListener: OnCameraChangeListener)
    fun setRotationListener(rotationListener: OnRotateListener)
    fun removeRotationListener(rotationListener: OnRotateListener)
    fun setMapStyle()
    fun setMapRotation()
    fun toggleWaypointsOnly()
    fun checkZoomLevelToShowRoutingPoints()
    fun clearRouteArrows(clearAction: ClearArrowsValue)
    /**
     * Both position lookups take an integer precision and return strings rather than points.
     */
    fun getUserPositionHash(precision: Int) : String
    fun getUserNeighborsAndCenter(precision: Int): ArrayList<String>
    /**
     * Nullable, so callers must handle the case where no user position is known.
     */
    fun getUserPosition(): Point?
    fun getMapRotation(): Double
    fun isFirstWaypointUserLocation(): Boolean
    fun clearRouteWithoutDisablingTripPlanner()
}
