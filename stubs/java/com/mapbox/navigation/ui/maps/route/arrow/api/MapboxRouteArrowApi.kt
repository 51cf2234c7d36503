// Stand-in for Mapbox Navigation SDK v2 MapboxRouteArrowApi: the arrow geometry around the upcoming maneuver of a RouteProgress.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.api.directions.v5.bearing
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.routeSlice
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

/**
 * The SDK's class also offers calls to show, hide, redraw and clear arrows; only
 * addUpcomingManeuverArrow exists here.
 */
class MapboxRouteArrowApi {
    /** 30 m of route before and after the point where the upcoming maneuver starts. */
    fun addUpcomingManeuverArrow(routeProgress: RouteProgress): Expected<InvalidPointError, UpdateManeuverArrowValue> {
        val leg = routeProgress.currentLegProgress
        val step = leg?.currentStepProgress
        if (step == null || leg.upcomingStep == null) return ExpectedFactory.createError(InvalidPointError("No upcoming maneuver", null))
        val at = (routeProgress.distanceTraveled + step.distanceRemaining).toDouble()
        val points = routeSlice(routeProgress.route, at - 30, at + 30)
        if (points.size < 2) return ExpectedFactory.createError(InvalidPointError("Arrow needs at least two points", null))
        val head = Feature.fromGeometry(points.last()).apply { addNumberProperty("mapbox-navigation-arrow-bearing", bearing(points[points.size - 2], points.last())) }
        return ExpectedFactory.createValue(UpdateManeuverArrowValue(Feature.fromGeometry(LineString.fromLngLats(points)), head))
    }
}
