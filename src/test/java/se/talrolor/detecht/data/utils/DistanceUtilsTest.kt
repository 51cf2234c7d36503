/*
 * Pins the results of the top-level unit and formatting helpers in data.utils. These cover
 * distance text in the rider's unit, speed, length and acceleration conversions, unit label
 * resources, rounding, joining names and places, duration strings, chart time units, relative
 * "time ago" texts and timestamp formatting. A Robolectric Activity supplies the Context that the
 * resource-based helpers need.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.DistanceUnit.KILOMETER
import se.talrolor.detecht.data.model.DistanceUnit.MILES
import se.talrolor.detecht.data.model.UserModel

@RunWith(RobolectricTestRunner::class)
class DistanceUtilsTest {
    /**
     * JUnit creates a new instance for every test, so each test builds its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun distanceIsShownInTheUserUnitWithShortUnitsBelowOne() {
        // Distances below 1000 m are written in metres.
        assertEquals("800m", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.KILOMETER, 800.0).toString())
        // Rounds to the nearest multiple of 5: 7.6 m is shown as 10 m.
        assertEquals("10m", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.KILOMETER, 7.6).toString())
        // 800 m × 3.28084 = 2624.67 ft, which rounds to the nearest multiple of 5, giving 2625 ft.
        assertEquals("2625ft", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.MILES, 800.0).toString())
        // 2500 m is 1000 m or more, so it is written in km with one decimal.
        assertEquals("2.5km", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.KILOMETER, 2500.0).toString())
        // 2500 / 1609.344 = 1.553 miles, written with one decimal as 1.6.
        assertEquals("1.6miles", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.MILES, 2500.0).toString())
    }

    @Test
    fun speedIsConvertedFromMetresPerSecond() {
        // 10 m/s × 3.6 = 36 km/h. The 1e-9 tolerance means the mph result is exactly 22.37.
        assertEquals(36.0, convertSpeedUnit(DistanceUnit.KILOMETER, 10.0), 1e-9)
        assertEquals(22.37, convertSpeedUnit(DistanceUnit.MILES, 10.0), 1e-9)
        // 50 km/h is about 31.07 mph, which is rounded to the nearest multiple of 5, giving 30.
        assertEquals(30, convertKPHSpeedUnit(DistanceUnit.MILES, 50))
    }

    @Test
    fun lengthsAndAccelerationConvertBothWays() {
        assertEquals(2500.0, convertLengthUnitToMeter(KILOMETER, 2.5), 1e-9)
        assertEquals(1609.344, convertLengthUnitToMeter(MILES, 1.0), 1e-9)
        // Metric acceleration is returned unchanged. Imperial multiplies by 3.28084, so 10 m/s²
        // gives 32.8084 ft/s².
        assertEquals(9.81, convertAccelerationUnit(KILOMETER, 9.81), 1e-9)
        assertEquals(32.8084, convertAccelerationUnit(MILES, 10.0), 1e-9)
        // In km/h the value is still rounded to a multiple of 5: 53 becomes 55.
        assertEquals(55, convertKPHSpeedUnit(KILOMETER, 53))
        // A null speed gives 0.
        assertEquals(0, convertKPHSpeedUnit(KILOMETER, null))
    }

    @Test
    fun unitLabelsFollowTheUserUnit() {
        // Each getPresentable helper returns a string resource id, which the activity resolves to
        // the label.
        fun labels(unit: DistanceUnit) = listOf(getPresentableSpeedUnit(unit), getPresentableElevationUnit(unit),
            getPresentableAccelerationUnit(unit), getPresentableDistanceUnit(unit), getPresentableShortDistanceUnit(unit)).map { activity.getString(it) }
        assertEquals(listOf("km/h", "m above sea level", "m/s\u00b2", "km", "m"), labels(KILOMETER))
        assertEquals(listOf("mph", "ft above sea level", "ft/s\u00b2", "miles", "ft"), labels(MILES))
    }

    @Test
    fun dataValuesKeepOneDecimalBelowTenAndTextsJoinOnlyWhatIsThere() {
        // Below 10 one decimal is kept (9.46 gives "9.5"). From 10 up the value is rounded to a
        // whole number (12.6 gives "13").
        assertEquals("9.5", toFormattedDataString(9.46))
        assertEquals("13", toFormattedDataString(12.6))
        assertEquals("3.142", toDecimals(3.14159, 3))
        // Rounds to the nearest multiple of 5, with a tie going up: 125 gives 130.
        assertEquals(130, roundToNearest(125))
        assertEquals("Lund, Sweden", toCommaSeparatedString("Lund", "Sweden"))
        // An empty part is left out together with its comma.
        assertEquals("Lund", toCommaSeparatedString("Lund", ""))
        // With a null first part the third argument is returned, even though the second part is
        // present.
        assertEquals("-", toCommaSeparatedString(null, "Sweden", "-"))
        assertEquals("Ann Berg", getNameString(UserModel(firstName = "Ann", lastName = "Berg")))
        // A blank last name is left out, with no trailing space.
        assertEquals("Ann", getNameString(UserModel(firstName = "Ann", lastName = " ")))
    }

    @Test
    fun durationsAreWrittenInHoursAndMinutes() {
        // Seconds are dropped: 5430 s (1 h 30 min 30 s) gives "1h 30min", and 30 s gives "0min".
        // Zero minutes are omitted after whole hours.
        assertEquals(listOf("1h 30min", "2h", "0min"), listOf(5430, 7200, 30).map { secondsToTimeString(it) })
        assertEquals(listOf("1 h 30 min", "2 h", "45 min"), listOf(5430.0, 7200.0, 2700.0).map { secondsToTimeStringSplit(it) })
        // At most the two largest non-zero units are shown: 90060 s (1 d 1 h 1 min) gives "1d 1h",
        // and 172920 s (2 d 2 min) gives "2d".
        assertEquals(listOf("1d 1h", "2d", "1h 30m", "2h", "5m", "0m"),
            listOf(90060.0, 172920.0, 5400.0, 7200.0, 300.0, 30.0).map { secondsToTimeStringSplitShort(it) })
        // With hours the result is h:mm, so 3725 s gives "1:02". Without hours it is mm:ss, so 125
        // s gives "02:05".
        assertEquals(listOf("1:02", "02:05"), listOf(3725.0, 125.0).map { secondsToHoursAndMinutes(it) })
        // Unlike the line above, this keeps the seconds when hours are present.
        assertEquals(listOf("1:02:05", "02:05"), listOf(3725, 125).map { secondsToElapsedTimeString(it) })
    }

    @Test
    fun chartDurationsSwitchUnitAtFiveMinutesAndAtOneHundredEightyHours() {
        // 120 s is under five minutes and stays in seconds. 600 s becomes 10 min. 720000 s is 200
        // h, past 180 h, so it is shown in hours.
        assertEquals(listOf("s", "min", "h"), listOf(120.0, 600.0, 720000.0).map { activity.getString(getTimeUnitFromDuration(it)) })
        assertEquals(listOf(120.0, 10.0, 200.0), listOf(120.0, 600.0, 720000.0).map { getAdjustedTimeFromDuration(it) })
    }

    @Test
    fun pastTimesAreShownAsTimeAgo() {
        // Every offset is measured from this one instant, while timeAgo reads the clock itself
        // when it runs.
        val now = System.currentTimeMillis()
        fun ago(seconds: Long) = Date(now - seconds * 1000)
        // A moment 60 s in the future reads "Pinned". 108000 s (30 h) reads "1 day ago".
        assertEquals(listOf("Pinned", "Just now", "1 minute ago", "10 minutes ago", "1 hour ago", "5 hours ago", "1 day ago", "3 days ago"),
            listOf(-60L, 10, 60, 600, 3600, 18000, 108000, 259200).map { timeAgo(ago(it), activity) })
        // 1728000 s is 20 days, which falls back to a day-month-year date in the default locale.
        assertEquals(SimpleDateFormat("d MMMM yyyy").format(ago(1728000)), timeAgo(ago(1728000), activity))
        assertEquals(listOf("30s", "2m", "3h", "2d", "3w", "2y"),
            listOf(30L, 90, 10800, 172800, 1814400, 63072000).map { timeAgoMinimal(ago(it)) })
    }

    @Test
    fun timestampsAreShownAsDateAndClockTime() {
        // The time is parsed in the default time zone, and the helpers below must format in that
        // zone to give back 08:05.
        val timestamp = Timestamp(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2023-11-04 08:05")!!)
        assertEquals("2023-11-04", timestampToDateString(timestamp))
        assertEquals("08:05", timestampToTimeString(timestamp))
        // The month index starts at zero, so 10 gives "Nov".
        assertEquals("Nov", getMonthName(10))
    }
}
