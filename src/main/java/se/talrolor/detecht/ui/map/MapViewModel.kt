/*
 * Holds the map screen's ride and navigation state as LiveData that callers write through setters
 * and observers read; most setters use postValue, so they can be called from any thread. Info
 * cards pick what to show from an ordered list of NavigationInfo entries, and the index helpers
 * step through that list with wraparound, skipping indexes that other cards already show. The
 * speed entry can be taken out of that list and put back at its old position. Some displayed
 * values are read from TrackingService's LiveData rather than from this model, and reset clears
 * only the recorded ride data.
 */
package se.talrolor.detecht.ui.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import com.mapbox.geojson.Point
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.NavigationInfo
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.utils.appendToMutableList
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertShortLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableShortDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.toDecimals
import se.talrolor.detecht.data.utils.toFormattedDataString
import se.talrolor.detecht.databinding.NavigationInfoCardBinding

class MapViewModel : ViewModel() {

    private var maxAltitude = 0.0
    private var minAltitude = 0.0
    /**
     * The setter is private and nothing in this class assigns it, so it stays null unless set from
     * within this class; reset leaves it as it is.
     */
    var startTimestamp: Timestamp? = null
        private set


    // distance
    private val _distance = MutableLiveData(0.0)
    val distance: LiveData<Double> = _distance


    // accuracy
    private val _accuracy = MutableLiveData(0.0)
    val accuracy: LiveData<Double> = _accuracy


    // speed
    private val _speed = MutableLiveData(0.0)
    val speed: LiveData<Double> = _speed
    /**
     * Public mutable list that reset clears; nothing in this class appends to it, so callers fill
     * it, as with altitudes and accelerations.
     */
    val speeds = arrayListOf<Double>()


    // altitude
    private val _altitude = MutableLiveData(0.0)
    val altitude: LiveData<Double> = _altitude
    val altitudes: ArrayList<Double> = arrayListOf()


    // time elapsed in seconds
    private val _timeElapsed = MutableLiveData(0.0)
    val timeElapsed: LiveData<Double> = _timeElapsed


    // acceleration
    val accelerations = arrayListOf<Double>()


    // coordinates
    private val _coordinates = MutableLiveData(arrayListOf<Point>())
    val coordinates: LiveData<ArrayList<Point>> = _coordinates


    // distances
    val distances = arrayListOf<Double>()


    // distance remaining
    private val _distanceRemaining = MutableLiveData(0.0)
    val distanceRemaining: LiveData<Double> = _distanceRemaining


    // duration remaining
    private val _durationRemaining = MutableLiveData(0.0)
    val durationRemaining: LiveData<Double> = _durationRemaining


    // upcoming maneuver
    private val _upcomingBanner = MutableLiveData<PrimaryManeuver?>(null)
    val upcomingBanner: LiveData<PrimaryManeuver?> = _upcomingBanner


    // does the app have always on location permission?
    private val _allowsBackgroundLocation = MutableLiveData<Boolean?>(null)
    /**
     * Starts as null, meaning no answer has been posted yet; the update method also accepts null,
     * so observers must handle three states, as with the next three flags.
     */
    val allowsBackgroundLocation: LiveData<Boolean?> = _allowsBackgroundLocation


    // does the user want to see the background location dialog?
    private val _neverShowBackgroundLocation = MutableLiveData<Boolean?>(null)
    val neverShowBackgroundLocation: LiveData<Boolean?> = _neverShowBackgroundLocation


    // battery optimization status of the app
    private val _batteryOptimization = MutableLiveData<Boolean?>(null)
    val batteryOptimization: LiveData<Boolean?> = _batteryOptimization


    // should the service start right after permissions
    private val _shouldStartAfterPermissionFlow = MutableLiveData<Boolean?>(null)
    val shouldStartAfterPermissionFlow: LiveData<Boolean?> =
        _shouldStartAfterPermissionFlow


    // should remove btn be shown in info card view
    private val _shouldShowRemoveBtn = MutableLiveData(false)
    val shouldShowRemoveBtn: LiveData<Boolean> = _shouldShowRemoveBtn


    // info card data sources and indexes
    lateinit var infoCardDataSource: HashMap<NavigationInfoCardBinding, LiveData<*>>
    lateinit var infoCardIndexes: HashMap<NavigationInfoCardBinding, Int>


    /**
     * Wraps forward: with all seven entries lastIndex is 6, so 6 gives 0 and 3 gives 4.
     */
    private fun getNextNavigationInfoIndex(index: Int): Int {
        return if (index == availableNavigationInfo.lastIndex) 0
        else index + 1
    }


    /**
     * Wraps backward: 0 gives lastIndex (6 with seven entries), 4 gives 3.
     */
    private fun getPreviousNavigationInfoIndex(index: Int): Int {
        return if (index == 0) availableNavigationInfo.lastIndex
        else index - 1
    }


    private fun getPresentableAltitude(distanceUnit: DistanceUnit) =
        convertShortLengthUnit(
            distanceUnit,
            altitude.value ?: 0.0
        ).toFormattedDataString()


    /**
     * The !! holds because the value starts at 0.0 and updateDistanceRemaining never posts null;
     * the same applies to the two time formatters below.
     */
    private fun getPresentableDistanceRemaining(distanceUnit: DistanceUnit) =
        convertLengthUnit(distanceUnit, _distanceRemaining.value!!).toFormattedDataString()


    private fun getPresentableDurationRemaining() =
        _durationRemaining.value!!.secondsToElapsedTimeString()


    /**
     * Formats TrackingService.currentSpeed, not this model's speed LiveData, rounded to zero
     * decimals; a null current speed shows as 0.
     */
    private fun getPresentableSpeed(distanceUnit: DistanceUnit) =
        convertSpeedUnit(distanceUnit, TrackingService.currentSpeed.value ?: 0.0).toDecimals(0)


    private fun getPresentableTime() =
        _timeElapsed.value!!.secondsToElapsedTimeString()


    /**
     * Kept in its own field so removeSpeedFromInfoCards and addSpeedToInfoCards act on this exact
     * instance.
     */
    private val speedNavigationInfo = NavigationInfo(
        data = speed,
        getFormattedData = ::getPresentableSpeed,
        getDistanceUnit = ::getPresentableSpeedUnit,
        nameResourceId = R.string.Speed
    )
    /**
     * Order matters because card indexes point into this list; entries given
     * getFormattedDataString have no unit, those given getFormattedData also supply a unit
     * function, and the banner entry has neither.
     */
    private val availableNavigationInfo: ArrayList<NavigationInfo<*>> = arrayListOf(
        NavigationInfo(
            data = durationRemaining,
            getFormattedDataString = ::getPresentableDurationRemaining,
            nameResourceId = R.string.remaining
        ),
        speedNavigationInfo,
        NavigationInfo(
            data = distanceRemaining,
            getFormattedData = ::getPresentableDistanceRemaining,
            getDistanceUnit = ::getPresentableDistanceUnit,
            nameResourceId = R.string.remaining
        ),
        NavigationInfo(
            data = altitude,
            getFormattedData = ::getPresentableAltitude,
            getDistanceUnit = ::getPresentableShortDistanceUnit,
            nameResourceId = R.string.Altitude
        ),
        NavigationInfo(
            data = upcomingBanner,
            nameResourceId = R.string.Next
        ),
        NavigationInfo(
            data = TrackingService.metersTraveled,
            getFormattedData = ::getPresentableDistance,
            getDistanceUnit = ::getPresentableDistanceUnit,
            nameResourceId = R.string.driven

        ),
        NavigationInfo(
            data = timeElapsed,
            getFormattedDataString = ::getPresentableTime,
            nameResourceId = R.string.driven
        )
    )


    /**
     * Removing speed shifts every later entry down by one, so a stored index of 6 becomes out of
     * range and getNavigationInfo falls back to the first entry.
     */
    fun removeSpeedFromInfoCards() {
        availableNavigationInfo.remove(speedNavigationInfo)
    }


    /**
     * The contains check keeps a second call from inserting a duplicate, and index 1 restores
     * speed to its place in the list, after the duration-remaining entry.
     */
    fun addSpeedToInfoCards() {
        if (!availableNavigationInfo.contains(speedNavigationInfo)) {
            availableNavigationInfo.add(1, speedNavigationInfo)
        }
    }


    fun addCoordinate(coordinate: Coordinate) {
        _coordinates.appendToMutableList(coordinate.toPoint())
    }


    /**
     * postValue applies on the main thread later, so several posts in quick succession may reach
     * observers as only the last value.
     */
    fun setSpeed(speed: Double) {
        _speed.postValue(speed)
    }


    fun setTimeElapsed(seconds: Long) {
        _timeElapsed.postValue(seconds.toDouble())
    }


    /**
     * Only accuracy and altitude are taken from the location; the altitudes list is left
     * unchanged.
     */
    fun addLatestLocation(location: Location) {
        _accuracy.postValue(location.accuracy.toDouble())
        _altitude.postValue(location.altitude)
    }


    fun updateUpcomingBanner(newPrimaryManeuver: PrimaryManeuver?) {
        _upcomingBanner.postValue(newPrimaryManeuver)
    }


    fun updateAllowsBackgroundLocation(isGranted: Boolean?) {
        _allowsBackgroundLocation.postValue(isGranted)
    }


    fun updateNeverShowBackgroundLocation(neverShow: Boolean?) {
        _neverShowBackgroundLocation.postValue(neverShow)
    }


    fun updateBatteryOptimization(isOptimized: Boolean?) {
        _batteryOptimization.postValue(isOptimized)
    }


    fun updateShouldStartAfterPermissionFlow(shouldStart: Boolean?) {
        _shouldStartAfterPermissionFlow.postValue(shouldStart)
    }


    /**
     * A null distance is ignored and the previous value is kept, which keeps the !! in
     * getPresentableDistanceRemaining from failing.
     */
    fun updateDistanceRemaining(distance: Double?) {
        distance?.let {
            _distanceRemaining.postValue(it)
        }
    }


    fun updateDurationRemaining(duration: Double?) {
        duration?.let {
            _durationRemaining.postValue(it)
        }
    }


    fun setShouldShowRemoveBtn(show: Boolean) {
        _shouldShowRemoveBtn.postValue(show)
    }


    /**
     * Public, and also used as the formatter of the distance-travelled entry; a null meter count
     * shows as zero.
     */
    fun getPresentableDistance(distanceUnit: DistanceUnit) =
        convertLengthUnit(distanceUnit, TrackingService.metersTraveled.value ?: 0.0).toFormattedDataString()


    fun isRideLongEnough(): Boolean {
        // The elvis operator binds tighter than >, so a null value counts as 0; the ride needs
        // more than 10 seconds and more than 10 coordinates, e.g. 11 s with 12 points passes,
        // while exactly 10 s fails.
        return TrackingService.timerInSeconds.value?.toInt() ?: 0 > MIN_RIDE_DURATION &&
                (TrackingService.coordinates.value?.size ?: 0) > MIN_RIDE_DURATION
    }


    fun getNavigationInfo(index: Int): NavigationInfo<*> {
        // An index outside the current list, for example after speed was removed, yields the first
        // entry instead of throwing.
        return availableNavigationInfo.getOrNull(index) ?: availableNavigationInfo.first()
    }


    /**
     * Steps forward past taken indexes, e.g. index 2 with taken [3, 4] gives 5; if every other
     * index is taken the loop comes back to index and returns it.
     */
    fun getNextNavigationInfoIndex(index: Int, taken: ArrayList<Int> = arrayListOf()): Int {
        var nextIndex = getNextNavigationInfoIndex(index)
        while (taken.contains(nextIndex) && nextIndex != index) {
            nextIndex = getNextNavigationInfoIndex(nextIndex)
        }
        return nextIndex
    }


    /**
     * Mirror of the forward search, e.g. index 0 with taken [6] gives 5 when the list has seven
     * entries.
     */
    fun getPreviousNavigationInfoIndex(index: Int, taken: ArrayList<Int> = arrayListOf()): Int {
        var previousIndex = getPreviousNavigationInfoIndex(index)
        while (taken.contains(previousIndex) && previousIndex != index) {
            previousIndex = getPreviousNavigationInfoIndex(previousIndex)
        }
        return previousIndex
    }


    /**
     * Leaves the permission flags, banner, remove-button flag, start timestamp, card maps and the
     * speed entry's presence as they are; the LiveData resets arrive asynchronously through
     * postValue.
     */
    fun reset() {
        speeds.clear()
        altitudes.clear()
        accelerations.clear()
        maxAltitude = 0.0
        minAltitude = 0.0
        _distance.postValue(0.0)
        _speed.postValue(0.0)
        _altitude.postValue(0.0)
        _accuracy.postValue(0.0)
        _timeElapsed.postValue(0.0)
        _coordinates.postValue(arrayListOf())
        _distanceRemaining.postValue(0.0)
        _durationRemaining.postValue(0.0)
    }


    companion object {
        /**
         * Used as the limit for both the elapsed seconds and the coordinate count.
         */
        private const val MIN_RIDE_DURATION = 10
    }
}
