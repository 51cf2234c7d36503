/*
 * Follows a ride's crash-detection CSV log from TrackingService's UPLOAD_LOG_FILE command to a
 * CrashLogFileUploadWorker tagged with its class name. The worker waits for a network and copies
 * the file to v3_datalogs/<uid> in Firebase Storage. It then deletes the local file and removes
 * the name from the uploading list in SharedPrefManager. The second test blocks the first upload
 * so the worker retries. It checks that MainActivity's start-up cleanup deletes a stray log but
 * keeps the file whose upload is pending, then lets the retry succeed once the backoff has passed.
 */
package se.talrolor.detecht.data.workers

import android.content.Intent
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.concurrent.TimeUnit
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
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.ui.main.MainActivity

/** Jobs 20 (crash-detection log files uploaded) and 53 (their background upload through WorkManager, with retry). */
@RunWith(RobolectricTestRunner::class)
class CrashLogUploadJobTest {
    private val app get() = AppTestSupport.app()
    private val prefs get() = SharedPrefManager(app)
    private val name = "2026-12-14_120000-000.csv"
    /**
     * Two header lines and one sample row. Storage must receive exactly this text.
     */
    private val text = "User ID: x;App version: 3.7.7\nTimestamp (ms);Speed (m/s)\n1700000000000;0.1;0.2;9.8;0.0;0.0;0.0;59.0;18.0;12.0;8.0\n"
    private val log get() = File(app.filesDir, name)
    private lateinit var uid: String

    /**
     * Where the uploaded object lands, under the signed-in rider's uid.
     */
    private fun uploaded() = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage/v3_datalogs/$uid/$name")
    /**
     * Finds the work by its tag. single fails unless exactly one upload was enqueued.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfosByTag(CrashLogFileUploadWorker::class.java.name).get().single()



    /** The ride ends: the map sends UPLOAD_LOG_FILE and the tracking service hands the ride's log to WorkManager. */
    private fun endRide() {
        log.writeText(text)
        // Tells the service which file is the current ride's log before the command arrives.
        prefs.setCurrentLogFileName(name)
        // Delivers UPLOAD_LOG_FILE with flags 0 and start id 1, as the system would start the
        // service.
        Robolectric.buildService(TrackingService::class.java, Intent(app, TrackingService::class.java).setAction(TrackingService.UPLOAD_LOG_FILE))
            .create().startCommand(0, 1)
        // The hand-over completes asynchronously, so this waits until the name is in the uploading
        // list and the work has been enqueued.
        AppTestSupport.waitFor("log handed over") { name in prefs.getUploadingLogFileNames() && WorkManager.getInstance(app).getWorkInfosByTag(CrashLogFileUploadWorker::class.java.name).get().isNotEmpty() }
    }

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
        AppTestSupport.freshWorkManager()
    }

    @Test
    fun aRidesCrashLogIsUploadedOnceOnlineAndThenDeleted() {
        endRide()
        // The work needs a connected network, so it stays ENQUEUED until online is called.
        assertEquals(NetworkType.CONNECTED, work().constraints.requiredNetworkType)
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        AppTestSupport.online()
        AppTestSupport.waitFor("uploaded") { work().state == WorkInfo.State.SUCCEEDED }
        assertEquals(text, uploaded().readText())
        assertFalse(log.exists())
        // A finished upload also clears the name from the uploading list.
        assertFalse(name in prefs.getUploadingLogFileNames())
    }

    @Test
    fun aFailedLogUploadKeepsItsFileThroughTheStartCleanupAndIsRetriedAfterTheBackoff() {
        AppTestSupport.online()
        // The store refuses the upload: a file stands where the rider's log folder goes.
        uploaded().parentFile!!.apply { parentFile!!.mkdirs(); writeText("") }
        endRide()
        prefs.clearCurrentLogFileName() // as saving the ride does
        // Back in ENQUEUED after one run means the worker asked for a retry.
        AppTestSupport.waitFor("first attempt") { work().run { state == WorkInfo.State.ENQUEUED && runAttemptCount == 1 } }
        // An old log that no list refers to, which the cleanup should delete.
        val stray = File(app.filesDir, "2026-01-01_000000-000.csv").apply { writeText("old") }
        // Starting the main activity runs the cleanup of leftover log files.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        AppTestSupport.waitFor("stray log deleted") { !stray.exists() }
        // The pending log survives the cleanup even though it is no longer the current log file.
        assertTrue(log.exists())

        uploaded().parentFile!!.delete()
        // Advances the looper clock so the backoff delay elapses and WorkManager runs the worker
        // again.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        AppTestSupport.waitFor("retried") { work().state == WorkInfo.State.SUCCEEDED }
        assertEquals(text, uploaded().readText())
        assertFalse(log.exists())
    }
}
