/*
 * Mapbox point helpers that measure the distance between points through Android Location, build a
 * short coordinate label and convert a point to a Firestore GeoPoint.
 */
package se.talrolor.detecht.data.extensions

import android.location.Location

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

import se.talrolor.detecht.data.utils.toDecimals

fun Point.distanceTo(point: Point): Double {
	val startPoint = Location("start").apply {
		latitude = this@distanceTo.latitude()
		longitude = this@distanceTo.longitude()
	}
	val endPoint = Location("end").apply {
		latitude = point.latitude()
		longitude = point.longitude()
	}
	// Location.distanceTo gives metres as a Float, which is widened here to Double.
	return startPoint.distanceTo(endPoint).toDouble()
}

fun Point.toCoordinateString(): String {
	// Latitude comes first, the same order as GeoPoint and not the longitude-first order of
	// GeoJSON.
	return "${latitude().toDecimals(3)}, ${longitude().toDecimals(3)}"
}

fun Point.toGeoPoint(): GeoPoint {
	return GeoPoint(latitude(), longitude())
}
