/*
 * Converts an Android location to a Firestore GeoPoint, keeping only latitude and longitude.
 */
package se.talrolor.detecht.data.extensions

import android.location.Location

import com.google.firebase.firestore.GeoPoint

fun Location.toGeoPoint(): GeoPoint {
	return GeoPoint(latitude, longitude)
}
