/*
 * Style-loaded callback that prepares the route map once its style is ready. It creates the
 * fragment's polyline and point annotation managers, which the marker, route and animation
 * listeners in this package then use. It registers marker images for the current detail mode and
 * places markers. For recorded routes with statistics it adds callouts. It then draws the route
 * or, when editing, only installs the edit listeners.
 */
package se.talrolor.detecht.ui.routes

import android.graphics.drawable.InsetDrawable
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.getAnnotations
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.utils.pointsFromCustomGeopoints
import java.util.ArrayList

class RouteMapStyleLoadedListener(
    private val fragment: RouteMapDetailFragment,
    private val points: ArrayList<Point>
): Style.OnStyleLoaded {

    // The fragment's route is lateinit; null while it has not been set yet
    private fun loadedRoute(): Route? =
        try {
            fragment.route
        } catch (e: UninitializedPropertyAccessException) {
            // A null route makes each route-dependent step below skip, or fall back to an empty
            // coordinate list.
            null
        }

    override fun onStyleLoaded(mapStyle: Style) {

        val annotationApi = fragment.mapView.annotations
        fragment.polylineManager = annotationApi.createPolylineAnnotationManager(fragment.mapView)
        fragment.pointAnnotationManager = annotationApi.createPointAnnotationManager(fragment.mapView)
        // Round caps apply to every line drawn through this manager.
        fragment.polylineManager.lineCap = LineCap.ROUND

        // Recorded routes register the round start and end drawables unchanged. Every other mode
        // registers inset icons plus selected variants under separate image names.
        if (fragment.mapDetailMode == MapDetailMode.VIEW_ROUTE) {
            mapStyle.addImage(
                "START_ICON",
                fragment.activity?.getDrawable(R.drawable.start_location_round)!!.toBitmap()
            )

            mapStyle.addImage(
                "END_ICON",
                fragment.activity?.getDrawable(R.drawable.end_location_round)!!.toBitmap()
            )

            // Either endpoint may be null and is passed through as null.
            loadedRoute()?.let { routeFromDb ->
                fragment.setMarkers(routeFromDb.startCoordinate?.toGeoPoint(), routeFromDb.endCoordinate?.toGeoPoint())
            }
        } else {
            // The inset adds 40 px on the left, top and right and none at the bottom. The bitmap
            // grows by 80 px in width and 40 px in height, and the glyph sits on its bottom edge.
            val start = InsetDrawable(fragment.activity?.getDrawable(R.drawable.start_location_icon)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "START_ICON",
                start
            )
            val middle = InsetDrawable(fragment.activity?.getDrawable(R.drawable.stop_location_icon)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "MIDDLE_ICON",
                middle
            )

            val end = InsetDrawable(fragment.activity?.getDrawable(R.drawable.end_location_icon)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "END_ICON",
                end
            )

            // Selected variants are registered up front alongside the normal icons, so markers can
            // refer to either by name.
            val selectedStart = InsetDrawable(fragment.activity?.getDrawable(R.drawable.start_location_icon_selected)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "START_ICON_SELECTED",
                selectedStart
            )
            val selectedMiddle = InsetDrawable(fragment.activity?.getDrawable(R.drawable.stop_location_icon_selected)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "MIDDLE_ICON_SELECTED",
                selectedMiddle
            )

            val selectedEnd = InsetDrawable(fragment.activity?.getDrawable(R.drawable.end_location_icon_selected)!!, 40, 40, 40, 0).toBitmap()
            mapStyle.addImage(
                "END_ICON_SELECTED",
                selectedEnd
            )

            // In these modes, markers come from the point list given to this listener, not from
            // the stored route.
            fragment.setMarkers(points)
        }

        // Callouts need a loaded route whose showStatistics is true. A missing route skips them.
        if (fragment.mapDetailMode == MapDetailMode.VIEW_ROUTE && loadedRoute()?.showStatistics == true) {
            mapStyle.addImage("MAX_SPEED", fragment.createCalloutBitmap("MAX_SPEED"))
            mapStyle.addImage("MAX_ELEVATION", fragment.createCalloutBitmap("MAX_ELEVATION"))
            fragment.setCallouts()
        }

        when(fragment.mapDetailMode) {
            // Without a route or route details, drawRoute receives an empty point list.
            MapDetailMode.VIEW_ROUTE -> fragment.drawRoute(pointsFromCustomGeopoints(loadedRoute()?.routeDetails?.coordinates ?: arrayListOf()))
            MapDetailMode.VIEW_PLANNED_ROUTE -> fragment.routesViewModel.plannedRouteLineString?.let { fragment.drawRoute(it) }
            MapDetailMode.EDIT_PLANNED_ROUTE -> fragment.setupEditRouteListeners()
            else -> { /* STATEMENT INTENTIONALLY LEFT BLANK */ }
        }

        // This runs in every mode, even when the statistics callouts were not added above.
        fragment.switchActiveCallouts(fragment.binding.maxSpeedIcon)
    }
}
