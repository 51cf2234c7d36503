/*
 * Converts a waypoint to and from the maps stored for recent searches and for planned routes. The
 * planned-route map is the recent-search map plus isUserPosition, and each parse method reads its
 * keys back into this same instance, overwriting its fields.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

/**
 * A route waypoint. isUserPosition marks the "your position" waypoint, whose location follows the
 * user. Equality is by value.
 */
data class WaypointModel(
    var title: String = "",
    var location: Point? = null,
    var address: String = "",
    var isUserPosition: Boolean = false
) {
    /**
     * Map plus returns a new map, so the recent-search map built for this call is left unchanged.
     */
    fun getPlannedRouteSaveData(): Map<String, Any?> = recentSearchSaveData + ("isUserPosition" to isUserPosition)

    fun parsePlannedRouteWaypoint(data: Map<String, Any?>) {
        parseRecentSearch(data)
        isUserPosition = data["isUserPosition"] as? Boolean ?: false
    }

    /**
     * Mapbox points put longitude first and GeoPoint puts latitude first, so the order is swapped
     * here and swapped back in parseRecentSearch.
     */
    val recentSearchSaveData: HashMap<String, Any?>
        get() = hashMapOf(
            "title" to title,
            "address" to address,
            "coordinate" to location?.let { GeoPoint(it.latitude(), it.longitude()) }
        )

    /** Missing or mistyped values keep their defaults. */
    fun parseRecentSearch(data: Map<String, Any?>) {
        title = data["title"] as? String ?: ""
        address = data["address"] as? String ?: ""
        // When the key is absent, location is overwritten with null even if a point was set
        // before.
        location = (data["coordinate"] as? GeoPoint)?.let { Point.fromLngLat(it.longitude, it.latitude) }
    }
}

enum class WaypointType { START, VIA, END }

enum class PlanRouteType { WAYPOINTS_ONLY, START_FROM_POSITION, JUMP_IN }
