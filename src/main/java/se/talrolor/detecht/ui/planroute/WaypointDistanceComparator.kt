/*
 * Orders waypoints by distance from the reference waypoint's location. When that location is null,
 * both distances are null and compareValues treats every pair as equal.
 */
package se.talrolor.detecht.ui.planroute

import kotlin.comparisons.compareValues

import se.talrolor.detecht.data.extensions.distanceTo
import se.talrolor.detecht.data.local.WaypointModel

class WaypointDistanceComparator(
    private val waypointModel: WaypointModel
): Comparator<WaypointModel> {

    override fun compare(waypoint1: WaypointModel, waypoint2: WaypointModel): Int {
        return compareValues(waypointModel.location?.distanceTo(waypoint1.location!!), waypointModel.location?.distanceTo(waypoint2.location!!))
    }
}
