/*
 * Switches safety-tracking subscription for the other member of a friendship. It finds that user
 * relative to the signed-in user and stores the flag on the friend item. It asks the safety
 * tracking manager to subscribe or unsubscribe, then logs a toggle-on or toggle-off event.
 */
package se.talrolor.detecht.ui.settings

import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.services.EventService

internal class ToggleSubscribeAction(private val friendItem: FriendsModel, val shouldSubscribe: Boolean) :
    () -> Unit {
    override operator fun invoke() {
        // Requires a signed-in user, since the !! throws when currentUser is null.
        val otherUser = friendItem.getOtherUser(AuthManager.currentUser!!.uid)
        // The item's flag is updated before the manager is called.
        friendItem.isSafetyTrackingSubscriber = shouldSubscribe
        SafetyTrackingManager.shouldSubscribeToSafetyTracking(otherUser, shouldSubscribe)
        if (shouldSubscribe) {
            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOn)
        } else if (!shouldSubscribe) {
            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOff)
        }
    }
}
