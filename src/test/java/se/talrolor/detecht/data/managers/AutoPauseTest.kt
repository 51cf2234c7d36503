/*
 * Starts a real TrackingService under Robolectric, feeds it location fixes one at a time, and
 * checks three results after each step: the shared TrackingStateMachine state, the saved current
 * ride's state, and how many coordinates the service has stored. Before each test the rider is
 * signed in, the machine is driven through PAUSE and END, the service is started with
 * START_TRACKING, and auto pause is switched on. After each test, PAUSE_TRACKING and END_TRACKING
 * intents must bring the machine to ENDED. The speed averages each assertion relies on are traced
 * in the test bodies.
 */
package se.talrolor.detecht.data.managers

import android.content.Intent
import android.location.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.enums.TrackingState.*
import se.talrolor.detecht.data.machines.TrackingStateAction
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.model.CurrentRideTrackingState

/**
 * The tracking service's speed rules: auto pause is enabled once four fixes average over 9 km/h,
 * RIDING pauses when the last three speeds are below 1 km/h, and resumes on an average over 9 km/h.
 * Speeds are in km/h and chosen so that they stay exact through m/s floats.
 */
@RunWith(RobolectricTestRunner::class)
class AutoPauseTest {
    private lateinit var service: ServiceController<TrackingService>
    /**
     * A getter, so every assertion reads the machine's live value right after the latest fix.
     */
    private val state get() = TrackingStateMachine.currentState.value
    /**
     * Builds a fresh SharedPrefManager on each read, so it sees whatever the service saved last.
     * It is null when no ride is saved.
     */
    private val rideState get() = SharedPrefManager(AppTestSupport.app()).getCurrentRide()?.state
    /**
     * The `!!` fails the test outright if the coordinates LiveData holds no value.
     */
    private val stored get() = TrackingService.coordinates.value!!.size
    /**
     * Counts fixes within one test. JUnit makes a new instance per test, so it starts at 0 each
     * time.
     */
    private var fixes = 0

    /**
     * Converts each km/h value to m/s: 36 gives 10, 21.6 gives 6, 18 gives 5 and 1.8 gives 0.5.
     * The pre-increment moves every fix 1e-4 degrees further east, so no two fixes share a
     * position.
     */
    private fun fix(vararg kmh: Double) = kmh.forEach {
        AppTestSupport.fix(service.get(), Location("fused").apply { latitude = 59.3; longitude = 18.0 + ++fixes * 1e-4; speed = (it / 3.6).toFloat() })
    }

    @Before
    fun startRide() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
        // Pausing and then ending moves the shared singleton machine toward ENDED before the
        // service starts, the same pair of steps the teardown uses.
        TrackingStateMachine.transition(TrackingStateAction.PAUSE)
        TrackingStateMachine.transition(TrackingStateAction.END)
        // create() runs before startCommand, and each later command uses a higher start id: 1
        // here, then 2 and 3 in the teardown.
        service = Robolectric.buildService(TrackingService::class.java, Intent().setAction(TrackingService.START_TRACKING)).create().startCommand(0, 1)
        // Lets posted main-looper work finish before the setting is pushed and before any fix
        // arrives.
        AppTestSupport.idle()
        // The map screen pushes the stored auto-pause setting once the ride runs.
        TrackingServiceManager.toggleAutoPause(true)
    }

    @After
    fun endRide() {
        service.withIntent(Intent().setAction(TrackingService.PAUSE_TRACKING)).startCommand(0, 2)
        service.withIntent(Intent().setAction(TrackingService.END_TRACKING)).startCommand(0, 3)
        AppTestSupport.idle()
        assertEquals(ENDED, state)
    }

    @Test
    fun autoPauseIsEnabledOnlyWhenTheLastFourFixesAverageAbove9Kmh() {
        // Three fixes: the window of four is not yet full, so even a 36 km/h fix starts nothing.
        fix(36.0, 0.0, 0.0)
        assertEquals("fewer than four fixes", STOPPED, state)
        // The window is now 36, 0, 0, 0, which sums to 36 and averages exactly 9. That shows the
        // threshold is strictly greater than 9.
        fix(0.0)
        assertEquals("an average of exactly 9", STOPPED, state)
        fix(0.0, 18.0)
        // The last four are 0, 0, 18 and 21.6: 39.6 / 4 = 9.9, which is above 9.
        fix(21.6)
        assertEquals("0, 0, 18, 21.6 after earlier zeros", RIDING, state)
        // All seven fixes are kept, including the ones received before the state became RIDING.
        assertEquals(7, stored)
    }

    @Test
    fun ridingPausesOnThreeStillFixesWhileTheSettingIsOnAndResumesAbove9Kmh() {
        // Four fixes of 36 average 36, so the ride starts.
        fix(36.0, 36.0, 36.0, 36.0)
        assertEquals(RIDING, state)
        TrackingServiceManager.toggleAutoPause(false)
        // The setting is off, so three zero speeds do not pause the ride.
        fix(0.0, 0.0, 0.0)
        assertEquals("setting off", RIDING, state)
        TrackingServiceManager.toggleAutoPause(true)
        // The last three speeds are 1.8, 0 and 0. A pause needs every one of them below 1 km/h.
        fix(1.8, 0.0, 0.0)
        assertEquals("1.8 km/h among the last three", RIDING, state)
        // The last three are now 0, 0 and 0, so the ride pauses. The saved ride switches to PAUSED
        // at the same moment.
        fix(0.0)
        assertEquals(AUTO_PAUSED, state)
        assertEquals(CurrentRideTrackingState.PAUSED, rideState)
        val storedWhenPaused = stored
        // The last four are 0, 0, 0 and 36: 36 / 4 = 9 exactly, so the ride stays paused.
        fix(0.0, 36.0)
        assertEquals("an average of exactly 9", AUTO_PAUSED, state)
        // The last four are 0, 0, 36 and 18: 54 / 4 = 13.5, which resumes the ride. The count
        // check below shows that this resuming fix is not stored either.
        fix(18.0)
        assertEquals(RIDING, state)
        assertEquals(CurrentRideTrackingState.DRIVING, rideState)
        assertEquals("fixes while auto-paused are not stored", storedWhenPaused, stored)
    }
}
