/*
 * Turns a tracked ride into one semicolon-joined string of id, state text and name, and rebuilds a
 * ride from such a string.
 */
package se.talrolor.detecht.data.model

class TrackedRideModel(val routeId:String, var state:TrackedRideState, var routeName:String) {

    fun toSharedPrefSetString() : String {
        return "${routeId};${state.sharedPrefValue};${routeName}"
    }

    companion object {
        fun parseFromSharedPrefSetString(value:String) : TrackedRideModel? {
            val inputs = value.split(";")
            // Input must split into exactly three parts, so "a;rideTrackingSaved;b;c" gives four
            // and returns null.
            if(inputs.size != 3)
                return null

            // An unknown state text also yields null.
            val parsedState = TrackedRideState.parseFromSharedPref(inputs[1]) ?: return null

            return TrackedRideModel(inputs.first(), parsedState, inputs.last())
        }
    }

}
