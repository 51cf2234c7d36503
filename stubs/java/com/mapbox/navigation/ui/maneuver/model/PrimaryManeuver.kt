// Stand-in for Mapbox Navigation SDK v2 PrimaryManeuver: the main text and kind of an upcoming maneuver.
package com.mapbox.navigation.ui.maneuver.model

data class PrimaryManeuver(
    val id: String = "",
    val text: String = "",
    val type: String? = null,
    val degrees: Double? = null,
    val modifier: String? = null,
)
