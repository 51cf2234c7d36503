/*
 * Stores the app's user settings, ride records, upload bookkeeping and route filter in the default
 * SharedPreferences, and exposes them through IPreferenceHelper. Each getter reads a key through
 * the indexed operator with a fallback value, and each setter writes it back through the same
 * operator. Enum-like settings are kept as text and parsed back, falling back to a fixed constant.
 * Ride records and uploading log file names live in string sets, so each change reads the whole
 * set, changes a copy and writes the whole set back.
 */
package se.talrolor.detecht.data.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.CurrentRideTrackingModel
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.RideTrackingUploadModel
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.model.TrackedRideModel
import se.talrolor.detecht.data.model.WaypointPriorityMode
import se.talrolor.detecht.ui.routes.SharedPrefFilter

/**
 * Hilt provides one shared instance, so every caller reads and writes through the same preferences
 * handle.
 */
@Singleton
class SharedPrefManager @Inject constructor(
    @ApplicationContext context: Context
) : IPreferenceHelper {

    /**
     * Default preferences file of the application context; every key used below lives in this one
     * file.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Keys for values this class names itself; the enum settings and per-route upload states get
     * their keys from their own types instead.
     */
    companion object {
        const val HAS_SEEN_POPUPS = "hasSeenPopups"
        const val CURRENT_RIDE = "currentRide"
        const val CURRENT_LOG_FILE = "currentLogFile"
        const val UPLOADING_LOG_FILES = "uploadingLogFiles"
        const val AUTO_PAUSE_KEY = "autoPause"
        const val AVOID_TOLLS_KEY = "avoidTolls"
        const val AVOID_FERRIES_KEY = "avoidFerries"
        const val AVOID_UNPAVED_KEY = "avoidUnpaved"
        const val SHOW_SPEEDOMETER = "showSpeedometer"
        const val SHOW_SPEED_LIMIT = "showSpeedLimit"
        const val RIDES = "rides"
        const val FILTER_ROUTES_WITHIN = "filterRoutesWithin"
        const val FILTER_ITEM = "filterItem"
        const val FILTER_MIN_DISTANCE = "filterMinDistance"
        const val FILTER_MAX_DISTANCE = "filterMaxDistance"
        const val FILTER_SELECTED_SCENERIES = "filterSelectedSceneries"
    }

    /**
     * Upserts by routeId: a new route is appended, and a known one keeps its other fields while
     * only state and routeName are copied over. The change is made on the list parsed by getRides
     * and persists only because the whole list is written back through setRides afterwards. Only
     * the first ride with a matching routeId is updated.
     */
    override fun setTrackedRide(trackedRideModel: TrackedRideModel) {
        val allRides = getRides()
        val existentRide = allRides.firstOrNull { it.routeId == trackedRideModel.routeId }
        if (existentRide == null) {
            allRides.add(trackedRideModel)
        } else {
            existentRide.state = trackedRideModel.state
            existentRide.routeName = trackedRideModel.routeName
        }

        setRides(allRides)
    }

    /**
     * Drops every ride whose routeId matches, so duplicates go too, then rewrites the whole set;
     * an unknown routeId rewrites it unchanged.
     */
    override fun removeRide(routeId: String) {
        val allRides = getRides()
        setRides(
            ArrayList(
                allRides.filter {
                    it.routeId != routeId
                }
            )
        )
    }

    override fun getHasSeenPopups(): List<String> {
        return preferences[HAS_SEEN_POPUPS, setOf("")]?.toList() ?: listOf()
    }

    /**
     * Converting to a set removes repeated popup ids before storing.
     */
    override fun setHasSeenPopups(seenPopups: List<String>) {
        val set = seenPopups.toSet()
        preferences[HAS_SEEN_POPUPS] = set
    }

    override fun getCurrentRide(): CurrentRideTrackingModel? {
        val currentRideString: String? = preferences[CURRENT_RIDE, null]
        return CurrentRideTrackingModel.parseFromSharedPref(currentRideString)
    }

    /**
     * Parses the whole stored ride just to read its routeId, so it returns null whenever
     * getCurrentRide would.
     */
    override fun getCurrentRideId(): String? {
        val currentRideString: String? = preferences[CURRENT_RIDE, null]
        return CurrentRideTrackingModel.parseFromSharedPref(currentRideString)?.routeId
    }

    override fun setCurrentRide(ride: CurrentRideTrackingModel) {
        preferences[CURRENT_RIDE] = ride.toSharedPref()
    }

    /**
     * Without these JvmName overrides the property's JVM getter and setter would have the same
     * signatures as getCurrentLogFileName and setCurrentLogFileName and would clash. The setter
     * turns null into an empty string before storing it.
     */
    @get:JvmName("currentLogFileNameProperty") @set:JvmName("currentLogFileNameProperty")
    var currentLogFileName: String?
        get() = getCurrentLogFileName()
        set(value) = setCurrentLogFileName(value ?: "")

    override fun getCurrentLogFileName(): String? {
        return preferences[CURRENT_LOG_FILE, null]
    }

    override fun setCurrentLogFileName(fileName: String) {
        preferences[CURRENT_LOG_FILE] = fileName
    }

    override fun clearCurrentRide() {
        preferences[CURRENT_RIDE] = ""
    }

    override fun clearCurrentLogFileName() {
        preferences[CURRENT_LOG_FILE] = ""
    }

    /**
     * Renamed for the same reason as currentLogFileName, to avoid clashing with getDistanceUnit
     * and setDistanceUnit.
     */
    @get:JvmName("distanceUnitProperty") @set:JvmName("distanceUnitProperty")
    var distanceUnit: DistanceUnit
        get() = getDistanceUnit()
        set(value) = setDistanceUnit(value)

    /**
     * Two fallbacks: a missing key is parsed as the text "kilometer", and a value that
     * parseFromSharedPref rejects gives KILOMETER.
     */
    override fun getDistanceUnit(): DistanceUnit {
        val distanceUnit = DistanceUnit.parseFromSharedPref(
            preferences[DistanceUnit.sharedPrefKey, null as String?] ?: "kilometer"
        )
        return distanceUnit ?: DistanceUnit.KILOMETER
    }

    override fun setDistanceUnit(distanceUnit: DistanceUnit) {
        // Stores the enum's name, unlike the other enum settings, which store sharedPrefValue.
        preferences[DistanceUnit.sharedPrefKey] = distanceUnit.name
    }

    /**
     * Missing key: CLASSIC's stored text is parsed and gives CLASSIC. Stored text the parser
     * rejects: the elvis gives CLASSIC as well. So the caller never gets null.
     */
    override fun getCameraAngleSetting(): CameraAngleSetting {
        val cameraAngleSettingStr = preferences[CameraAngleSetting.sharedPrefKey, null as String?] ?: CameraAngleSetting.CLASSIC.sharedPrefValue

        return CameraAngleSetting.parseFromSharedPref(cameraAngleSettingStr) ?: CameraAngleSetting.CLASSIC
    }

    override fun setCameraAngleSetting(cameraAngleSetting: CameraAngleSetting) {
        preferences[CameraAngleSetting.sharedPrefKey] = cameraAngleSetting.sharedPrefValue
    }

    /**
     * Follows the same missing-or-unparsable fallback as the camera angle, with DEFAULT as the
     * result.
     */
    override fun getMapType(): MapType {
        val mapTypeString = preferences[MapType.sharedPrefKey, null as String?] ?: MapType.DEFAULT.sharedPrefValue

        return MapType.parseFromSharedPref(mapTypeString) ?: MapType.DEFAULT
    }

    override fun setMapType(mapType: MapType) {
        preferences[MapType.sharedPrefKey] = mapType.sharedPrefValue
    }

    /**
     * Defaults to true, and the elvis turns the operator's nullable result into a plain Boolean.
     */
    override fun getAutoPause(): Boolean {
        return preferences[AUTO_PAUSE_KEY, true] ?: true
    }

    override fun setAutoPause(autoPause: Boolean) {
        preferences[AUTO_PAUSE_KEY] = autoPause
    }

    /**
     * Unlike getAutoPause this passes the nullable result straight through; the default given to
     * the operator is false. The other avoid and show getters below do the same, with false or
     * true as their defaults.
     */
    override fun getAvoidTolls(): Boolean? {
        return preferences[AVOID_TOLLS_KEY, false]
    }

    override fun setAvoidTolls(avoidTolls: Boolean) {
        preferences[AVOID_TOLLS_KEY] = avoidTolls
    }

    override fun getAvoidFerries(): Boolean? {
        return preferences[AVOID_FERRIES_KEY, false]
    }

    override fun setAvoidFerries(avoidFerries: Boolean) {
        preferences[AVOID_FERRIES_KEY] = avoidFerries
    }

    override fun getAvoidUnpaved(): Boolean? {
        return preferences[AVOID_UNPAVED_KEY, false]
    }

    override fun setAvoidUnpaved(avoidUnpaved: Boolean) {
        preferences[AVOID_UNPAVED_KEY] = avoidUnpaved
    }

    override fun getShowSpeedometer(): Boolean? {
        return preferences[SHOW_SPEEDOMETER, true]
    }

    override fun setShowSpeedometer(showSpeedometer: Boolean) {
        preferences[SHOW_SPEEDOMETER] = showSpeedometer
    }

    override fun getShowSpeedLimit(): Boolean? {
        return preferences[SHOW_SPEED_LIMIT, true]
    }

    override fun setShowSpeedLimit(showSpeedLimit: Boolean) {
        preferences[SHOW_SPEED_LIMIT] = showSpeedLimit
    }

    /**
     * Falls back to KEEP when the key is missing or its text does not parse.
     */
    override fun getWaypointPriorityMode(): WaypointPriorityMode {
        val waypointPriorityModeStr =
            preferences[WaypointPriorityMode.sharedPrefKey, null as String?] ?: WaypointPriorityMode.KEEP.sharedPrefValue

        return WaypointPriorityMode.parseFromSharedPref(waypointPriorityModeStr) ?: WaypointPriorityMode.KEEP
    }

    override fun setWaypointPriorityMode(waypointPriorityMode: WaypointPriorityMode) {
        preferences[WaypointPriorityMode.sharedPrefKey] = waypointPriorityMode.sharedPrefValue

    }

    /**
     * Falls back to SMART when the key is missing or its text does not parse.
     */
    override fun getReroutingMode(): ReroutingMode {
        val reroutingModeStr = preferences[ReroutingMode.sharedPrefKey, null as String?] ?: ReroutingMode.SMART.sharedPrefValue
        return ReroutingMode.parseFromSharedPref(reroutingModeStr) ?: ReroutingMode.SMART
    }

    override fun setReroutingMode(reroutingMode: ReroutingMode) {
        preferences[ReroutingMode.sharedPrefKey] = reroutingMode.sharedPrefValue
    }

    override fun getUploadingLogFileNames(): List<String> {
        return preferences[UPLOADING_LOG_FILES, setOf("")]?.toList() ?: listOf()
    }

    /**
     * Adding a name already in the set leaves it unchanged, since set plus keeps entries unique.
     */
    override fun addUploadingLogFileToList(fileName: String) {
        val currentSet = preferences[UPLOADING_LOG_FILES, setOf("")] ?: setOf()
        preferences[UPLOADING_LOG_FILES] = currentSet + fileName
    }

    /**
     * Removing a name that is not in the set writes the same set back.
     */
    override fun removeUploadingLogFileInList(fileName: String) {
        val currentSet = preferences[UPLOADING_LOG_FILES, setOf("")] ?: setOf()
        preferences[UPLOADING_LOG_FILES] = currentSet - fileName
    }

    /**
     * Each route has its own key, built from routeId by RideTrackingUploadModel.getSharedPrefKey,
     * so states of different routes never overwrite each other.
     */
    override fun getRideTrackingUploadState(routeId: String): RideTrackingUploadState? {
        return RideTrackingUploadState.parseFromSharedPref(
            preferences[RideTrackingUploadModel.getSharedPrefKey(routeId), null as String?]
        )
    }

    override fun setRideTrackingUploadState(routeId: String, state: RideTrackingUploadState) {
        preferences[RideTrackingUploadModel.getSharedPrefKey(routeId)] = state.sharedPrefValue
    }

    /**
     * Deletes the key instead of storing a value; the core-ktx edit block applies the change
     * asynchronously by default.
     */
    override fun removeRideTrackingUploadState(routeId: String) {
        preferences.edit {
            remove(RideTrackingUploadModel.getSharedPrefKey(routeId))
        }
    }

    /**
     * Each field falls back to its own default when its key is missing: 3 for routesWithin, 0 and
     * 999 for the distance bounds, and empty text for the two string fields.
     */
    override fun getRoutesFilter(): SharedPrefFilter {
        return SharedPrefFilter(
            routesWithin = preferences[FILTER_ROUTES_WITHIN, 3] ?: 3,
            filterItem = preferences[FILTER_ITEM, ""] ?: "",
            minDistance = preferences[FILTER_MIN_DISTANCE, 0] ?: 0,
            maxDistance = preferences[FILTER_MAX_DISTANCE, 999] ?: 999,
            selectedSceneries = preferences[FILTER_SELECTED_SCENERIES, ""] ?: ""
        )
    }

    /**
     * Writes the five fields as five separate calls, one key each.
     */
    override fun setRoutesFilter(sharedPrefFilter: SharedPrefFilter) {
        preferences[FILTER_ROUTES_WITHIN] = sharedPrefFilter.routesWithin
        preferences[FILTER_ITEM] = sharedPrefFilter.filterItem
        preferences[FILTER_MIN_DISTANCE] = sharedPrefFilter.minDistance
        preferences[FILTER_MAX_DISTANCE] = sharedPrefFilter.maxDistance
        preferences[FILTER_SELECTED_SCENERIES] = sharedPrefFilter.selectedSceneries
    }

    /**
     * Returns a mutable ArrayList so that setTrackedRide can append to it. Entries that
     * parseFromSharedPrefSetString cannot read, which give null, are dropped by mapNotNull.
     */
    override fun getRides(): ArrayList<TrackedRideModel> {
        val currentSet: Set<String> = preferences[RIDES, setOf("")] ?: setOf()
        return ArrayList(
            currentSet.mapNotNull { TrackedRideModel.parseFromSharedPrefSetString(it) }
        )
    }

    /**
     * Replaces the whole stored set with one string per ride; rides that serialize to the same
     * string collapse into one entry.
     */
    override fun setRides(rides: ArrayList<TrackedRideModel>) {
        val newList = rides.map { it.toSharedPrefSetString() }.toSet()
        preferences[RIDES] = newList
    }

}
