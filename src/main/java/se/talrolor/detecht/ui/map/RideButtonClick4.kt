/*
 * Click handler that picks a ride action from the uiState captured at construction, not the state
 * at click time; the view argument is ignored.
 */
package se.talrolor.detecht.ui.map

import android.view.View
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

/**
 * Click listener body for another ride-action button.
 *
 * Acts on [uiState] the same way as [RideButtonClick3].
 */
internal class RideButtonClick4(
    private val uiState: UiState,
    private val fragment: MapFragment,
) : (View) -> Unit {

    /**
     * States not listed here fall to the else branch, so the click does nothing.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View): Unit = when (uiState) {
        UiState.DEFAULT -> fragment.checkSettingsAndStart()
        UiState.TRACKING -> fragment.pause()
        UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
            // Resume clicks are logged as an event before tracking restarts.
            EventService.logEvent(Event.resumeAfterPausedRouteClicked)
            fragment.start()
        }
        UiState.PRE_PLANNING -> fragment.calculateRoute()
        else -> Unit
    }
}
