/*
 * Holds the editable state of one planned route as separate LiveData fields. setPlannedRoute
 * copies a stored PlannedRoute into those fields, the UI edits them through the update and
 * waypoint methods, and savePlannedRouteChanges writes them back onto the same PlannedRoute
 * object. hasRouteInfoChanged and hasRouteWaypointsChanged compare the fields with that stored
 * route. Every write goes through postValue, which applies the value later on the main thread, so
 * reading .value straight after a setter can still return the old value. The waypoint methods
 * change the list held in _waypoints in place and then post that same list again.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.Timestamp
import com.mapbox.geojson.Point

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.distanceTo
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteAvoid

class PlannedRouteDetailViewModel : ViewModel() {
    private val _startTimestamp = MutableLiveData<Timestamp?>().apply { value = null }
    val startTimestamp: LiveData<Timestamp?> = _startTimestamp
    private val _endTimestamp = MutableLiveData<Timestamp?>().apply { value = null }
    val endTimestamp: LiveData<Timestamp?> = _endTimestamp
    private val _isFullDay = MutableLiveData<Boolean?>().apply { value = false }
    val isFullDay: LiveData<Boolean?> = _isFullDay
    private val _roadType = MutableLiveData<RoadType?>().apply { value = RoadType.AVOID_HIGHWAY }
    val roadType: LiveData<RoadType?> = _roadType
    private val _name = MutableLiveData<String?>().apply { value = "" }
    val name: LiveData<String?> = _name
    private val _description = MutableLiveData<String?>().apply { value = "" }
    val description: LiveData<String?> = _description
    private val _region = MutableLiveData<String?>().apply { value = "" }
    val region: LiveData<String?> = _region
    private val _distance = MutableLiveData<Double?>().apply { value = 0.0 }
    val distance: LiveData<Double?> = _distance
    private val _duration = MutableLiveData<Double?>().apply { value = 0.0 }
    val duration: LiveData<Double?> = _duration
    private val _lineStringForMapDetails = MutableLiveData<String?>().apply { value = null }
    val lineStringForMapDetails: LiveData<String?> = _lineStringForMapDetails
    /**
     * Starts as an empty list and this class never posts null, so the !! reads in the waypoint
     * methods hold. A blank waypoint is an entry whose location is null.
     */
    private val _waypoints = MutableLiveData<ArrayList<WaypointModel>?>().apply { value = arrayListOf() }
    val waypoints: LiveData<ArrayList<WaypointModel>?> = _waypoints
    private val _avoidFerries = MutableLiveData<Boolean>().apply { value = false }
    val avoidFerries: LiveData<Boolean> = _avoidFerries
    private val _avoidTolls = MutableLiveData<Boolean>().apply { value = false }
    val avoidTolls: LiveData<Boolean> = _avoidTolls
    private val _avoidUnpaved = MutableLiveData<Boolean>().apply { value = false }
    val avoidUnpaved: LiveData<Boolean> = _avoidUnpaved
    private val _routingPoints = MutableLiveData<List<Coordinate>?>().apply { value = null }
    val routingPoints: LiveData<List<Coordinate>?> = _routingPoints
    private val _waypointIndices = MutableLiveData<List<Int>?>().apply { value = null }
    val waypointIndices: LiveData<List<Int>?> = _waypointIndices
    private val _isRouteLoading = MutableLiveData<Boolean>().apply { value = false }
    val isRouteLoading: LiveData<Boolean> = _isRouteLoading

    /**
     * These plain properties record the points and settings of the route search in progress. Only
     * setNowSearchingPointsAndSettings writes them, and it writes them at once rather than through
     * LiveData.
     */
    var nowSearchingAvoidFerries = false
        private set
    var nowSearchingAvoidTolls = false
        private set
    var nowSearchingAvoidUnpaved = false
        private set
    var nowSearchingPoints = arrayListOf<Point>()
        private set
    var nowSearchingRoadType = RoadType.AVOID_HIGHWAY
        private set
    var selectedWaypoint: WaypointModel? = null

    /**
     * Used by areWaypointsSearchable and clearEmptyWaypoints. deleteWaypoint uses its own literal
     * 2, which counts blank entries as well.
     */
    private val MINIMUM_WAYPOINTS = 2

    // Planned route being edited, starts out as an empty route
    private val _plannedRoute = MutableLiveData<PlannedRoute?>().apply {
        value = PlannedRoute()
    }
    val plannedRoute: LiveData<PlannedRoute?> = _plannedRoute

    /**
     * Posting null to both fields drops routing computed for the old criteria, so it has to be
     * computed again before a save can keep it.
     */
    private fun clearRoutingPointsAndIndices() {
        _routingPoints.postValue(null)
        _waypointIndices.postValue(null)
    }

    fun addEndWaypoint(waypointModel: WaypointModel) {
        val newList = _waypoints.value!!
        val lastModel = newList.lastOrNull()
        // Only the last entry is checked. For example, [A, B, blank] plus C gives [A, B, C], while
        // a blank entry in the middle stays where it is.
        if (lastModel != null && lastModel.location == null) {
            // Remove blank end waypoint before adding a new one
            newList.remove(lastModel)
        }
        // Append the new waypoint to the end of the route
        newList.add(waypointModel)
        _waypoints.postValue(newList)
    }

    fun addViaWaypoint(waypointModel: WaypointModel) {
        val newList = _waypoints.value!!
        // Find the two waypoints nearest to the new one, then insert the via waypoint next to the nearest one
        val sortedModels = newList.filter { it.location != null }.sortedBy { it.location?.let { loc ->
            waypointModel.location?.distanceTo(loc)
        } }
        val firstClosestIndex = newList.indexOf(sortedModels[0])
        val secondClosestIndex = newList.indexOf(sortedModels[1])
        // Example with [A, B, C]: if B is nearest and C is second nearest, the indices are 1 and
        // 2, so newIndex is 2 and the point goes between B and C. If A is second nearest instead,
        // the indices are 1 and 0, so newIndex is 1 and the point goes between A and B.
        val newIndex = if (firstClosestIndex <= secondClosestIndex) firstClosestIndex + 1 else firstClosestIndex
        newList.add(newIndex, waypointModel)
        _waypoints.postValue(newList)
    }

    fun addWaypoint(position: Int, waypointModel: WaypointModel) {
        val newList = _waypoints.value!!
        // Any position at or past the end appends. A negative position makes ArrayList.add throw.
        if (position >= _waypoints.value!!.size) {
            newList.add(waypointModel)
        } else {
            newList.add(position, waypointModel)
        }
        _waypoints.postValue(newList)
    }

    // Check whether the list of waypoints is valid for routing
    fun areWaypointsSearchable(): Boolean {
        // The elvis operator binds tighter than >=, so this reads as (count of located waypoints,
        // or 0 if the list is null) >= 2.
        val searchable = waypoints.value?.filter { it.location != null }?.size ?: 0 >= MINIMUM_WAYPOINTS
        return searchable
    }

    fun clearEmptyWaypoints() {
        val oldList = _waypoints.value!!
        val newList = ArrayList(oldList.filter { it.location != null })
        // ArrayList equality compares elements in order, so the lists differ only when a blank
        // entry was removed. If fewer than two waypoints would remain, nothing is posted and the
        // blanks are kept.
        if (newList.size >= MINIMUM_WAYPOINTS && newList != oldList) {
            // Only update when enough waypoints remain and empty ones were removed
            _waypoints.postValue(newList)
        }
    }

    fun deleteWaypoint(position: Int) {
        val currentList = _waypoints.value!!
        // Require minimum of two waypoints at all times
        if (currentList.size > 2) {
            val newList = _waypoints.value!!
            newList.removeAt(position)
            _waypoints.postValue(newList)
        }
    }

    fun hasRouteInfoChanged(): Boolean {
        // Each entry is true when the edited value equals the stored route's value. Any single
        // false means the info has changed. If the stored route is null, each of these fields is
        // compared with null.
        val newValues = listOf(
            _startTimestamp.value == _plannedRoute.value?.startTimestamp,
            _endTimestamp.value == _plannedRoute.value?.endTimestamp,
            _description.value == _plannedRoute.value?.description,
            _name.value == _plannedRoute.value?.name,
            _isFullDay.value == _plannedRoute.value?.isFullDay,
            _region.value == _plannedRoute.value?.region,
        )
        return newValues.contains(false)
    }

    fun hasRouteWaypointsChanged(): Boolean {
        // Only the located coordinates are compared, in order. Renaming a waypoint or adding a
        // blank one does not count as a change, but reordering does.
        val newWaypointLatLngs = _waypoints.value?.mapNotNull { it.location }
        val oldWaypointLatLngs = _plannedRoute.value?.waypoints?.mapNotNull { it.location }
        val newValues = listOf(
            newWaypointLatLngs == oldWaypointLatLngs,
            _roadType.value == _plannedRoute.value?.roadType,
            _avoidFerries.value == (_plannedRoute.value?.avoid?.contains(PlannedRouteAvoid.FERRY) ?: false),
            _avoidTolls.value == (_plannedRoute.value?.avoid?.contains(PlannedRouteAvoid.TOLL) ?: false),
            _avoidUnpaved.value == (_plannedRoute.value?.avoid?.contains(PlannedRouteAvoid.UNPAVED) ?: false),
        )
        return newValues.contains(false)
    }

    fun moveWaypointEarlier(currentPosition: Int) {
        // The first waypoint cannot move earlier, so this does nothing. Otherwise it swaps the
        // entry with the one before it, and a position past the end throws.
        if (currentPosition == 0) {
            return
        }
        val previousPosition = currentPosition - 1
        val newList = _waypoints.value!!
        val current = newList[currentPosition]
        newList[currentPosition] = newList[previousPosition]
        newList[previousPosition] = current
        _waypoints.postValue(newList)
    }

    fun moveWaypointLater(currentPosition: Int) {
        val newList = _waypoints.value!!
        // The last waypoint cannot move later. Otherwise it swaps the entry with the next one.
        if (currentPosition == newList.lastIndex) {
            return
        }
        val nextPosition = currentPosition + 1
        val current = newList[currentPosition]
        newList[currentPosition] = newList[nextPosition]
        newList[nextPosition] = current
        _waypoints.postValue(newList)
    }

    fun replaceWaypoint(position: Int, waypointModel: WaypointModel) {
        val newList = _waypoints.value!!
        // A position inside the list replaces that entry. A position equal to the size appends. A
        // position larger than the size makes add throw.
        if (newList.size > position) {
            newList.removeAt(position)
        }
        newList.add(position, waypointModel)
        _waypoints.postValue(newList)
    }

    fun resetPlannedRoute() {
        // Posts every field again from the stored route, which discards any edits not yet saved.
        setPlannedRoute(_plannedRoute.value!!)
    }

    /**
     * Store any changes to live data on the PlannedRoute itself
     */
    fun savePlannedRouteChanges(): PlannedRoute? {
        // Changes the stored PlannedRoute object itself rather than a copy. A null LiveData value
        // leaves the route's existing value for that field unchanged.
        val plannedRoute = _plannedRoute.value
        _startTimestamp.value?.let { if (plannedRoute != null) plannedRoute.startTimestamp = it }
        _endTimestamp.value?.let { if (plannedRoute != null) plannedRoute.endTimestamp = it }
        _isFullDay.value?.let { if (plannedRoute != null) plannedRoute.isFullDay = it }
        // Blank waypoints are never saved.
        _waypoints.value?.let { if (plannedRoute != null) plannedRoute.waypoints = ArrayList(it.filter { it.location != null }) }
        // toLong truncates, so 1234.9 is stored as 1234. setPlannedRoute turns it back into
        // 1234.0.
        _distance.value?.let { if (plannedRoute != null) plannedRoute.distance = it.toLong() }
        _duration.value?.let { if (plannedRoute != null) plannedRoute.duration = it.toLong() }
        _name.value?.let { if (plannedRoute != null) plannedRoute.name = it }
        _description.value?.let { if (plannedRoute != null) plannedRoute.description = it }
        _region.value?.let { if (plannedRoute != null) plannedRoute.region = it }
        _roadType.value?.let { if (plannedRoute != null) plannedRoute.roadType = it }

        // Keep routing points and waypoint indices only if roadType is curvy
        if (_roadType.value?.isCurvy() == true) {
            // Both lists are copied into new ArrayLists, so later posts to the LiveData do not
            // change the saved route.
            _routingPoints.value?.let { if (plannedRoute != null) plannedRoute.routingPoints = ArrayList(it) }
            _waypointIndices.value?.let { if (plannedRoute != null) plannedRoute.waypointIndices = ArrayList(it) }
        } else {
            // Clear them for any road type that is not curvy
            plannedRoute?.routingPoints = null
            plannedRoute?.waypointIndices = null
        }
        // The list is rebuilt in the order ferry, toll, unpaved. A false or null toggle leaves its
        // entry out.
        plannedRoute?.avoid = listOfNotNull(
            if (_avoidFerries.value == true) PlannedRouteAvoid.FERRY else null,
            if (_avoidTolls.value == true) PlannedRouteAvoid.TOLL else null,
            if (_avoidUnpaved.value == true) PlannedRouteAvoid.UNPAVED else null,
        )
        // The same instance that was changed above is posted again so observers see the saved
        // state.
        _plannedRoute.postValue(plannedRoute)
        return plannedRoute
    }

    fun setIsRouteLoading(loading: Boolean) {
        _isRouteLoading.postValue(loading)
    }

    fun setLineStringForMapDetails(lineString: String) {
        _lineStringForMapDetails.postValue(lineString)
    }

    fun setNowSearchingPointsAndSettings(points: ArrayList<Point>, roadType: RoadType, avoid: List<PlannedRouteAvoid>) {
        // The list is stored as passed, without copying.
        nowSearchingPoints = points
        nowSearchingRoadType = roadType
        nowSearchingAvoidFerries = avoid.contains(PlannedRouteAvoid.FERRY)
        nowSearchingAvoidTolls = avoid.contains(PlannedRouteAvoid.TOLL)
        nowSearchingAvoidUnpaved = avoid.contains(PlannedRouteAvoid.UNPAVED)
    }

    fun setPlannedRoute(plannedRoute: PlannedRoute) {
        _plannedRoute.postValue(plannedRoute)
        _startTimestamp.postValue(plannedRoute.startTimestamp)
        _endTimestamp.postValue(plannedRoute.endTimestamp)
        _isFullDay.postValue(plannedRoute.isFullDay)
        _roadType.postValue(plannedRoute.roadType)
        // The route's waypoint list is copied, so the in-place edits of the waypoint methods never
        // touch the stored route until it is saved.
        _waypoints.postValue(ArrayList(plannedRoute.waypoints))
        _distance.postValue(plannedRoute.distance.toDouble())
        _duration.postValue(plannedRoute.duration.toDouble())
        _name.postValue(plannedRoute.name)
        _description.postValue(plannedRoute.description)
        _region.postValue(plannedRoute.region)
        _avoidFerries.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.FERRY))
        _avoidTolls.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.TOLL))
        _avoidUnpaved.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.UNPAVED))
    }

    fun updateAvoidFerries(newAvoidFerries: Boolean) {
        // If routing criteria has changed, invalidate old routing points
        clearRoutingPointsAndIndices()
        _avoidFerries.postValue(newAvoidFerries)
    }

    fun updateAvoidTolls(newAvoidTolls: Boolean) {
        // If routing criteria has changed, invalidate old routing points
        clearRoutingPointsAndIndices()
        _avoidTolls.postValue(newAvoidTolls)
    }

    fun updateAvoidUnpaved(newAvoidUnpaved: Boolean) {
        // If routing criteria has changed, invalidate old routing points
        clearRoutingPointsAndIndices()
        _avoidUnpaved.postValue(newAvoidUnpaved)
    }

    fun updateDescription(newDescription: String) {
        _description.postValue(newDescription)
    }

    fun updateDistance(newDistance: Double) {
        _distance.postValue(newDistance)
    }

    fun updateDuration(newDuration: Double) {
        _duration.postValue(newDuration)
    }

    fun updateEndTimestamp(newTimestamp: Timestamp) {
        _endTimestamp.postValue(newTimestamp)
    }

    fun updateIsFullDay(newIsFullDay: Boolean) {
        _isFullDay.postValue(newIsFullDay)
    }

    fun updateName(newName: String) {
        _name.postValue(newName)
    }

    fun updateRegion(newRegion: String) {
        _region.postValue(newRegion)
    }

    fun updateRoadType(newRoadType: RoadType) {
        // This does not clear the routing points. savePlannedRouteChanges discards them instead
        // when the new road type is not curvy.
        _roadType.postValue(newRoadType)
    }

    /**
     * A null value here means no precomputed routing. On save it is kept only for a curvy road
     * type.
     */
    fun updateRoutingPoints(newRoutingPoints: List<Coordinate>?) {
        _routingPoints.postValue(newRoutingPoints)
    }

    fun updateStartTimestamp(newTimestamp: Timestamp) {
        _startTimestamp.postValue(newTimestamp)
    }

    fun updateWaypoint(title: String, position: Int, address: String = "") {
        // The location is kept and only the title and address change, with the address defaulting
        // to an empty string. An out-of-range position is ignored, and the change goes through
        // replaceWaypoint with a new WaypointModel.
        if (position < _waypoints.value!!.size) {
            val oldModel = _waypoints.value!![position]
            val newModel = WaypointModel(title, oldModel.location, address)
            replaceWaypoint(position, newModel)
        }
    }

    /**
     * Saved together with routingPoints, and dropped when the road type is not curvy.
     */
    fun updateWaypointIndices(newWaypointIndices: List<Int>?) {
        _waypointIndices.postValue(newWaypointIndices)
    }

}
