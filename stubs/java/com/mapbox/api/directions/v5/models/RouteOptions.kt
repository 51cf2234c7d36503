// Stand-in for mapbox-java Directions RouteOptions and Bearing: the request parameters the code sets, read back by the local router.
package com.mapbox.api.directions.v5.models

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.geojson.Point

/**
 * A Bearing here keeps only an angle. The library's Bearing also has a degrees value.
 */
class Bearing private constructor(private val angle: Double) {
    fun angle() = angle

    class Builder internal constructor() {
        /**
         * If no angle is set, it is 45 here.
         */
        private var angle = 45.0
        fun angle(angle: Double) = apply { this.angle = angle }
        fun build() = Bearing(angle)
    }

    companion object { @JvmStatic fun builder() = Builder() }
}

/**
 * Unlike mapbox-java, build() here does not throw when profile or coordinates are missing.
 * Instead, profile() falls back to driving and coordinatesList() to an empty list.
 */
@Suppress("UNCHECKED_CAST")
class RouteOptions private constructor(private val values: Map<String, Any?>) {
    fun profile(): String = values["profile"] as String? ?: DirectionsCriteria.PROFILE_DRIVING
    fun coordinatesList(): List<Point> = values["coordinates"] as List<Point>? ?: emptyList()
    fun waypointIndicesList(): List<Int>? = values["waypointIndices"] as List<Int>?
    fun excludeList(): List<String>? = values["exclude"] as List<String>?
    fun toBuilder() = Builder(values.toMutableMap())

    class Builder internal constructor(private val values: MutableMap<String, Any?> = mutableMapOf()) {
        private fun set(key: String, value: Any?) = apply { values[key] = value }
        fun profile(profile: String) = set("profile", profile)
        fun coordinatesList(coordinates: List<Point>) = set("coordinates", coordinates.toList())
        fun waypointIndicesList(waypointIndices: List<Int>?) = set("waypointIndices", waypointIndices?.toList())
        fun bearingsList(bearings: List<Bearing?>?) = set("bearings", bearings?.toList())
        fun excludeList(exclude: List<String>?) = set("exclude", exclude?.toList())
        fun geometries(geometries: String) = set("geometries", geometries)
        fun overview(overview: String?) = set("overview", overview)
        fun language(language: String?) = set("language", language)
        fun voiceUnits(voiceUnits: String?) = set("voiceUnits", voiceUnits)
        fun steps(steps: Boolean?) = set("steps", steps)
        fun continueStraight(continueStraight: Boolean?) = set("continueStraight", continueStraight)
        fun roundaboutExits(roundaboutExits: Boolean?) = set("roundaboutExits", roundaboutExits)
        fun bannerInstructions(bannerInstructions: Boolean?) = set("bannerInstructions", bannerInstructions)
        fun voiceInstructions(voiceInstructions: Boolean?) = set("voiceInstructions", voiceInstructions)
        fun enableRefresh(enableRefresh: Boolean?) = set("enableRefresh", enableRefresh)
        fun build() = RouteOptions(values.toMap())
    }

    companion object { @JvmStatic fun builder() = Builder() }
}
