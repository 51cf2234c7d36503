/*
 * Forwards each received tracking id to RidesManager as the ride's safety tracking id.
 */
package se.talrolor.detecht.ui.map

import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager

internal object SafetyTrackingIdUpdater : (String) -> Unit {
    override operator fun invoke(trackingId: String) {
        RidesManager.updateRideSafetyTrackingId(trackingId)
    }
}
