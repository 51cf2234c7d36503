/*
 * Click listener that only logs the statistics-reset event.
 */
package se.talrolor.detecht.ui.settings

import androidx.preference.Preference
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

internal val ResetStatisticsPreferenceListener = Preference.OnPreferenceClickListener {
    // Logging
    EventService.logEvent(Event.driverStatisticsReseted)
    // Returning true marks the click as handled.
    true
}
