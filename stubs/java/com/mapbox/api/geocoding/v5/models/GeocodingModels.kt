// Stand-in for mapbox-java Geocoding response models (GeocodingResponse, CarmenFeature, CarmenContext).
package com.mapbox.api.geocoding.v5.models

import com.mapbox.geojson.Point

class GeocodingResponse(private val features: List<CarmenFeature>) {
    fun features() = features
}

/**
 * The library's CarmenFeature has many more fields than these three.
 */
class CarmenFeature(private val placeName: String, private val center: Point, private val context: List<CarmenContext>) {
    fun placeName(): String? = placeName
    fun center(): Point? = center
    fun context(): List<CarmenContext>? = context
}

class CarmenContext(private val id: String, private val text: String) {
    fun id(): String? = id
    fun text(): String? = text
}
