/*
 * Passes a directions route to the fragment by the forEditing flag. On the editing path it also
 * passes the routing points and waypoint indices captured at construction; the viewing path gets
 * only the route.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.api.directions.v5.models.DirectionsRoute

import se.talrolor.detecht.data.model.Coordinate

internal class RouteReceivedLambda(
    private val forEditing: Boolean,
    private val fragment: PlannedRouteDetailFragment,
    private val routingPoints: List<Coordinate>,
    private val waypointIndices: List<Int>,
) : Function1<DirectionsRoute?, Unit> {
    override fun invoke(route: DirectionsRoute?) {
        if (forEditing) {
            fragment.onRouteCallbackForEditing(route, routingPoints, waypointIndices)
        } else {
            fragment.onRouteCallbackForViewing(route)
        }
    }
}
