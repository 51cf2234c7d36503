/*
 * Handles the save click on the route-planning screen. When the fragment's map communicator
 * reports a drivable route, it builds a planned route from the trip planner's current settings,
 * stores it on the routes view model and opens the detail screen full screen in new-route mode
 * with slide animations. Without a drivable route it shows an error popup instead.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment
import se.talrolor.detecht.ui.routes.RouteDetailMode

/**
 * Creates and displays a Planned Route view, or shows an error if there is no drivable route
 */
internal class PlanRouteSaveClickListener(private val fragment: PlanRouteFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val mapCommunicator: MapCommunicator = fragment.mapCommunicator
        if (mapCommunicator.hasDrivableRoute()) {
            val route: PlannedRoute? = fragment.tripPlannerViewModel.createPlannedRouteFromCurrentSettings()
            // A null route ends the click silently, with no navigation and no error popup.
            if (route != null) {
                fragment.routesViewModel.plannedRoute = route
                fragment.activityCommunicator.navigateFullscreen(
                    PlannedRouteDetailFragment.Companion.newInstance(RouteDetailMode.NEW_ROUTE),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        } else {
            fragment.activityCommunicator.showErrorPopup(
                    fragment.getString(R.string.cant_save_planned_route_alert))
        }
    }


}
