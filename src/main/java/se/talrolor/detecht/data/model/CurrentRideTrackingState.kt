/*
 * Lists the ride tracking states, each tied to the string that is stored in shared preferences.
 * Parsing matches the stored string exactly and returns null for any unknown value.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable

enum class CurrentRideTrackingState(override val sharedPrefValue: String): SharedPrefable {
    DRIVING("rideTrackingDriving"),
    PAUSED("rideTrackingPaused"),
    ENDED("rideTrackingEnded");

    companion object {
        fun parseFromSharedPref(value: String): CurrentRideTrackingState? {
            return values().find { it.sharedPrefValue == value }
        }
    }
}
