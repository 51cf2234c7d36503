// Stand-in for Mapbox Navigation SDK v2 (route following): follows a location along a DirectionsRoute's geometry and builds the RouteProgress for it.
package com.mapbox.navigation.core

import android.location.Location
import com.mapbox.api.directions.v5.haversine
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants.PRECISION_6
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.base.trip.model.RouteStepProgress
import kotlin.math.cos

private fun points(route: DirectionsRoute) = route.geometry()?.let { LineString.fromPolyline(it, PRECISION_6).coordinates() } ?: emptyList()

private fun cumulative(points: List<Point>) = points.indices.runningFold(0.0) { sum, i -> if (i == 0) sum else sum + haversine(points[i - 1], points[i]) }.drop(1)

/** The part of the route geometry between two distances along it, in metres. */
internal fun routeSlice(route: DirectionsRoute, from: Double, to: Double): List<Point> {
    val points = points(route)
    val along = cumulative(points)
    fun at(d: Double): Point {
        val i = (1 until points.size).firstOrNull { along[it] >= d } ?: return points.last()
        val t = if (along[i] > along[i - 1]) ((d - along[i - 1]) / (along[i] - along[i - 1])).coerceIn(0.0, 1.0) else 1.0
        return Point.fromLngLat(points[i - 1].longitude() + t * (points[i].longitude() - points[i - 1].longitude()), points[i - 1].latitude() + t * (points[i].latitude() - points[i - 1].latitude()))
    }
    if (points.isEmpty()) return points
    val start = from.coerceAtLeast(0.0)
    val end = to.coerceAtMost(along.last())
    return if (start > end) emptyList() else listOf(at(start)) + points.filterIndexed { i, _ -> along[i] > start && along[i] < end } + at(end)
}

internal class RouteTracker(val route: DirectionsRoute) {
    class Tracked(val progress: RouteProgress, val matched: Location, val isOffRoute: Boolean, val stepChanged: Boolean)

    private val points = points(route)
    private val along = cumulative(points)
    private var traveled = 0.0
    private var lastStep: Pair<Int, Int>? = null

    /** Nearest point of the route, never more than 100 m behind the progress already made. */
    fun track(location: Location): Tracked {
        val here = Point.fromLngLat(location.longitude, location.latitude)
        var best = Double.MAX_VALUE
        var bestAlong = traveled
        var bestPoint = points.firstOrNull() ?: here
        for (i in 0 until points.size - 1) {
            if (along[i + 1] < traveled - 100) continue
            val a = points[i]; val b = points[i + 1]
            val k = cos(Math.toRadians(a.latitude()))
            val bx = (b.longitude() - a.longitude()) * k; val by = b.latitude() - a.latitude()
            val px = (here.longitude() - a.longitude()) * k; val py = here.latitude() - a.latitude()
            val t = if (bx * bx + by * by > 0) ((px * bx + py * by) / (bx * bx + by * by)).coerceIn(0.0, 1.0) else 0.0
            val p = Point.fromLngLat(a.longitude() + t * (b.longitude() - a.longitude()), a.latitude() + t * by)
            val d = haversine(here, p)
            if (d < best) { best = d; bestAlong = along[i] + t * (along[i + 1] - along[i]); bestPoint = p }
        }
        val offRoute = best > 50
        if (!offRoute) traveled = bestAlong
        val total = along.lastOrNull() ?: 0.0
        val remaining = (total - traveled).coerceAtLeast(0.0)
        // Time is the route duration scaled by distance, while the Mapbox SDK uses the route's own
        // leg and segment durations.
        fun time(d: Double) = if (total > 0) route.duration() * d / total else 0.0

        val legs = route.legs().orEmpty()
        var legStart = 0.0
        var legIndex = legs.lastIndex
        for ((k, leg) in legs.withIndex()) {
            if (traveled < legStart + leg.distance() || k == legs.lastIndex) { legIndex = k; break }
            legStart += leg.distance()
        }
        val leg = legs.getOrNull(legIndex)
        val steps = leg?.steps().orEmpty()
        val inLeg = traveled - legStart
        var stepStart = 0.0
        var stepIndex = steps.lastIndex
        for ((s, step) in steps.withIndex()) {
            if (inLeg < stepStart + step.distance()) { stepIndex = s; break }
            stepStart += step.distance()
        }
        val step = steps.getOrNull(stepIndex)
        val stepRemaining = ((step?.distance() ?: 0.0) + stepStart - inLeg).coerceAtLeast(0.0)
        val legRemaining = ((leg?.distance() ?: 0.0) - inLeg).coerceAtLeast(0.0)
        val legProgress = leg?.let {
            RouteLegProgress(legIndex, it, legRemaining.toFloat(), time(legRemaining), inLeg.toFloat(),
                RouteStepProgress(stepIndex, step, stepRemaining.toFloat(), time(stepRemaining), (inLeg - stepStart).toFloat()),
                steps.getOrNull(stepIndex + 1) ?: legs.getOrNull(legIndex + 1)?.steps()?.firstOrNull())
        }
        val state = when {
            offRoute -> RouteProgressState.OFF_ROUTE
            legIndex == legs.lastIndex && remaining < 20 -> RouteProgressState.COMPLETE
            else -> RouteProgressState.TRACKING
        }
        // The progress always carries the step's first banner and voice instruction, while Mapbox
        // carries the one whose distance along the step has been reached.
        val progress = RouteProgress(route, step?.bannerInstructions()?.firstOrNull(), step?.voiceInstructions()?.firstOrNull(), state, legProgress,
            remaining.toFloat(), traveled.toFloat(), time(remaining), if (total > 0) (traveled / total).toFloat() else 1f, legs.size - legIndex)
        val matched = if (offRoute) location else Location(location).apply { latitude = bestPoint.latitude(); longitude = bestPoint.longitude() }
        val changed = lastStep != (legIndex to stepIndex)
        lastStep = legIndex to stepIndex
        return Tracked(progress, matched, offRoute, changed)
    }
}
