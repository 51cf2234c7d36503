/*
 * Holds the state of the screen that saves a tracked route: the full route and its per-sample
 * details, a trimmed copy, the trim indices and the list of route images being uploaded.
 * getRouteFromFile loads a route by reading samples from the current ride's file, then calls
 * setRoute and setRouteDetails. trimRoute rebuilds the trimmed copy from the stored details and
 * the given indices. Image additions and deletions update the live list at once and hand the
 * network work to RouteManager, whose upload callback reconciles the list. saveRoute passes the
 * route and trim indices to the current-ride repository and records the tracked ride on success.
 */
package se.talrolor.detecht.ui.routes

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.max
import se.talrolor.detecht.data.local.UploadableRouteImage
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteDetails
import se.talrolor.detecht.data.repositories.CurrentRideRepository
import se.talrolor.detecht.data.repositories.TrackedRideRepository
import se.talrolor.detecht.data.utils.getSubArrayList
import se.talrolor.detecht.data.utils.appendToMutableList
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString

@HiltViewModel
class SaveRouteViewModel @Inject constructor(
    private val currentRideRepository: CurrentRideRepository,
    private val trackedRideRepository: TrackedRideRepository,
    private val sharedPrefManager: SharedPrefManager
) : ViewModel() {
    /**
     * The untrimmed route; getTrimmedRoute copies it, and getMaxTrimTime and getMinTrimTime read
     * its timestamps.
     */
    private var _route = MutableLiveData(
        Route()
    )
    var route: LiveData<Route> = _route

    private var _routeDetails = MutableLiveData(RouteDetails())
    var routeDetails: LiveData<RouteDetails> = _routeDetails

    /**
     * The same ArrayList is mutated in place and reposted, and the isUploaded and isDeleted flags
     * on each entry steer the upload callback and getRouteImageUuids.
     */
    private var _imageUploads = MutableLiveData<ArrayList<UploadableRouteImage>>(arrayListOf())
    var imageUploads: LiveData<ArrayList<UploadableRouteImage>> = _imageUploads

    /**
     * Both trim indices start at 0, so the !! reads in saveRoute always find a value.
     */
    private val _minTrimIndex = MutableLiveData(0)
    val minTrimIndex: LiveData<Int> = _minTrimIndex

    private val _maxTrimIndex = MutableLiveData(0)
    fun getMaxTrimIndex(): LiveData<Int> = _maxTrimIndex

    /**
     * Null only until setRoute runs; setRoute resets it to the full route and trimRoute replaces
     * it.
     */
    private val _trimmedRoute = MutableLiveData<Route?>(null)
    val trimmedRoute: LiveData<Route?> = _trimmedRoute

    /**
     * Integer filled in by RouteManager.loadUserSavedRoutes when loadUserSavedRoute is called.
     */
    private val _currentUserSavedRoutes = MutableLiveData(0)
    private val currentUserSavedRoutes: LiveData<Int> = _currentUserSavedRoutes

    /**
     * Cuts each per-sample list to the trim range with getSubArrayList; with no details posted yet
     * it trims an empty RouteDetails.
     */
    private fun getTrimmedRouteDetails(minTrimIndex: Int, maxTrimIndex: Int): RouteDetails {
        val (coordinates, altitudes, distances, speeds, headings, metaData, timestamps) = this._routeDetails.value
            ?: RouteDetails()
        val newCoordinates = getSubArrayList(coordinates, minTrimIndex, maxTrimIndex)
        val newAltitudes = getSubArrayList(altitudes, minTrimIndex, maxTrimIndex)
        val newDistances = getSubArrayList(distances, minTrimIndex, maxTrimIndex)
        val newHeadings = getSubArrayList(headings, minTrimIndex, maxTrimIndex)
        val newSpeeds = getSubArrayList(speeds, minTrimIndex, maxTrimIndex)
        val newTimeStamps = getSubArrayList(timestamps, minTrimIndex, maxTrimIndex)

        // the meta data is kept untrimmed
        return RouteDetails(
            newCoordinates,
            newAltitudes,
            newDistances,
            newSpeeds,
            newHeadings,
            metaData,
            newTimeStamps
        )
    }

    private fun getTrimmedRoute(minTrimIndex: Int, maxTrimIndex: Int): Route {
        val initialRoute = _route.value ?: Route()

        val trimmedDetails = getTrimmedRouteDetails(minTrimIndex, maxTrimIndex)

        // Duration is the last minus the first trimmed timestamp, or 0 when there are none;
        // timestamps [40, 70] give 30.
        val trimmedTotalTime =
            (trimmedDetails.timestamps.firstOrNull()?.let { first ->
                trimmedDetails.timestamps.lastOrNull()?.let { last -> last - first }
            } ?: 0).toDouble()

        // Distances are read as running totals, so the trimmed distance is last minus first,
        // floored at 0: [120, 450] gives 330.
        val trimmedDistance = if (trimmedDetails.distances.isEmpty()) 0.0 else max(
            (trimmedDetails.distances.last() - trimmedDetails.distances.first()), 0.0
        )

        // Average speed is distance over duration, 330 / 30 = 11 in the example, and 0 when the
        // duration is 0 so there is no division by zero.
        val trimmedAvgSpeed = if (trimmedTotalTime == 0.0) 0.0
        else max((trimmedDistance / trimmedTotalTime), 0.0)

        // Elevation is the spread between the highest and lowest altitude, so [12.0, 30.5, 18.0]
        // gives 18.5.
        val trimmedElevation = if (trimmedDetails.altitudes.isEmpty()) 0.0
        else ((trimmedDetails.altitudes.maxOrNull() ?: 0.0)
                - (trimmedDetails.altitudes.minOrNull() ?: 0.0))

        // Only the summary fields and details are replaced; every other field comes from the
        // untrimmed route.
        return initialRoute.copy(
            distance = trimmedDistance,
            elevation = trimmedElevation,
            duration = trimmedTotalTime,
            averageSpeed = trimmedAvgSpeed,
            routeDetails = trimmedDetails
        )
    }

    fun loadUserSavedRoute() {
        RouteManager.loadUserSavedRoutes(_currentUserSavedRoutes)
    }

    fun getCurrentUserSavedRoutes(): LiveData<Int> = currentUserSavedRoutes

    /**
     * setRoute
     * Sets values for route and the trimmed route
     * */
    fun setRoute(route: Route) {
        // postValue delivers later on the main thread, so .value reads right after this still see
        // the previous route; the trimmed copy restarts as the full route.
        _route.postValue(route)
        _trimmedRoute.postValue(route)
    }

    /**
     * setRouteDetails
     * Sets values for route details and the max trim index
     * */
    fun setRouteDetails(routeDetails: RouteDetails) {
        // For empty coordinates lastIndex is -1; observers of getMaxTrimIndex receive that, and
        // getMaxTrimTime treats it as the last timestamp.
        _routeDetails.postValue(routeDetails)
        // The last coordinate index is the default (inclusive) upper trim bound.
        _maxTrimIndex.postValue(routeDetails.coordinates.lastIndex)
    }

    /**
     * setTrimValues
     * Sets values for min and max trim indexes
     * */
    fun setTrimValues(minProgress: Int, maxProgress: Int) {
        // Only stores the indices; the trimmed route changes only when trimRoute is called.
        _minTrimIndex.postValue(minProgress)
        _maxTrimIndex.postValue(maxProgress)
    }

    fun trimRoute(minIndex: Int, maxIndex: Int) {
        // Reads _route and _routeDetails through .value, so it reflects values from setRoute and
        // setRouteDetails only after those posts have been delivered.
        _trimmedRoute.postValue(getTrimmedRoute(minIndex, maxIndex))
    }

    fun getMaxTrimTime(): String {
        val timeStamps = (_route.value ?: Route()).routeDetails.timestamps
        // With no timestamps both time getters show 0 seconds.
        if (timeStamps.isEmpty()) return secondsToElapsedTimeString(0.0)
        val maxIndex = timeStamps.lastIndex
        val maxTrim = _maxTrimIndex.value ?: 0
        val maxTrimTime = when {
            // An index of -1, or one at or past the last index, falls back to the last timestamp.
            maxTrim > -1 && maxTrim < maxIndex -> timeStamps[maxTrim]
            else -> timeStamps.last()
        }
        // return the time string
        return secondsToElapsedTimeString(maxTrimTime)
    }

    fun getMinTrimTime(): String {
        val timeStamps = (_route.value ?: Route()).routeDetails.timestamps
        val maxIndex = timeStamps.lastIndex
        if (timeStamps.isEmpty()) return secondsToElapsedTimeString(0.0)
        val minTrim = _minTrimIndex.value ?: 0
        val minTrimTime = when {
            // A negative index falls back to the first timestamp.
            minTrim > -1 && minTrim < maxIndex -> timeStamps[minTrim]
            else -> timeStamps.first()
        }
        // return the time string
        return secondsToElapsedTimeString(minTrimTime)
    }

    fun addRouteImageAndUpload(routeId: String?, uri: Uri, byteArray: ByteArray) {
        // With a null routeId nothing is added or uploaded.
        routeId?.let { id ->
            val name = UUID.randomUUID().toString()
            val uploadableRouteImage =
                UploadableRouteImage(uuid = name, imageUri = uri, imageByteArray = byteArray)
            // add image to mutable
            appendToMutableList(
                liveList = _imageUploads,
                newItem = uploadableRouteImage
            )
            // calling the image uploading function
            RouteManager.uploadRouteImageWithCallback(
                id,
                uploadableRouteImage
            ) { isUploaded ->
                val currentVal = _imageUploads.value ?: ArrayList()
                // The entry is removed and re-added at the end so the reposted list carries its
                // new upload state.
                currentVal.remove(uploadableRouteImage)
                uploadableRouteImage.isUploaded = isUploaded
                // An entry flagged by deleteRouteImage while its upload was running stays out, so
                // a late callback does not bring it back.
                if (uploadableRouteImage.isDeleted != true) currentVal.add(uploadableRouteImage)
                _imageUploads.postValue(currentVal)
            }
        }
    }

    fun deleteRouteImage(routeId: String, index: Int) {
        // An index outside the list does nothing.
        val name = _imageUploads.value?.getOrNull(index) ?: return
        // Setting the flag before removal stops a pending upload callback from re-adding the
        // image.
        name.isDeleted = true
        val oldValue = _imageUploads.value ?: arrayListOf<UploadableRouteImage>()
        oldValue.remove(name)
        _imageUploads.postValue(oldValue)
        // The remote delete is started without waiting for a result.
        RouteManager.deleteRouteImagesWithoutCallback(routeId, listOf(name.uuid))
    }

    /**
     * getRouteIdFromCurrentRide
     * Fetches the route id from the current ride
     * */
    fun getRouteIdFromCurrentRide(): String? {
        // Null when there is no current ride or it has no route id.
        return currentRideRepository.currentRide?.routeId
    }

    /**
     * getRouteImageUuids
     * Extracts the uuids for the route images whose upload has not failed
     * */
    fun getRouteImageUuids(): ArrayList<String> {
        // isUploaded != false keeps images still pending (null) as well as finished ones, dropping
        // only failed uploads.
        return ArrayList(_imageUploads.value?.filter { it.isUploaded != false }?.map { it.uuid }
            ?: listOf())
    }

    /**
     * saveRoute
     * Saves a route after it has been tracked
     * writes the trimmed route to file and stores the tracked ride on success
     * */
    fun saveRoute(completeRoute: Route, onSuccessCallback: (Boolean, Long?) -> Unit) {
        // The full route goes along with the current trim indices; the tracked ride is recorded
        // only when a file comes back, and the callback gets the success flag and remaining credit
        // either way.
        currentRideRepository.writeRouteInfoToFile(
            completeRoute,
            _minTrimIndex.value!!, _maxTrimIndex.value!!
        ) { success, file, remainingCredit ->
            // save necessary thing about tracked ride
            if (success && file != null) {
                trackedRideRepository.saveTrackedRide(file, completeRoute.name)
            }
            onSuccessCallback.invoke(success, remainingCredit)
        }
    }

    fun getRouteFromFile(callback: (Route?) -> Unit) {
        val trackingSamples = currentRideRepository.readSamplesFromFile()
        // if nothing was read from the file
        if (trackingSamples.isNullOrEmpty()) {
            // When nothing was read, the view model's state is left unchanged.
            callback.invoke(null)
        } else {
            // The route is built from the samples and the current crash log file name, and both
            // setters run so the max trim index matches the new coordinates.
            val newRoute =
                Route(samples = trackingSamples, crashLogFileName = sharedPrefManager.currentLogFileName)
            setRoute(newRoute)
            setRouteDetails(newRoute.routeDetails)
            callback.invoke(newRoute)
        }
    }

    /**
     * handleDelete
     * Deletes the current ride
     * */
    fun handleDelete() {
        // Only delegates to the repository; the route, trim and image state held here stay as they
        // are.
        currentRideRepository.deleteCurrentRide()
    }
}
