package se.talrolor.detecht.data.utils

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.data.model.DistanceUnit

@RunWith(RobolectricTestRunner::class)
class DistanceUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun distanceIsShownInTheUserUnitWithShortUnitsBelowOne() {
        assertEquals("800m", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.KILOMETER, 800.0).toString())
        assertEquals("2625ft", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.MILES, 800.0).toString())
        assertEquals("2.5km", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.KILOMETER, 2500.0).toString())
        assertEquals("1.6miles", getStyledSpannedWithDistanceUnitIncluded(activity, DistanceUnit.MILES, 2500.0).toString())
    }

    @Test
    fun speedIsConvertedFromMetresPerSecond() {
        assertEquals(36.0, convertSpeedUnit(DistanceUnit.KILOMETER, 10.0), 1e-9)
        assertEquals(22.37, convertSpeedUnit(DistanceUnit.MILES, 10.0), 1e-9)
        assertEquals(30, convertKPHSpeedUnit(DistanceUnit.MILES, 50))
    }
}
