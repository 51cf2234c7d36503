/*
 * Robolectric tests of the map screen's settings sheet and camera buttons. setUp opens the main
 * screen and takes the MapFragment shown on its default tab. The first test opens
 * MapSettingsFragment and switches on satellite and off auto-pause, then checks the Mapbox style
 * URI and the default shared preferences before closing the sheet with Done. The second test
 * cycles UserCameraManager's camera mode with the navigate button and checks that the compass icon
 * follows the camera bearing.
 */
package se.talrolor.detecht.ui.map

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.CameraMode
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.ui.main.MainActivity

/** Job 23 (map settings and camera controls). */
@RunWith(RobolectricTestRunner::class)
class MapSettingsJobTest {
    private val app get() = AppTestSupport.app()
    private lateinit var activity: MainActivity
    private lateinit var map: MapFragment

    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
        activity = AppTestSupport.openMain()
        // The default tab's showing fragment is expected to be the MapFragment.
        map = activity.getCurrentRootFragment().getShowingFragment() as MapFragment
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * none does. It finds the Done button by its label.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun mapSettingsChangeTheMapAndAreKept() {
        map.requireView().findViewById<View>(R.id.settings_container).performClick()
        AppTestSupport.idle()
        val settings = activity.supportFragmentManager.fragments.single { it is MapSettingsFragment }.requireView()
        settings.findViewById<View>(R.id.satelliteIcon).performClick()
        // The auto-pause row includes a shared switch layout, so its CompoundButton is reached
        // through the inner settingsSwitch id.
        settings.findViewById<View>(R.id.autoPauseSwitch).findViewById<CompoundButton>(R.id.settingsSwitch).performClick()
        AppTestSupport.idle()
        val mapboxMap = activity.findViewById<MapView>(R.id.MapView).getMapboxMap()
        assertEquals("mapbox://styles/mapbox/satellite-streets-v11", mapboxMap.getStyle()!!.styleURI)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Reading with a default of true means the check passes only if false was actually stored.
        assertFalse(prefs.getBoolean("autoPause", true))
        assertEquals("satellite", prefs.getString("mapType", null))
        settings.withText(app.getString(R.string.Done))!!.performClick()
        AppTestSupport.idle()
        // Done removes the settings fragment from the activity.
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<MapSettingsFragment>())
    }

    @Test
    fun theNavigateButtonCyclesTheCameraAndTheCompassTurnsTheMapNorth() {
        // cameraMode is a property on UserCameraManager itself, so it is set here to give the
        // cycle a known start: NONE, FOLLOW, FOLLOW_WITH_HEADING, then back to NONE.
        UserCameraManager.cameraMode = CameraMode.NONE
        val navigate = map.requireView().findViewById<View>(R.id.navigate_container)
        navigate.performClick()
        assertEquals(CameraMode.FOLLOW, UserCameraManager.cameraMode)
        navigate.performClick()
        assertEquals(CameraMode.FOLLOW_WITH_HEADING, UserCameraManager.cameraMode)
        navigate.performClick()
        assertEquals(CameraMode.NONE, UserCameraManager.cameraMode)

        val mapboxMap = activity.findViewById<MapView>(R.id.MapView).getMapboxMap()
        // A bearing of 30 is expected to turn the compass icon to -30 at once, without idling.
        mapboxMap.setCamera(CameraOptions.Builder().bearing(30.0).build())
        val compass = map.requireView().findViewById<View>(R.id.compass_icon)
        assertEquals(-30.0, compass.rotation.toDouble(), 0.0)
        map.requireView().findViewById<View>(R.id.compass_container).performClick()
        // The tap resets the bearing straight away, but the icon's rotation reaches 0 only after
        // the looper is idled.
        assertEquals(0.0, mapboxMap.cameraState.bearing, 0.0)
        AppTestSupport.idle()
        assertEquals(0.0, compass.rotation.toDouble(), 0.0)
    }
}
