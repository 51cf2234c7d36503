/*
 * Sets up the map once its style has loaded. It first registers three marker images by name and
 * creates the fragment's polyline and point annotation managers, with round line caps. Then, if
 * the route view model holds a planned route line string, it draws that route, places markers for
 * the fragment's planned-route waypoints and fits the camera to the route. The setup always runs
 * before any drawing, even when there is no line string.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.getAnnotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.navigation.ui.utils.internal.extensions.getBitmap

import se.talrolor.detecht.R

internal class MapStyleLoadedListener(
    private val fragment: PlannedRouteDetailFragment
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(mapStyle: Style) {
        // Each drawable is forced with !!, so the fragment must still be attached to an activity
        // when the style finishes loading.
        mapStyle.addImage(
            "START_MARKER",
            fragment.activity?.getDrawable(R.drawable.start_location_icon_padded)!!
                .getBitmap()
        )
        mapStyle.addImage(
            "EMPTY_MARKER",
            fragment.activity?.getDrawable(R.drawable.stop_location_icon_padded)!!
                .getBitmap()
        )
        mapStyle.addImage(
            "END_MARKER",
            fragment.activity?.getDrawable(R.drawable.end_location_icon_padded)!!
                .getBitmap()
        )
        fragment.polylineManager =
            fragment.mapView.getAnnotations().createPolylineAnnotationManager(fragment.mapView)
        fragment.pointAnnotationManager =
            fragment.mapView.getAnnotations().createPointAnnotationManager(fragment.mapView)
        fragment.polylineManager.apply {
            lineCap = LineCap.ROUND
        }

        val lineString = fragment.routesViewModel.plannedRouteLineString
        // A null line string skips drawing the route, setting markers and moving the camera.
        lineString?.let { it ->
            fragment.drawRoute(it)
            val currentPlannedRoute = fragment.plannedRoute
            val waypoints = currentPlannedRoute.waypoints
            fragment.setMarkers(waypoints)
            fragment.fitCameraToRoute(it)
        }
    }
}
