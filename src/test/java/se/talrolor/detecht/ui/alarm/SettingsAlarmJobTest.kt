/*
 * Opens SettingsActivity for a freshly reset, signed-in user and checks that the sosAlarm
 * preference exists but is hidden. open() takes the activity through its full lifecycle with
 * setup(), then idles, so the HeaderFragment has built its preferences before the lookup.
 */
package se.talrolor.detecht.ui.alarm

import androidx.preference.Preference
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.settings.SettingsActivity

/** Job 21: the SOS alarm contact is premium only (the billing stand-in answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class SettingsAlarmJobTest {
    private lateinit var settings: SettingsActivity

    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

    private fun open(): SettingsActivity.HeaderFragment {
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppTestSupport.idle()
        return settings.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.HeaderFragment>().single()
    }

    @Test
    @Config(qualifiers = "sv-rSE")
    fun theSosAlarmContactIsOfferedOnlyToPremiumUsers() {
        // The `!!` requires the preference to exist; only its visibility is asserted.
        assertFalse(open().findPreference<Preference>("sosAlarm")!!.isVisible)
    }
}
