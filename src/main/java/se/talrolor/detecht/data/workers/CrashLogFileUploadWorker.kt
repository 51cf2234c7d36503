/*
 * Uploads one crash log file from the app's internal files directory through StorageManager as a
 * background WorkManager job, with Hilt supplying the SharedPrefManager. The caller passes the
 * file name, an optional user id and a delete flag as input data. The callback-based upload is
 * bridged into the coroutine with suspendCoroutine, so doWork returns only when the callback
 * fires. On success the file can be dropped from the shared-pref upload list and deleted; on
 * failure WorkManager is asked to retry.
 */
package se.talrolor.detecht.data.workers

import android.content.Context
import android.net.Uri

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.StorageManager

@HiltWorker
class CrashLogFileUploadWorker @AssistedInject constructor (
    @Assisted val context: Context,
    @Assisted parameters: WorkerParameters,
    private val sharedPrefManager: SharedPrefManager
): CoroutineWorker(context, parameters)  {

    companion object {
        const val CRASH_LOG_FILE_NAME_DATA_KEY = "CRASH_LOG_FILE_NAME"
        const val USER_ID_DATA_KEY = "USER_ID"
        const val DELETE_AFTER_UPLOAD_DATA_KEY = "DELETE_AFTER_UPLOAD"
    }

    override suspend fun doWork(): Result {
        // Without a file name there is nothing to upload, so the work fails permanently instead of
        // retrying.
        val crashLogName = inputData.getString(CRASH_LOG_FILE_NAME_DATA_KEY) ?: return Result.failure()
        val userId = inputData.getString(USER_ID_DATA_KEY)
        // Deletion is on by default when the key is absent from the input data.
        val shouldDeleteAfterUpload = inputData.getBoolean(DELETE_AFTER_UPLOAD_DATA_KEY, true)
        val crashLogFile = File(context.filesDir, crashLogName)
        val crashLogFileUri = Uri.fromFile(crashLogFile)

        return suspendCoroutine { continuation ->
            StorageManager.uploadLogFile(crashLogName, userId, crashLogFileUri) { isSuccess ->
                if (isSuccess) {
                    if (shouldDeleteAfterUpload) {
                        sharedPrefManager.removeUploadingLogFileInList(crashLogName)
                        // Delete the log file after upload
                        if (crashLogFile.exists() && crashLogFile.isFile) {
                            crashLogFile.delete()
                        }
                    }
                    continuation.resume(Result.success(workDataOf(CRASH_LOG_FILE_NAME_DATA_KEY to crashLogName)))
                } else {
                    // Retry reschedules the work under WorkManager's backoff policy; the file and
                    // its list entry stay in place for the next attempt.
                    continuation.resume(Result.retry())
                }
            }
        }
    }

}
