/*
 * Constants for emergency features, read directly as compile-time values.
 */
package se.talrolor.detecht.data.managers

object EmergencyManager {
    /**
     * ICE contacts a free user may add.
     */
    const val FREE_ICE_LIMIT = 3
    const val emergencyNumber = "112"
}
