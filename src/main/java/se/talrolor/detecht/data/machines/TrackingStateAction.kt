/*
 * Enumerates the actions that TrackingStateMachine.transition accepts to change the tracking
 * state.
 */
package se.talrolor.detecht.data.machines

enum class TrackingStateAction {
    START,
    PAUSE,
    RESUME,
    ENABLE_AUTO_PAUSE,
    AUTO_RESUME,
    AUTO_PAUSE,
    END,
}
