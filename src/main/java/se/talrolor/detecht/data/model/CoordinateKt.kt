/*
 * Extension functions that measure distance from a Coordinate by copying latitudes and longitudes
 * into temporary Android Location objects and calling Location.distanceTo, which returns meters as
 * a Float.
 */
package se.talrolor.detecht.data.model

import android.location.Location

fun Coordinate.distanceTo(location: Location): Float {
    val startPoint = Location("startLocation")
    startPoint.latitude = latitude
    startPoint.longitude = longitude

    return startPoint.distanceTo(location)
}

fun Coordinate.distanceTo(coordinate: Coordinate): Float {
    val startPoint = Location("startLocation")
    startPoint.latitude = latitude
    startPoint.longitude = longitude

    val endPoint = Location("endLocation")
    endPoint.latitude = coordinate.latitude
    endPoint.longitude = coordinate.longitude

    return startPoint.distanceTo(endPoint)
}
