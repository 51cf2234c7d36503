/*
 * Click listener that only logs the user-data-deleted event.
 */
package se.talrolor.detecht.ui.settings

import androidx.preference.Preference
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

internal val ResetUserDataPreferenceListener = Preference.OnPreferenceClickListener {
    // Logging
    EventService.logEvent(Event.userDataDeleted)
    // Returning true marks the click as handled.
    true
}
