/*
 * Turns the repository's list of ride uploads into UI state for an uploads menu: one menu entry
 * per ride, the ride count, an overall state and an average progress. Every derived value is a
 * mediator fed only by rideUploads, so all of them update when the repository emits a new list.
 * Menu entries send clicks back through onDeleteAlert, which the UI sets. removeRide, retryUploads
 * and startObservingDecoding pass straight to TrackedRideRepository, and toggleUploadsMenu flips
 * the open flag.
 */
package se.talrolor.detecht.ui.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.detecht.data.interfaces.TextAndClickListener
import se.talrolor.detecht.data.model.RideTrackingUploadModel
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.repositories.TrackedRideRepository

@HiltViewModel
class RideUploadViewModel @Inject constructor(
    private val trackedRideRepository: TrackedRideRepository
) : ViewModel() {

    /**
     * Read at click time, not when the entries are built, so it can be set after the menu exists;
     * while it is null a click does nothing.
     */
    var onDeleteAlert: ((String) -> Unit)? = null

    val rideUploads: LiveData<ArrayList<RideTrackingUploadModel>> = trackedRideRepository.rideUploads
    val isUploadsOpened = MutableLiveData(false)
    val rideUploadsMenuItems = MediatorLiveData<ArrayList<TextAndClickListener>>().apply {
        value = arrayListOf()
        // Rebuilds the whole list on each emission; each entry shows the route name and hands its
        // routeId to onDeleteAlert.
        addSource(rideUploads) { rideUploads ->
            val menuItems = ArrayList<TextAndClickListener>()
            rideUploads.forEach { rideUpload ->
                menuItems.add(
                    object : TextAndClickListener {
                        override val text: String = rideUpload.routeName
                        override var onClickListener: View.OnClickListener =
                            View.OnClickListener { onDeleteAlert?.invoke(rideUpload.routeId) }
                    }
                )
            }
            value = menuItems
        }
    }
    /**
     * Has no initial value, so observers receive nothing until rideUploads first emits.
     */
    val uploadsSize = MediatorLiveData<Int>().apply {
        addSource(rideUploads) {
            value = it.size
        }
    }
    // All failed -> ERROR, only failed or queued ones -> QUEUED, otherwise UPLOADING
    val uploadsState = MediatorLiveData<RideTrackingUploadState>().apply {
        addSource(rideUploads) { uploads ->
            value = when {
                // An empty list reports UPLOADING. Examples: [ERROR, ERROR] gives ERROR, [ERROR,
                // QUEUED] gives QUEUED, [QUEUED, UPLOADING] gives UPLOADING.
                uploads.isEmpty() -> {
                    RideTrackingUploadState.UPLOADING
                }
                uploads.all { it.state == RideTrackingUploadState.ERROR } -> {
                    RideTrackingUploadState.ERROR
                }
                uploads.all { it.state == RideTrackingUploadState.ERROR || it.state == RideTrackingUploadState.QUEUED } -> {
                    RideTrackingUploadState.QUEUED
                }
                else -> {
                    RideTrackingUploadState.UPLOADING
                }
            }
        }
    }
    val combinedProgress = MediatorLiveData<Int>().apply {
        value = 0
        addSource(rideUploads) { rideUploads ->
            if(rideUploads.size > 0) {
                var summedProgress = 0
                rideUploads.forEach { rideUpload ->
                    summedProgress += rideUpload.progress
                }
                // Integer average, truncated: progresses 50, 75 and 100 give 225 / 3 = 75, while
                // 10 and 15 give 25 / 2 = 12.
                value = summedProgress / rideUploads.size
            }
        }
    }

    fun removeRide(routeId: String) {
        trackedRideRepository.deleteRoute(routeId)
    }

    fun retryUploads(
        forced: Boolean,
        failedDecodingCallback: ((String) -> Unit)? = null,
        failedUploadingCallback: ((String) -> Unit)? = null
    ) {
        // Only the forced path uses the callbacks; the other path ignores them and runs the state
        // check before the background-update check.
        if(forced) {
            trackedRideRepository.forceTriggerRetry(
                failedDecodingCallback,
                failedUploadingCallback
            )
        } else {
            trackedRideRepository.checkStateAndTriggerRetry()
            trackedRideRepository.checkForBackgroundUpdatedRideUploads()
        }
    }

    fun startObservingDecoding(routeId: String) {
        trackedRideRepository.observeRouteDecoding(routeId)
    }

    fun toggleUploadsMenu() {
        // postValue applies the new value later on the main thread, so reading isUploadsOpened
        // right after this call still returns the old value; a null value is treated as closed.
        isUploadsOpened.postValue(!(isUploadsOpened.value ?: false))
    }

}
