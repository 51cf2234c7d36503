// Stand-in for Mapbox Navigation SDK v2 route progress models (RouteProgress, RouteLegProgress, RouteStepProgress, RouteProgressState).
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.VoiceInstructions

/**
 * This stub has only three states, while the Mapbox enum also has INITIALIZED and UNCERTAIN.
 */
enum class RouteProgressState { TRACKING, COMPLETE, OFF_ROUTE }

class RouteStepProgress(val stepIndex: Int, val step: LegStep?, val distanceRemaining: Float, val durationRemaining: Double, val distanceTraveled: Float)

class RouteLegProgress(
    val legIndex: Int, val routeLeg: RouteLeg?, val distanceRemaining: Float, val durationRemaining: Double, val distanceTraveled: Float,
    val currentStepProgress: RouteStepProgress?, val upcomingStep: LegStep?,
)

class RouteProgress(
    val route: DirectionsRoute, val bannerInstructions: BannerInstructions?, val voiceInstructions: VoiceInstructions?,
    val currentState: RouteProgressState, val currentLegProgress: RouteLegProgress?, val distanceRemaining: Float,
    val distanceTraveled: Float, val durationRemaining: Double, val fractionTraveled: Float, val remainingWaypoints: Int,
)
