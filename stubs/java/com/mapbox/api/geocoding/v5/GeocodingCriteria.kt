// Stand-in for mapbox-java GeocodingCriteria: the feature types the code and the local geocoder use.
package com.mapbox.api.geocoding.v5

object GeocodingCriteria {
    const val TYPE_PLACE = "place"
    const val TYPE_ADDRESS = "address"
}
