/*
 * Pins down the semicolon-separated text lines that CrashDetectionSample and TrackingSample write,
 * and the parsing of TrackingSample lines back into samples. It is a plain JUnit test with no
 * Android runner.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import se.talrolor.detecht.data.local.SensorData

class LogLineFormatTest {
    /**
     * The time and optionally the latitude and speed vary, so the tests can check when the
     * location fields are repeated.
     */
    private fun crash(time: Long, lat: Double = 59.5, speed: Double = 12.5) =
        CrashDetectionSample(time, GeoPoint(lat, 18.25), speed, 30.5, SensorData(0.5f, -1.5f, 9.75f), SensorData(0.25f, 0f, -2f), 0.0, 0.0)

    private val sample = TrackingSample(42, 59.3293235, 18.0685808, 28.5, 12.25, -0.75, 1534.5)

    @Test
    fun crashLineHoldsTimeAccelerationGyroscopeThenLocation() {
        // With no previous sample, every field is written, including the location.
        assertEquals("1000;0.5;-1.5;9.75;0.25;0.0;-2.0;59.5;18.25;30.5;12.5\n", crash(1000).toPrintableFormat(null, false))
    }

    @Test
    fun crashLineLeavesLocationEmptyOnlyWhileUnchangedWithinAFile() {
        val last = crash(1000)
        // Same location and speed as the previous sample, and the second argument is false, so the
        // four trailing fields are left empty.
        assertEquals("1040;0.5;-1.5;9.75;0.25;0.0;-2.0;;;;\n", crash(1040).toPrintableFormat(last, false))
        // The second argument is true, so the fields are written even though nothing changed.
        assertEquals("1040;0.5;-1.5;9.75;0.25;0.0;-2.0;59.5;18.25;30.5;12.5\n", crash(1040).toPrintableFormat(last, true))
        assertEquals("1040;0.5;-1.5;9.75;0.25;0.0;-2.0;59.6;18.25;30.5;12.5\n", crash(1040, lat = 59.6).toPrintableFormat(last, false))
        // Only the speed changed, and that alone writes the location fields again.
        assertEquals("1040;0.5;-1.5;9.75;0.25;0.0;-2.0;59.5;18.25;30.5;13.0\n", crash(1040, speed = 13.0).toPrintableFormat(last, false))
    }

    @Test
    fun rideLineRoundsCoordinatesToSevenDecimalsAndTheRestToTwo() {
        // 59.123456789 becomes 59.1234568. 1.234 becomes 1.23, and 1534.0 becomes 1534.00.
        assertEquals("7;59.1234568;18.0000000;1.23;12.50;-0.75;1534.00\n", TrackingSample(7, 59.123456789, 18.0, 1.234, 12.5, -0.75, 1534.0).toPrintableFormat())
    }

    @Test
    fun rideFileLinesParseBackToTheSamples() {
        val next = TrackingSample(43, 59.33, 18.07, 29.0, 13.0, 0.25, 1547.75)
        val lines = (sample.toPrintableFormat() + next.toPrintableFormat()).lines().filter { it.isNotEmpty() }
        // Lines are split apart and the blank line after the final newline is dropped before
        // parsing.
        assertEquals(listOf(sample, next), lines.map { TrackingSample.createFromPrintableFormat(it) })
    }

    @Test
    fun rideLineWithOtherFieldCountIsSkippedAndUnreadableNumbersReadAsZero() {
        assertNull(TrackingSample.createFromPrintableFormat("1700000000"))
        // One field and eight fields both give null. Only exactly seven fields are parsed.
        assertNull(TrackingSample.createFromPrintableFormat("1;2;3;4;5;6;7;8"))
        // Unreadable values (x, an empty field and abc) each become 0.0.
        assertEquals(TrackingSample(5, 0.0, 18.0, 0.0, 1.0, 0.0, 2.0), TrackingSample.createFromPrintableFormat("5;x;18.0;;1.0;abc;2.0"))
    }
}
