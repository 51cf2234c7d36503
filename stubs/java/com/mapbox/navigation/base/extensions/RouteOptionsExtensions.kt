// Stand-in for Mapbox Navigation SDK v2 applyDefaultNavigationOptions: the route request defaults navigation needs.
package com.mapbox.navigation.base.extensions

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder =
    profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
        .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
        .overview(DirectionsCriteria.OVERVIEW_FULL)
        .steps(true)
        .continueStraight(true)
        .roundaboutExits(true)
        .voiceInstructions(true)
        .bannerInstructions(true)
        .enableRefresh(true)
