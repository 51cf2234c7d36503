/*
 * Runnable that fits the map camera to the route for the fragment's current detail mode. It uses
 * the recorded points, the routes view model's planned line string, or the planned route view
 * model's live line string.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.geojson.Point
import java.util.ArrayList

class RouteMapFitCameraRunnable(
    private val fragment: RouteMapDetailFragment,
    private val points: ArrayList<Point>
): Runnable {
    override fun run() {
        when (fragment.mapDetailMode){
            MapDetailMode.VIEW_ROUTE -> fragment.fitCameraToRoute(points)
            // A null line string skips the fit and leaves the camera where it is.
            MapDetailMode.VIEW_PLANNED_ROUTE -> fragment.routesViewModel.plannedRouteLineString
                ?.let { fragment.fitCameraToRoute(it) }
            MapDetailMode.EDIT_PLANNED_ROUTE -> fragment.plannedRouteViewModel.lineStringForMapDetails
                .value?.let { fragment.fitCameraToRoute(it) }
            else -> { /* STATEMENT INTENTIONALLY LEFT BLANK */ }
        }
    }
}
