/*
 * Carries the upload and decoding status of one tracked ride as a route id, name, state and
 * progress percentage. createWith derives it from a local TrackedRideModel; parseFromFirebase
 * derives it from a remote decoding map. Local stages fill progress 0 to 35, and remote decoding
 * fills 50 to 100. getSharedPrefKey gives each route its own storage key, and equality and hashing
 * cover all four fields.
 */
package se.talrolor.detecht.data.model

data class RideTrackingUploadModel(
    val routeId: String,
    var routeName: String,

    var state: RideTrackingUploadState,
    var progress: Int,
) {
    companion object {
        fun createWith (trackedRideModel: TrackedRideModel): RideTrackingUploadModel {
            return RideTrackingUploadModel(
                    routeId = trackedRideModel.routeId,
                    routeName = trackedRideModel.routeName,
                    state = when (trackedRideModel.state) {
                        // Each TrackedRideState is paired with a fixed state and progress: SAVED
                        // gives QUEUED at 0, UPLOADED gives DECODING at 35, DECODED gives 100.
                        // Both when blocks list every case without an else, so a new
                        // TrackedRideState value must be added to each.
                        TrackedRideState.SAVED -> RideTrackingUploadState.QUEUED
                        TrackedRideState.UPLOADED -> RideTrackingUploadState.DECODING
                        TrackedRideState.DECODED -> RideTrackingUploadState.DECODED
                    },
                    progress = when (trackedRideModel.state) {
                        TrackedRideState.SAVED -> 0
                        TrackedRideState.UPLOADED -> 35
                        TrackedRideState.DECODED -> 100
                    }
                )
        }

        /**
         * Prefixing the route id keeps one stored entry per route, so routes do not overwrite each
         * other.
         */
        fun getSharedPrefKey (routeId: String): String {
            return "RideTrackingUploadState-$routeId"
        }

        fun parseFromFirebase (
            data: Map<String, Any>,
            routeId: String,
            routeName: String,
        ): RideTrackingUploadModel {
            // The value is taken only if it is a Long, which is how Firestore returns whole
            // numbers. A missing value or any other type counts as 0.
            val originalProgress : Long = data[RouteDecodingField.PROGRESS.field] as? Long ?: 0L
            // Halving and then adding 50 moves remote progress into the upper half of the bar,
            // above the local stages. For example, 70 becomes 35 and then 85, 71 also gives 85
            // through integer division, and a missing value gives 50.
            val progressInOldRange = originalProgress.toInt() / 2
            val progressInNewRange = progressInOldRange + 50

            return RideTrackingUploadModel(
                routeId = routeId,
                routeName = routeName,
                progress = progressInNewRange,
                state = (data[RouteDecodingField.STATE.field] as? String).let { state ->
                    when (state) {
                        // Only the two known strings are told apart. A null, missing or
                        // unrecognized state falls through to DECODING.
                        RouteDecodingStateValue.ERROR.value -> {
                            RideTrackingUploadState.ERROR
                        }
                        RouteDecodingStateValue.DECODED.value -> {
                            RideTrackingUploadState.DECODED
                        }
                        else -> {
                            RideTrackingUploadState.DECODING
                        }
                    }
                },
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RideTrackingUploadModel) return false

        if (routeId != other.routeId) return false
        if (routeName != other.routeName) return false
        if (state != other.state) return false
        if (progress != other.progress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = routeId.hashCode()
        result = 31 * result + routeName.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + progress
        return result
    }

    /**
     * The state is printed through its stored string rather than the enum name.
     */
    override fun toString(): String {
        return "routeId: ${routeId}, routeName: ${routeName}, state: ${state.sharedPrefValue}, progress: ${progress}"
    }

    /**
     * These are the raw strings that the remote state field is compared with in parseFromFirebase.
     */
    enum class RouteDecodingStateValue (val value: String) {
        ERROR("failed"),
        DECODED("decoded"),
    }

    /**
     * These are the key names used to look up values in the remote decoding map.
     */
    enum class RouteDecodingField (val field: String) {
        PROGRESS("progress"),
        STATE("state"),
        USER_ID("userId"),
        UPDATED("updated"),
    }
}
