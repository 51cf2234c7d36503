/*
 * Keeps one Firestore ride document per user, keyed by uid, in step with local ride tracking.
 * uploadRideStarted resolves a region, replaces any old document and marks the ride started only
 * after the write succeeds. Until then, changeRideState and the update methods do nothing. Two
 * counters guard a race: each start takes a new token, and ENDED records the latest token, so a
 * start whose write lands after the ride has ended removes its document instead of reviving it.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.location.Location
import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import com.mapbox.geojson.Point
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.extensions.toGeoPoint
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.RideModel
import timber.log.Timber

object RidesManager {

    /**
     * Set only after a start write succeeds; it gates every other write in this object.
     */
    private var isRideStarted: Boolean = false
    /**
     * Incremented on each uploadRideStarted call, so tokens start at 1.
     */
    private var rideStartToken: Int = 0
    /**
     * The start token that was current when ENDED last arrived.
     */
    private var endedStartToken: Int = 0
    private val ridesCollection = FirestoreManager.getRidesCollection()

    // Rides
    private fun updateLocation(location: Location): HashMap<String, Any> {
        return hashMapOf("updated" to Timestamp.now(), "lastCoordinate" to location.toGeoPoint())
    }

    fun changeRideState(state: TrackingState) {
        // This is recorded before the started check so that an end arriving while a start write is
        // still pending is still seen.
        if (state == TrackingState.ENDED) endedStartToken = rideStartToken
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("ChangeRideState")
        val currentUser = AuthManager.currentUser ?: return
        val map = hashMapOf<String, Any>()
        when (state) {
            TrackingState.STOPPED, TrackingState.RIDING -> {
                map["isPaused"] = false
                // Merging touches only isPaused and leaves the rest of the ride data as it is.
                ridesCollection.document(currentUser.uid).set(map, SetOptions.merge())
            }

            TrackingState.PAUSED,  TrackingState.AUTO_PAUSED -> {
                map["isPaused"] = true
                ridesCollection.document(currentUser.uid).set(map, SetOptions.merge())
            }

            TrackingState.ENDED -> {
                // Ending removes the whole document rather than flagging it.
                ridesCollection.document(currentUser.uid).delete()
                isRideStarted = false
            }
        }
    }

    fun updateRide(location: Location) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRide")
        val currentUser = AuthManager.currentUser ?: return
        val map = updateLocation(location)
        ridesCollection.document(currentUser.uid).set(map, SetOptions.merge())
    }

    fun updateRide(crashed: Boolean) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRide")
        val currentUser = AuthManager.currentUser ?: return
        val map = mapOf("hasCrashed" to crashed)
        ridesCollection.document(currentUser.uid).set(map, SetOptions.merge())
    }

    fun updateRideSafetyTrackingId(safetyTrackingId: String) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRideSafetyTrackingId")
        val currentUser = AuthManager.currentUser ?: return
        val map = mapOf("safetyTrackingId" to safetyTrackingId)
        ridesCollection.document(currentUser.uid).set(map, SetOptions.merge())
    }

    @Suppress("SameParameterValue")
    fun uploadRideStarted(
        userName: String,
        turnByTurn: Boolean = false,
        userPosition: Point,
        safetyTrackingId: String? = null,
    ) {
        Timber.tag("ridesManager").d("UploadRideStarted")
        val currentUser = AuthManager.currentUser

        val uid = currentUser?.uid ?: ""
        val timestamp = Timestamp.now()
        // Example: this call takes token 3, and ENDED arrives before the write succeeds, so
        // endedStartToken becomes 3. Then 3 > 3 is false and 3 == rideStartToken, so the document
        // is deleted. If a newer start had already taken token 4, nothing is deleted, because that
        // start now owns the document.
        val token = ++rideStartToken
        CloudFunctionsManager.getRegionFromCoordinate(userPosition) { region ->
            val rideModel = RideModel(
                uid, userName, turnByTurn, timestamp, timestamp, userPosition.toGeoPoint(),
                userPosition.toGeoPoint(), "ANDROID", safetyTrackingId, false, false, region
            )

            // The set runs after the delete completes, whether or not the delete succeeded.
            ridesCollection.document(uid).delete().addOnCompleteListener {
                // A set without merge replaces the whole document with the new ride data.
                ridesCollection.document(uid).set(rideModel.data).addOnSuccessListener {
                    // A ride ended before this write finished has its document removed instead.
                    if (token > endedStartToken) isRideStarted = true
                    else if (token == rideStartToken) ridesCollection.document(uid).delete()
                }
            }
        }
    }

}
