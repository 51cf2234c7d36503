/*
 * Uploads a tracked ride's CSV file from internal storage through StorageManager as a WorkManager
 * job and reports its state to whichever store the UI reads. When ForegroundManager reports the
 * app in the foreground, progress, errors, queued state and completion go through
 * TrackedRideRepository, which is resolved lazily on the first get(); otherwise they are written
 * to SharedPrefManager. The upload callbacks are bridged into the coroutine with suspendCoroutine,
 * so doWork returns only when the success or failure callback fires. Success deletes the CSV and
 * returns the route id as output data; failure marks the ride queued and requests a retry.
 */
package se.talrolor.detecht.data.workers

import android.content.Context
import android.net.Uri

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.ForegroundManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.model.TrackedRideState
import se.talrolor.detecht.data.repositories.TrackedRideRepository

@HiltWorker
class RideTrackingFileUploadWorker @AssistedInject constructor (
    @Assisted val context: Context,
    @Assisted parameters: WorkerParameters,
    private val trackedRideRepository: Lazy<TrackedRideRepository>,
    private val sharedPrefManager: SharedPrefManager
): CoroutineWorker(context, parameters)  {

    companion object {
        const val UNIQUE_WORK_NAME = "TRACKING_UPLOAD"
        const val ROUTE_ID_DATA_KEY = "ROUTE_ID"
        const val USER_ID_DATA_KEY = "USER_ID"
    }

    private fun isInForeground(): Boolean = ForegroundManager.isInForeground()

    override suspend fun doWork(): Result {
        // The route id doubles as the file's base name, so route id abc reads filesDir/abc.csv.
        val fileName = inputData.getString(ROUTE_ID_DATA_KEY) ?: return Result.failure()
        val userId = inputData.getString(USER_ID_DATA_KEY)
        val file = File(context.filesDir, "${fileName}.csv")

        // A missing file or user id cannot succeed on a later attempt, so the ride is marked as an
        // upload error and the work fails permanently.
        if (!file.exists() || userId == null) {
            if (isInForeground()) {
                trackedRideRepository.get().updateUploadError(fileName)
            } else {
                sharedPrefManager.setRideTrackingUploadState(fileName, RideTrackingUploadState.ERROR)
            }
            return Result.failure()
        }

        val fileUri = Uri.fromFile(file)
        if (isInForeground()) {
            trackedRideRepository.get().updateUploadProgress(fileName, 10)   // Just starting upload, set to 10 %
        }
        return suspendCoroutine { continuation ->
            StorageManager.uploadTrackingFile("${fileName}.csv", fileUri, { isSuccess ->
                if (isSuccess) {
                    // In the background the stored ride list is updated directly; if no stored
                    // ride has this route id, nothing is changed.
                    if (!isInForeground()) {
                        val updatedRide = sharedPrefManager.getRides().find {
                            it.routeId == fileName
                        }
                        updatedRide?.apply {
                            state = TrackedRideState.UPLOADED
                            sharedPrefManager.setTrackedRide(this)
                        }
                    } else {
                        trackedRideRepository.get().updateRideAndRideUploadWhenUploaded(fileName)
                    }
                    // The size is read before the delete below, since File.length() gives 0 once
                    // the file is gone.
                    MixpanelService.Event.RouteUpload.routeFileUploaded(context, fileName, file.length())

                    // Delete the csv file after upload
                    try {
                        file.delete()
                    } catch (e: Exception) {}

                    continuation.resume(Result.success(workDataOf(ROUTE_ID_DATA_KEY to fileName)))
                } else {
                    if (isInForeground()) {
                        trackedRideRepository.get().updateUploadQueued(fileName)
                    } else {
                        sharedPrefManager.setRideTrackingUploadState(fileName, RideTrackingUploadState.QUEUED)
                    }
                    continuation.resume(Result.retry())
                }
            }, { progress ->
                val uploadPercent = progress / 3    // reported progress is divided by 3
                if (uploadPercent > 10  && isInForeground()) {  // only update when percent above 10
                    val currentRideData = trackedRideRepository.get().rides.find { it.routeId == fileName }
                    if (currentRideData != null && currentRideData.state != TrackedRideState.UPLOADED) {  // skip rides already marked as uploaded
                        trackedRideRepository.get().updateUploadProgress(fileName, uploadPercent)
                    }
                }
            })
        }
    }

}
