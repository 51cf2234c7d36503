// Stand-in for mapbox-java Directions DirectionsCriteria: the request constants the code names.
package com.mapbox.api.directions.v5

object DirectionsCriteria {
    const val PROFILE_DRIVING_TRAFFIC = "driving-traffic"
    const val PROFILE_DRIVING = "driving"
    const val PROFILE_WALKING = "walking"
    const val PROFILE_CYCLING = "cycling"
    const val GEOMETRY_POLYLINE6 = "polyline6"
    const val OVERVIEW_FULL = "full"
    const val METRIC = "metric"
    const val IMPERIAL = "imperial"
    const val EXCLUDE_MOTORWAY = "motorway"
    const val EXCLUDE_FERRY = "ferry"
    const val EXCLUDE_TOLL = "toll"
}
