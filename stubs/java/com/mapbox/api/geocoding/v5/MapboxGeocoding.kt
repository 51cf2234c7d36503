// Stand-in for mapbox-java MapboxGeocoding: answers locally from the place list in Places.kt; forward search matches names case-insensitively (nearest to proximity first), reverse gives the nearest listed place within 200 km.
package com.mapbox.api.geocoding.v5

import com.mapbox.api.directions.v5.LocalCall
import com.mapbox.api.directions.v5.haversine
import com.mapbox.api.geocoding.v5.models.CarmenContext
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import java.util.Locale
import retrofit2.Callback
import retrofit2.Response

class MapboxGeocoding private constructor(private val query: Any, private val proximity: Point?, private val types: List<String>, private val limit: Int) {
    private var call: LocalCall<GeocodingResponse>? = null

    fun enqueueCall(callback: Callback<GeocodingResponse>) {
        LocalCall("https://api.mapbox.com/geocoding/v5/mapbox.places/") { Response.success(GeocodingResponse(search())) }
            .also { call = it }.enqueue(callback)
    }

    fun cancelCall() { call?.cancel() }

    private fun feature(row: List<String>): CarmenFeature {
        val name = row[0].substringBefore('|')
        return CarmenFeature("$name, ${row[1]}, ${row[2]}", point(row),
            listOf(CarmenContext("region.${row[1].lowercase().replace(' ', '-')}", row[1]), CarmenContext("country.${row[3]}", row[2])))
    }

    private fun point(row: List<String>) = Point.fromLngLat(row[5].toDouble(), row[4].toDouble())

    /** Reverse answers with a place whatever types are asked, as the list holds no addresses. */
    private fun search(): List<CarmenFeature> {
        if (query is Point) return PLACES.map { it to haversine(query, point(it)) }.filter { it.second <= 200_000 }
            .minByOrNull { it.second }?.let { listOf(feature(it.first)) } ?: emptyList()
        val text = query.toString().trim().lowercase()
        if (text.isEmpty() || (types.isNotEmpty() && GeocodingCriteria.TYPE_PLACE !in types)) return emptyList()
        return PLACES.mapNotNull { row ->
            val names = row[0].lowercase().split('|')
            when {
                names.any { it == text } -> 0
                names.any { it.startsWith(text) } -> 1
                names.any { text.contains(it) } -> 2
                names.any { it.contains(text) } -> 3
                row[1].lowercase().contains(text) || row[2].lowercase() == text -> 4
                else -> null
            }?.let { row to it }
        }.sortedWith(compareBy({ it.second }, { proximity?.let { p -> haversine(p, point(it.first)) } ?: 0.0 }))
            .take(limit).map { feature(it.first) }
    }

    class Builder internal constructor() {
        private var query: Any? = null
        private var proximity: Point? = null
        private var types = emptyList<String>()
        private var limit = 5
        fun accessToken(accessToken: String) = this
        fun query(query: String) = apply { this.query = query }
        fun query(point: Point) = apply { query = point }
        fun proximity(proximity: Point) = apply { this.proximity = proximity }
        /**
         * The languages are dropped here, so names come back exactly as listed, whereas the
         * Geocoding API localizes place names to the requested languages.
         */
        fun languages(vararg languages: Locale) = this
        fun geocodingTypes(vararg types: String) = apply { this.types = types.toList() }
        fun limit(limit: Int) = apply { this.limit = limit }
        fun build() = MapboxGeocoding(query ?: throw IllegalStateException("A query with at least one character or digit is required."), proximity, types, limit)
    }

    companion object { @JvmStatic fun builder() = Builder() }
}
