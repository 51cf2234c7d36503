// Stand-in for Mapbox Navigation SDK v2 trip-session observers, LocationMatcherResult and TripSessionState.
package com.mapbox.navigation.core.trip.session

import android.location.Location
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.base.speed.model.SpeedLimit
import com.mapbox.navigation.base.trip.model.RouteProgress

enum class TripSessionState { STARTED, STOPPED }

/**
 * The SDK's LocationMatcherResult also carries teleport and road-matching details, which this one
 * lacks.
 */
class LocationMatcherResult internal constructor(val enhancedLocation: Location, val keyPoints: List<Location>, val isOffRoad: Boolean, val speedLimit: SpeedLimit?)

fun interface RouteProgressObserver { fun onRouteProgressChanged(routeProgress: RouteProgress) }

fun interface BannerInstructionsObserver { fun onNewBannerInstructions(bannerInstructions: BannerInstructions) }

fun interface VoiceInstructionsObserver { fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions) }

interface LocationObserver {
    fun onNewRawLocation(rawLocation: Location)
    fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult)
}
