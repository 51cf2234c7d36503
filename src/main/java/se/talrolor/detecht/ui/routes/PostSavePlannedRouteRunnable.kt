/*
 * Replaces the current screen after a save by popping the back stack and then opening a new detail
 * fragment in view-own-route mode, with slide animations.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.R

internal class PostSavePlannedRouteRunnable(
    private val fragment: PlannedRouteDetailFragment
) : Runnable {
    override fun run() {
        fragment.activityCommunicator.popStack()
        fragment.activityCommunicator.navigateFullscreen(
            PlannedRouteDetailFragment.newInstance(
                RouteDetailMode.VIEW_OWN_ROUTE
            ), R.anim.slide_in_right, R.anim.slide_out_right
        )
    }
}
