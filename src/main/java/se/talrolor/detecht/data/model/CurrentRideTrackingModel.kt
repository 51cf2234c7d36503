/*
 * Pairs a route id with its ride tracking state, and writes and reads the pair as one
 * shared-preferences string in the form routeId;stateValue.
 */
package se.talrolor.detecht.data.model

class CurrentRideTrackingModel(val routeId: String, var state: CurrentRideTrackingState) {

    companion object {
        fun parseFromSharedPref(value: String?): CurrentRideTrackingModel? {
            if (value == null) {
                return null
            }
            val elements = value.split(";")
            // A route id that contains a ';' splits into more than two parts, so the stored string
            // parses to null.
            if (elements.size != 2) {
                return null
            }
            val state = CurrentRideTrackingState.parseFromSharedPref(elements.last()) ?: return null
            return CurrentRideTrackingModel(elements.first(), state)
        }
    }

    fun toSharedPref(): String = "$routeId;${state.sharedPrefValue}"
}
