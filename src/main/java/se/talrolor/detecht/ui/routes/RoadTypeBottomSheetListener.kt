/*
 * Listens to the route-settings sheet. A picked road type is passed to the planned-route view
 * model. Dismissing the sheet clears the fragment's sheet flag and may refit the camera to the
 * route.
 */
package se.talrolor.detecht.ui.routes

import android.view.View

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetClickListener

class RoadTypeBottomSheetListener(
    private val fragment: RouteMapDetailFragment,
) : RouteSettingsBottomSheetClickListener {
    override fun onDismiss() {
        fragment.isBottomSheetUp = false
        fragment.binding.apply {
            // The camera is refit only while the center-route icon is gone, and only if a route
            // line is present.
            if (centerRouteIcon.visibility == View.GONE) {
                fragment.plannedRouteViewModel.lineStringForMapDetails.value?.let {
                    fragment.fitCameraToRoute(
                        it,
                    )
                }
            }
        }
    }

    override fun onRoadTypeSelected(roadType: RoadType) {
        fragment.apply {
            plannedRouteViewModel.updateRoadType(roadType)
        }
    }
}
