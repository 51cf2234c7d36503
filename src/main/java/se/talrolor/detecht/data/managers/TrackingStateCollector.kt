/*
 * Collects tracking states from a flow. For each state, emit first records a simplified ride state
 * in RidesManager, then refreshes the service's notification for the pause states and STOPPED.
 */
package se.talrolor.detecht.data.managers

import kotlinx.coroutines.flow.FlowCollector
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager

class TrackingStateCollector(private val service: TrackingService) : FlowCollector<TrackingState> {
    override suspend fun emit(value: TrackingState) {
        RidesManager.changeRideState(
            when (value) {
                // The ride state has only two outcomes: STOPPED is also recorded as RIDING, and
                // any other state, for example AUTO_PAUSED, becomes PAUSED.
                TrackingState.RIDING -> TrackingState.RIDING
                TrackingState.STOPPED -> TrackingState.RIDING
                else -> TrackingState.PAUSED
            }
        )
        // Only the pause states and STOPPED update the notification. A null timer is shown as 0
        // seconds.
        when (value) {
            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> {
                val elapsedSeconds = TrackingService.timerInSeconds.value?:0L
                service.updateNotification(elapsedSeconds, value)
            }
            TrackingState.STOPPED -> {
                val elapsedSeconds = TrackingService.timerInSeconds.value?:0L
                service.updateNotification(elapsedSeconds, value)
            }
            else -> {}
        }
    }
}
