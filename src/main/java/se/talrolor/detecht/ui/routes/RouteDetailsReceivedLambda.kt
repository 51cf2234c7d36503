/*
 * Takes route details as separate values and passes them to the fragment's editing or viewing
 * handler, chosen by the forEditing flag.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.data.model.Coordinate

internal class RouteDetailsReceivedLambda(
    private val forEditing: Boolean, private val fragment: PlannedRouteDetailFragment
) : Function5<List<Coordinate>?, List<Int>?, String?, Int?, Int?, Unit> {
    override fun invoke(
        routingPoints: List<Coordinate>?,
        waypointIndices: List<Int>?,
        lineString: String?,
        distance: Int?,
        duration: Int?
    ) {
        if (forEditing) {
            fragment.onRouteCallbackForEditing(
                lineString,
                distance,
                duration,
                routingPoints,
                waypointIndices
            )
        } else {
            // Viewing uses only the line string, distance and duration; the routing points and
            // waypoint indices are dropped on this path.
            fragment.onRouteCallbackForViewing(
                lineString, distance, duration
            )
        }
    }
}
