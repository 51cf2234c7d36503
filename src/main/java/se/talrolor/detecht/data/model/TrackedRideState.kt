/*
 * Lists the three stages of a tracked ride, each with the fixed text it is stored under, and maps
 * that text back to its stage.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable

enum class TrackedRideState : SharedPrefable {

    SAVED {
        override val sharedPrefValue = "rideTrackingSaved"
    },
    UPLOADED {
        override val sharedPrefValue = "rideTrackingUploaded"
    },
    DECODED {
        override val sharedPrefValue = "rideTrackingDecoded"
    };

    companion object {
        /**
         * Scans every entry and returns the one whose stored text matches exactly, case included;
         * no match gives null.
         */
        fun parseFromSharedPref(value:String) : TrackedRideState? {
            for(enumValue in TrackedRideState.values()) {
                if(enumValue.sharedPrefValue.equals(value))
                    return enumValue
            }
            return null
        }
    }

}
