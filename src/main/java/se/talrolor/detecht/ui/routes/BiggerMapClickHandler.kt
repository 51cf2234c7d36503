package se.talrolor.detecht.ui.routes

import android.view.View

/**
 * Handler for map click events.
 * Shows the loading indicator while the route is still loading, otherwise opens the bigger map.
 */
internal class BiggerMapClickHandler(
    private val fragment: PlannedRouteDetailFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // While the route loads, the map is not opened; hasOpenedMap records that it was
        // requested.
        if (fragment.isLoadingRoute) {
            fragment.activityCommunicator.setLoading(true)
            fragment.hasOpenedMap = true
        } else {
            fragment.openBiggerMap()
        }
    }
}
