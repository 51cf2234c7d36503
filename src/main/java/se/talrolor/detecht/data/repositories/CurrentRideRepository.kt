/*
 * Tracks the ride in progress. The ride model is persisted in shared preferences, and location
 * samples are buffered in memory and flushed in batches to a per-route tracking file. The expected
 * order is: createNewCurrentRide sets up the route id and file, addLocation buffers and flushes
 * samples, and then writeRouteInfoToFile finishes the ride or deleteCurrentRide discards it.
 * readSamplesFromFile restores latestSample, so samples added afterwards chain onto the stored
 * ones.
 */
package se.talrolor.detecht.data.repositories

import android.location.Location
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.detecht.data.managers.FileLoggingManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.CurrentRideTrackingModel
import se.talrolor.detecht.data.model.CurrentRideTrackingState
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.TrackingSample

@Singleton
class CurrentRideRepository @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val fileLoggingManager: FileLoggingManager
) {

    // region Data Variables
    var currentRide: CurrentRideTrackingModel? = sharedPrefManager.getCurrentRide()
    /**
     * Reset to false when a ride is deleted or finished; nothing in this class sets it to true.
     */
    var isSaving: Boolean = false
    /**
     * Passed to TrackingSample.createWith, so each new sample is built relative to the previous
     * one.
     */
    private var latestSample: TrackingSample? = null
    private val samples: ArrayList<TrackingSample> = arrayListOf()
    // endregion

    fun addLocation(location: Location, locationTimestamp: Long) {
        TrackingSample.createWith(location, locationTimestamp.toInt(), latestSample).also {
            samples.add(it)
            latestSample = it
        }
        // Flushes every fifth sample: the fifth call writes samples one to five and empties the
        // buffer.
        if (samples.size >= 5) {
            writeSamplesToFile()
        }
    }

    fun createNewCurrentRide(onCreateCallback: (Boolean) -> Unit) {
        // document() with no path only creates a reference with a generated id; nothing is written
        // to Firestore here.
        val newDoc = FirestoreManager.getRouteCollection().document()
        val newRouteId = newDoc.id
        CurrentRideTrackingModel(newRouteId, CurrentRideTrackingState.DRIVING).also {
            currentRide = it
            // The ride is saved to preferences before the file is created, so onCreateCallback
            // reports only the result of creating the file.
            sharedPrefManager.setCurrentRide(it)
        }
        CoroutineScope(Dispatchers.IO).launch {
            fileLoggingManager.createNewTrackingFile(newRouteId, onCreateCallback)
        }
    }

    fun deleteCurrentRide() {
        // With no current ride, the buffer and latestSample are left as they are, but the stored
        // ride is still cleared.
        currentRide?.also {
            fileLoggingManager.deleteTrackingFile(it.routeId)
            samples.clear()
            isSaving = false
            currentRide = null
            latestSample = null
        }
        sharedPrefManager.clearCurrentRide()
    }

    fun readSamplesFromFile(): ArrayList<TrackingSample>? {
        currentRide ?: return null
        val samples = fileLoggingManager.readTrackingSamplesFromFile(currentRide!!.routeId)
        // Becomes null when the read returns null or an empty list.
        latestSample = samples?.lastOrNull()
        return samples
    }

    fun updateCurrentRideState(state: CurrentRideTrackingState) {
        currentRide?.also {
            it.state = state
            sharedPrefManager.setCurrentRide(it)
        }
    }

    fun writeRouteInfoToFile(route: Route, trimStart: Int, trimEnd: Int, onSuccessCallback: (Boolean, String?, Long?) -> Unit) {
        currentRide ?: run {
            // Without a ride, the callback gets false with a null id and duration.
            onSuccessCallback(false, null, null)
            return
        }
        val routeId = currentRide!!.routeId
        CoroutineScope(Dispatchers.IO).launch {
            fileLoggingManager.writeRouteInfoToFile(routeId, route, trimStart, trimEnd) { hasReachedEnd, totalDuration ->
                onSuccessCallback(hasReachedEnd, routeId, totalDuration)
                // The callback runs before this reset. State is cleared only once the writer
                // reports reaching the end, and buffered samples are kept.
                if (hasReachedEnd) {
                    currentRide = null
                    latestSample = null
                    isSaving = false
                    sharedPrefManager.clearCurrentRide()
                }
            }
        }
    }

    fun writeSamplesToFile() {
        if (samples.count() > 0 && currentRide != null) {
            // Create a copy before we start writing to file (because then we can clear existing samples and keep logging)
            val samplesCopy = samples.map { it.copy() }
            val routeId = currentRide!!.routeId
            CoroutineScope(Dispatchers.IO).launch {
                fileLoggingManager.logTrackingSamplesToFile(routeId, samplesCopy)
            }
            // Clearing runs on the calling thread right after the launch, which is why the
            // coroutine writes the copy and not this list.
            samples.clear()
        }
    }

}
