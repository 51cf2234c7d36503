/*
 * Checks TrackingStateMachine's transition table. listed gives each allowed (state, action) pair
 * with its resulting state, and every other pair must leave the state as it was. pathFromEnded
 * gives a sequence of actions that reaches each state from ENDED, and reach uses it to put the
 * shared singleton machine into that state before each check. Because the machine is global, every
 * test starts and ends by driving it back to ENDED.
 */
package se.talrolor.detecht.data.machines

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.enums.TrackingState.*
import se.talrolor.detecht.data.machines.TrackingStateAction.*

class TrackingStateMachineTest {
    // Keys are (from, action) pairs. The second test treats any pair missing here as a no-op, so a
    // transition added to the machine must be added here too.
    private val listed = mapOf(
        (ENDED to START) to STOPPED,
        (ENDED to PAUSE) to PAUSED,
        (STOPPED to PAUSE) to PAUSED,
        (RIDING to PAUSE) to PAUSED,
        (AUTO_PAUSED to RESUME) to STOPPED,
        (PAUSED to RESUME) to STOPPED,
        (STOPPED to ENABLE_AUTO_PAUSE) to RIDING,
        (AUTO_PAUSED to AUTO_RESUME) to RIDING,
        (RIDING to AUTO_PAUSE) to AUTO_PAUSED,
        (PAUSED to END) to ENDED,
        (AUTO_PAUSED to END) to ENDED,
    )
    // Each path uses only transitions from listed. For example, AUTO_PAUSED is reached by START to
    // STOPPED, ENABLE_AUTO_PAUSE to RIDING, then AUTO_PAUSE to AUTO_PAUSED.
    private val pathFromEnded = mapOf(
        ENDED to listOf(),
        STOPPED to listOf(START),
        PAUSED to listOf(START, PAUSE),
        RIDING to listOf(START, ENABLE_AUTO_PAUSE),
        AUTO_PAUSED to listOf(START, ENABLE_AUTO_PAUSE, AUTO_PAUSE),
    )
    private val state get() = TrackingStateMachine.currentState.value

    /** PAUSE then END brings every state back to ENDED. */
    @Before @After
    fun driveBackToEnded() {
        TrackingStateMachine.transition(PAUSE)
        TrackingStateMachine.transition(END)
        // Works from every state: RIDING goes to PAUSED then ENDED, AUTO_PAUSED ignores PAUSE and
        // then ENDs, and ENDED goes to PAUSED and back to ENDED.
        assertEquals(ENDED, state)
    }

    private fun reach(target: TrackingState) {
        driveBackToEnded()
        pathFromEnded.getValue(target).forEach { TrackingStateMachine.transition(it) }
        // Confirms the path really arrived, so a later failure is not blamed on the wrong starting
        // state.
        assertEquals(target, state)
    }

    @Test
    fun listedTransitionsReachTheirTargets() {
        listed.forEach { (from, to) ->
            reach(from.first)
            TrackingStateMachine.transition(from.second)
            assertEquals("$from", to, state)
        }
    }

    @Test
    fun unlistedActionsLeaveTheStateUnchanged() {
        for (from in TrackingState.values()) for (action in TrackingStateAction.values()) {
            // Every remaining state and action pair is tried; for example, RIDING with START must
            // stay RIDING.
            if ((from to action) in listed) continue
            reach(from)
            TrackingStateMachine.transition(action)
            assertEquals("$from + $action", from, state)
        }
    }

    @Test
    fun onlyRidingAndStoppedCountAsTracking() {
        TrackingState.values().forEach {
            reach(it)
            // isTracking must be true in exactly RIDING and STOPPED.
            assertEquals("$it", it == RIDING || it == STOPPED, TrackingStateMachine.isTracking())
        }
    }
}
