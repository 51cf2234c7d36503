// Stand-in for Mapbox Navigation SDK v2 MapboxNavigationViewportDataSource: computes the following and overview cameras from the last location, route and progress.
package com.mapbox.navigation.ui.maps.camera.data

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.routeSlice
import java.util.concurrent.CopyOnWriteArraySet

class ViewportData(val cameraForFollowing: CameraOptions, val cameraForOverview: CameraOptions)

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    var followingPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var overviewPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var route: DirectionsRoute? = null
    private var progress: RouteProgress? = null
    private var location: Location? = null
    private var data = ViewportData(CameraOptions.Builder().build(), CameraOptions.Builder().build())
    internal val observers = CopyOnWriteArraySet<(ViewportData) -> Unit>()

    fun onRouteChanged(route: DirectionsRoute) { this.route = route; progress = null }
    fun onRouteProgressChanged(routeProgress: RouteProgress) { progress = routeProgress }
    fun onLocationChanged(location: Location) { this.location = location }

    fun clearRouteData() {
        route = null
        progress = null
    }

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        // Zoom and pitch are fixed here and bearing is the raw fix bearing, while the Mapbox data
        // source adapts them to speed and upcoming maneuvers.
        val following = CameraOptions.Builder().center(here).zoom(16.35).pitch(45.0).padding(followingPadding)
            .bearing(location?.takeIf { it.hasBearing() }?.bearing?.toDouble()).build()
        val remaining = route?.let { routeSlice(it, progress?.distanceTraveled?.toDouble() ?: 0.0, Double.MAX_VALUE) } ?: emptyList()
        val framed = listOfNotNull(here) + remaining
        val overview = if (framed.isEmpty()) CameraOptions.Builder().build() else mapboxMap.cameraForCoordinates(framed, overviewPadding, 0.0, 0.0)
        data = ViewportData(following, overview)
        observers.forEach { it(data) }
    }

    fun getViewportData() = data
}
