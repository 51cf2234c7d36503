package se.talrolor.detecht.ui.map

import android.view.View
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

/**
 * Click listener body for the ride-action button.
 *
 * The action depends on [uiState]:
 * - DEFAULT: check settings and start
 * - TRACKING: pause
 * - PAUSED_TRACKING, AUTO_PAUSED_TRACKING: resume
 * - PRE_PLANNING: calculate the route
 */
internal class RideButtonClick3(
    private val uiState: UiState,
    private val fragment: MapFragment,
) : (View) -> Unit {

    /**
     * The state is fixed when this is built, so a new listener is needed after each state change.
     * States not listed do nothing.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View): Unit = when (uiState) {
        UiState.DEFAULT -> fragment.checkSettingsAndStart()
        UiState.TRACKING -> fragment.pause()
        // Both kinds of pause resume the same way. The click is logged before tracking starts
        // again.
        UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
            EventService.logEvent(Event.resumeAfterPausedRouteClicked)
            fragment.start()
        }
        UiState.PRE_PLANNING -> fragment.calculateRoute()
        else -> Unit
    }
}
