/*
 * Contract for persisted user settings and ride bookkeeping. It covers route filters, seen popups,
 * map and routing options, distance unit and rerouting mode. It also tracks the current ride, log
 * files being written or uploaded, saved rides and per-route upload state. FileDeletionManager
 * calls methods with the ride and log-file names shown here to decide which tracking CSV files to
 * keep.
 */
package se.talrolor.detecht.data.managers

import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.CurrentRideTrackingModel
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.model.TrackedRideModel
import se.talrolor.detecht.data.model.WaypointPriorityMode
import se.talrolor.detecht.ui.routes.SharedPrefFilter

interface IPreferenceHelper {

    // Filters
    fun getRoutesFilter(): SharedPrefFilter
    fun setRoutesFilter(sharedPrefFilter: SharedPrefFilter)

    // Start popups
    fun getHasSeenPopups(): List<String>
    fun setHasSeenPopups(seenPopups: List<String>)

    // Navigation Map settings
    fun getMapType(): MapType
    fun setMapType(mapType: MapType)

    /**
     * The nullable return lets an implementation report no stored choice separately from false.
     * The same applies to the other Boolean? getters below.
     */
    fun getShowSpeedLimit(): Boolean?
    fun setShowSpeedLimit(showSpeedLimit: Boolean)

    fun getShowSpeedometer(): Boolean?
    fun setShowSpeedometer(showSpeedometer: Boolean)

    fun getCameraAngleSetting(): CameraAngleSetting
    fun setCameraAngleSetting(cameraAngleSetting: CameraAngleSetting)

    fun getAutoPause(): Boolean?
    fun setAutoPause(autoPause: Boolean)

    fun getAvoidTolls(): Boolean?
    fun setAvoidTolls(avoidTolls: Boolean)

    fun getAvoidFerries(): Boolean?
    fun setAvoidFerries(avoidFerries: Boolean)

    fun getAvoidUnpaved(): Boolean?
    fun setAvoidUnpaved(avoidUnpaved: Boolean)

    // Rides control
    fun getCurrentRide(): CurrentRideTrackingModel?
    fun getCurrentRideId(): String?
    fun setCurrentRide(ride: CurrentRideTrackingModel)
    /**
     * Once cleared, getCurrentRideId should return null or blank. FileDeletionManager then stops
     * protecting that ride's CSV.
     */
    fun clearCurrentRide()

    fun getCurrentLogFileName(): String?
    fun setCurrentLogFileName(fileName: String)
    /**
     * After clearing, FileDeletionManager no longer keeps the old log file unless it is still on
     * the uploading list or tied to a saved ride.
     */
    fun clearCurrentLogFileName()

    fun getUploadingLogFileNames(): List<String>
    /**
     * A name stays on this list until removeUploadingLogFileInList is called, which keeps its file
     * safe from deletion during upload.
     */
    fun addUploadingLogFileToList(fileName: String)
    fun removeUploadingLogFileInList(fileName: String)

    /**
     * Each ride's routeId plus ".csv" is the name FileDeletionManager keeps.
     */
    fun getRides(): ArrayList<TrackedRideModel>
    /**
     * Replaces the whole stored list. setTrackedRide and removeRide change a single entry.
     */
    fun setRides(rides: ArrayList<TrackedRideModel>)
    fun setTrackedRide(trackedRideModel: TrackedRideModel)
    fun removeRide(routeId: String)

    // Distance unit
    fun getDistanceUnit(): DistanceUnit
    fun setDistanceUnit(distanceUnit: DistanceUnit)

    // Rerouting mode
    fun getReroutingMode(): ReroutingMode
    fun setReroutingMode(reroutingMode: ReroutingMode)

    // Ride tracking upload state
    fun setRideTrackingUploadState(routeId: String, state: RideTrackingUploadState)
    /**
     * Null means no state is stored for that route.
     */
    fun getRideTrackingUploadState(routeId: String): RideTrackingUploadState?
    fun removeRideTrackingUploadState(routeId: String)

    // Waypoint priority mode
    fun setWaypointPriorityMode(waypointPriorityMode: WaypointPriorityMode)
    /**
     * The return type is non-null, so an implementation must supply a fallback when nothing is
     * stored.
     */
    fun getWaypointPriorityMode(): WaypointPriorityMode
}
