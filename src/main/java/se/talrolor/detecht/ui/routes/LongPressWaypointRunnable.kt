/*
 * Handles a long press on the map at a given point. It moves the camera to that point and keeps
 * the current pitch and zoom. It then places an empty waypoint symbol and opens the add-waypoint
 * sheet, whose listener is bound to that symbol.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

import se.talrolor.detecht.data.utils.animateToLocation
import se.talrolor.detecht.ui.planroute.AddWaypointBottomSheetDialogFragment

class LongPressWaypointRunnable(
    private val fragment: RouteMapDetailFragment,
    private val map: MapboxMap,
    private val point: Point,
) : Runnable {
    override fun run() {
        // Nothing happens while the fragment reports that a symbol is being long-pressed.
        if (!fragment.isLongPressingSymbol) {
            animateToLocation(
                map,
                800,
                point,
                map.cameraState.pitch,
                map.cameraState.zoom,
            )
            // The symbol is created before the sheet so that the sheet's click listener acts on
            // this same annotation.
            val pointAnnotation = fragment.createEmptyWaypointSymbol(point)
            val bottomSheet =
                AddWaypointBottomSheetDialogFragment(
                    point = point,
                    isInNavigationMode = false,
                    callback =
                        fragment.getAddWaypointBottomSheetClickListener(
                            pointAnnotation,
                        ),
                )
            bottomSheet.show(fragment.childFragmentManager, bottomSheet.tag)
        }
    }
}
