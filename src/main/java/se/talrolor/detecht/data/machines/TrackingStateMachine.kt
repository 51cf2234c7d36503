/*
 * Holds the app-wide tracking state as a StateFlow, and only transition changes it, by mapping
 * each action and current state to a next state. Starting from ENDED, START leads to STOPPED and
 * ENABLE_AUTO_PAUSE then leads to RIDING. AUTO_PAUSE and AUTO_RESUME switch between RIDING and
 * AUTO_PAUSED, and END is accepted only from PAUSED or AUTO_PAUSED. Any action not listed for the
 * current state leaves the state unchanged, so out-of-order actions are ignored silently.
 */
package se.talrolor.detecht.data.machines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.talrolor.detecht.data.enums.TrackingState

object TrackingStateMachine {
    /**
     * Kept private so that only transition can write it; observers get the read-only view below.
     */
    private val mutableCurrentState = MutableStateFlow(TrackingState.ENDED)
    /**
     * The getter is renamed on the JVM because its default name, getCurrentState, would clash with
     * the explicit function below.
     */
    @get:JvmName("currentStateFlow")
    val currentState: StateFlow<TrackingState> = mutableCurrentState.asStateFlow()

    fun getCurrentState() = currentState

    fun isTracking() = currentState.value.isTracking()

    /**
     * tryEmit on a MutableStateFlow always succeeds, and emitting a value equal to the current one
     * does not notify collectors.
     */
    fun transition(action: TrackingStateAction) {
        when (action) {
            TrackingStateAction.START -> when (currentState.value) {
                TrackingState.ENDED -> mutableCurrentState.tryEmit(TrackingState.STOPPED)
                else -> {}
            }
            TrackingStateAction.PAUSE -> when (currentState.value) {
                // PAUSE is accepted from ENDED, STOPPED or RIDING, but not from AUTO_PAUSED.
                TrackingState.ENDED -> mutableCurrentState.tryEmit(TrackingState.PAUSED)
                TrackingState.STOPPED -> mutableCurrentState.tryEmit(TrackingState.PAUSED)
                TrackingState.RIDING -> mutableCurrentState.tryEmit(TrackingState.PAUSED)
                else -> {}
            }
            TrackingStateAction.RESUME -> when (currentState.value) {
                TrackingState.AUTO_PAUSED -> mutableCurrentState.tryEmit(TrackingState.STOPPED)
                TrackingState.PAUSED -> mutableCurrentState.tryEmit(TrackingState.STOPPED)
                else -> {}
            }
            TrackingStateAction.ENABLE_AUTO_PAUSE -> when (currentState.value) {
                TrackingState.STOPPED -> mutableCurrentState.tryEmit(TrackingState.RIDING)
                else -> {}
            }
            TrackingStateAction.AUTO_RESUME -> when (currentState.value) {
                TrackingState.AUTO_PAUSED -> mutableCurrentState.tryEmit(TrackingState.RIDING)
                else -> {}
            }
            TrackingStateAction.AUTO_PAUSE -> when (currentState.value) {
                TrackingState.RIDING -> mutableCurrentState.tryEmit(TrackingState.AUTO_PAUSED)
                else -> {}
            }
            TrackingStateAction.END -> when (currentState.value) {
                TrackingState.PAUSED -> mutableCurrentState.tryEmit(TrackingState.ENDED)
                TrackingState.AUTO_PAUSED -> mutableCurrentState.tryEmit(TrackingState.ENDED)
                else -> {}
            }
        }
    }
}
