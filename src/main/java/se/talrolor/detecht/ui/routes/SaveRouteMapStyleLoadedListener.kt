/*
 * Prepares a SaveRouteFragment's map once its style has loaded. It creates the fragment's polyline
 * and point annotation managers, registers the start and end marker images, then either draws the
 * route the fragment already holds or asks the fragment to fetch tracking data. The fragment's
 * route field picks the branch, and the camera is fitted to the route's coordinates only when that
 * field is set. The fragment's marker and drawing helpers work through the managers assigned here.
 */
package se.talrolor.detecht.ui.routes

import androidx.core.graphics.drawable.toBitmap

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.utils.pointsFromCustomGeopoints

// route stays null until the tracking data has been read
private val SaveRouteFragment.isRouteInitialized: Boolean
    get() = route != null

 /**
  * Sets up annotation managers, marker images and the route once the style is ready.
  */
 class SaveRouteMapStyleLoadedListener(val fragment: SaveRouteFragment) : Style.OnStyleLoaded {

    override fun onStyleLoaded(mapStyle: Style) {

        // Created here so setMarkers and drawRoute below have managers to use.
        fragment.polylineManager = fragment.mapView.annotations.createPolylineAnnotationManager(fragment.mapView)
        fragment.pointAnnotationManager = fragment.mapView.annotations.createPointAnnotationManager(fragment.mapView)
        // Round caps apply to every line this manager later draws, including the route line.
        fragment.polylineManager.lineCap = LineCap.ROUND

        // The !! throws if the fragment has no activity or the drawable is missing.
        mapStyle.addImage("START_MARKER", fragment.activity?.getDrawable(R.drawable.start_location_round)!!.toBitmap())
        mapStyle.addImage("END_MARKER", fragment.activity?.getDrawable(R.drawable.end_location_round)!!.toBitmap())



        // Without a route, tracking data is fetched instead and nothing is drawn here.
        if(fragment.isRouteInitialized) {
            // The cast cannot fail here because isRouteInitialized has just checked that route is
            // not null.
            val route : Route = fragment.route as Route

            val startCoordinate = route.startCoordinate
            // A route missing either coordinate passes a null point to setMarkers.
            val startPoint: GeoPoint? = startCoordinate?.toGeoPoint()

            val endCoordinate = route.endCoordinate
            val endPoint: GeoPoint? = endCoordinate?.toGeoPoint()

            fragment.setMarkers(startPoint, endPoint)

            // The stored coordinates are turned into Mapbox points, and the same conversion is
            // repeated below for the camera.
            val polylinePoints : List<Point> =
                pointsFromCustomGeopoints(route.routeDetails.coordinates)
            fragment.drawRoute(ArrayList(polylinePoints))

        }else {
            fragment.getTrackingData()
        }

        // Re-checked after getTrackingData; the camera is fitted only if route is set at this
        // point.
        if(fragment.isRouteInitialized) {
            val route : Route = fragment.route as Route
            val polylinePoints : List<Point> =
                pointsFromCustomGeopoints(route.routeDetails.coordinates)
            fragment.fitCameraToRoute(ArrayList(polylinePoints))
        }
    }
}
