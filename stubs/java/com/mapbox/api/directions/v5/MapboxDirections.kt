// Stand-in for mapbox-java MapboxDirections: answers locally with a route of straight segments through the requested coordinates (haversine length, duration at a plain speed per profile), one leg per waypoint pair.
package com.mapbox.api.directions.v5

import com.mapbox.api.directions.v5.models.*
import com.mapbox.core.constants.Constants.PRECISION_6
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.Response

class MapboxDirections private constructor(private val accessToken: String?, private val routeOptions: RouteOptions) {
    private var call: LocalCall<DirectionsResponse>? = null

    fun enqueueCall(callback: Callback<DirectionsResponse>) {
        LocalCall("https://api.mapbox.com/directions/v5/mapbox/${routeOptions.profile()}") { answer(routeOptions) }
            .also { call = it }.enqueue(callback)
    }

    fun cancelCall() { call?.cancel() }

    fun toBuilder() = Builder().also { b -> accessToken?.let { b.accessToken(it) } }.routeOptions(routeOptions)

    class Builder internal constructor() {
        private var accessToken: String? = null
        private var routeOptions: RouteOptions? = null
        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun routeOptions(routeOptions: RouteOptions) = apply { this.routeOptions = routeOptions }
        fun build() = MapboxDirections(accessToken, routeOptions ?: throw IllegalStateException("Missing required properties: routeOptions"))
    }

    companion object {
        @JvmStatic fun builder() = Builder()

        private fun answer(options: RouteOptions): Response<DirectionsResponse> {
            val points = options.coordinatesList()
            val waypoints = options.waypointIndicesList() ?: points.indices.toList()
            if (points.size < 2 || waypoints.size < 2 || waypoints.first() != 0 || waypoints.last() != points.lastIndex)
                return Response.error(422, ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"InvalidInput\"}"))
            // Only the profile and an excluded motorway change the answer here. Bearings,
            // language, voice units, geometries, ferry and toll exclusions and the steps, banner
            // and voice flags are never read, so every step carries English banner and voice text.
            // The Directions API honours these options and returns banner and voice instructions
            // only when they are requested.
            val metresPerSecond = when (options.profile()) {
                DirectionsCriteria.PROFILE_WALKING -> 1.4
                DirectionsCriteria.PROFILE_CYCLING -> 4.5
                else -> if (options.excludeList()?.contains(DirectionsCriteria.EXCLUDE_MOTORWAY) == true) 55 / 3.6 else 70 / 3.6
            }
            val legs = waypoints.zipWithNext().mapIndexed { i, (a, b) -> leg(points.subList(a, b + 1), metresPerSecond, i == waypoints.size - 2) }
            val route = DirectionsRoute(legs.sumOf { it.distance() }, legs.sumOf { it.duration() },
                LineString.fromLngLats(points).toPolyline(PRECISION_6), legs, options)
            return Response.success(DirectionsResponse(listOf(route)))
        }

        private fun compass(b: Double) = listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")[((b + 22.5) / 45).toInt() % 8]

        private fun line(a: Point, b: Point) = LineString.fromLngLats(listOf(a, b)).toPolyline(PRECISION_6)

        /** One step per straight segment, each named by the turn at its start, then the zero-length arrive step. */
        private fun leg(points: List<Point>, metresPerSecond: Double, isLast: Boolean): RouteLeg {
            val n = points.size - 1
            val maneuvers = (0..n).map { i ->
                val before = if (i == 0) 0.0 else bearing(points[i - 1], points[i])
                val after = if (i == n) 0.0 else bearing(points[i], points[i + 1])
                val turn = ((after - before) % 360 + 540) % 360 - 180
                val side = if (turn > 0) "right" else "left"
                when {
                    i == n -> StepManeuver(points[i], if (isLast) "You have arrived at your destination" else "You have arrived at your waypoint", "arrive", null)
                    i == 0 -> StepManeuver(points[i], "Head ${compass(after)}", "depart", null)
                    abs(turn) < 20 -> StepManeuver(points[i], "Continue straight", "continue", "straight")
                    abs(turn) < 60 -> StepManeuver(points[i], "Bear $side", "turn", "slight $side")
                    abs(turn) < 150 -> StepManeuver(points[i], "Turn $side", "turn", side)
                    else -> StepManeuver(points[i], "Make a U-turn", "turn", "uturn")
                }
            }
            val steps = maneuvers.mapIndexed { i, m ->
                val length = if (i == n) 0.0 else haversine(points[i], points[i + 1])
                val next = maneuvers.getOrElse(i + 1) { m }
                LegStep(length, length / metresPerSecond, line(points[i], points[minOf(i + 1, n)]), m,
                    listOf(BannerInstructions(BannerText(next.instruction()!!, next.type(), next.modifier()))), listOf(VoiceInstructions(next.instruction()!!)))
            }
            return RouteLeg(steps.sumOf { it.distance() }, steps.sumOf { it.duration() }, steps)
        }
    }
}
