// Stand-in for Mapbox Navigation SDK v2 route-arrow models (UpdateManeuverArrowValue, ClearArrowsValue, InvalidPointError).
package com.mapbox.navigation.ui.maps.route.arrow.model

import com.mapbox.geojson.Feature

class UpdateManeuverArrowValue internal constructor(val arrowShaftFeature: Feature?, val arrowHeadFeature: Feature?)

class ClearArrowsValue internal constructor()

class InvalidPointError(val errorMessage: String, val throwable: Throwable?)
