/*
 * Callbacks from a route-settings sheet: a road type is chosen, or the sheet is dismissed.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.enums.RoadType

interface RouteSettingsBottomSheetClickListener {
    fun onRoadTypeSelected(roadType: RoadType)
    fun onDismiss()
}
