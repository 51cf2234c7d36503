/*
 * Callbacks from a routing-waypoint sheet: delete the waypoint at an index, or dismiss.
 */
package se.talrolor.detecht.ui.planroute

interface SelectRoutingWaypointBottomSheetClickListener {
    fun onDeleteWaypointClicked(indexOfWaypoint: Int)
    fun onDismiss()
}
