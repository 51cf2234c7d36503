/*
 * Runs after a waypoint marker drag ends: it selects the dragged annotation when no waypoint is
 * selected yet, then redraws the markers from the view model's waypoints.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class AnnotationDragFinishedRunnable(
    private val fragment: RouteMapDetailFragment,
    private val annotation: PointAnnotation,
) : Runnable {
    override fun run() {
        fragment.apply {
            if (plannedRouteViewModel.selectedWaypoint == null) {
                onAnnotationClicked(annotation)
            }
            // Waypoints without a location are skipped, and a null waypoint list redraws no
            // markers.
            setMarkers(
                ArrayList<Point>(
                    plannedRouteViewModel.waypoints.value?.mapNotNull { it.location } ?: listOf(),
                ),
            )
        }
    }
}
