/*
 * Holds one safety tracking document and turns it into maps for Firestore writes. getUpdateData
 * gives the values that change during a ride, and saveData adds the owner, start point and status
 * fields to that map to make a full document.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * A shared safety tracking document. totalRideTime is in seconds, distances in m, speed in m/s,
 * gpsSignal is the location accuracy in m and batteryPercentage a fraction from 0 to 1.
 */
@IgnoreExtraProperties
data class SafetyTrackingModel(
    var userId: String? = null,
    var userName: String? = null,
    var startCoordinate: GeoPoint? = null,
    var lastCoordinate: GeoPoint? = null,
    var gpsSignal: Double = 0.0,
    var totalRideTime: Int = 0,
    var totalDistance: Double = 0.0,
    var currentSpeed: Double = 0.0,
    var batteryPercentage: Double = 0.0,
    var hasCrashed: Boolean = false,
    @JvmField var isPaused: Boolean = false,
    var hasEnded: Boolean = false,
    var endTimestamp: Timestamp? = null,
) {
    /**
     * Rebuilt on every read from the current property values. The plus on maps keeps every entry
     * of both maps, and the right map wins on a duplicate key, but the two key sets here do not
     * overlap. Status keys come from SafetyTrackingField, so they match the keys read elsewhere
     * through that enum, and the other keys are written as literals that match the property names.
     */
    val saveData: Map<String, Any?>
        get() = getUpdateData() + mapOf(
            "userId" to userId,
            "userName" to userName,
            "startCoordinate" to startCoordinate,
            SafetyTrackingField.HAS_CRASHED.field to hasCrashed,
            SafetyTrackingField.IS_PAUSED.field to isPaused,
            SafetyTrackingField.HAS_ENDED.field to hasEnded,
            SafetyTrackingField.END_TIMESTAMP.field to endTimestamp,
        )

    /** The values that change during a ride. */
    fun getUpdateData(): Map<String, Any?> = mapOf(
        "lastCoordinate" to lastCoordinate,
        "gpsSignal" to gpsSignal,
        "totalRideTime" to totalRideTime,
        "totalDistance" to totalDistance,
        "currentSpeed" to currentSpeed,
        "batteryPercentage" to batteryPercentage,
    )
}
