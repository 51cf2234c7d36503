/*
 * On a preview tap, opens the route preview only when the waypoints are searchable and route
 * calculation has not failed; otherwise it shows the non-drivable route alert.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService

internal class PreviewButtonClickListener(private val fragment: PlanRouteFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        // The != true comparison treats a null failure value as not failed.
        if (fragment.tripPlannerViewModel.areWaypointsSearchable() && fragment.tripPlannerViewModel.calculateRouteHasFailed.value != true) {
            // The tracked event carries the waypoint count, which is 0 when the list is null.
            MixpanelService.Event.Map.PreviewOnMap((fragment.tripPlannerViewModel.waypoints.value?.size ?: 0)).track(fragment.context)
            MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRIP_PLANNER)
            fragment.tripPlannerViewModel.setIsTripPlannerStarted(true)
            // Tracking, the entry point and the started flag are all set before the preview
            // fragment replaces this one.
            fragment.mapRootFragment.replace(PreviewRouteFragment(), R.animator.fade_in, R.anim.slide_out_right)
        } else {
            fragment.showNonDrivableRouteAlert()
        }
    }
}
