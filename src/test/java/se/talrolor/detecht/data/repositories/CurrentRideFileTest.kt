/*
 * Runs CurrentRideRepository against real files: addLocation buffers samples and writes them to
 * disk off the calling thread. Each test therefore polls the file, read through a separate
 * FileLoggingManager, until the expected count appears. Each sample gets an acceleration and a
 * running distance from the previous fix, and the evenly spaced test fixes make those values
 * predictable. A new repository built over the same prefs and files acts as a restarted app.
 */
package se.talrolor.detecht.data.repositories

import android.location.Location
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.managers.FileLoggingManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.CurrentRideTrackingState
import se.talrolor.detecht.data.model.TrackingSample

/** The current ride's file: fixes go to "<routeId>.csv" in batches and read back as recorded, also after a restart. */
@RunWith(RobolectricTestRunner::class)
class CurrentRideFileTest {
    private val app get() = AppTestSupport.app()
    /**
     * Each call builds a new repository over the same stored prefs and files.
     */
    private fun repository() = CurrentRideRepository(SharedPrefManager(app), FileLoggingManager(app))
    private lateinit var ride: CurrentRideRepository
    /**
     * The `!!` fails the test if no current ride is saved.
     */
    private val routeId get() = ride.currentRide!!.routeId
    /** Read apart from the repository, whose own read also restarts its sample chain. */
    private val written get() = FileLoggingManager(app).readTrackingSamplesFromFile(routeId)!!
    /** About 111 m: one fix every 0.001 degrees north, each 0.5 m/s faster, one second apart. */
    private val step = FloatArray(1).also { Location.distanceBetween(59.0, 18.0, 59.001, 18.0, it) }[0].toDouble()

    private fun location(i: Int) = Location("fused").apply { latitude = 59.0 + i * 0.001; longitude = 18.0; altitude = 30.0; speed = i * 0.5f }

    /**
     * Polls every 10 ms and fails after 5 s, because writes and creation finish asynchronously.
     */
    private fun eventually(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) { assertTrue(what, System.currentTimeMillis() < end); Thread.sleep(10) }
    }

    /**
     * Timestamps equal the fix numbers because each addLocation call receives its own number. The
     * 1e-7 tolerance matches the seven-decimal file format. Acceleration is 0 only for fix 1 and
     * is 0.5 otherwise, from 0.5 m/s gained per second. Distance runs from 0 at fix 1 to 4 × step
     * at fix 5.
     */
    private fun assertRecorded(samples: List<TrackingSample>, vararg fixes: Int) {
        assertEquals(fixes.toList(), samples.map { it.timestamp })
        samples.zip(fixes.toList()).forEachIndexed { n, (s, i) ->
            assertEquals(59.0 + i * 0.001, s.latitude, 1e-7)
            assertEquals(18.0, s.longitude, 0.0)
            assertEquals(i * 0.5, s.speed, 0.0)
            assertEquals(if (n == 0 && i == 1) 0.0 else 0.5, s.acceleration, 0.0)
            assertEquals((i - 1) * step, s.distance, 0.01)
        }
    }

    @Before
    fun newRide() {
        AppTestSupport.reset()
        ride = repository()
        var created: Boolean? = null
        ride.createNewCurrentRide { created = it }
        eventually("file created") { created == true }
    }

    @Test
    fun fixesAreAppendedInBatchesOfFiveOrOnAFlushAndReadBackAsRecorded() {
        // A newly created ride is saved as DRIVING.
        assertEquals(CurrentRideTrackingState.DRIVING, SharedPrefManager(app).getCurrentRide()!!.state)
        (1..4).forEach { ride.addLocation(location(it), it.toLong()) }
        // After a pause, four fixes are still only buffered, so the file is empty.
        Thread.sleep(200)
        assertEquals(emptyList<TrackingSample>(), written)
        // The fifth fix fills the batch and starts the write.
        ride.addLocation(location(5), 5)
        eventually("first batch") { written.size == 5 }
        (6..7).forEach { ride.addLocation(location(it), it.toLong()) }
        // Writes out the two buffered fixes that do not make a full batch.
        ride.writeSamplesToFile()
        eventually("flushed") { written.size == 7 }
        assertRecorded(ride.readSamplesFromFile()!!, 1, 2, 3, 4, 5, 6, 7)
    }

    @Test
    fun aDeletedRidesUnwrittenFixesStayOutOfTheNextRide() {
        (1..3).forEach { ride.addLocation(location(it), it.toLong()) }
        // Three fixes are still buffered when the ride is deleted.
        ride.deleteCurrentRide()
        var created: Boolean? = null
        ride.createNewCurrentRide { created = it }
        eventually("next ride's file created") { created == true }
        (1..2).forEach { ride.addLocation(location(it), it.toLong()) }
        ride.writeSamplesToFile()
        // Waits for at least two samples, so that a leaked fix would show up as a mismatch below
        // rather than as a timeout.
        eventually("flushed") { written.size >= 2 }
        // Fixes 1 and 2 start again at distance 0, so neither the deleted buffer nor its distance
        // carried over.
        assertRecorded(written, 1, 2)
    }

    @Test
    fun aRestartedAppFindsTheRideAndItsNextFixContinuesTheDistanceUntilTheRideIsDeleted() {
        (1..5).forEach { ride.addLocation(location(it), it.toLong()) }
        eventually("first batch") { written.size == 5 }
        val file = File(app.filesDir, "$routeId.csv")

        // Replacing the repository simulates a restart. The ride and its five samples are found on
        // disk.
        ride = repository()
        assertRecorded(ride.readSamplesFromFile()!!, 1, 2, 3, 4, 5)
        ride.addLocation(location(6), 6)
        ride.writeSamplesToFile()
        eventually("flushed") { written.size == 6 }
        // Fix 6 continues from the file, with distance 5 × step and acceleration 0.5.
        assertRecorded(written.drop(5), 6)

        ride.deleteCurrentRide()
        // Deleting removes the ride's file and its saved state, so a later repository finds no
        // samples.
        assertFalse(file.exists())
        assertNull(SharedPrefManager(app).getCurrentRide())
        assertNull(repository().readSamplesFromFile())
    }
}
