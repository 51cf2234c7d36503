/*
 * Converts Firestore GeoPoint coordinates into Mapbox Point values.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

/**
 * fromLngLat expects longitude before latitude, so swapping them misplaces every point.
 */
fun GeoPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)
