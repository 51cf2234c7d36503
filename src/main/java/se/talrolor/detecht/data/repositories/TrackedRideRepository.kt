/*
 * Tracks recorded rides from local save through background upload and server-side decoding, and
 * publishes per-ride upload rows for the UI. The ride list is loaded from shared preferences and
 * kept in the in-memory rides list, which mirrors it. Each ride's state picks the next step: a
 * saved ride gets a unique WorkManager upload job, an uploaded ride gets a Firestore listener on
 * its decoding document, and a decoded ride is removed. Outside the foreground, row updates are
 * either dropped or written to preferences, and checkForBackgroundUpdatedRideUploads applies the
 * stored ones later. removeRide tears down everything one route owns: its job, listener, pending
 * queued check, tracking file, stored ride and row.
 */
package se.talrolor.detecht.data.repositories

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FileLoggingManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.ForegroundManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.RideTrackingUploadModel
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.model.TrackedRideModel
import se.talrolor.detecht.data.model.TrackedRideState
import se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker

@Singleton
class TrackedRideRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefManager: SharedPrefManager,
    private val fileLoggingManager: FileLoggingManager,
)
{
    /**
     * Resolved before rides and the init block because the startup state check can already enqueue
     * work through it.
     */
    private val workManager = WorkManager.getInstance(context)

    /**
     * Holds one Firestore registration per route; observeRouteDecoding returns early while a key
     * is present, so a listener must be removed before it can be re-attached.
     */
    private val decodingListeners = HashMap<String, ListenerRegistration>()

    /**
     * Per-route flag for the delayed queued check: false means a delayed QUEUED update is pending,
     * and true means a snapshot with data arrived since and cancels it.
     */
    private val decodingQueCheckers = HashMap<String, Boolean>()

    /**
     * Gets an empty list only when created in the foreground; otherwise its value stays null, and
     * every helper falls back to a fresh list.
     */
    val rideUploads = MutableLiveData<ArrayList<RideTrackingUploadModel>>().apply {
        if (ForegroundManager.isInForeground())
            value = arrayListOf()
    }

    /**
     * Declared after rideUploads and workManager because the state check that follows it already
     * starts upload workers and updates rideUploads.
     */
    val rides: ArrayList<TrackedRideModel> = sharedPrefManager.getRides()

    init {
        // Runs after all property initializers, so workManager, rideUploads and rides already
        // exist. It checks a second list read from preferences, separate from rides, so removeRide
        // can shrink rides without disturbing the loop.
        getRidesAndCheckState()
    }

    private fun getRidesAndCheckState(): ArrayList<TrackedRideModel> {
        val rides = sharedPrefManager.getRides()
        checkStateAndTriggerRetry(rides)
        return rides
    }

    private fun getRouteNameFromRides(routeId: String) : String?  = rides.find { it.routeId == routeId }?.routeName

    /**
     * For route "r1" this yields the worker's UNIQUE_WORK_NAME followed by "-r1", giving each
     * route its own unique work chain.
     */
    private fun getUniqueWorkName(routeId: String) : String = "${RideTrackingFileUploadWorker.UNIQUE_WORK_NAME}-$routeId"

    private fun removeDecodingListener(routeId: String) {
        decodingListeners[routeId]?.remove()
        decodingListeners.remove(routeId)
    }

    private fun removeRideUpload(routeId: String) {
        // The list is changed in place and the same instance is posted back, so observers see the
        // mutation when the post is delivered.
        val rideUploads = rideUploads.value ?: arrayListOf() // Handle null list
        val itemToRemove =
            rideUploads.firstOrNull { it.routeId == routeId } // Find the item by identifier
        if (itemToRemove != null) {
            rideUploads.remove(itemToRemove)
            this.rideUploads.postValue(rideUploads) // Post the updated list
        }
    }

    private fun setQueuedAfterDelay(routeId: String, rideTrackingUploadModel: RideTrackingUploadModel) {
        // The 1 s delay gives a server snapshot time to arrive and override a cache-only or
        // missing result. removeRide deletes the key, so the lookup then yields null, which is not
        // false, and the queued update is skipped.
        decodingQueCheckers[routeId] = false

        Handler(Looper.getMainLooper()).postDelayed({
            if (decodingQueCheckers[routeId] == false) {
                rideTrackingUploadModel.state = RideTrackingUploadState.QUEUED
                updateRideUpload(rideTrackingUploadModel)
            }
        }, 1000)
    }

    private fun startUploadWorker(routeId: String, routeName: String?) {
        // get() blocks the calling thread until WorkManager answers. With no prior job the info is
        // null, which also counts as not running.
        val workInfo = workManager.getWorkInfosForUniqueWork(getUniqueWorkName(routeId)).get().firstOrNull()
        // A job that is already running keeps its current row state instead of being reset to
        // QUEUED.
        if (workInfo?.state != WorkInfo.State.RUNNING) {
            updateRideUpload(routeId, routeName, RideTrackingUploadState.QUEUED)
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The user id can be null when nobody is signed in; the worker receives it as missing
        // input.
        val workData = workDataOf(
            RideTrackingFileUploadWorker.ROUTE_ID_DATA_KEY to routeId,
            RideTrackingFileUploadWorker.USER_ID_DATA_KEY to AuthManager.getCurrentUser()?.uid
        )

        // Linear backoff of 10 s means the first retry waits 10 s, the second 20 s, and so on, but
        // only while the network constraint is met.
        val workRequest = OneTimeWorkRequestBuilder<RideTrackingFileUploadWorker>()
            .setInputData(workData)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .addTag(routeId)
            .build()

        // KEEP ignores this request while a job with the same unique name is still pending or
        // running, so repeated calls never stack uploads for one route.
        workManager.enqueueUniqueWork(getUniqueWorkName(routeId), ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun updateRideUpload(
        routeId: String,
        routeName: String? = null,
        state: RideTrackingUploadState? = null,
        progress: Int? = null
    ) {
        // In the background the change is dropped, not stored. Only updateUploadError and
        // updateUploadQueued persist state for later.
        if(!ForegroundManager.isInForeground()) return

        val rideUploads = rideUploads.value ?: arrayListOf() // Handle null list
        val existingRideUpload = rideUploads.firstOrNull { it.routeId == routeId } // Find the item by identifier

        // An existing row only takes the non-null arguments. For example,
        // updateUploadProgress("r1", 5) keeps its name and sets UPLOADING and 5.
        if (existingRideUpload != null) {
            routeName?.let { existingRideUpload.routeName = it }
            state?.let { existingRideUpload.state = it }
            progress?.let { existingRideUpload.progress = it }
        } else {
            // A new row uses defaults for missing fields: the name falls back to the route id, the
            // state to QUEUED and the progress to 0.
            rideUploads.add(
                RideTrackingUploadModel(
                    routeId = routeId,
                    routeName = routeName ?: routeId,
                    state = state ?: RideTrackingUploadState.QUEUED,
                    progress = progress ?: 0
                )
            )
        }

        this.rideUploads.postValue(rideUploads) // Post the updated list
    }

    private fun updateRideUpload(rideTrackingUploadModel: RideTrackingUploadModel) {
        if(!ForegroundManager.isInForeground()) return

        val rideUploads = this.rideUploads.value ?: arrayListOf() // Handle null list
        val existingRideUpload =
            rideUploads.firstOrNull { it.routeId == rideTrackingUploadModel.routeId } // Find the item by identifier

        // Replaces the whole row, so the route's row moves to the end of the list.
        existingRideUpload?.let { rideUploads.remove(it) }
        rideUploads.add(rideTrackingUploadModel)

        this.rideUploads.postValue(rideUploads)
    }

    private fun updateRides() : ArrayList<TrackedRideModel> {
        // Returns the freshly read list, not this.rides, whose contents it copies. Callers iterate
        // this separate list, so removeRide can edit this.rides during the loop.
        val rides = sharedPrefManager.getRides()
        this.rides.clear()
        this.rides.addAll(rides)
        return rides
    }

    /**
     * Applies upload states that were stored in shared preferences while the app
     * was in the background to the current ride uploads
     */
    fun checkForBackgroundUpdatedRideUploads() {
        if (!ForegroundManager.isInForeground()) return

        val rideUploads = rideUploads.value ?: arrayListOf() // Handle null list

        val updatedRideUploads = ArrayList<RideTrackingUploadModel>()

        // States are applied only to routes that already have a row. A stored state for any other
        // route stays in preferences.
        rideUploads.forEach { rideTrackingUpload ->
            val rideTrackingUploadState = sharedPrefManager.getRideTrackingUploadState(rideTrackingUpload.routeId)

            if (rideTrackingUploadState != null) {
                rideTrackingUpload.state = rideTrackingUploadState
                updatedRideUploads.add(rideTrackingUpload)
                // The stored state is cleared once applied, so it is not applied a second time.
                sharedPrefManager.removeRideTrackingUploadState(rideTrackingUpload.routeId)
            }
        }

        if(updatedRideUploads.isNotEmpty()) this.rideUploads.postValue(rideUploads)
    }

    fun checkStateAndTriggerRetry(initialRides: ArrayList<TrackedRideModel>? = null) {
        (initialRides ?: updateRides()).forEach {
            when (it.state) {
                TrackedRideState.SAVED -> {
                    startUploadWorker(it.routeId, it.routeName)
                }

                TrackedRideState.UPLOADED -> {
                    // The old listener is removed first so observeRouteDecoding doesn't skip this
                    // route as already observed.
                    removeDecodingListener(it.routeId)
                    observeRouteDecoding(it.routeId)
                }

                TrackedRideState.DECODED -> {
                    removeRide(it.routeId)
                }
            }
        }
        // Clears every row when no ride is left. toList copies the rows because removeRideUpload
        // edits the live list.
        if ((initialRides ?: this.rides).size == 0) rideUploads.value?.toList()?.forEach { removeRideUpload(it.routeId) }
    }

    fun deleteRoute(routeId: String) {
        val ride = rides.find { it.routeId == routeId }

        // The server route is deleted only after its upload; a merely saved ride is only removed
        // locally.
        if(ride?.state == TrackedRideState.UPLOADED) {
            RouteManager.deleteRouteWithoutCallback(
                routeId
            )
        }

        removeRide(routeId)
    }

    fun forceTriggerRetry(
        failedDecodingCallback: ((String) -> Unit)? = null,
        failedUploadingCallback: ((String) -> Unit)? = null,
    ) {
        // Every ride first shows as UPLOADING at 5%, in the foreground only, before its
        // state-specific step runs after a short delay.
        updateRides().forEach { ride ->
            updateUploadProgress(ride.routeId, 5)

            when (ride.state) {
                TrackedRideState.SAVED -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            startUploadWorker(ride.routeId, ride.routeName)
                            failedUploadingCallback?.invoke(ride.routeId)
                        },
                        400L
                    )
                }

                TrackedRideState.UPLOADED -> {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            CloudFunctionsManager.notifyRouteDecodingErrorRetry(ride.routeId)
                            // Callback that decoding has been re-sent for retry, return callback if needed to parent context
                            failedDecodingCallback?.invoke(ride.routeId)
                            // The local ride is dropped right after the retry request, so this
                            // route's decoding is no longer observed here.
                            removeRide(ride.routeId)
                        },
                        200L
                    )
                }

                TrackedRideState.DECODED -> {
                    // A decoded ride briefly shows 100% before its removal 300 ms later.
                    updateRideUpload(ride.routeId, progress = 100)
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            removeRide(ride.routeId)
                        },
                        300L
                    )
                }
            }
        }
        // rides was just refreshed by updateRides, so an empty store clears all rows.
        if (rides.size == 0) rideUploads.value?.toList()?.forEach { removeRideUpload(it.routeId) }
    }

    fun observeRouteDecoding(routeId: String) {
        if (decodingListeners.containsKey(routeId)) return

        val decodingListener =
            FirestoreManager.getRouteDecodingRef(routeId).addSnapshotListener(MetadataChanges.INCLUDE) { doc, error ->
                if (error != null) {
                    updateUploadError(routeId)
                    return@addSnapshotListener
                }

                if (doc?.data == null) {
                    // A missing decoding document shows the ride as queued at 35% after 1 s,
                    // unless data arrives first.
                    setQueuedAfterDelay(
                        routeId, RideTrackingUploadModel(
                            routeId = routeId,
                            routeName = getRouteNameFromRides(routeId) ?: routeId,
                            state = RideTrackingUploadState.QUEUED,
                            progress = 35
                        )
                    )
                    return@addSnapshotListener
                }

                doc.data?.let { docData ->
                    decodingQueCheckers[routeId] = true

                    val rideTrackingUploadModel = RideTrackingUploadModel.parseFromFirebase(
                        docData,
                        routeId,
                        getRouteNameFromRides(routeId) ?: routeId
                    )

                    when (rideTrackingUploadModel.state) {
                        RideTrackingUploadState.DECODED -> {
                            MixpanelService.Event.RouteUpload.routeFileDecoded(
                                context,
                                rideTrackingUploadModel.routeId
                            )

                            updateRideUpload(rideTrackingUploadModel)

                            // The row is shown as decoded for 200 ms before removeRide deletes it.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    removeRide(routeId)
                                },
                                200L
                            )
                        }

                        RideTrackingUploadState.ERROR -> {
                            updateUploadError(
                                routeId,
                                getRouteNameFromRides(routeId) ?: routeId,
                            )
                        }

                        else -> {
                            // Cached data may be stale, so it is shown only if no server snapshot
                            // with data arrives within the delay.
                            if (doc.metadata.isFromCache) {
                                setQueuedAfterDelay(
                                    routeId,
                                    rideTrackingUploadModel
                                )
                            } else {
                                updateRideUpload(rideTrackingUploadModel)
                            }
                        }
                    }
                }
            }
        decodingListeners[routeId] = decodingListener
    }

    fun removeAllRides() {
        // map builds a copy of the ids first, because removeRide removes entries from rides.
        rides.map { it.routeId }.forEach { removeRide(it) }
    }

    fun removeIfExists(routeId: String?) {
        if(rides.any { it.routeId == routeId }) {
            removeRide(routeId!!)
        }
    }

    fun removeRide(routeId: String) {
        // Teardown order: stop the job, detach the listener, drop the pending queued check, delete
        // the tracking file, then remove the ride from memory, preferences and the UI rows.
        workManager.cancelUniqueWork(getUniqueWorkName(routeId))
        removeDecodingListener(routeId)
        decodingQueCheckers.remove(routeId)
        fileLoggingManager.deleteTrackingFile(routeId)
        rides.removeAll { it.routeId == routeId }
        sharedPrefManager.removeRide(routeId)
        removeRideUpload(routeId)
    }

    fun saveTrackedRide(routeId: String, routeName: String) {
        // The ride is stored as SAVED so a later state check starts its upload job again if this
        // one doesn't finish.
        val trackedRide = TrackedRideModel(routeId, TrackedRideState.SAVED, routeName)
        startUploadWorker(routeId, routeName)
        rides.add(trackedRide)
        sharedPrefManager.setRides(rides)
    }

    fun updateRideAndRideUploadWhenUploaded(routeId: String) {
        // The ride is reloaded from preferences; an unknown route id does nothing.
        val ride = updateRides().find { it.routeId == routeId } ?: return
        ride.state = TrackedRideState.UPLOADED

        // An existing row is switched to DECODING in place. With no list or no row for the route,
        // a new one is built from the ride.
        val rideUpload = rideUploads.value?.let { rideUploads ->
            rideUploads.find { it.routeId == routeId }?.also { it.state = RideTrackingUploadState.DECODING }
        } ?: RideTrackingUploadModel.createWith(ride)

        updateRideUpload(rideUpload)

        // The UPLOADED state is saved even in the background, where the row update above is
        // dropped.
        sharedPrefManager.setTrackedRide(ride)
    }

    fun updateUploadError(routeId: String, routeName: String? = null) {
        // In the background the ERROR state goes to preferences and is applied by
        // checkForBackgroundUpdatedRideUploads.
        if(ForegroundManager.isInForeground()) updateRideUpload(
            routeId,
            routeName,
            RideTrackingUploadState.ERROR,
            progress = 0
        )
        else sharedPrefManager.setRideTrackingUploadState(routeId, RideTrackingUploadState.ERROR)
    }

    fun updateUploadProgress(routeId: String, progress: Int) {
        // This has no background branch, so progress reported while not in the foreground is lost.
        updateRideUpload(
            routeId,
            state = RideTrackingUploadState.UPLOADING,
            progress = progress
        )
    }

    fun updateUploadQueued(routeId: String) {
        // As in updateUploadError, the QUEUED state is stored in preferences when not in the
        // foreground.
        if(ForegroundManager.isInForeground()) updateRideUpload(
            routeId,
            state = RideTrackingUploadState.QUEUED,
            progress = 0
        )
        else sharedPrefManager.setRideTrackingUploadState(routeId, RideTrackingUploadState.QUEUED)
    }

}
