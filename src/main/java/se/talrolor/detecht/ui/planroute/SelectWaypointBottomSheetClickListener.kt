/*
 * Callbacks from a waypoint sheet; all but onCancel receive the waypoint's index to delete it or
 * move it back or forward.
 */
package se.talrolor.detecht.ui.planroute

interface SelectWaypointBottomSheetClickListener {
    fun onDeleteWaypointClicked(indexOfWaypoint: Int)
    fun onMoveBackButtonClicked(indexOfWaypoint: Int)
    fun onMoveForwardButtonClicked(indexOfWaypoint: Int)
    fun onCancel()
}
