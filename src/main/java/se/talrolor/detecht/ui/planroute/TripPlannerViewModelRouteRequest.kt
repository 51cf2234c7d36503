/*
 * Extends TripPlannerViewModel with route requesting. It records this request's parameters in the
 * nowSearching fields, raises the recalculating flag, and asks the repository for a route; the
 * repository's callback then updates LiveData with postValue, which can be called off the main
 * thread. Each callback branch acts only when isLatestSearch(response) holds, so responses it
 * rejects change nothing.
 */
package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.repositories.TripPlannerRepository.TripPlannerResponse

/**
 * A method used internally in the ViewModel whenever it needs
 * to request a new [DirectionsRoute] for a list of waypoints.
 *
 * @param waypoints the waypoints to build a route request for
 */
internal fun TripPlannerViewModel.requestNewRoute(waypoints: ArrayList<WaypointModel>) {
    viewModelScope.launch {
        // Waypoints without a location are dropped, so three waypoints with one null location give
        // two coordinates.
        val coordinates = waypoints.mapNotNull { it.location }.map { Coordinate(it) }
        // Preview settings take precedence over the general road type
        val type = _previewRouteSettings.value?.roadType ?: roadType.value
        // Clears the failure flag from a previous attempt before this one starts.
        _calculateRouteHasFailed.postValue(false)

        //set waypoints so we know what we currently search finding route to
        nowSearchingWaypoints = waypoints.filter { it.location != null }
        nowSearchingCoordinates = coordinates
        nowSearchingRoadType = type
        nowSearchingAvoidFerries = currentAvoidFerries
        nowSearchingAvoidTolls = currentAvoidTolls
        nowSearchingAvoidUnpaved = currentAvoidUnpaved
        _isRecalculatingRoute.postValue(true)

        // A null road type falls back to AVOID_HIGHWAY. The request counts as precautionary
        // whenever remainingWaypoints is anything but 0.
        tripPlannerRepository.requestRoute(
            waypoints = ArrayList(waypoints.filter { it.location != null }),
            roadType = type ?: RoadType.AVOID_HIGHWAY,
            avoidFerry = currentAvoidFerries,
            avoidToll = currentAvoidTolls,
            avoidUnpaved = currentAvoidUnpaved,
            isPrecautionaryRecalculation = remainingWaypoints != 0
        ) { response ->

            when (response) {
                is TripPlannerResponse.RouteSuccess -> {
                    if (isLatestSearch(response)) {
                        resetIsOffRouteRecalculating()
                        _calculateRouteHasFailed.postValue(false)
                        _isRecalculatingRoute.postValue(false)
                        _currentRoute.postValue(response.directionsRoute)
                        // Replaces the routing points posted by an earlier CurvySuccess with an
                        // empty list.
                        _loadingRoutingPoints.postValue(ArrayList())
                        setRouteDistance(sharedPrefManager.distanceUnit, response.directionsRoute.distance())
                        setRouteDuration(response.directionsRoute.duration())
                        // Receives the unfiltered list, so waypoints without a location are passed
                        // too.
                        snapWaypointsToRoute(
                            response.directionsRoute,
                            waypoints
                        )
                    }
                }
                is TripPlannerResponse.CurvySuccess -> {
                    // A curvy success updates only the waypoint indices and routing points; the
                    // recalculating flag stays set until RouteSuccess or RouteError arrives.
                    if (isLatestSearch(response)) {
                        setWaypointIndices(tripPlannerRepository.waypointIndices)
                        setRoutingPoints(ArrayList(response.routingPoints.map { it.toPoint() }))
                        _loadingRoutingPoints.postValue(response.routingPoints)
                    }
                }
                is TripPlannerResponse.RouteError -> {
                    if (isLatestSearch(response)) {
                        resetIsOffRouteRecalculating()
                        // Restores the repository's last correct waypoints, or the requested list
                        // when it has none.
                        _waypoints.postValue(tripPlannerRepository.latestCorrectWaypoints ?: waypoints)
                        _isRecalculatingRoute.postValue(false)
                        _calculateRouteHasFailed.postValue(true)
                    }
                }
                is TripPlannerResponse.CurvyError -> {
                    if (isLatestSearch(response)) {
                        // Unlike RouteError, a curvy failure leaves the failure and recalculating
                        // flags untouched and only clears the indices and routing points.
                        setWaypointIndices(null)
                        setRoutingPoints(null)
                    }
                }
            }
        }
    }
}
