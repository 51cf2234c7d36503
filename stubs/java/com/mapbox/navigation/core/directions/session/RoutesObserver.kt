// Stand-in for Mapbox Navigation SDK v2 RoutesObserver and RoutesUpdatedResult.
package com.mapbox.navigation.core.directions.session

import com.mapbox.api.directions.v5.models.DirectionsRoute

class RoutesUpdatedResult internal constructor(val routes: List<DirectionsRoute>, val reason: String)

fun interface RoutesObserver { fun onRoutesChanged(result: RoutesUpdatedResult) }
