/*
 * Follows a saved ride from saveTrackedRide through unique WorkManager work named
 * TRACKING_UPLOAD-<routeId> into Firebase Storage, then through decoding. Each step checks three
 * views of the ride: the RideUploadViewModel row as a state-to-progress pair, the summary state in
 * uploadsState, and the ride state SharedPrefManager keeps. Once uploaded, the ride follows its
 * v3_routeDecoding document until it is decoded, failed or resent. setUp resets Firebase, signs
 * in, installs a fresh WorkManager and marks the app as in the foreground. tearDown undoes the
 * last two. open must run before a ride is saved so that repository and uploads exist.
 */
package se.talrolor.detecht.data.repositories

import androidx.lifecycle.ViewModelProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.managers.ForegroundManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.RideTrackingUploadModel.RouteDecodingStateValue
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.model.RideTrackingUploadState.*
import se.talrolor.detecht.data.model.TrackedRideModel
import se.talrolor.detecht.data.model.TrackedRideState
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel

/**
 * A saved ride's upload through WorkManager (the app's Hilt worker factory) into the Storage stand-in,
 * the states the upload menu shows, retries, and the decoding that follows.
 */
@RunWith(RobolectricTestRunner::class)
class TrackedRideUploadTest {
    /**
     * Getters rather than stored values, so every access goes through the current application, and
     * prefs reads the values stored at that moment.
     */
    private val app get() = AppTestSupport.app()
    private val prefs get() = SharedPrefManager(app)
    private lateinit var uid: String
    private lateinit var repository: TrackedRideRepository
    private lateinit var uploads: RideUploadViewModel
    /**
     * The last summary that uploadsState delivered to the observer registered in open. It stays
     * null until the first emission.
     */
    private var shown: RideTrackingUploadState? = null

    private fun csv(routeId: String) = File(app.filesDir, "$routeId.csv")
    /** The Storage stand-in keeps its objects in the files folder of the app Firebase started with. */
    private fun uploaded(routeId: String) =
        File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage/v3_route_tracking_3/$uid/$routeId.csv")
    /**
     * single makes the check fail when the save enqueued no work, or more than one item, under the
     * ride's unique name.
     */
    private fun work(routeId: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TRACKING_UPLOAD-$routeId").get().single()
    /**
     * Reduces the ride's row in the upload menu to a state-to-progress pair, for example QUEUED to
     * 0. single fails if the row is missing or repeated.
     */
    private fun entry(routeId: String) = uploads.rideUploads.value!!.single { it.routeId == routeId }.let { it.state to it.progress }
    /**
     * Null means the ride has been dropped from the stored list, which is how the tests check that
     * a finished ride is removed.
     */
    private fun stored(routeId: String) = prefs.getRides().singleOrNull { it.routeId == routeId }?.state



    /** The app on screen: its singleton repository (as SettingsActivity gets it) and the upload menu's view model. */
    private fun open() {
        // The activity is only created, not started. That is enough for it to receive its injected
        // repository singleton.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).create().get()
        repository = activity.trackedRideRepository
        uploads = ViewModelProvider(activity)[RideUploadViewModel::class.java]
        // observeForever delivers values even though the activity never reaches STARTED. An
        // observer bound to the activity's lifecycle would receive nothing.
        uploads.uploadsState.observeForever { shown = it }
        AppTestSupport.idle()
    }

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
        AppTestSupport.freshWorkManager()
        // In the foreground an upload failure is shown at once. The background test turns this off
        // to check the deferred path.
        ForegroundManager.setInForeground(true)
    }

    @After
    fun tearDown() {
        ForegroundManager.setInForeground(false)
        // Clears the WorkManager instance that freshWorkManager installed, so the next test does
        // not pick up its queue.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun savedRideWaitsForANetworkThenIsUploadedItsFileDeletedAndDecodingRemovesIt() {
        open()
        // A first line, then one sample row. The same text must arrive in Storage unchanged.
        csv("r1").writeText("1700000000\n1;59.0000000;18.0000000;30.00;5.00;0.00;0.00\n")
        repository.saveTrackedRide("r1", "Morning ride")
        // The save enqueues its work off the main looper. Sleeping gives that time to finish
        // before idle runs the main-thread callbacks.
        Thread.sleep(300)
        AppTestSupport.idle()
        // With no network the work waits in ENQUEUED behind its CONNECTED constraint, and the ride
        // stays SAVED and QUEUED at 0.
        assertEquals(WorkInfo.State.ENQUEUED, work("r1").state)
        assertEquals(NetworkType.CONNECTED, work("r1").constraints.requiredNetworkType)
        assertEquals(QUEUED to 0, entry("r1"))
        assertEquals(QUEUED, shown)
        assertEquals(TrackedRideState.SAVED, stored("r1"))

        // Satisfies the network constraint, so WorkManager runs the queued worker.
        AppTestSupport.online()
        AppTestSupport.waitFor("uploaded") { work("r1").state == WorkInfo.State.SUCCEEDED }
        AppTestSupport.idle()
        assertEquals("1700000000\n1;59.0000000;18.0000000;30.00;5.00;0.00;0.00\n", uploaded("r1").readText())
        assertFalse(csv("r1").exists())
        assertEquals(TrackedRideState.UPLOADED, stored("r1"))
        // After the upload the ride's own row moves to DECODING while the menu summary reads
        // UPLOADING. The two are computed separately.
        assertEquals(DECODING, entry("r1").first)
        assertEquals(UPLOADING, shown)

        uploads.startObservingDecoding("r1")
        AppTestSupport.idle()
        // Writing DECODED with progress 100 into the decoding document is what moves the row to
        // DECODED at 100.
        FirebaseFirestore.getInstance().document("v3_routeDecoding/r1").set(mapOf("state" to RouteDecodingStateValue.DECODED.value, "progress" to 100L))
        AppTestSupport.idle()
        assertEquals(DECODED to 100, entry("r1"))
        // The finished row is removed after a delay posted on the main looper. Advancing the
        // looper clock 200 ms runs it, which empties the list and drops the ride from prefs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Any>(), uploads.rideUploads.value)
        assertEquals(null, stored("r1"))
    }

    @Test
    fun failedUploadIsQueuedAndRetriedAfterTheBackoffWhileAMissingFileIsAnError() {
        open()
        AppTestSupport.online()
        // The store refuses the upload: a file stands where the rider's upload folder goes.
        uploaded("r2").parentFile!!.apply { parentFile!!.mkdirs(); writeText("") }
        // Only the first line is written, which is enough for a file to exist to upload.
        csv("r2").writeText("1700000000\n")
        repository.saveTrackedRide("r2", "Failing ride")
        // A run count of 1 while back in ENQUEUED means the first attempt asked for a retry and
        // the work is waiting out its backoff.
        AppTestSupport.waitFor("first attempt") { work("r2").run { state == WorkInfo.State.ENQUEUED && runAttemptCount == 1 } }
        // While a retry is pending the ride keeps QUEUED at 0, keeps its local CSV and stays
        // SAVED.
        assertEquals(QUEUED to 0, entry("r2"))
        assertTrue(csv("r2").exists())
        assertEquals(TrackedRideState.SAVED, stored("r2"))

        // No CSV was written for this ride, so its worker ends in FAILED instead of retrying.
        repository.saveTrackedRide("r3", "Lost file")
        AppTestSupport.waitFor("no file to upload") { work("r3").state == WorkInfo.State.FAILED }
        AppTestSupport.idle()
        assertEquals(ERROR to 0, entry("r3"))
        // With one ride in ERROR and one in QUEUED, the summary still shows QUEUED. It turns ERROR
        // only once every remaining ride has failed.
        assertEquals("one failed, one queued", QUEUED, shown)

        // Removes the file standing in the folder's place, so the next attempt can write the
        // object.
        uploaded("r2").parentFile!!.delete()
        // Advances Robolectric's main-looper clock by 10 seconds so the retry's backoff delay
        // elapses and WorkManager runs the worker again.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        AppTestSupport.waitFor("retried") { work("r2").state == WorkInfo.State.SUCCEEDED }
        assertEquals(TrackedRideState.UPLOADED, stored("r2"))
        // Removing the uploaded ride leaves only the failed one, so the summary becomes ERROR.
        uploads.removeRide("r2")
        AppTestSupport.idle()
        assertEquals("all failed", ERROR, shown)
    }

    @Test
    fun anUploadThatFailsWhileTheAppIsInTheBackgroundIsStoredAndShownWhenItReturns() {
        open()
        // No CSV exists for this ride, so its upload can only fail.
        repository.saveTrackedRide("r5", "Lost in the background")
        // Going to the background before the network comes up makes the failure happen while the
        // app is away.
        ForegroundManager.setInForeground(false)
        AppTestSupport.online()
        AppTestSupport.waitFor("no file to upload") { work("r5").state == WorkInfo.State.FAILED }
        AppTestSupport.idle()
        // A failure while away does not change the row. It is written to prefs under the route id
        // instead.
        assertEquals("not shown while away", QUEUED to 0, entry("r5"))
        assertEquals(ERROR, prefs.getRideTrackingUploadState("r5"))

        // On return, a non-forced retry applies the stored ERROR to the row and clears the stored
        // value, so the failure is shown once.
        ForegroundManager.setInForeground(true)
        uploads.retryUploads(forced = false) // as the routes tab does when it resumes
        AppTestSupport.idle()
        assertEquals(ERROR, entry("r5").first)
        assertEquals(null, prefs.getRideTrackingUploadState("r5"))
    }

    @Test
    fun aRideLeftDecodedIsDroppedWhenTheAppStarts() {
        // A ride already DECODED when the app last closed, written to prefs before any activity
        // exists.
        prefs.setRides(arrayListOf(TrackedRideModel("r6", TrackedRideState.DECODED, "Done ride")))
        open()
        // Opening the app removes it from prefs without any upload or decoding step.
        assertEquals(null, stored("r6"))
    }

    @Test
    fun afterARestartAnUploadedRideFollowsDecodingAndAForcedRetryResendsAFailedDecoding() {
        // A ride stored as UPLOADED before open, as it would be after a restart part-way through
        // decoding.
        prefs.setRides(arrayListOf(TrackedRideModel("r4", TrackedRideState.UPLOADED, "Evening ride")))
        open()
        // Gives the repository time to start following the ride's decoding document.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // With no decoding document yet, the row shows QUEUED at 35.
        assertEquals("no decoding document yet", QUEUED to 35, entry("r4"))
        val decoding = FirebaseFirestore.getInstance().document("v3_routeDecoding/r4")
        // A decoding progress of 60 in the document is shown as 80 in the row. The state is
        // written as a literal string.
        decoding.set(mapOf("state" to "decoding", "progress" to 60L))
        AppTestSupport.idle()
        assertEquals(DECODING to 80, entry("r4"))
        // An ERROR state with no progress field. The row takes ERROR and the test does not check
        // its progress.
        decoding.set(mapOf("state" to RouteDecodingStateValue.ERROR.value))
        AppTestSupport.idle()
        assertEquals(ERROR, entry("r4").first)

        val resent = arrayListOf<String>()
        // A forced retry resends rides whose decoding failed and passes each route id to the
        // callback. Here that is only r4.
        uploads.retryUploads(forced = true, failedDecodingCallback = { resent += it })
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("r4"), resent)
        // The resend writes a single document to v3_functionCalls, naming the function to call and
        // carrying the route id as its data.
        val call = FirebaseFirestore.getInstance().collection("v3_functionCalls").get().result.documents.single()
        assertEquals("v3_onCallNotifyRouteDecodingError", call.getString("name"))
        assertEquals(mapOf("routeId" to "r4"), call.get("data"))
        // A resent ride is dropped from prefs and from the menu's list.
        assertEquals(null, stored("r4"))
        assertEquals(emptyList<Any>(), uploads.rideUploads.value)
    }
}
