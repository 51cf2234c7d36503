/*
 * Lists the stages of a ride upload, and each stage supplies its own string through SharedPrefable
 * for storage in shared preferences. parseFromSharedPref turns a stored string back into its
 * stage.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable

enum class RideTrackingUploadState : SharedPrefable {
    QUEUED {
        override val sharedPrefValue: String
            get() = "rideUploadQueued"
    },

    UPLOADING {
        override val sharedPrefValue: String
            get() = "rideUploadUploading"
    },

    DECODING {
        override val sharedPrefValue: String
            get() = "rideUploadDecoding"
    },

    ERROR {
        override val sharedPrefValue: String
            get() = "rideUploadError"
    },
    DECODED {
        override val sharedPrefValue: String
            get() = "rideUploadDecoded"
    };

    companion object {
        /**
         * Scans every value for a matching string. A null or unknown input returns null, so
         * callers must handle the case where no state was stored.
         */
        fun parseFromSharedPref (value: String?): RideTrackingUploadState? {
            RideTrackingUploadState.values().forEach { type ->
                if (type.sharedPrefValue == value) {
                    return type
                }
            }
            return null
        }
    }
}
