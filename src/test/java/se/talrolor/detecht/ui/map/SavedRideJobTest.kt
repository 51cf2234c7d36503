/*
 * Drives the saved-ride flows end to end under Robolectric: a ride file and a "currentRide"
 * preference are planted as if a killed process had left them, then MainActivity is opened and the
 * test follows what it does with them. Every test starts from setUp's fixture and opens the map
 * through openMap, so the preference is in place before the activity is created. Between user
 * actions the main looper is advanced with settle or AppTestSupport.idle. The tests cover resuming
 * tracking through TrackingService, ending a ride into the save screen and the statistics,
 * discarding an unsaved ride, and saving one whose WorkManager upload runs only once a network
 * appears.
 */
package se.talrolor.detecht.ui.map

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.ForegroundManager
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.routes.RouteSeeds
import se.talrolor.detecht.ui.routes.SaveRouteFragment
import java.io.File
import java.util.concurrent.TimeUnit

/** Jobs 14 (save a tracked ride as a route, upload it in the background: job 53) and 15 (recover a ride after a restart; the unsaved-ride prompt). */
@RunWith(RobolectricTestRunner::class)
class SavedRideJobTest {
    /**
     * Assigned by signIn in setUp; the live ride document, the statistics document and the
     * uploaded file path are all keyed by it.
     */
    private lateinit var uid: String
    private val app get() = AppTestSupport.app()
    private val routeId = "ride0001"
    /**
     * Named after routeId, the same id that openMap writes into the preference, and the discard
     * and upload tests check that this exact file is deleted.
     */
    private val rideFile get() = File(app.filesDir, "$routeId.csv")
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
        AppTestSupport.readyToRide()
        // A ride of ten minutes and 21 fixes, 100 m apart, left behind by the process that died.
        rideFile.writeText("1700000000\n" + (0..20).joinToString("") { "${it * 30};59.${"%04d".format(it * 9)};18.0;10.0;12.0;0.0;${it * 100.0}\n" })
    }

    /**
     * Polls up to 200 times, idling the app and sleeping 25 ms between checks, so it waits at most
     * about five seconds of wall time plus idling. It returns as soon as check is true and
     * otherwise ends silently, leaving the next assertion to fail; with the default check it
     * always runs all 200 rounds.
     */
    private fun settle(check: () -> Boolean = { false }) {
        repeat(200) { AppTestSupport.idle(); if (check()) return; Thread.sleep(25) }
    }

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * commit stores the preference synchronously, so MainActivity sees "ride0001;<rideState>" when
     * it starts; the controller is kept so the last test can pause, stop, start and resume the
     * same activity.
     */
    private fun openMap(rideState: String): MainActivity {
        prefs.edit().putString("currentRide", "$routeId;$rideState").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        AppTestSupport.idle()
        return controller.get()
    }

    @Test
    fun aRideCutOffByARestartCarriesOnFromItsFile() {
        val activity = openMap("rideTrackingDriving")
        // Robolectric records started services instead of running them, so the test reads the
        // intent MainActivity sent and runs TrackingService with it by hand.
        val intent = shadowOf(app).nextStartedService
        assertEquals(TrackingService.START_TRACKING_FROM_BACKUP, intent.action)
        Robolectric.buildService(TrackingService::class.java, intent).create().startCommand(0, 1)
        val map = activity.getCurrentRootFragment().getShowingFragment() as MapFragment
        // Waits until the first ride button reads Pause_Session, the sign that the service has
        // restored the ride.
        settle { map.requireView().findViewById<Button>(R.id.ride_button1).text.toString() == app.getString(R.string.Pause_Session) }
        assertEquals(TrackingState.STOPPED, TrackingStateMachine.currentState.value)
        // The ride's clock runs on from the file's ten minutes while the test looks.
        assertTrue(TrackingService.timerInSeconds.value!! in 600L..610L)
        // The file's last row carries 20 × 100.0 = 2000.0 in its final field, and its rows 0 to 20
        // give the 21 coordinates.
        assertEquals(2000.0, TrackingService.metersTraveled.value!!, 0.0)
        assertEquals(21, TrackingService.coordinates.value!!.size)
        assertEquals(app.getString(R.string.Pause_Session), map.requireView().findViewById<Button>(R.id.ride_button1).text.toString())
        // The map follows the ride, and the live ride document is there again.
        assertEquals(21, map.viewModel.coordinates.value!!.size)
        // The 2000 m from the file is shown on the first info card as "2.0".
        assertEquals("2.0", map.requireView().findViewById<View>(R.id.ride_info1).findViewById<TextView>(R.id.topTextViewSecond).text.toString())
        // The live ride document may be written after the first idle, so the test polls for it
        // before asserting.
        settle { FirebaseFirestore.getInstance().document("v3_rides/$uid").get().result.exists() }
        assertTrue(FirebaseFirestore.getInstance().document("v3_rides/$uid").get().result.exists())
    }

    @Test
    fun endingALongRideOpensTheSaveScreenAndCountsItInTheStatistics() {
        val activity = openMap("rideTrackingDriving")
        // The service is run with the intent the activity queued on creation, with start id 1.
        val service = Robolectric.buildService(TrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val map = activity.getCurrentRootFragment().getShowingFragment() as MapFragment
        // Waits until the clock has reached the file's full ten minutes before the ride is ended.
        settle { (TrackingService.timerInSeconds.value ?: 0L) >= 600L }
        map.requireView().findViewById<Button>(R.id.ride_button1).performClick()
        // Pausing queues a second service intent, which is fed to the same service instance with
        // start id 2 so the state from the first start is kept.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        settle { map.requireView().findViewById<Button>(R.id.ride_button2).isVisible }
        map.requireView().findViewById<Button>(R.id.ride_button2).performClick()
        // nextStartedService takes intents off a queue, so these two lines also check that
        // END_TRACKING is sent before UPLOAD_LOG_FILE.
        assertEquals(TrackingService.END_TRACKING, shadowOf(app).nextStartedService.action)
        assertEquals(TrackingService.UPLOAD_LOG_FILE, shadowOf(app).nextStartedService.action)
        settle { activity.supportFragmentManager.fragments.any { it is SaveRouteFragment } }
        assertEquals(routeId, (activity.supportFragmentManager.fragments.single { it is SaveRouteFragment } as SaveRouteFragment).routeId)
        val total = FirebaseFirestore.getInstance().document("v3_users/$uid/statistics/total").get().result
        // One ended ride adds one session, and the file's 2000.0 m goes into the total distance.
        assertEquals(1L, total.getLong("sessions"))
        assertEquals(2000.0, total.getDouble("distance")!!, 0.0)
    }

    @Test
    fun anEndedRideNotSavedIsOfferedAgainAndCanBeDeleted() {
        // An ended ride is not resumed: no service is started, and the unsaved-route dialog is
        // shown instead.
        openMap("rideTrackingEnded")
        assertNull(shadowOf(app).peekNextStartedService())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.unsaved_route), dialog.findViewById<android.widget.TextView>(R.id.title).text.toString())
        // The secondary button discards the ride: its file is deleted and the currentRide value is
        // blanked to an empty string rather than removed.
        dialog.findViewById<Button>(R.id.secondary_button).performClick()
        AppTestSupport.idle()
        assertFalse(rideFile.exists())
        assertEquals("", prefs.getString("currentRide", null))
    }

    @Test
    fun aSavedRideBecomesARouteUploadedInTheBackgroundOnceOnline() {
        // A fresh WorkManager is put in place before the activity exists, so the unique upload
        // work queried below has no earlier history.
        AppTestSupport.freshWorkManager()
        val activity = openMap("rideTrackingEnded")
        // The dialog's primary button keeps the ride and opens SaveRouteFragment for it.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primary_button).performClick()
        settle { activity.supportFragmentManager.fragments.any { it is SaveRouteFragment } }
        val save = activity.supportFragmentManager.fragments.first { it is SaveRouteFragment } as SaveRouteFragment
        // route stays null until the screen has read the ride, so its views are checked only after
        // that.
        settle { save.route != null }
        assertEquals("43 km/h", save.requireView().findViewById<android.widget.TextView>(R.id.maxSpeedValue).text.toString())
        save.requireView().findViewById<EditText>(R.id.nameInput).setText("Evening loop")
        save.requireView().findViewById<EditText>(R.id.descriptionInput).setText("Along the coast")
        save.requireView().findViewById<android.widget.Switch>(R.id.private_switch).isChecked = true
        save.requireView().findViewById<Button>(R.id.saveButton).performClick()
        // Both are lambdas so each call queries WorkManager afresh; work() throws unless exactly
        // one work is under the unique name "TRACKING_UPLOAD-ride0001".
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("TRACKING_UPLOAD-$routeId").get() }
        val work = { works().single() }
        settle { prefs.all["rides"] != null && works().isNotEmpty() }
        // The saved ride is recorded in the "rides" string set as id, state and name joined by
        // semicolons.
        assertEquals(setOf("$routeId;rideTrackingSaved;Evening loop"), prefs.all["rides"])
        // The upload needs a connected network, so it stays ENQUEUED while the test device has
        // none.
        assertEquals(NetworkType.CONNECTED, work().constraints.requiredNetworkType)
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertFalse(activity.supportFragmentManager.fragments.any { it is SaveRouteFragment })
        // The rider leaves the app (the process lifecycle reports it after its pause delay), then a network comes.
        assertTrue(ForegroundManager.isInForeground())
        // After pause and stop, the app is reported as in the background only after the process
        // lifecycle's delay, which one second of looper time lets pass.
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(ForegroundManager.isInForeground())
        // Gives the active network the INTERNET and VALIDATED capabilities and tells each
        // registered network callback about it directly.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        settle { work().state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        // The upload is read back from a file under the Firebase app's filesDir, where the name,
        // the description and the privacy flag each follow the user id in brackets.
        val uploaded = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage/v3_route_tracking_3/$uid/$routeId.csv")
        assertTrue(uploaded.readText().contains("[$uid]Evening loop[$uid]Along the coast["))
        assertTrue(uploaded.readText().contains("[$uid]isPrivate["))
        // After a successful upload the local ride file is gone, and the entry's state in "rides"
        // becomes rideTrackingUploaded.
        assertFalse(rideFile.exists())
        assertEquals(setOf("$routeId;rideTrackingUploaded;Evening loop"), prefs.all["rides"])
        // Starting the activity again brings the app back to the foreground before the routes tab
        // is checked.
        controller.start()
        AppTestSupport.idle()
        assertTrue(ForegroundManager.isInForeground())
        // The server decodes the file into the rider's route; the routes tab sees it decoded, drops the upload and lists it.
        assertEquals("Evening loop", FirebaseFirestore.getInstance().document("v3_routes/$routeId").get().result.getString("name"))
        // Tab 1 is the routes tab; after 300 ms of looper time it has dropped the local entry,
        // leaving "rides" an empty set.
        controller.resume().get().setTab(1)
        AppTestSupport.idle()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(emptySet<String>(), prefs.all["rides"])
        // The rider's own list, keyed "routeListUSER_ROUTES", shows the saved route by its name.
        RouteSeeds.click(controller.get().findViewById(R.id.myTrackedButton))
        assertEquals(listOf("Evening loop"), RouteSeeds.names(RouteSeeds.list(controller.get(), "routeListUSER_ROUTES")))
    }
}
