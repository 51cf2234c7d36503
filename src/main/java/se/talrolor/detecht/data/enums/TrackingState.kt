/*
 * Ride tracking phases; isTracking is true only for RIDING and STOPPED.
 */
package se.talrolor.detecht.data.enums

enum class TrackingState {
    RIDING,
    STOPPED,
    PAUSED,
    AUTO_PAUSED,
    ENDED;

    fun isTracking(): Boolean {
        return this == RIDING || this == STOPPED
    }
}
