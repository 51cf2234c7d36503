/*
 * Holds a latitude and longitude that are stored after passing through roundTo(5). It converts
 * them to and from a Firestore GeoPoint, a Mapbox Point, the route engine's coordinate type and a
 * semicolon-joined event string.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import se.talrolor.detecht.data.extensions.roundTo

class Coordinate(lat: Double, lon: Double) {
    val latitude = lat.roundTo(5)
    val longitude = lon.roundTo(5)

    constructor(requestCoordinate: app.detecht.routeengine.models.Coordinate): this(requestCoordinate.lat, requestCoordinate.lon)
    constructor(geoPoint: GeoPoint): this(geoPoint.latitude, geoPoint.longitude)
    constructor(point: Point): this(point.latitude(), point.longitude())

    /**
     * Only an object of exactly this class can be equal, and the comparison uses the stored values
     * rather than the raw inputs; hashCode combines the same two values, so it stays consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean =
        other?.javaClass == javaClass && (other as? Coordinate)?.let {
            it.latitude == latitude && it.longitude == longitude
        } ?: false

    override fun hashCode(): Int =
        latitude.hashCode() * 31 + longitude.hashCode()

    fun toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

    fun toPoint(): Point = Point.fromLngLat(longitude, latitude)

    fun toEventString(): String = "$latitude;$longitude"

    fun toRequestCoordinate(): app.detecht.routeengine.models.Coordinate =
        app.detecht.routeengine.models.Coordinate(longitude, latitude)
}
