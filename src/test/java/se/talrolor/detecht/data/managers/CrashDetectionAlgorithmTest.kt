/*
 * Feeds hand-built CrashDetectionSample values straight into the CrashDetectionAlgorithm singleton
 * and counts phase-one starts through its callback. Phase one needs an acceleration spike and a
 * gyroscope spike at speed, close enough together. The outcome is then decided by the samples that
 * arrive between waitTime1 and waitTime2. Time is simulated by pulling triggerTime back rather
 * than by sleeping. The singleton is reset before and after each test so no trigger carries over.
 */
package se.talrolor.detecht.data.managers

import com.google.firebase.firestore.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.local.SensorData
import se.talrolor.detecht.data.model.AlgorithmConstants
import se.talrolor.detecht.data.model.CrashDetectionSample

/** The two phases of crash detection, with the default constants (no algorithm document stored). */
@RunWith(RobolectricTestRunner::class)
class CrashDetectionAlgorithmTest {
    /**
     * Default AlgorithmConstants, so every threshold the tests use matches what the algorithm
     * uses.
     */
    private val c = AlgorithmConstants()
    private var phaseOne = 0

    /**
     * The default acc of 1.0 and gyro of 0.5 serve as non-spike readings in these tests.
     */
    private fun sample(speed: Double, acc: Double = 1.0, gyro: Double = 0.5) =
        CrashDetectionSample(0, GeoPoint(59.3, 18.0), speed, 20.0, SensorData(0f, 0f, 0f), SensorData(0f, 0f, 0f), acc, gyro)

    /**
     * map evaluates every sample before any() looks at the results. All `times` samples are
     * therefore fed, even after one returns true.
     */
    private fun feed(s: CrashDetectionSample, times: Int = 1): Boolean =
        (1..times).map { CrashDetectionAlgorithm.evaluate(s) { phaseOne++ } }.any { it }

    /** Moves the phase-one trigger time back, as if that many seconds had passed since it. */
    private fun secondsPass(seconds: Double) { CrashDetectionAlgorithm.triggerTime -= seconds.toLong() }

    /**
     * The gyroscope spike lands `gap` samples after the acceleration spike. With a gap of 1 it
     * follows directly.
     */
    private fun spikesAt(speed: Double, gap: Int) {
        feed(sample(speed, acc = c.acc + 1))
        feed(sample(speed), gap - 1)
        feed(sample(speed, gyro = c.gyro + 1))
    }

    @Before
    fun setUp() {
        AppTestSupport.reset()
        CrashDetectionAlgorithm.reset()
    }

    @After
    fun tearDown() = CrashDetectionAlgorithm.reset()

    @Test
    fun spikesAtSpeedThenLyingStillIsACrashJudgedOnlyOnSamplesAfterTheFirstWait() {
        assertFalse(feed(sample(12.0), 50))
        // A separation of exactly triggerInterval samples still pairs the spikes.
        spikesAt(12.0, gap = c.triggerInterval.toInt())
        assertEquals(1, phaseOne)
        // Still sliding fast before waitTime1: not part of the judgement.
        assertFalse(feed(sample(12.0, acc = 2 * c.avgAcc), 20))
        secondsPass(c.waitTime1)
        // The rider is still after waitTime1, but the result remains false until waitTime2 has
        // passed.
        assertFalse(feed(sample(0.0), 20))
        secondsPass(c.waitTime2 - c.waitTime1)
        // The first sample after waitTime2 reports the crash, and crashTrigger reads false
        // afterwards.
        assertTrue(feed(sample(0.0)))
        assertFalse(CrashDetectionAlgorithm.crashTrigger)
    }

    @Test
    fun steadyRidingLoneSpikesSpikesTooFarApartAndSpikesAtLowSpeedStartNothing() {
        // Values just under both thresholds, sent 100 times, never count as spikes.
        assertFalse(feed(sample(12.0, acc = c.acc - 1, gyro = c.gyro - 1), 100))
        // A lone acceleration spike, then 31 samples until the gyroscope spike. Under the default
        // interval these two do not pair.
        feed(sample(12.0, acc = c.acc + 1))
        feed(sample(12.0), 30)
        feed(sample(12.0, gyro = c.gyro + 1))
        feed(sample(12.0), 30)
        // Adjacent spikes, but 0.5 below minSpeed.
        spikesAt(c.minSpeed - 0.5, gap = 1)
        assertEquals(0, phaseOne)
        assertFalse(CrashDetectionAlgorithm.crashTrigger)
    }

    @Test
    fun riderWhoRidesOnOrStopsWithTheBikeStillShakingIsNoCrash() {
        // There is no reset between the two cases, so the second case also shows that phase one
        // can start again after a trigger that ended without a crash.
        for (after in listOf(sample(c.avgSpeed + 1), sample(0.0, acc = c.avgAcc + 1))) {
            // Exactly minSpeed is enough to start phase one.
            spikesAt(c.minSpeed, gap = 1)
            secondsPass(c.waitTime1)
            assertFalse(feed(after, 20))
            secondsPass(c.waitTime2 - c.waitTime1)
            assertFalse(feed(after))
            assertFalse(CrashDetectionAlgorithm.crashTrigger)
        }
        assertEquals(2, phaseOne)
    }
}
