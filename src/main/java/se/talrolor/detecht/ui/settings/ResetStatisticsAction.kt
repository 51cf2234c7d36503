/*
 * Runs after statistics are reset: it clears the settings activity's loading state, logs the reset
 * event and asks the current-user view model to fetch statistics again.
 */
package se.talrolor.detecht.ui.settings

import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

internal class ResetStatisticsAction(private val fragment: SettingsActivity.HeaderFragment) : () -> Unit {
    override operator fun invoke() {
        // Be sure to switch back the loading
        if (fragment.activity is SettingsActivity) {
            (fragment.activity as SettingsActivity).setLoading(false)
        }
        EventService.logEvent(Event.driverStatisticsReseted)

        fragment.currentUserViewModel.getCurrentUserStatistics()
    }
}
