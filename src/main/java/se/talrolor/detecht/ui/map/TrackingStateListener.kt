/*
 * Turns each tracking state update into a UiState: it logs the state, reapplies the auto-pause
 * setting, then emits the mapped state on the fragment's uiState.
 */
package se.talrolor.detecht.ui.map

import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.managers.TrackingServiceManager
import timber.log.Timber

internal class TrackingStateListener(
    private val fragment: MapFragment,
) {
    suspend operator fun invoke(trackingState: TrackingState) {
        Timber.tag("TrackingStateMachine-TrackingState").d(trackingState.name)
        TrackingServiceManager.toggleAutoPause(
            fragment.mapSettingsRepository.autoPause,
        )

        // Maps the tracking state onto the state shown by the map UI
        val state = when (trackingState) {
            // STOPPED still shows the tracking UI, the same as RIDING.
            TrackingState.RIDING, TrackingState.STOPPED -> UiState.TRACKING
            TrackingState.PAUSED -> UiState.PAUSED_TRACKING
            TrackingState.AUTO_PAUSED -> UiState.AUTO_PAUSED_TRACKING
            // After a ride ends, the UI goes to PRE_PLANNING when the trip planner says a route
            // can be calculated, otherwise to DEFAULT.
            TrackingState.ENDED -> if (fragment.tripPlannerViewModel.shouldShowCalculateRoute()) {
                UiState.PRE_PLANNING
            } else {
                UiState.DEFAULT
            }
        }
        fragment.uiState.emit(state)
    }
}
