/*
 * Holds the trip planner's editable waypoint list and the route computed from it, and exposes both
 * to the screen as LiveData. Most edits build or mutate a waypoint list and hand it to
 * updateWaypoints, which posts it and calls checkIfNewRouteShouldBeRequested. That method compares
 * the list and the current settings with the nowSearching snapshot and starts a plain route
 * request through the repository when something changed. When the route runs over routing points,
 * edits go through requestRouteWithRoutingPoints instead, which stores routingPoints and
 * waypointIndices and sends them to the repository's non-curvy request. Responses are kept only if
 * they still match the nowSearching snapshot, and during navigation remainingWaypoints and the
 * off-route methods cut the lists down to what lies ahead and put the user position first.
 */
package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants.PRECISION_6
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.distanceTo
import se.talrolor.detecht.data.local.PlanRouteType
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteAvoid
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.RouteSettings
import se.talrolor.detecht.data.model.WaypointPriorityMode
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.repositories.TripPlannerRepository
import se.talrolor.detecht.data.repositories.TripPlannerRepository.TripPlannerResponse
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getFutureDateString
import se.talrolor.detecht.data.utils.secondsToTimeString
import se.talrolor.detecht.data.utils.toDecimals

/**
 * Hilt builds this with three injected dependencies; sharedPrefManager is internal rather than
 * private, so other code in the same module can reach it through this view model.
 */
@HiltViewModel
class TripPlannerViewModel @Inject constructor(
    private val tripPlannerRepository: TripPlannerRepository,
    internal val sharedPrefManager: SharedPrefManager,
    private val mapSettingsRepository: MapSettingsRepository
) : ViewModel() {

    /**
     * Internal rather than private, so it can be posted to from outside the class within the
     * module; it is also set directly by resetToLatestCorrectOnError and on a RouteSuccess that
     * passes isLatestSearch.
     */
    internal val _currentRoute = MutableLiveData<DirectionsRoute?>(null)
    val currentRoute: LiveData<DirectionsRoute?> = _currentRoute

    var selectedWaypoint: WaypointModel? = null
    /**
     * Filled with the routing coordinates of a CurvySuccess, and emptied again when a plain route
     * arrives or the last correct route is restored.
     */
    private val _loadingRoutingPoints = MutableLiveData<ArrayList<Coordinate>>(arrayListOf())
    val loadingRoutingPoints: LiveData<ArrayList<Coordinate>> = _loadingRoutingPoints

    /**
     * Set only by checkIfNewRouteShouldBeRequested while the planner is not started: true when
     * there are waypoints beyond the initial user-position-plus-empty-destination state.
     */
    private val _shouldShowOnlyMarkers = MutableLiveData(false)
    val shouldShowOnlyMarkers: LiveData<Boolean> = _shouldShowOnlyMarkers

    /**
     * Receives the snapped waypoint positions from snapWaypointsToRoute, one point per waypoint in
     * route order.
     */
    private val _movedMarkers = MutableLiveData(arrayListOf<Point>())
    val movedMarkers: LiveData<ArrayList<Point>> = _movedMarkers

    /**
     * Accumulates across calls of checkUserPassedWaypoints; entries are added but never removed
     * here.
     */
    private val _userPassedWaypoints = MutableLiveData<List<WaypointModel>>(ArrayList())
    val userPassedWaypoints: LiveData<List<WaypointModel>> = _userPassedWaypoints

    /**
     * Unlike the passed waypoints this is replaced on each check, and getCorrectRemainingWaypoints
     * empties it whenever navigation has started.
     */
    private val _userPassedIndices = MutableLiveData<List<Int>>(ArrayList())
    val userPassedIndices: LiveData<List<Int>> = _userPassedIndices

    /**
     * Waypoints for the Trip Planner
     */
    private val _waypoints = MutableLiveData<ArrayList<WaypointModel>>(ArrayList())
    val waypoints: LiveData<ArrayList<WaypointModel>> = _waypoints

    /**
     * Read by reverseRoute to keep the user position first; setPlanRouteType posts it only for
     * START_FROM_POSITION and JUMP_IN, and clearRoute resets it.
     */
    private val _planRouteType = MutableLiveData(PlanRouteType.WAYPOINTS_ONLY)
    /**
     * Internal so it can be posted from outside the class within the module; true only after a
     * RouteError that matched the latest search.
     */
    internal val _calculateRouteHasFailed = MutableLiveData(false)
    val calculateRouteHasFailed: LiveData<Boolean> = _calculateRouteHasFailed

    /**
     * LiveData of whether the Trip Planner has been started.
     */
    private val _isTripPlannerStarted = MutableLiveData(false)
    val isTripPlannerStarted: LiveData<Boolean> = _isTripPlannerStarted
    
    // Track when route changes specifically for navigateVia
    private val _navigateViaHasRouteChanged = MutableLiveData(false)
    val navigateViaHasRouteChanged: LiveData<Boolean> = _navigateViaHasRouteChanged

    /**
     * Saved road type; a non-null preview road type wins over it wherever a route is requested or
     * saved.
     */
    private val _roadType = MutableLiveData<RoadType?>(RoadType.AVOID_HIGHWAY)
    val roadType: LiveData<RoadType?> = _roadType

    /**
     * String of route duration
     */
    private val _routeDuration = MutableLiveData("----")
    val routeDuration: LiveData<String> = _routeDuration

    /**
     * String of route arrival time
     */
    private val _arrivalTime = MutableLiveData("----")
    val arrivalTime: LiveData<String> = _arrivalTime

    /**
     * String of route distance
     */
    private val _routeDistance = MutableLiveData("----")
    val routeDistance: LiveData<String> = _routeDistance

    /**
     * Double of route distance in meters
     */
    private val _distanceInMeters = MutableLiveData<Double?>(0.0)
    /**
     * Nullable because setRouteDistance stores the response value as it came, while the text shown
     * for a null distance is computed from 0.0.
     */
    val distanceInMeters: LiveData<Double?> = _distanceInMeters

    /**
     * Double of route duration in seconds
     */
    private val _durationInSeconds = MutableLiveData<Double?>(0.0)
    val durationInSeconds: LiveData<Double?> = _durationInSeconds

    /**
     * Boolean whether the route is being recalculated
     */
    internal val _isRecalculatingRoute = MutableLiveData(false)
    val isRecalculatingRoute: LiveData<Boolean> = _isRecalculatingRoute

    /**
     * Route settings being previewed; when set they take precedence over the saved map settings
     */
    private val _previewRouteSettings = MutableLiveData<RouteSettings?>(null)
    val previewRouteSettings: LiveData<RouteSettings?> = _previewRouteSettings

    /**
     * Route points the request runs through, in order; null when the route is planned from
     * waypoints alone. Several editing methods change this list in place.
     */
    var routingPoints: ArrayList<Point>? = null
    /**
     * Positions within routingPoints that carry a waypoint. The methods here build it starting at
     * 0 and, where they set it, ending at the last routing point, with one entry per waypoint in
     * the request.
     */
    var waypointIndices: ArrayList<Int>? = null
    /**
     * Copies taken by setWaypointsToCache; setPlanRouteType and jumpIn rebuild routes from these
     * rather than from the current lists.
     */
    private var originalRoutingPoints: ArrayList<Point>? = null
    private var originalWaypointIndices: ArrayList<Int>? = null

    /**
     * Blocks overlapping off-route reroutes; triggerOffRoute sets it and
     * resetIsOffRouteRecalculating clears it a second later.
     */
    private var isOffRouteRecalculating = false

    /**
     * Snapshot of the inputs of the request in flight. checkIfNewRouteShouldBeRequested compares
     * against it to skip unchanged requests, and isLatestSearch compares responses against it to
     * drop stale ones.
     */
    private var nowSearchingWaypoints: List<WaypointModel> = emptyList()
    private var nowSearchingCoordinates: List<Coordinate> = emptyList()
    private var nowSearchingRoadType: RoadType? = null
    private var nowSearchingAvoidFerries: Boolean? = null
    private var nowSearchingAvoidTolls: Boolean? = null
    private var nowSearchingAvoidUnpaved: Boolean? = null

    // Remaining waypoints, also used during a recalculation
    var remainingWaypoints = 0

    /**
     * Waypoints with a location as cached by setWaypointsToCache; START_FROM_POSITION, JUMP_IN and
     * WAYPOINTS_ONLY all rebuild from this list.
     */
    var originalWaypoints = arrayListOf<WaypointModel>()

    /**
     * Stores the waypoints that have a location, together with the current routing points, as the original route.
     */
    fun setWaypointsToCache() {
        // Requires the waypoint list to be set; empty slots are dropped both from the posted list
        // and from the cached copy.
        val filtered = _waypoints.value!!.filter { it.location != null }
        _waypoints.postValue(ArrayList(filtered))
        originalWaypoints = ArrayList(filtered)
        // Copies are stored, so in-place edits of routingPoints, as in deleteRoutingPoint or
        // updateRoutingPointCoordinate, leave the originals as they were.
        originalRoutingPoints = routingPoints?.let { ArrayList(it) }
        originalWaypointIndices = waypointIndices?.let { ArrayList(it) }
    }

    /**
     * Retrieve points from the waypoints. Filters out empty ones
     */
    fun getPoints(): ArrayList<Point> = _waypoints.value!!.mapNotNull { it.location } as ArrayList<Point>

    /**
     * Adds a Start location that is the current location of the user.
     */
    private fun setStartPosition(userPositionWaypointModel: WaypointModel) {
        // The cached originals are copied, so prepending the user position leaves
        // originalWaypoints unchanged.
        val newWaypoints = arrayListOf<WaypointModel>()
        newWaypoints.addAll(originalWaypoints)

        // add userPositionWaypoint to the first index
        newWaypoints.add(0, userPositionWaypointModel)

        // Curvy routes and saved rides both run over routing points, whatever the road type.
        if (tripPlannerRepository.waypointIndices != null) {
            // Every original index moves up by one because the user position becomes routing point
            // 0; for example [0, 4, 9] becomes [0, 1, 5, 10].
            val tempWaypointIndices = ArrayList(originalWaypointIndices?.map { it + 1 } ?: arrayListOf())
            tempWaypointIndices.add(0, 0)

            // Requires the user-position waypoint to have a location, since it becomes the first
            // routing point.
            val tempRoutingPoints = arrayListOf(userPositionWaypointModel.location!!)
            tempRoutingPoints.addAll(originalRoutingPoints ?: arrayListOf())
            requestRouteWithRoutingPoints(newWaypoints, tempRoutingPoints, tempWaypointIndices)
        } else {
            updateWaypoints(newWaypoints)
        }
    }

    /**
     * Checks whether the Waypoints are Empty
     */
    fun areWaypointsEmpty(waypoints: ArrayList<WaypointModel>? = null) =
        if (waypoints != null) waypoints.size == 0 else _waypoints.value!!.size == 0

    /**
     * Checks whether the Waypoints are Searchable
     * This means at least 2 Waypoints
     */
    fun areWaypointsSearchable(waypoints: ArrayList<WaypointModel>? = null): Boolean {
        // Elvis binds tighter than >=, so the count of located waypoints in the argument, or of
        // the posted list when no argument is given, is compared with MINIMUM_WAYPOINTS.
        val filteredWaypoints = waypoints?.mapNotNull { it.location?.let { point -> point } }
        return filteredWaypoints?.size ?: getPoints().size >= MINIMUM_WAYPOINTS
    }

    /**
     * Checks whether the first Waypoint is the User position
     */
    fun isStartingAtUserPosition(waypoints: ArrayList<WaypointModel>? = null): Boolean {
        // Falls back to the posted list only when the argument is null or empty; false when
        // neither has a first waypoint.
        val isUserPosition = waypoints?.firstOrNull()?.isUserPosition
        return isUserPosition ?: _waypoints.value?.firstOrNull()?.isUserPosition ?: false
    }

    /**
     * Is possible to Calculate the Route
     */
    fun shouldShowCalculateRoute(): Boolean {
        // && binds tighter than ||, so this is searchable OR (not starting at the user AND not
        // empty); for example a single located waypoint that is not the user position still
        // returns true.
        return areWaypointsSearchable() || !isStartingAtUserPosition() && !areWaypointsEmpty()
    }

    // ----------------------- Set event functions

    fun setIsTripPlannerStarted(tripPlannerStarted: Boolean) {
        // postValue applies later on the main thread, so _isTripPlannerStarted.value still holds
        // the old value here; passing forceStart = true lets the request go ahead anyway.
        _isTripPlannerStarted.postValue(tripPlannerStarted)
        if (tripPlannerStarted) {
            val filteredWaypoints = _waypoints.value?.filter { it.location != null } ?: emptyList()
            if (filteredWaypoints.size >= MINIMUM_WAYPOINTS) {
                checkIfNewRouteShouldBeRequested(ArrayList(filteredWaypoints), true)
            }
        }
    }
    
    fun setNavigateViaHasRouteChanged(hasChanged: Boolean) {
        _navigateViaHasRouteChanged.postValue(hasChanged)
    }

    private fun setWaypoints(addWaypoints: ArrayList<WaypointModel>) {
        updateWaypoints(addWaypoints)
    }

    // ----------------------- Settings functions

    fun changeSelectedRoadType(roadType: RoadType) {
        // The preview object is changed in place and re-posted, so observers get the same instance
        // with the new road type; without a preview the saved road type is posted instead.
        if (_previewRouteSettings.value != null) {
            val currentSettings = _previewRouteSettings.value
            currentSettings?.roadType = roadType
            _previewRouteSettings.postValue(currentSettings)
        } else {
            _roadType.postValue(roadType)
        }
    }

    /**
     * Does nothing to the settings when no preview is set; the null value is simply posted again.
     * The two methods below follow the same pattern.
     */
    fun updatePreviewSettingsAvoidTolls(newAvoidTolls: Boolean) {
        val currentSettings = _previewRouteSettings.value
        currentSettings?.avoidTolls = newAvoidTolls
        _previewRouteSettings.postValue(currentSettings)
    }

    fun updatePreviewSettingsAvoidFerries(newAvoidFerries: Boolean) {
        val currentSettings = _previewRouteSettings.value
        currentSettings?.avoidFerries = newAvoidFerries
        _previewRouteSettings.postValue(currentSettings)
    }

    fun updatePreviewSettingsAvoidUnpaved(newAvoidUnpaved: Boolean) {
        val currentSettings = _previewRouteSettings.value
        currentSettings?.avoidUnpaved = newAvoidUnpaved
        _previewRouteSettings.postValue(currentSettings)
    }

    // ----------------------- Route functions

    /**
     * Clears all Planned Routes settings and Waypoints. This also deletes all cached information about routes and waypoints.
     */
    fun clearRoute() {
        // Resets all displayed values to the "----" placeholder and clears the snapshot settings,
        // so the next check treats any waypoints as new.
        _isTripPlannerStarted.postValue(false)
        _routeDuration.postValue("----")
        _arrivalTime.postValue("----")
        _routeDistance.postValue("----")
        _distanceInMeters.postValue(0.0)
        _previewRouteSettings.postValue(null)
        _calculateRouteHasFailed.postValue(false)
        _planRouteType.postValue(PlanRouteType.WAYPOINTS_ONLY)
        nowSearchingRoadType = null
        nowSearchingAvoidFerries = null
        nowSearchingAvoidTolls = null
        nowSearchingAvoidUnpaved = null
        nowSearchingCoordinates = emptyList()
        originalWaypoints = arrayListOf()
        _waypoints.postValue(arrayListOf())

        // clear cache
        tripPlannerRepository.latestCorrectWaypoints = null
        tripPlannerRepository.latestCorrectRoute = null
        tripPlannerRepository.latestCorrectWaypointIndices = null
        tripPlannerRepository.latestCorrectRoutingCoordinates = null
        tripPlannerRepository.latestCorrectSettings = null
    }

    /**
     * Stores the waypoints and settings of the route that is currently being requested.
     */
    private fun setNowSearching(newWaypoints: ArrayList<WaypointModel>) {
        // Only waypoints with a location go into the snapshot, matching the filter used by
        // checkIfNewRouteShouldBeRequested.
        nowSearchingWaypoints = newWaypoints.filter { it.location != null }
        nowSearchingCoordinates = newWaypoints.mapNotNull { it.location?.let { point -> Coordinate(point) } }
        // The road type is updated only when the saved road type is non-null; otherwise the
        // previous snapshot value is kept.
        _roadType.value?.let { nowSearchingRoadType = _previewRouteSettings.value?.roadType ?: it }
        nowSearchingAvoidFerries = getCurrentAvoidFerries()
        nowSearchingAvoidTolls = getCurrentAvoidTolls()
        nowSearchingAvoidUnpaved = getCurrentAvoidUnpaved()
    }

    /**
     * Checks whether the Route that is being fetched is the latest search.
     */
    private fun isLatestSearch(response: TripPlannerRepository.TripPlannerResponse): Boolean {
        // All five inputs must equal those the response was requested with; for example, switching
        // avoid-tolls while a request runs changes nowSearchingAvoidTolls, so the earlier answer
        // is ignored.
        return nowSearchingCoordinates == response.originalCoordinates
                && nowSearchingRoadType == response.originalRoadType
                && nowSearchingAvoidFerries == response.originalAvoidFerries
                && nowSearchingAvoidTolls == response.originalAvoidTolls
                && nowSearchingAvoidUnpaved == response.originalAvoidUnpaved
    }

    /**
     * Sets a this route duration string and in durationInSeconds
     */
    internal fun setRouteDuration(durationFromRouteInSeconds: Double?) {
        // A null duration shows "----" for both the duration and the arrival time, and null is
        // still posted as the raw seconds.
        if (durationFromRouteInSeconds == null) {
            _routeDuration.postValue("----")
            _arrivalTime.postValue("----")
        } else {
            val secondsToTimeString = secondsToTimeString(durationFromRouteInSeconds)
            val futureDateString = getFutureDateString(durationFromRouteInSeconds)
            _routeDuration.postValue(secondsToTimeString)
            _arrivalTime.postValue(futureDateString)
        }
        _durationInSeconds.postValue(durationFromRouteInSeconds)
    }

    /**
     * Sets a this route distance string and in distanceInMeters
     */
    fun setRouteDistance(distanceUnit: DistanceUnit, distanceFromResponse: Double?) {
        // The shown text is converted to the chosen unit and given no decimals, while
        // distanceInMeters keeps the raw response value, null included.
        val convertedUnit = convertLengthUnit(distanceUnit, distanceFromResponse ?: 0.0)
        val distanceDecimals = convertedUnit.toDecimals(0)
        _routeDistance.postValue(distanceDecimals)
        _distanceInMeters.postValue(distanceFromResponse)
    }

    /**
     * Sets the new current route
     */
    fun setWaypointsAndRoutingPointsAndToggleStart(
        newWaypointModels: ArrayList<WaypointModel>,
        newRoutingPoints: List<Coordinate>?,
        newWaypointIndices: List<Int>?
    ) {
        // Both lists must be non-empty to take the routing-point path; the callback marks the
        // planner started once the request answers.
        if (!newRoutingPoints.isNullOrEmpty() && !newWaypointIndices.isNullOrEmpty()) {
            val parsedRoutingPoints = ArrayList(newRoutingPoints.map { coordinate -> coordinate.toPoint() })
            requestRouteWithRoutingPoints(newWaypointModels, parsedRoutingPoints, ArrayList(newWaypointIndices)) {
                _isTripPlannerStarted.postValue(true)
            }
        } else {
            setWaypointsAndToggleStart(newWaypointModels)
        }
    }

    fun setWaypointsAndToggleStart(newWaypointModels: ArrayList<WaypointModel>) {
        // forceStart = true requests the route even though the planner is not yet marked started.
        _waypoints.postValue(newWaypointModels)
        checkIfNewRouteShouldBeRequested(newWaypointModels, true)
    }

    fun setPreviewRouteSettings(routeSettings: RouteSettings) {
        // setValue rather than postValue, so the preview is visible at once to getCurrentAvoid*
        // and isPreviewRouteSettings; it must therefore be called on the main thread.
        _previewRouteSettings.value = routeSettings
    }

    fun isPreviewRouteSettings() = _previewRouteSettings.value != null
    /**
     * Each avoid flag comes from the preview settings when a preview exists, otherwise from the
     * saved map settings.
     */
    private fun getCurrentAvoidTolls() = _previewRouteSettings.value?.avoidTolls ?: mapSettingsRepository.avoidTolls
    private fun getCurrentAvoidFerries() = _previewRouteSettings.value?.avoidFerries ?: mapSettingsRepository.avoidFerries
    private fun getCurrentAvoidUnpaved() = _previewRouteSettings.value?.avoidUnpaved ?: mapSettingsRepository.avoidUnpaved

    /**
     * Creates a [PlannedRoute] from the current waypoints and settings.
     *
     * @return The [PlannedRoute], or null when there are no waypoints.
     */
    fun createPlannedRouteFromCurrentSettings(): PlannedRoute? {
        // Returns null only when no waypoint list is posted; an empty list still yields a route.
        val waypoints = _waypoints.value ?: return null
        val waypointsWithLocation = ArrayList(waypoints.filter { it.location != null })

        // Distance and duration are truncated to whole meters and seconds, and are 0 when not
        // known.
        val distanceInMeters = _distanceInMeters.value?.toLong() ?: 0L
        val durationInSeconds = _durationInSeconds.value?.toLong() ?: 0L
        // Same precedence as the requests: preview road type, then saved road type, then
        // AVOID_HIGHWAY.
        val roadType: RoadType = _previewRouteSettings.value?.roadType ?: _roadType.value ?: RoadType.AVOID_HIGHWAY
        val avoids: MutableList<PlannedRouteAvoid?> = mutableListOf()

        // Avoids are added in the fixed order ferry, toll, unpaved.
        if (getCurrentAvoidFerries()) {
            avoids.add(PlannedRouteAvoid.FERRY)
        }
        if (getCurrentAvoidTolls()) {
            avoids.add(PlannedRouteAvoid.TOLL)
        }
        if (getCurrentAvoidUnpaved()) {
            avoids.add(PlannedRouteAvoid.UNPAVED)
        }

        // Routes without routing points are saved with empty index and routing-point lists.
        val waypointIndices = waypointIndices ?: ArrayList()
        val routingCoordinates = ArrayList(routingPoints?.map { Coordinate(it) } ?: arrayListOf())

        return PlannedRoute(
            distance = distanceInMeters,
            duration = durationInSeconds,
            roadType = roadType,
            waypoints = waypointsWithLocation,
            avoid = avoids.filterNotNull(),
            waypointIndices = waypointIndices,
            routingPoints = routingCoordinates
        )
    }

    fun resetToLatestCorrectOnError(): Boolean {
        // Returns false, changing nothing, unless settings, route and waypoints were all cached by
        // an earlier success.
        val settings = tripPlannerRepository.latestCorrectSettings ?: return false
        val route = tripPlannerRepository.latestCorrectRoute ?: return false
        val waypointModels = tripPlannerRepository.latestCorrectWaypoints ?: return false

        // The avoid flags are written to the saved map settings, not to the preview, so later
        // requests pick them up through getCurrentAvoid*.
        mapSettingsRepository.saveAvoidFerries(settings.avoidFerries)
        mapSettingsRepository.saveAvoidTolls(settings.avoidTolls)
        mapSettingsRepository.saveAvoidUnpaved(settings.avoidUnpaved)

        // The snapshot is set before the waypoints are posted, so the restored list is not treated
        // as a new search.
        setNowSearching(waypointModels)
        _waypoints.postValue(waypointModels)
        _currentRoute.postValue(route)
        _calculateRouteHasFailed.postValue(false)
        _roadType.postValue(settings.roadType)
        _isRecalculatingRoute.postValue(false)
        _loadingRoutingPoints.postValue(arrayListOf())
        // Distance and duration are taken from the cached route itself.
        setRouteDistance(sharedPrefManager.getDistanceUnit(), route.distance())
        setRouteDuration(route.duration())

        snapWaypointsToRoute(route, waypointModels)
        return true
    }

    private fun snapWaypointsToRoute(
        directionsRoute: DirectionsRoute,
        waypointModels: ArrayList<WaypointModel>
    ) {
        // Takes the final point of each leg's last step; decoding uses six-digit polyline
        // precision, which must match how the route geometry was encoded.
        val lastPointOfEachLeg: List<Point>? = directionsRoute.legs()?.mapNotNull {
            it.steps()?.lastOrNull()?.geometry()
                ?.let { geo -> LineString.fromPolyline(geo, PRECISION_6).coordinates().lastOrNull() }
        }

        // The route's start is the first point of the first step of the first leg; with it, a
        // route of n legs yields n + 1 points, one per waypoint.
        val firstPoint: Point? = directionsRoute.legs()?.firstOrNull()?.steps()?.firstOrNull()?.geometry()?.let { geo ->
            LineString.fromPolyline(geo, PRECISION_6).coordinates().firstOrNull()
        }

        // Without any geometry nothing is snapped.
        if (firstPoint == null) return
        if (lastPointOfEachLeg != null) {
            val newPoints = ArrayList(lastPointOfEachLeg)
            newPoints.add(0, firstPoint)

            // Snapping happens only when the point count equals the located waypoint count;
            // getPoints reads the posted list, which can lag behind a value just posted.
            if (newPoints.size == getPoints().size) {
                val newWaypoints = ArrayList(waypointModels)
                // For each route point, the waypoint whose location equals the located waypoint at
                // that index is moved onto the route point, changing those waypoint objects in
                // place.
                newPoints.forEachIndexed { index, point ->
                    newWaypoints.firstOrNull { waypoint ->
                        waypoint.location == getPoints()[index]
                    }?.location = point
                }
                setNowSearching(newWaypoints)
                _waypoints.postValue(newWaypoints)
                _movedMarkers.postValue(newPoints)
            }
        }
    }

    fun setPlanRouteType(
        type: PlanRouteType,
        userPositionWaypointModel: WaypointModel? = null,
        index: Int? = null
    ) {
        // The branch for each type rebuilds from the cached originals of setWaypointsToCache; only
        // the two user-position types post the new type.
        when (type) {
            PlanRouteType.WAYPOINTS_ONLY -> {
                // The repository's indices, not this class's, decide whether the route runs over
                // routing points.
                if (tripPlannerRepository.waypointIndices != null) {
                    routingPoints = originalRoutingPoints
                    waypointIndices = originalWaypointIndices
                    // With routing points, this needs the cached originals from setWaypointsToCache;
                    // !! throws otherwise.
                    requestRouteWithRoutingPoints(originalWaypoints, routingPoints!!, waypointIndices!!)
                } else {
                    updateWaypoints(originalWaypoints)
                }
            }
            // Without a user-position waypoint nothing changes and the type is not posted; JUMP_IN
            // also needs an index.
            PlanRouteType.START_FROM_POSITION -> {
                if (userPositionWaypointModel != null) {
                    setStartPosition(userPositionWaypointModel)
                    _planRouteType.postValue(type)
                }
            }
            PlanRouteType.JUMP_IN -> {
                if (userPositionWaypointModel != null && index != null) {
                    jumpIn(index, userPositionWaypointModel)
                    _planRouteType.postValue(type)
                }
            }
        }
    }

    /**
     * A method used internally in the ViewModel whenever it needs
     * to request a new [DirectionsRoute] for a list of waypoints.
     *
     * @param waypoints the waypoints to build a route request for
     */
    private fun requestNewRoute(waypoints: ArrayList<WaypointModel>) {
        // Runs in viewModelScope, so the request is not started once the view model is cleared.
        viewModelScope.launch {
            val coordinates = waypoints.mapNotNull { it.location }.map { Coordinate(it) }
            // Preview settings take precedence over the general road type
            val type = _previewRouteSettings.value?.roadType ?: roadType.value
            _calculateRouteHasFailed.postValue(false)

            //set waypoints so we know what we currently search finding route to
            nowSearchingWaypoints = waypoints.filter { it.location != null }
            nowSearchingCoordinates = coordinates
            nowSearchingRoadType = type
            nowSearchingAvoidFerries = getCurrentAvoidFerries()
            nowSearchingAvoidTolls = getCurrentAvoidTolls()
            nowSearchingAvoidUnpaved = getCurrentAvoidUnpaved()
            // Cleared on RouteSuccess or RouteError of the latest search; curvy answers leave it
            // set.
            _isRecalculatingRoute.postValue(true)

            // withBearing is true whenever remainingWaypoints is non-zero; this class reads that
            // field but never assigns it.
            tripPlannerRepository.requestRoute(
                waypoints = ArrayList(waypoints.filter { it.location != null }),
                roadType = type ?: RoadType.AVOID_HIGHWAY,
                avoidFerries = getCurrentAvoidFerries(),
                avoidTolls = getCurrentAvoidTolls(),
                avoidUnpaved = getCurrentAvoidUnpaved(),
                withBearing = remainingWaypoints != 0
            ) { response ->

                when (response) {
                    is TripPlannerResponse.RouteSuccess -> {
                        // Stale answers are dropped without touching state, so a slow reply cannot
                        // overwrite a newer route.
                        if (isLatestSearch(response)) {
                            resetIsOffRouteRecalculating()
                            _calculateRouteHasFailed.postValue(false)
                            _isRecalculatingRoute.postValue(false)
                            _currentRoute.postValue(response.directionsRoute)
                            _loadingRoutingPoints.postValue(ArrayList())
                            setRouteDistance(sharedPrefManager.getDistanceUnit(), response.directionsRoute.distance())
                            setRouteDuration(response.directionsRoute.duration())
                            snapWaypointsToRoute(
                                response.directionsRoute,
                                waypoints
                            )
                        }
                    }
                    is TripPlannerResponse.CurvySuccess -> {
                        // A curvy success only stores the routing points and the repository's
                        // indices; the displayed route, distance and duration stay as they were.
                        if (isLatestSearch(response)) {
                            waypointIndices = tripPlannerRepository.waypointIndices
                            routingPoints = ArrayList(response.routingPoints.map { it.toPoint() })
                            _loadingRoutingPoints.postValue(response.routingPoints)
                        }
                    }
                    is TripPlannerResponse.RouteError -> {
                        // On a matching error the list falls back to the repository's last correct
                        // waypoints, or to the waypoints that were requested.
                        if (isLatestSearch(response)) {
                            resetIsOffRouteRecalculating()
                            _waypoints.postValue(tripPlannerRepository.latestCorrectWaypoints ?: waypoints)
                            _isRecalculatingRoute.postValue(false)
                            _calculateRouteHasFailed.postValue(true)
                        }
                    }
                    is TripPlannerResponse.CurvyError -> {
                        // A curvy error clears the routing points, so later edits use the plain
                        // waypoint path.
                        if (isLatestSearch(response)) {
                            waypointIndices = null
                            routingPoints = null
                        }
                    }
                }
            }
        }
    }

    private fun getCorrectRemainingWaypoints(): ArrayList<WaypointModel> {
        // With no navigation progress the posted list itself is returned, not a copy, so changes
        // made by callers land in it directly.
        return if (remainingWaypoints == 0) {
            _waypoints.value!!
        } else {
            // Both branches clear the passed indices and return a copy of the trailing waypoints;
            // for example 5 waypoints with remainingWaypoints 2 give the last 2.
            if (isCurrentRouteCurvy()) {
                _userPassedIndices.postValue(emptyList())
                ArrayList(_waypoints.value!!.takeLast(getCorrectRemaining()))
            } else {
                _userPassedIndices.postValue(emptyList())
                ArrayList(_waypoints.value!!.takeLast(remainingWaypoints))
            }
        }
    }

    private fun getCorrectRemaining(): Int {
        if (isCurrentRouteCurvy()) {
            val waypointIndices = waypointIndices
            if (waypointIndices != null) {
                // Counts waypoint indices at or below remainingWaypoints, minus one; for indices
                // [0, 3, 7] and remainingWaypoints 4 this gives 2 - 1 = 1.
                return waypointIndices.filter { it <= remainingWaypoints }.size - 1
            }
        }
        return remainingWaypoints
    }

    fun moveWaypointLaterDuringNavigation(currentPosition: Int, currentUserPositionWaypoint: WaypointModel) {
        // Works on the trailing remaining waypoints; the result gets the user position prepended
        // before it is posted.
        val remainingWaypoints = getCorrectRemainingWaypoints()
        // Maps a position in the full list to one in the remaining list; with 6 waypoints and 3
        // remaining, position 4 becomes 1.
        val actualPosition = currentPosition - (_waypoints.value!!.size - getCorrectRemaining())

        // The last remaining waypoint has nothing after it to swap with.
        if (actualPosition >= remainingWaypoints.lastIndex) { return }

        // Skips empty slots to the next located waypoint; first throws NoSuchElementException if
        // there is none.
        val next = remainingWaypoints.withIndex().first { (index, waypoint) ->
            index >= actualPosition + 1 && waypoint.location != null
        }

        val nextPositionItem = remainingWaypoints[next.index]

        // Swap of the two entries, then the user position goes first so the new route starts where
        // the user is.
        remainingWaypoints[next.index] = remainingWaypoints[actualPosition]
        remainingWaypoints[actualPosition] = nextPositionItem
        remainingWaypoints.add(0, currentUserPositionWaypoint)

        updateWaypoints(remainingWaypoints)
    }

    fun moveWaypointLater(currentPosition: Int) {
        val waypoints = _waypoints.value!!
        // The last waypoint stays put; as above, first throws if no later waypoint has a location.
        if (currentPosition == waypoints.lastIndex) { return }

        val next = waypoints.withIndex().first { (index, waypoint) ->
            index >= currentPosition + 1 && waypoint.location != null
        }

        val nextPositionItem = waypoints[next.index]

        waypoints[next.index] = waypoints[currentPosition]
        waypoints[currentPosition] = nextPositionItem

        updateWaypoints(waypoints)
    }

    fun replaceWaypointDuringNavigation(
        replacePosition: Int,
        replaceWaypointModel: WaypointModel,
        currentUserPositionWaypoint: WaypointModel
    ) {
        val remainingWaypoints = getCorrectRemainingWaypoints()
        val allWaypoints = _waypoints.value!!
        // Same offset as in moveWaypointLaterDuringNavigation; the bounds check below ignores
        // positions outside the remaining list.
        val currentPositionInGeneralList = replacePosition - (allWaypoints.size - getCorrectRemaining())

        if (currentPositionInGeneralList < remainingWaypoints.size && currentPositionInGeneralList > -1) {
            remainingWaypoints.removeAt(currentPositionInGeneralList)
            remainingWaypoints.add(currentPositionInGeneralList, replaceWaypointModel)
            remainingWaypoints.add(0, currentUserPositionWaypoint)

            updateWaypoints(remainingWaypoints)
        }
    }

    fun replaceWaypoint(position: Int, waypointModel: WaypointModel) {
        val waypoints = _waypoints.value!!
        // Positions past the end are ignored.
        if (waypoints.size > position) {
            waypoints.removeAt(position)
            waypoints.add(position, waypointModel)
            updateWaypoints(waypoints)
        }
    }

    fun deleteWaypointDuringNavigation(deletePosition: Int, currentUserPositionWaypoint: WaypointModel) {
        val waypoints = getCorrectRemainingWaypoints()
        // Deletion is allowed only when more than one remaining waypoint would exist beforehand,
        // and the user position is prepended afterwards.
        val currentPositionInGeneralList = deletePosition - (_waypoints.value!!.size - getCorrectRemaining())

        if (waypoints.size > 1 && waypoints.indices.contains(currentPositionInGeneralList)) {
            waypoints.removeAt(currentPositionInGeneralList)
            waypoints.add(0, currentUserPositionWaypoint)

            updateWaypoints(waypoints)
        }
    }

    fun deleteUpToWaypointAndAddUserPosition(deletePosition: Int, userPositionWaypointModel: WaypointModel) {
        val waypoints = _waypoints.value ?: return

        // Only with more than two waypoints; for [A, B, C, D] and deletePosition 1, the result is
        // [user, C, D].
        if (waypoints.size > 2) {
            val newWaypoints = ArrayList(waypoints.filterIndexed { index, _ -> index > deletePosition })
            newWaypoints.add(0, userPositionWaypointModel)
            updateWaypoints(newWaypoints)
        }
    }

    fun deleteUpToRoutingPointAndAddUserPosition(
        deletePosition: Int,
        userPositionWaypointModel: WaypointModel
    ) {
        // Requires routing points, indices and waypoints; otherwise nothing happens.
        val routingPoints = routingPoints ?: return

        if (routingPoints.size > 2) {
            val waypointIndices = waypointIndices ?: return
            val waypoints = _waypoints.value ?: return

            // Worked example: 8 routing points with indices [0, 3, 7] and deletePosition 2 keep
            // points 3 to 7, which become 6 points once the user point is prepended.
            val newRoutingPoints = ArrayList(routingPoints.subList(deletePosition + 1, routingPoints.lastIndex + 1))
            // Continuing: indices [3, 7] remain, and the mapping below gives [1, 5], then [0, 1,
            // 5] with the user start, so the last index matches the last of the 6 points.
            val newWaypointIndices = ArrayList(waypointIndices.filter { it >= deletePosition + 1 })

            // One waypoint per remaining index is taken from the end of the list, and the user
            // waypoint is added for index 0; its location must be non-null.
            val waypointsBasedOnIndices = ArrayList(waypoints.takeLast(newWaypointIndices.size))
            waypointsBasedOnIndices.add(0, userPositionWaypointModel)
            newRoutingPoints.add(0, userPositionWaypointModel.location!!)

            val newWaypointIndicesWithStartPoint = ArrayList(newWaypointIndices.map { it - (deletePosition + 1) + 1 })
            newWaypointIndicesWithStartPoint.add(0, 0)

            requestRouteWithRoutingPoints(waypointsBasedOnIndices, newRoutingPoints, newWaypointIndicesWithStartPoint)
        }
    }

    fun deleteRoutingPoint(position: Int) {
        // Without routing points there is nothing to delete; the routing point list is then
        // changed in place.
        val routingPoints = routingPoints ?: return
        val waypointIndices = waypointIndices ?: return
        _isRecalculatingRoute.postValue(true)

        // Waypoints the user has already passed are left out of the request.
        val waypoints = _waypoints.value?.filter { userPassedWaypoints.value?.contains(it) != true } ?: emptyList()
        routingPoints.removeAt(position)
        // Indices above the removed point move down by one; removing point 5 from indices [0, 3,
        // 7] gives [0, 3, 6].
        val newWaypointIndices = ArrayList(waypointIndices.map { if (it > position) it - 1 else it })

        requestRouteWithRoutingPoints(ArrayList(waypoints), routingPoints, newWaypointIndices) {
            _isRecalculatingRoute.postValue(false)
        }
    }

    fun moveWaypointEarlierDuringNavigation(currentPosition: Int, currentUserPositionWaypoint: WaypointModel) {
        val remainingWaypoints = getCorrectRemainingWaypoints()
        // A result of zero or less means the first remaining waypoint or one outside the remaining
        // list, and nothing moves.
        val actualPosition = currentPosition - (_waypoints.value!!.size - getCorrectRemaining())
        if (actualPosition <= 0) { return }

        // The swap partner is the last located waypoint before the position, or simply the one
        // before it when none has a location.
        var previous = actualPosition - 1
        remainingWaypoints.forEachIndexed { index, waypoint ->
            if (index <= actualPosition - 1 && waypoint.location != null) {
                previous = index
            }
        }

        val previousPositionItem = remainingWaypoints[previous]

        remainingWaypoints[previous] = remainingWaypoints[actualPosition]
        remainingWaypoints[actualPosition] = previousPositionItem
        remainingWaypoints.add(0, currentUserPositionWaypoint)
        updateWaypoints(remainingWaypoints)
    }

    fun moveWaypointEarlier(currentPosition: Int) {
        // The first waypoint cannot move earlier.
        if (currentPosition == 0) { return }

        val waypoints = _waypoints.value!!

        // The same scan as in the navigation variant: skips empty slots between the position and
        // the previous located waypoint.
        var previous = currentPosition - 1
        waypoints.forEachIndexed { index, waypoint ->
            if (index <= currentPosition - 1 && waypoint.location != null) {
                previous = index
            }
        }

        val previousPositionItem = waypoints[previous]

        waypoints[previous] = waypoints[currentPosition]
        waypoints[currentPosition] = previousPositionItem
        updateWaypoints(waypoints)
    }

    fun updateWaypoint(title: String, position: Int, address: String = "") {
        val waypoints = _waypoints.value!!
        if (position < waypoints.size) {
            val currentWaypointModel = waypoints[position]
            // Builds a new waypoint that keeps the location and replaces title and address, then
            // reuses replaceWaypoint so the change goes through updateWaypoints.
            val newWaypointModel = WaypointModel(title, currentWaypointModel.location, address)
            replaceWaypoint(position, newWaypointModel)
        }
    }

    fun updateWaypointAddress(newAddress: String, position: Int, addressOnly: Boolean = false) {
        val waypoints = _waypoints.value ?: return
        if (position < waypoints.size) {
            val currentWaypointModel = waypoints[position]
            // With addressOnly the title is kept; only the address changes.
            currentWaypointModel.title = if (addressOnly) currentWaypointModel.title else newAddress
            currentWaypointModel.address = newAddress
            // The waypoint is changed in place and the list is posted without updateWaypoints, so
            // no route check runs.
            _waypoints.postValue(waypoints)
        }
    }

    /**
     * Updates the location of a routing point
     *
     * @param position The position of the point in the routing points.
     * @param point The updated [Point] location.
     */
    fun updateRoutingPointCoordinate(position: Int, point: Point) {
        val routingPoints = routingPoints ?: return
        val waypointIndices = waypointIndices ?: return
        val waypoints = _waypoints.value ?: return

        // The routing point list is changed in place; the indices stay as they are because the
        // number of points does not change.
        routingPoints[position] = point
        _isRecalculatingRoute.postValue(true)
        requestRouteWithRoutingPoints(ArrayList(waypoints), routingPoints, waypointIndices) {
            _isRecalculatingRoute.postValue(false)
        }
    }

    /**
     * Adds a waypoint to the correct index based on it's location.
     */
    fun addViaWaypoint(newWaypointModel: WaypointModel, userPositionWaypointModel: WaypointModel) {
        // During a trip the new waypoint goes between existing ones; otherwise it goes after the
        // last located waypoint.
        val isStarted = isTripPlannerStarted.value == true
        if (isStarted) {
            // Can be the posted list itself when remainingWaypoints is 0, so the insert below also
            // changes it.
            val newAllWaypoints = getCorrectRemainingWaypoints()

            val waypoints = ArrayList(newAllWaypoints.filter { it.location != null })
            // Nearness is judged by longitude difference alone; a missing longitude sorts as 0.
            waypoints.sortBy { waypoint ->
                val waypointLocation = waypoint.location?.longitude() ?: return@sortBy 0.0
                val newWaypointLocation = newWaypointModel.location?.longitude()
                if (newWaypointLocation != null) {
                    abs(waypointLocation - newWaypointLocation)
                } else {
                    0.0
                }
            }

            // The two waypoints nearest by longitude give the insert point: for [A, B, C] with B
            // nearest and C second, the new waypoint lands at index 2, between them; with only one
            // waypoint found it goes first.
            var firstSurroundingIndex = newAllWaypoints.indexOf(waypoints[0])
            val secondSurroundingIndex = if (waypoints.size > 1) {
                newAllWaypoints.indexOf(waypoints[1])
            } else {
                firstSurroundingIndex
            }

            // Insert between the two nearest waypoints, or first when only one was found
            firstSurroundingIndex = if (firstSurroundingIndex == secondSurroundingIndex) {
                0
            } else if (firstSurroundingIndex > secondSurroundingIndex) {
                firstSurroundingIndex
            } else {
                firstSurroundingIndex + 1
            }

            newAllWaypoints.add(firstSurroundingIndex, newWaypointModel)
            // A non-zero remainingWaypoints means the list was cut to what lies ahead, so the user
            // position is put back in front.
            if (remainingWaypoints != 0) {
                newAllWaypoints.add(0, userPositionWaypointModel)
            }
            updateWaypoints(newAllWaypoints)
        } else {
            // Example for [A, B, empty]: the last located index is 1 and the end index 2, so it is
            // inserted at 2, before the empty slot; with no waypoint located, indexOfLast is -1
            // and the insert goes to 0.
            val indexOfLast = _waypoints.value?.indexOfLast { it.location != null } ?: 0
            val endIndex = _waypoints.value?.lastIndex ?: 1
            // When the last entry is located, as in [A, B, C], the insert index is 1, giving [A,
            // new, B, C].
            val insertAt = if (endIndex == indexOfLast) endIndex - 1 else indexOfLast + 1
            addWaypoint(insertAt, newWaypointModel)
        }
    }

    fun addWaypoint(insertAt: Int, newWaypointModel: WaypointModel) {
        val newWaypoints = _waypoints.value!!
        // Indexes at or past the end append instead of throwing.
        if (insertAt >= newWaypoints.size) {
            newWaypoints.add(newWaypointModel)
        } else {
            newWaypoints.add(insertAt, newWaypointModel)
        }
        updateWaypoints(newWaypoints)
    }

    fun addEndWaypoint(endWaypointModel: WaypointModel, userPositionWaypointModel: WaypointModel? = null) {
        // The trailing empty slot, if any, is replaced by the new end waypoint.
        val newAllWaypoints = getCorrectRemainingWaypoints()

        val waypoint = newAllWaypoints.lastOrNull()
        if (waypoint != null && waypoint.location == null) {
            newAllWaypoints.remove(waypoint)
        }

        newAllWaypoints.add(endWaypointModel)

        // The user position is only added during navigation and when it is not already first.
        if (remainingWaypoints != 0 && userPositionWaypointModel != null) {
            val firstWaypoint = newAllWaypoints.firstOrNull()
            if (firstWaypoint?.isUserPosition != true) {
                newAllWaypoints.add(0, userPositionWaypointModel)
            }
        }

        updateWaypoints(newAllWaypoints)
    }

    fun isCurrentRouteCurvy(): Boolean {
        // The preview road type decides when one exists; otherwise the road type of the request in
        // flight, and false when neither is set.
        return previewRouteSettings.value?.roadType?.isCurvy() ?: nowSearchingRoadType?.isCurvy() == true
    }

    fun getLastWaypointIndex(): Int? {
        // Once started, empty slots are not counted, so the index refers to the located waypoints
        // only.
        return waypoints.value?.let { localWaypoints ->
            if (isTripPlannerStarted.value == true) {
                localWaypoints.filter { it.location != null }.lastIndex
            } else {
                localWaypoints.lastIndex
            }
        }
    }

    fun deleteWaypoint(deletePosition: Int, emptyWaypointTitle: String? = null) {
        val waypoints = _waypoints.value!!

        // More than two waypoints: the entry is removed; with two or fewer it is replaced by an
        // empty waypoint carrying the given title, so the list keeps its size.
        if (waypoints.size > 2) {
            waypoints.removeAt(deletePosition)
        } else if (emptyWaypointTitle != null) {
            // Without a title the list is left unchanged but still goes through updateWaypoints.
            waypoints[deletePosition] = WaypointModel(emptyWaypointTitle, null)
        }

        updateWaypoints(waypoints)
    }

    private fun jumpIn(previousWaypointIndex: Int, userPositionWaypointModel: WaypointModel) {
        // Requires the cached originals; without them nothing happens.
        if (tripPlannerRepository.waypointIndices != null) {
            val oldRoutingPoints = originalRoutingPoints ?: return
            val oldWaypointIndices = originalWaypointIndices ?: return

            // The nearest original routing point to the user is found by distance; the user
            // waypoint must have a location.
            val closestRoutingPoint = oldRoutingPoints.minByOrNull { point ->
                point.distanceTo(userPositionWaypointModel.location!!)
            }
            val closestIndex = oldRoutingPoints.indexOfFirst { it == closestRoutingPoint }
            // Index 0 becomes 1, so the original start point is always dropped from the new route.
            val startingIndex = if (closestIndex == 0) closestIndex + 1 else closestIndex

            // Example: 10 routing points, indices [0, 4, 9] and startingIndex 3 keep points 3 to
            // 9; indices [4, 9] become [2, 7] below, then [0, 2, 7] with the user start, matching
            // 8 points.
            val newRoutingPoints = ArrayList(oldRoutingPoints.subList(startingIndex, oldRoutingPoints.lastIndex + 1))
            val newWaypointIndices = ArrayList(oldWaypointIndices.filter { it >= startingIndex })
            // One original waypoint per kept index is taken from the end.
            val newWaypoints = ArrayList(originalWaypoints.takeLast(newWaypointIndices.size))
            newWaypoints.add(0, userPositionWaypointModel)
            newRoutingPoints.add(0, userPositionWaypointModel.location!!)

            val newWaypointIndicesWithStartPoint = ArrayList(newWaypointIndices.map { it - startingIndex + 1 })
            newWaypointIndicesWithStartPoint.add(0, 0)

            requestRouteWithRoutingPoints(newWaypoints, newRoutingPoints, newWaypointIndicesWithStartPoint)
        } else {
            // Without routing points, the user position is followed by the original waypoints from
            // previousWaypointIndex on.
            val newWaypoints = arrayListOf<WaypointModel>(userPositionWaypointModel)
            newWaypoints.addAll(originalWaypoints.subList(previousWaypointIndex, originalWaypoints.size))
            updateWaypoints(newWaypoints)
        }
    }

    /**
     * Checks whether the waypoints are still in their initial state: starting at the user position,
     * with no destination set and two waypoints in total.
     */
    private fun areWaypointsInBeginningState(waypoints: ArrayList<WaypointModel>? = null): Boolean {
        // The size check reads the posted list, not the argument.
        return isStartingAtUserPosition(waypoints) && !isDestinationIncluded()
                && _waypoints.value!!.size == 2
    }

    private fun isDestinationIncluded(waypoints: ArrayList<WaypointModel>? = null): Boolean {
        // Elvis binds tighter than !=, so this is true when the last waypoint of the argument, or
        // else of the posted list, has a location.
        return waypoints?.lastOrNull()?.location?.let { it } ?: _waypoints.value?.lastOrNull()?.location?.let { it } != null
    }

    /**
     * Re-posts the current waypoints and requests a new route if needed
     */
    fun resetWaypoints() {
        val waypoints = _waypoints.value
        if (waypoints != null) {
            updateWaypoints(waypoints)
        }
    }

    fun reverseRoute() {
        // In the user-position modes the user waypoint stays first and only the rest is reversed;
        // removeFirstOrNull takes it out of the posted list itself.
        if (_planRouteType.value == PlanRouteType.JUMP_IN
            || _planRouteType.value == PlanRouteType.START_FROM_POSITION
        ) {
            val waypoints = _waypoints.value ?: return
            val userPosition = waypoints.removeFirstOrNull() ?: return
            val reversedWaypoints = ArrayList(waypoints.reversed())
            reversedWaypoints.add(0, userPosition)
            updateWaypoints(reversedWaypoints)
        } else {
            // Otherwise the whole list is reversed into a new list.
            val reversedWaypoints = _waypoints.value!!
            updateWaypoints(ArrayList(reversedWaypoints.reversed()))
        }
    }

    private fun recalculateOnOffRoute(userPositionWaypointModel: WaypointModel) {
        // Starts from all waypoints and narrows to those ahead of the user before requesting a
        // plain route.
        var remainingWaypointsOnRoute = waypoints.value ?: ArrayList()

        // A null result keeps the whole list.
        val nextPoint = getNextWaypointIndex()
        if (nextPoint != null) {
            // For routing-point routes the routing index is turned into a position in
            // waypointIndices; without indices the value is already a waypoint position.
            val waypointIndices = waypointIndices?.indexOf(nextPoint)
            remainingWaypointsOnRoute = ArrayList(remainingWaypointsOnRoute.subList(waypointIndices ?: nextPoint, remainingWaypointsOnRoute.lastIndex + 1))
            // The located waypoint nearest to the user among those ahead; null when the user
            // waypoint has no location.
            val closestRoutePoint = getClosestCoordinate(ArrayList(remainingWaypointsOnRoute.mapNotNull { it.location }), userPositionWaypointModel)

            var index = remainingWaypointsOnRoute.indexOfFirst { it.location == closestRoutePoint }
            // KEEP mode never starts later than the next waypoint, so a nearer waypoint further on
            // cannot skip it.
            if (mapSettingsRepository.waypointPriorityMode == WaypointPriorityMode.KEEP) {
                val nextWaypointIndex = if (remainingWaypointsOnRoute.isEmpty()) {
                    -1
                } else {
                    // Looks up the waypoint at nextPoint within the trimmed list, or its last
                    // waypoint when that is out of range.
                    val nextWaypointPoint = remainingWaypointsOnRoute.getOrNull(nextPoint)?.location
                        ?: remainingWaypointsOnRoute.last().location
                    remainingWaypointsOnRoute.indexOfFirst { it.location == nextWaypointPoint }
                }
                if (nextWaypointIndex < index) {
                    index = nextWaypointIndex
                }
            }
            if (index != -1) {
                remainingWaypointsOnRoute = ArrayList(remainingWaypointsOnRoute.subList(index, remainingWaypointsOnRoute.lastIndex + 1))
            }
        }

        // The user position is always first, so the new route starts where the user is.
        if (remainingWaypointsOnRoute.firstOrNull()?.isUserPosition != true) {
            remainingWaypointsOnRoute.add(0, userPositionWaypointModel)
        }

        // Routing points are dropped, so the rerouted trip is planned from waypoints alone.
        routingPoints = null
        waypointIndices = null
        // An empty snapshot makes checkIfNewRouteShouldBeRequested see new waypoints, so a request
        // is made if at least two have locations.
        clearNowSearching()
        setWaypoints(remainingWaypointsOnRoute)
    }

    private fun clearNowSearching() {
        nowSearchingWaypoints = emptyList()
        nowSearchingCoordinates = emptyList()
        nowSearchingRoadType = null
        nowSearchingAvoidFerries = null
        nowSearchingAvoidTolls = null
        nowSearchingAvoidUnpaved = null
    }

    fun triggerOffRoute(
        userPositionWaypointModel: WaypointModel,
        destinationText: String,
        viaText: String
    ) {
        // Posted even when an earlier reroute is still running and this event is ignored.
        _isRecalculatingRoute.postValue(true)
        // Further off-route events are ignored while a reroute runs. The flag is cleared a second
        // after a SMART reroute answers, and at once, with the loading state, when SMART has no
        // usable remaining count or position.
        if (!isOffRouteRecalculating) {
            isOffRouteRecalculating = true
            val routingPoints = routingPoints
            val waypointIndices = waypointIndices
            // Without routing points or indices the plain waypoint recalculation is used whatever
            // the rerouting mode.
            if (routingPoints == null || waypointIndices == null) {
                recalculateOnOffRoute(userPositionWaypointModel)
            } else {
                when (mapSettingsRepository.reroutingMode) {
                    ReroutingMode.SMART -> {
                        // SMART needs a positive remaining count and a user location; otherwise it
                        // gives up at once.
                        if (remainingWaypoints <= 0 || userPositionWaypointModel.location == null) {
                            isOffRouteRecalculating = false
                            _isRecalculatingRoute.postValue(false)
                            return
                        }

                        // Example: 10 routing points and remainingWaypoints 6 give points 4 to 9;
                        // the search below looks at the first min(5, size - 1) of them.
                        val remainingRoutingPoints = routingPoints.takeLast(remainingWaypoints)
                        val userPosition = userPositionWaypointModel.location!!

                        // With only one remaining point the sublist is empty, the closest point is
                        // null, indexOfFirst gives -1 and the increment below turns it into 0.
                        val closestRoutingPoint = remainingRoutingPoints
                            .subList(0, min(5, remainingRoutingPoints.size - 1))
                            .minByOrNull { routingPoint ->
                                routingPoint.distanceTo(userPosition)
                            }
                        var closestRoutingPointIndex = remainingRoutingPoints.indexOfFirst {
                            it == closestRoutingPoint
                        }
                        // A nearest point other than the first is stepped past, so the route
                        // resumes at the point after it.
                        if (closestRoutingPointIndex != 0) {
                            closestRoutingPointIndex++
                        }
                        if (mapSettingsRepository.waypointPriorityMode == WaypointPriorityMode.KEEP) {
                            // Example for KEEP: indices [0, 4, 9] and remainingWaypoints 6 give 3,
                            // so the next waypoint index is 4; if routing point 4 is remaining
                            // point 0, a closest index of 3 is pulled back to 0. The list falls
                            // back to 500 when empty.
                            val beginWaypointIndex = (waypointIndices.lastOrNull() ?: 500) - remainingWaypoints
                            val nextWaypointIndexInIndices = waypointIndices.firstOrNull { it > beginWaypointIndex }
                            val nextWaypointRoutingPoint = routingPoints[nextWaypointIndexInIndices ?: closestRoutingPointIndex]
                            val indexOfNextWaypoint = remainingRoutingPoints.indexOf(nextWaypointRoutingPoint)
                            // Pulled back only when the next waypoint's point is found among the
                            // remaining points.
                            if (closestRoutingPointIndex > indexOfNextWaypoint && indexOfNextWaypoint != -1) {
                                closestRoutingPointIndex = indexOfNextWaypoint
                            }
                        }
                        // Drops everything before the chosen point; the user location is then put
                        // first.
                        val newRoutingPoints = ArrayList(remainingRoutingPoints.subList(closestRoutingPointIndex, remainingRoutingPoints.lastIndex + 1))

                        newRoutingPoints.add(0, userPositionWaypointModel.location!!)
                        // Only the user point left: the route's last routing point is added so
                        // there is an end.
                        if (newRoutingPoints.size == 1) {
                            newRoutingPoints.add(routingPoints.last())
                        }

                        // Example: indices [0, 4, 9] with closest index 3 give [1, 6], then [0, 1,
                        // 6] with the user start, and the last is set to the last new point; with
                        // 4 new points that gives [0, 1, 3].
                        val newWaypointIndices = ArrayList(waypointIndices.filter { it >= closestRoutingPointIndex }.map {
                            it - closestRoutingPointIndex
                        })
                        if (newWaypointIndices.first() != 0) {
                            newWaypointIndices.add(0, 0)
                        }
                        if (newWaypointIndices.last() != newRoutingPoints.lastIndex) {
                            newWaypointIndices[newWaypointIndices.lastIndex] = newRoutingPoints.lastIndex
                        }

                        // One waypoint per index after the user start is taken from the end of the
                        // list.
                        val waypoints = _waypoints.value?.takeLast(newWaypointIndices.size - 1) ?: return
                        val newWaypoints = ArrayList(waypoints)
                        newWaypoints.add(0, userPositionWaypointModel)

                        // The callback ends the loading state and, a second later, allows the next
                        // off-route reroute.
                        requestRouteWithRoutingPoints(newWaypoints, newRoutingPoints, newWaypointIndices) {
                            _isRecalculatingRoute.postValue(false)
                            resetIsOffRouteRecalculating()
                        }
                    }
                    ReroutingMode.RECALCULATE -> {
                        recalculateOnOffRoute(userPositionWaypointModel)
                    }
                    else -> return
                }
            }
        }
    }

    private fun requestRouteWithRoutingPoints(
        newWaypointModels: ArrayList<WaypointModel>,
        newRoutingPoints: ArrayList<Point>,
        newWaypointIndices: ArrayList<Int>,
        onResponseCallback: (() -> Unit)? = null
    ) {
        // The snapshot must be set before the waypoints go through updateWaypoints; then the check
        // there finds nothing new and does not start a second, plain request, as long as no
        // user-position waypoint lacked a location.
        setNowSearching(newWaypointModels)
        setWaypoints(newWaypointModels)
        routingPoints = newRoutingPoints
        waypointIndices = newWaypointIndices
        _isRecalculatingRoute.postValue(true)

        // Indices tell the request which routing points are waypoints; the road type follows the
        // same precedence as requestNewRoute.
        tripPlannerRepository.requestNonCurvyRoute(
            ArrayList(newRoutingPoints.map { Coordinate(it) }),
            _previewRouteSettings.value?.roadType ?: roadType.value ?: RoadType.AVOID_HIGHWAY,
            getCurrentAvoidFerries(),
            getCurrentAvoidTolls(),
            getCurrentAvoidUnpaved(),
            newWaypointIndices,
            callback = NonCurvyResponseHandler(onResponseCallback, this)
        )
    }

    private fun resetIsOffRouteRecalculating() {
        if (isOffRouteRecalculating) {
            viewModelScope.launch {
                // Cleared a second later in viewModelScope; if the view model is cleared first,
                // the flag is not reset.
                delay(1000)
                isOffRouteRecalculating = false
            }
        }
    }

    fun getNowSearchingRouteSettings(): RouteSettings? {
        // Returns null if any snapshot setting is unset, for example after clearRoute or an
        // off-route recalculation.
        return RouteSettings(
            ArrayList(nowSearchingCoordinates),
            nowSearchingRoadType ?: return null,
            nowSearchingAvoidFerries ?: return null,
            nowSearchingAvoidTolls ?: return null,
            nowSearchingAvoidUnpaved ?: return null
        )
    }

    private fun getClosestCoordinate(coordinates: ArrayList<Point>, userPositionWaypointModel: WaypointModel): Point? {
        // Null when the user has no location or the list is empty.
        val userPosition = userPositionWaypointModel.location ?: return null
        return coordinates.minByOrNull { coordinate ->
            coordinate.distanceTo(userPosition)
        }
    }

    fun getNextWaypointIndex(): Int? {
        // Curvy routes count remaining routing points; plain routes count remaining waypoints.
        if (isCurrentRouteCurvy()) {
            val waypointIndices = waypointIndices ?: return null
            val previousPoint = waypointIndices.lastOrNull() ?: 0
            // Example: indices [0, 3, 7] with remainingWaypoints 4 give the first index above 3,
            // which is 7; with 5 remaining, the first above 2, which is 3.
            return waypointIndices.firstOrNull { it > previousPoint - remainingWaypoints }
        } else {
            val waypoints = waypoints.value ?: return null
            // For example 4 waypoints with 2 remaining give 2; this can be negative if
            // remainingWaypoints exceeds the list size.
            return waypoints.size - remainingWaypoints
        }
    }

    fun getNextWaypointOrRoutingPointIndex(): Int? {
        if (isCurrentRouteCurvy()) {
            val routingPoints = routingPoints ?: return null
            // Example: 12 routing points with 5 remaining give index 7.
            return routingPoints.size - remainingWaypoints
        } else {
            val waypoints = waypoints.value ?: return null
            return waypoints.size - remainingWaypoints
        }
    }

    fun getIndexFromSymbolSortKey(symbolSortKey: Int): Int {
        val waypoints = _waypoints.value.orEmpty()
        // Turns a key that counts located waypoints only into an index in the full list by
        // skipping empty slots; for [A, empty, B, C], key 1 gives 2, which is B.
        var calculatedIndex = symbolSortKey
        waypoints.forEachIndexed { idx, waypoint ->
            if (idx <= calculatedIndex && waypoint.location == null) {
                calculatedIndex++
            }
        }
        return calculatedIndex
    }

    private fun checkIfNewRouteShouldBeRequested(
        userWaypoints: ArrayList<WaypointModel>,
        forceStart: Boolean = false
    ) {
        // Fills a missing user-position location with the latest known location, changing those
        // waypoints in place.
        for (waypoint in userWaypoints) {
            if (waypoint.isUserPosition && waypoint.location == null) {
                waypoint.location = UserCameraManager.latestLocation
            }
        }

        // Waypoint equality is by value here; only located waypoints are compared, as in
        // setNowSearching.
        val noNewWaypoints = nowSearchingWaypoints == userWaypoints.filter { it.location != null }
        // Settings check
        val noNewSettings = nowSearchingRoadType == (_previewRouteSettings.value?.roadType ?: roadType.value)
                && nowSearchingAvoidFerries == getCurrentAvoidFerries()
                && nowSearchingAvoidTolls == getCurrentAvoidTolls()
                && nowSearchingAvoidUnpaved == getCurrentAvoidUnpaved()

        // Nothing happens when both the waypoints and the settings match the request in flight.
        if (!noNewWaypoints || !noNewSettings) {
            // User-position waypoints are copied with the latest location, so each request uses
            // where the user is now.
            val sendWaypoints = ArrayList(userWaypoints.map { waypoint ->
                if (waypoint.isUserPosition) waypoint.copy(location = UserCameraManager.latestLocation) else waypoint
            })
            // isDestinationIncluded reads the posted list, which may still hold the value before
            // the most recent post.
            if (_isTripPlannerStarted.value == true || forceStart || isDestinationIncluded()) {
                if (areWaypointsSearchable(sendWaypoints)) {
                    _isTripPlannerStarted.postValue(true)
                    requestNewRoute(sendWaypoints)
                }
            } else if (!areWaypointsEmpty(sendWaypoints) && !areWaypointsInBeginningState(sendWaypoints)) {
                // Not started and not searchable yet: the screen is told to show markers only,
                // unless the list is empty or in its beginning state.
                _shouldShowOnlyMarkers.postValue(true)
            } else {
                _shouldShowOnlyMarkers.postValue(false)
            }
        }
    }

    private fun updateWaypoints(waypoints: ArrayList<WaypointModel>) {
        // Every edit path ends here or in requestRouteWithRoutingPoints; the check uses the
        // argument because the posted value is applied later.
        _waypoints.postValue(waypoints)
        checkIfNewRouteShouldBeRequested(waypoints, false)
    }

    fun clearEmptyWaypoints() {
        val waypoints = _waypoints.value!!
        val clearedWaypoints = ArrayList(waypoints.filter { it.location != null })
        // Only with at least two located waypoints and something actually removed.
        if (clearedWaypoints.size >= MINIMUM_WAYPOINTS && clearedWaypoints != waypoints) {
            // Before the trip starts an empty last slot is kept for a destination; for [A, empty,
            // B, empty] the result is [A, B, empty].
            if (isTripPlannerStarted.value == false) {
                val lastWaypoint = waypoints.lastOrNull() ?: return
                if (lastWaypoint.location == null) {
                    clearedWaypoints.add(waypoints.last())
                }
            }
            updateWaypoints(clearedWaypoints)
        }
    }

    fun clearEmptyWaypointsAndUpdateOrder(removeEmptyEndLocation: Boolean = false) {
        val currentWaypoints = _waypoints.value!!
        val waypoints = ArrayList(currentWaypoints.filter { it.location != null })
        // Before the trip starts, an empty last slot is kept unless removeEmptyEndLocation asks
        // otherwise.
        if (isTripPlannerStarted.value == false) {
            val lastWaypoint = currentWaypoints.lastOrNull()
            if (lastWaypoint != null && lastWaypoint.location == null && !removeEmptyEndLocation) {
                waypoints.add(lastWaypoint)
            }
        }

        // Either way updateWaypoints runs, so the route check is repeated even when nothing
        // changed.
        if (waypoints.size >= MINIMUM_WAYPOINTS && waypoints != currentWaypoints) {
            updateWaypoints(waypoints)
        } else {
            updateWaypoints(currentWaypoints)
        }
    }

    fun checkIfRouteShouldBeRequested() {
        _waypoints.value?.let { waypoints -> checkIfNewRouteShouldBeRequested(waypoints, false) }
    }

    fun checkUserPassedWaypoints(remainingAmount: Int) {
        val waypoints = waypoints.value ?: return

        val indices = tripPlannerRepository.waypointIndices
        // Plain routes: waypoints.size minus the remaining count; 5 waypoints with 3 remaining
        // give 2, so waypoints 0 and 1 count as passed.
        val passedWaypointIndex = if (indices.isNullOrEmpty()) {
            waypoints.size - remainingAmount
        } else {
            // Routing-point routes use the field remainingWaypoints, not the argument, and search
            // the repository's indices.
            tripPlannerRepository.waypointIndices?.indexOfFirst {
                it > (tripPlannerRepository.waypointIndices?.last() ?: 0) - remainingWaypoints
            }
        }
        // Null only when the repository's indices became null between the two reads.
        if (passedWaypointIndex == null) return

        // passedWaypointIndex becomes -1 when you leave the last waypoint.
        val calculatedPassedWaypoints = ArrayList(waypoints.filterIndexed { index, _ ->
            index < passedWaypointIndex
        })

        // New passed waypoints are added to the earlier ones without duplicates.
        val oldWaypoints = _userPassedWaypoints.value
        if (oldWaypoints == null) {
            _userPassedWaypoints.postValue(calculatedPassedWaypoints)
        } else {
            val newWaypoints = ArrayList(oldWaypoints)
            for (waypoint in calculatedPassedWaypoints) {
                if (!oldWaypoints.contains(waypoint)) {
                    newWaypoints.add(waypoint)
                }
            }
            _userPassedWaypoints.postValue(newWaypoints)
        }
        // Indices are rebuilt each time; with -1 the list is empty.
        val newIndices = waypoints.indices.filter { index ->
            index < passedWaypointIndex
        }
        if (_userPassedIndices.value != newIndices) {
            _userPassedIndices.postValue(newIndices)
        }
    }

    // Function to publicly get the latest correct settings
    fun getLatestCorrectSettings() = tripPlannerRepository.latestCorrectSettings

    companion object {
        /**
         * A route request needs at least a start and an end with locations.
         */
        private const val MINIMUM_WAYPOINTS = 2
    }
}
