/*
 * Requests the AUTO_PAUSE transition from the shared TrackingStateMachine; the function is
 * file-private, so only this file can call it.
 */
package se.talrolor.detecht.data.managers

import se.talrolor.detecht.data.machines.TrackingStateAction
import se.talrolor.detecht.data.machines.TrackingStateMachine

private fun autoPauseTracking() {
    TrackingStateMachine.transition(TrackingStateAction.AUTO_PAUSE)
}
