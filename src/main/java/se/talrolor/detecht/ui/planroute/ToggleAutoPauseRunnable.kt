/*
 * Passes the map settings' auto-pause value to the tracking service manager, then refreshes the
 * fragment's tracking UI to match.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.managers.TrackingServiceManager

class ToggleAutoPauseRunnable(private val fragment: NavigationFragment) : Runnable {
    override fun run() {
        TrackingServiceManager.toggleAutoPause(fragment.mapSettingsRepository.autoPause)
        fragment.setCorrectTrackingUI()
    }
}
