/*
 * Describes one ride as a Firestore-oriented record with its owner, timing, positions, pause and
 * crash state. The data property turns it into a map whose keys are RideModelField names and whose
 * values are the current properties.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint

/**
 * created has no default, so Kotlin generates no no-argument constructor and every caller must
 * supply a Timestamp.
 */
data class RideModel(
    var userId: String = "",
    var userName: String? = null,
    var turnByTurn: Boolean = false,
    var created: Timestamp,
    var updated: Timestamp? = null,
    var startCoordinate: GeoPoint? = null,
    var lastCoordinate: GeoPoint? = null,
    val platform: String = "android",
    var safetyTrackingId: String? = "",
    var isPaused: Boolean = false,
    var hasCrashed: Boolean = false,
    var region: String? = null
){

    /**
     * Rebuilt on each access from the current property values. Null properties such as userName
     * stay in the map as null entries rather than being dropped.
     */
    val data
        get() = mapOf(
            RideModelField.USER_ID.getFieldName() to userId,
            RideModelField.USER_NAME.getFieldName() to userName,
            RideModelField.TURN_BY_TURN.getFieldName() to turnByTurn,
            RideModelField.CREATED.getFieldName() to created,
            RideModelField.UPDATED.getFieldName() to updated,
            RideModelField.START_COORDINATE.getFieldName() to startCoordinate,
            RideModelField.LAST_COORDINATE.getFieldName() to lastCoordinate,
            RideModelField.PLATFORM.getFieldName() to platform,
            RideModelField.SAFETY_TRACKING_ID.getFieldName() to safetyTrackingId,
            RideModelField.IS_PAUSED.getFieldName() to isPaused,
            RideModelField.HAS_CRASHED.getFieldName() to hasCrashed,
            RideModelField.REGION.getFieldName() to region,
            RideModelField.SAFETY_TRACKING_ID.getFieldName() to safetyTrackingId
        )
}
