// Stand-in for mapbox-java Directions response models (DirectionsResponse, DirectionsRoute, RouteLeg, LegStep, StepManeuver, BannerInstructions, BannerText, VoiceInstructions).
package com.mapbox.api.directions.v5.models

import com.mapbox.geojson.Point

/**
 * These models are built with plain constructors and hold only these fields. mapbox-java builds
 * them through AutoValue builders or fromJson, and they carry many more fields, such as each
 * step's name and intersections.
 */
class DirectionsResponse(private val routes: List<DirectionsRoute>) {
    fun routes() = routes
}

class DirectionsRoute(
    private val distance: Double, private val duration: Double, private val geometry: String?,
    private val legs: List<RouteLeg>?, private val routeOptions: RouteOptions?,
) {
    fun distance() = distance
    fun duration() = duration
    fun geometry() = geometry
    fun legs() = legs
    fun routeOptions() = routeOptions
}

class RouteLeg(private val distance: Double, private val duration: Double, private val steps: List<LegStep>) {
    fun distance() = distance
    fun duration() = duration
    fun steps(): List<LegStep>? = steps
}

class LegStep(
    private val distance: Double, private val duration: Double, private val geometry: String, private val maneuver: StepManeuver,
    private val bannerInstructions: List<BannerInstructions>, private val voiceInstructions: List<VoiceInstructions>,
) {
    fun distance() = distance
    fun duration() = duration
    fun geometry(): String? = geometry
    fun maneuver() = maneuver
    fun bannerInstructions(): List<BannerInstructions>? = bannerInstructions
    fun voiceInstructions(): List<VoiceInstructions>? = voiceInstructions
}

class StepManeuver(private val location: Point, private val instruction: String, private val type: String, private val modifier: String?) {
    fun location() = location
    fun instruction(): String? = instruction
    fun type(): String? = type
    fun modifier() = modifier
}

class BannerText(private val text: String, private val type: String?, private val modifier: String?) {
    fun text() = text
    fun type() = type
    fun modifier() = modifier
}

class BannerInstructions(private val primary: BannerText) {
    fun primary() = primary
}

class VoiceInstructions(private val announcement: String) {
    fun announcement(): String? = announcement
}
