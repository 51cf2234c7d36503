/*
 * Plans a trip from a list of waypoints and reports the outcome through a callback, using one of
 * two injected routing services. requestRoute turns the waypoints into coordinates. For curvy road
 * types it first asks the curvy routing service for dense routing points plus the positions of the
 * waypoints among them, then sends those points to the directions service; other road types go
 * straight to the directions service. calculateRoute maps the directions result to a
 * TripPlannerResponse and, on success, records the request and route in the latestCorrect
 * properties. As a singleton the repository shares these properties across callers, and each new
 * request overwrites them.
 */
package se.talrolor.detecht.data.repositories

import com.mapbox.api.directions.v5.models.DirectionsRoute
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.interfaces.RouteRequesterService
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.RouteSettings
import se.talrolor.detecht.data.services.DetechtRoutingApiService

@Singleton
class TripPlannerRepository @Inject constructor(
    private val routeRequesterService: RouteRequesterService<DirectionsRoute>,
    private val curvyRouteRequesterService: DetechtRoutingApiService
) {
    /**
     * Set at the start of every requestRoute, before any answer arrives, so it reflects the latest
     * request even if that request fails.
     */
    var lastRoadType = RoadType.AVOID_HIGHWAY
    /**
     * Holds the latest request's waypoint coordinates; when routing indices are given it is
     * replaced by just the coordinates those indices select.
     */
    private var lastCoordinates: ArrayList<Coordinate> = arrayListOf()

    /**
     * Settings of the last request that produced a DirectionsRoute; null until the first success
     * and left untouched by failed requests.
     */
    var latestCorrectSettings: RouteSettings? = null
    /**
     * Routing points used for that route, or null when the route was requested without indices, as
     * for non-curvy road types.
     */
    var latestCorrectRoutingCoordinates: ArrayList<Coordinate>? = null
    /**
     * Positions of the waypoints within latestCorrectRoutingCoordinates; null exactly when that
     * list is null.
     */
    var latestCorrectWaypointIndices: ArrayList<Int>? = null
    /**
     * Waypoints as passed to requestRoute, including any whose location was null and so were
     * dropped from the coordinates.
     */
    var latestCorrectWaypoints: ArrayList<WaypointModel>? = null
    var latestCorrectRoute: DirectionsRoute? = null

    /**
     * Routing points of the request in progress; cleared by every requestRoute and filled only
     * once the curvy service answers, so it stays null for non-curvy requests and after a curvy
     * failure.
     */
    var routingCoordinates: ArrayList<Coordinate>? = null
    /**
     * Indices into routingCoordinates marking where each waypoint lies; set and cleared together
     * with routingCoordinates.
     */
    var waypointIndices: ArrayList<Int>? = null

    /**
     * With a curvy road type the callback can fire twice: CurvySuccess first, then RouteSuccess or
     * RouteError. Otherwise it fires once.
     */
    fun requestRoute(
        waypoints: ArrayList<WaypointModel>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        withBearing: Boolean,
        callback: (TripPlannerResponse) -> Unit
    ) {
        // Create coordinates list which if not curvy is same as the request
        val coordinates =
            ArrayList(waypoints.mapNotNull { wp -> wp.location?.let { location -> Coordinate(location) } })

        // State is updated before any service call, so while the answer is pending readers see the
        // new road type and coordinates and no routing data from the previous request.
        lastRoadType = roadType
        lastCoordinates = coordinates
        routingCoordinates = null
        waypointIndices = null
        // The curvy branch needs two calls: the curvy service turns the waypoints into routing
        // points, then the directions service builds a DirectionsRoute through them.
        if (roadType.isCurvy()) {
            // The bearing is read from TrackingServiceManager at call time when withBearing is
            // set, otherwise null is sent; the last three values the service returns are ignored.
            curvyRouteRequesterService.getRoute(
                coordinates,
                roadType,
                avoidFerries,
                avoidTolls,
                avoidUnpaved,
                if (withBearing) TrackingServiceManager.lastLocationBearing else null
            )
            { routingPoints, indices, _, _, _ ->
                if (routingPoints != null && indices != null) {
                    // ArrayList copies keep these properties independent of the lists the service
                    // handed back.
                    routingCoordinates = ArrayList(routingPoints)
                    waypointIndices = ArrayList(indices)
                    // CurvySuccess is sent before the directions request starts, so the caller
                    // gets the routing points early and must expect a second invocation from
                    // calculateRoute.
                    callback.invoke(
                        TripPlannerResponse.CurvySuccess(
                            ArrayList(routingPoints),
                            coordinates,
                            roadType,
                            avoidFerries,
                            avoidTolls,
                            avoidUnpaved
                        )
                    )
                    // coordinates stays the original waypoint list reported in every response,
                    // while the copied routing points and indices are what gets routed.
                    calculateRoute(
                        roadType,
                        avoidFerries,
                        avoidTolls,
                        avoidUnpaved,
                        withBearing,
                        callback,
                        coordinates,
                        waypoints,
                        ArrayList(routingPoints),
                        ArrayList(indices)
                    )
                } else {
                    // Failure
                    callback.invoke(
                        TripPlannerResponse.RouteError(
                            coordinates,
                            roadType,
                            avoidFerries,
                            avoidTolls,
                            avoidUnpaved
                        )
                    )
                }
            }
        } else {
            // Without a curvy step the waypoint coordinates double as the request coordinates, and
            // with no indices requestNonCurvyRoute leaves routingCoordinates null.
            calculateRoute(
                roadType,
                avoidFerries,
                avoidTolls,
                avoidUnpaved,
                withBearing,
                callback,
                coordinates,
                waypoints,
                coordinates
            )
        }
    }

    /**
     * Always reports the original waypoint coordinates and settings to the caller, never the
     * routing points it requested with.
     */
    private fun calculateRoute(
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        calculateBearing: Boolean,
        callback: (TripPlannerResponse) -> Unit,
        coordinates: ArrayList<Coordinate>,
        waypoints: ArrayList<WaypointModel>,
        requestCoordinates: ArrayList<Coordinate>,
        requestIndices: ArrayList<Int>? = null
    ) {
        requestNonCurvyRoute(
            requestCoordinates,
            roadType,
            avoidFerries,
            avoidTolls,
            avoidUnpaved,
            requestIndices,
            calculateBearing
        )
        { tripPlannerResponse ->
            if (tripPlannerResponse is NonCurvyTripPlannerResponse.RouteError) {
                callback.invoke(
                    TripPlannerResponse.RouteError(
                        coordinates,
                        roadType,
                        avoidFerries,
                        avoidTolls,
                        avoidUnpaved
                    )
                )
            } else if (tripPlannerResponse is NonCurvyTripPlannerResponse.RouteSuccess) {
                // The routing points and indices come from this call's arguments, not from the
                // properties as they are when the response arrives.
                setLatestCorrect(
                    coordinates,
                    waypoints,
                    roadType,
                    avoidFerries,
                    avoidTolls,
                    avoidUnpaved,
                    if (requestIndices != null) requestCoordinates else null,
                    requestIndices,
                    tripPlannerResponse.directionsRoute
                )
                // Sent only after setLatestCorrect, so a callback that reads the latestCorrect
                // properties already sees this route.
                callback.invoke(
                    TripPlannerResponse.RouteSuccess(
                        tripPlannerResponse.directionsRoute,
                        coordinates,
                        roadType,
                        avoidFerries,
                        avoidTolls,
                        avoidUnpaved
                    )
                )
            }
        }
    }

    /**
     * Overwrites all five latestCorrect properties together so they always describe one and the
     * same request.
     */
    internal fun setLatestCorrect(
        coordinates: ArrayList<Coordinate>,
        waypoints: ArrayList<WaypointModel>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        curvyRouteCoordinates: ArrayList<Coordinate>?,
        curvyRouteIndices: ArrayList<Int>?,
        tripPlannerResponse: DirectionsRoute
    ) {
        // RouteSettings holds the waypoint coordinates, not the routing points.
        latestCorrectSettings = RouteSettings(
            coordinates,
            roadType,
            avoidFerries,
            avoidTolls,
            avoidUnpaved
        )
        latestCorrectRoutingCoordinates = curvyRouteCoordinates
        latestCorrectWaypointIndices = curvyRouteIndices
        latestCorrectWaypoints = waypoints
        latestCorrectRoute = tripPlannerResponse
    }

    /**
     * Requires at least two coordinates. When requestIndices is given, requestCoordinates are
     * treated as dense routing points and the indices mark the waypoints among them.
     */
    fun requestNonCurvyRoute(
        requestCoordinates: ArrayList<Coordinate>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        requestIndices: ArrayList<Int>? = null,
        withBearing: Boolean = false,
        callback: (NonCurvyTripPlannerResponse) -> Unit
    ) {
        // For example a request where only one waypoint had a location fails here synchronously,
        // without touching state or calling the service.
        if (requestCoordinates.size < 2) {
            callback.invoke(NonCurvyTripPlannerResponse.RouteError(requestCoordinates, roadType))
            return
        }
        var realRequestWaypoints = requestCoordinates
        // Example: five routing points with indices [0, 2, 4] give realRequestWaypoints points 0,
        // 2 and 4. filterIndexed walks the coordinates in order, so duplicate indices add nothing
        // and out-of-range indices select nothing.
        if (requestIndices != null) {
            this.routingCoordinates = requestCoordinates
            this.waypointIndices = requestIndices
            realRequestWaypoints =
                ArrayList(requestCoordinates.filterIndexed { index, _ -> index in requestIndices })
            lastCoordinates = realRequestWaypoints
        }
        // The full coordinate list and the indices are sent; the second argument is true for every
        // road type except FAST.
        routeRequesterService.requestRoute(
            requestCoordinates,
            roadType != RoadType.FAST,
            avoidFerries,
            avoidTolls,
            avoidUnpaved,
            requestIndices,
            if (withBearing) TrackingServiceManager.lastLocationBearing else null
        ) { directionsRoute ->
            if (directionsRoute == null) {
                // Both outcomes carry realRequestWaypoints, meaning only the waypoints when
                // indices were given, not every routing point.
                callback.invoke(NonCurvyTripPlannerResponse.RouteError(realRequestWaypoints, roadType))
            } else {
                callback.invoke(
                    NonCurvyTripPlannerResponse.RouteSuccess(
                        directionsRoute,
                        realRequestWaypoints,
                        roadType
                    )
                )
            }
        }
    }

    /**
     * Every variant carries the settings of the request that produced it, so a caller receiving
     * two callbacks can tell which request they belong to.
     */
    sealed class TripPlannerResponse(
        val originalCoordinates: List<Coordinate>,
        val originalRoadType: RoadType,
        val originalAvoidFerries: Boolean,
        val originalAvoidTolls: Boolean,
        val originalAvoidUnpaved: Boolean
    ) {
        class RouteSuccess(
            val directionsRoute: DirectionsRoute,
            waypoints: List<Coordinate>,
            roadType: RoadType,
            avoidFerries: Boolean,
            avoidTolls: Boolean,
            avoidUnpaved: Boolean
        ) : TripPlannerResponse(waypoints, roadType, avoidFerries, avoidTolls, avoidUnpaved)

        /**
         * Holds the curvy service's routing points; no DirectionsRoute exists yet when this is
         * sent.
         */
        class CurvySuccess(
            val routingPoints: ArrayList<Coordinate>,
            waypoints: List<Coordinate>,
            roadType: RoadType,
            avoidFerries: Boolean,
            avoidTolls: Boolean,
            avoidUnpaved: Boolean
        ) : TripPlannerResponse(waypoints, roadType, avoidFerries, avoidTolls, avoidUnpaved)

        class RouteError(
            waypoints: List<Coordinate>,
            roadType: RoadType,
            avoidFerries: Boolean,
            avoidTolls: Boolean,
            avoidUnpaved: Boolean
        ) : TripPlannerResponse(waypoints, roadType, avoidFerries, avoidTolls, avoidUnpaved)

        class CurvyError(
            waypoints: List<Coordinate>,
            roadType: RoadType,
            avoidFerries: Boolean,
            avoidTolls: Boolean,
            avoidUnpaved: Boolean
        ) : TripPlannerResponse(waypoints, roadType, avoidFerries, avoidTolls, avoidUnpaved)
    }

    /**
     * The constructor parameters are not kept as properties, so only RouteSuccess exposes readable
     * data, its directionsRoute.
     */
    sealed class NonCurvyTripPlannerResponse(
        originalCoordinates: List<Coordinate>,
        originalRoadType: RoadType
    ) {
        class RouteSuccess(
            val directionsRoute: DirectionsRoute,
            waypoints: List<Coordinate>,
            roadType: RoadType
        ) : NonCurvyTripPlannerResponse(waypoints, roadType)

        class RouteError(waypoints: List<Coordinate>, roadType: RoadType) :
            NonCurvyTripPlannerResponse(waypoints, roadType)
    }
}
