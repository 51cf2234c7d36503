/*
 * Ends the ride: stops tracking and service updates, deletes the stored ride, clears its log file
 * name, leaves navigation mode, then quits the fragment last.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.managers.TrackingServiceManager

class EndRideAction(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        TrackingServiceManager.endTracking(fragment.activity)
        fragment.stopListeningToRideServiceUpdates()
        fragment.currentRideRepository.deleteCurrentRide()
        fragment.sharedPrefManager.clearCurrentLogFileName()
        fragment.mapCommunicator.finishNavigationMode()
        fragment.mapCommunicator.setIsInNavigationMode(false)
        fragment.quit()
    }
}
