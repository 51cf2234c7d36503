/*
 * Callbacks for a bottom sheet that either adds a waypoint with a chosen type or is cancelled.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.local.WaypointType

interface AddWaypointBottomSheetClickListener {
    fun onAddWaypointClicked(waypoint: WaypointModel, waypointType: WaypointType)
    fun onCancel()
}
