/*
 * Writes crash-detection sensor samples to a semicolon-separated CSV file in the app's files
 * directory and queues finished files for upload. write() creates the file lazily: it reuses the
 * name stored in SharedPrefManager or makes a new timestamped one. A new file gets two header
 * lines before any rows. uploadLogfile() enqueues a network-constrained WorkManager job for the
 * current file. With removeAfter set, it also records the name in the uploading list and clears
 * the in-memory file name and last sample, so the next write() starts over.
 */
package se.talrolor.detecht.data.managers

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.detecht.data.model.CrashDetectionSample
import se.talrolor.detecht.data.utils.dateToFormat
import se.talrolor.detecht.data.workers.CrashLogFileUploadWorker
import timber.log.Timber

/**
 * A singleton, so all callers share the same current file name and last-sample state.
 */
@Singleton
class LoggingManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefManager: SharedPrefManager
) {

    /**
     * Built once when the manager is constructed, so the user ID is that of whoever is signed in
     * at that moment, or empty if nobody is.
     */
    private val firstHeader: String = "User ID: ${AuthManager.currentUser?.uid ?: ""};" +
            "App version: 3.7.7;" +
            "Build number: 30707;" +
            "Device Brand: ${Build.BRAND};" +
            "Device Manufacturer: ${Build.DEVICE};" +
            "Device Model: ${Build.MODEL};" +
            "Device ID: ${Build.ID};" +
            "System: ${System.getProperty("os.name")};" +
            "SDK Version: ${Build.VERSION.SDK_INT}\n"

    /**
     * Second line of each new file, naming the sample columns and their units.
     */
    private val secondHeader: String =  "Timestamp (ms);" +
            "Accelerometer X (m/s^2);" +
            "Accelerometer Y (m/s^2);" +
            "Accelerometer Z (m/s^2);" +
            "Gyro X (rad/s);" +
            "Gyro Y (rad/s);" +
            "Gyro Z (rad/s);" +
            "Latitude (degrees);" +
            "Longitude (degrees);" +
            "Elevation (m);" +
            "Speed (m/s)\n"

    /**
     * The last sample written, passed into the next row's formatting; reset together with filename
     * after an upload with removal.
     */
    private var lastSample: CrashDetectionSample? = null
    private val directoryPath = context.filesDir
    /**
     * Seeded from preferences so that after a restart the manager keeps appending to the file it
     * had open.
     */
    private var filename: String? = sharedPrefManager.currentLogFileName
    private val workManager = WorkManager.getInstance(context)

    /**
     * Reloads the persisted name and generates one only when none is stored: FILENAME_FORMAT of
     * the current time plus ".csv". It then persists that name and returns true so write() adds
     * headers. A stored name returns false, so that file is reused without headers.
     */
    private fun updateFilename(): Boolean {
        filename = sharedPrefManager.currentLogFileName
        if (filename.isNullOrEmpty()) {
            filename = "${dateToFormat(FILENAME_FORMAT, Date())}.csv"
            sharedPrefManager.currentLogFileName = filename
            return true
        }
        return false
    }

    fun uploadLogfile(
        removeAfter: Boolean = true
    ) {
        // With no current file nothing is enqueued, but the reset below still runs when
        // removeAfter is true.
        if (!filename.isNullOrEmpty()) {
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            // The job runs only with a connected network; on retry, linear backoff waits 10 s
            // times the attempt count, e.g. 10 s, 20 s, 30 s.
            val uploadRequest = OneTimeWorkRequestBuilder<CrashLogFileUploadWorker>()
                .setInputData(
                    workDataOf(
                        CrashLogFileUploadWorker.CRASH_LOG_FILE_NAME_DATA_KEY to filename,
                        CrashLogFileUploadWorker.USER_ID_DATA_KEY to AuthManager.currentUser?.uid,
                        CrashLogFileUploadWorker.DELETE_AFTER_UPLOAD_DATA_KEY to removeAfter
                    )
                )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()

            workManager.enqueue(uploadRequest)
        }
        // Moves the file to the uploading list and clears in-memory state; whether the next
        // write() gets a fresh name depends on what currentLogFileName then returns.
        if (removeAfter) {
            filename?.let {
                if (it.isNotBlank()) {
                    sharedPrefManager.addUploadingLogFileToList(it)
                }
            }
            lastSample = null
            filename = null
        }
    }

    /**
     * Appends a batch of samples; the callback runs after the loop finishes and also after a
     * failure caught by the outer handler.
     */
    fun write(
        samples: ArrayList<CrashDetectionSample>,
        callback: (() -> Unit)? = null
    ) {
        try {
            val isNewFile = if (filename.isNullOrEmpty()) updateFilename() else false
            val file = File(directoryPath, filename!!)
            // Headers are written only into a file this call just named, and only if no sample has
            // been written since the last reset.
            if (lastSample == null && isNewFile) {
                file.appendText(firstHeader)
                file.appendText(secondHeader)
            }
            for (singleSample in samples) {
                // A failing sample is logged and skipped; lastSample keeps the previous good
                // sample, so the next row is formatted against it.
                try {
                    file.appendText(singleSample.toPrintableFormat(lastSample, isNewFile))
                    lastSample = singleSample
                } catch (e: Exception) {
                    Timber.tag(TAG).d("Error while looping through samples. Error: $e")
                }
            }
            callback?.invoke()
        } catch (e: Exception) {
            Timber.tag(TAG).d("Error while writing to file. Error: $e")
            callback?.invoke()
        }
    }

    companion object {

        private const val TAG = "LoggingManager"
        private const val FILENAME_FORMAT = "yyyy-MM-dd_HHmmss-SSS"
    }
}
