/*
 * PlannedRoute holds one planned route and converts it to and from a Firestore document map whose
 * keys come from PlannedRouteField. The map constructor starts from the defaults and then runs
 * parse, so any key missing from the map keeps its default value. getSaveData builds the map for
 * writing, with enums stored as their key strings and waypoints and routing points converted to
 * saveable forms. routeSettings derives routing input from the current waypoints and avoid list
 * each time it is read.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.local.WaypointModel

data class PlannedRoute (
    var id: String? = null,
    var userId: String = "",
    var userName: String? = "",
    var name: String = "",
    var startTimestamp: Timestamp? = null,
    var endTimestamp: Timestamp? = null,
    var region: String = "",
    var description: String = "",
    var distance: Long = 0,
    var duration: Long = 0,
    var platform: String? = "android",
    var roadType: RoadType = RoadType.AVOID_HIGHWAY,
    var isFullDay: Boolean = false,
    var waypoints: ArrayList<WaypointModel> = ArrayList(),

    var created: Timestamp? = null,
    var updated: Timestamp? = null,
    var hasImage: Boolean = false,
    var version: Long = 1,

    var avoid: List<PlannedRouteAvoid> = listOf(),
    var routingPoints: ArrayList<Coordinate>? = null,
    var waypointIndices: ArrayList<Int>? = null,
) {
    /**
     * Keys absent from data keep their defaults: a map with no REGION entry leaves region as "".
     */
    constructor(data: Map<String, Any?>, id: String?): this() {
        parse(data, id)
    }

    /**
     * Computed on every access, so later changes to waypoints or avoid show up in the next read;
     * TWISTY is sent as CURVY and every other road type passes through unchanged.
     */
    val routeSettings: RouteSettings get() {
        // Waypoints with a null location are skipped, so three waypoints with one unset location
        // give two coordinates.
        val waypoints = waypoints.mapNotNull { it.location?.let { point: Point -> Coordinate(point) } }
        return RouteSettings(
            coordinates = ArrayList(waypoints),
            roadType = when (roadType) { RoadType.TWISTY -> RoadType.CURVY else -> roadType},
            avoidFerries = avoid.contains(PlannedRouteAvoid.FERRY),
            avoidTolls = avoid.contains(PlannedRouteAvoid.TOLL),
            avoidUnpaved = avoid.contains(PlannedRouteAvoid.UNPAVED)
        ).also {
            it.routeName = name
        }
    }

    /**
     * isUpdate only affects routingPoints and waypointIndices: when either is null, an update
     * writes FieldValue.delete() to remove the stored field, while a new document gets a plain
     * null; id is never written.
     */
    fun getSaveData(isUpdate: Boolean): HashMap<String, Any?> {
        return hashMapOf(
            PlannedRouteField.USER_ID.fieldName to userId,
            PlannedRouteField.USER_NAME.fieldName to userName,
            PlannedRouteField.NAME.fieldName to name,
            PlannedRouteField.START_TIMESTAMP.fieldName to startTimestamp,
            PlannedRouteField.END_TIMESTAMP.fieldName to endTimestamp,
            PlannedRouteField.REGION.fieldName to region,
            PlannedRouteField.DESCRIPTION.fieldName to description,
            PlannedRouteField.DISTANCE.fieldName to distance,
            PlannedRouteField.DURATION.fieldName to duration,
            PlannedRouteField.ROAD_TYPE.fieldName to roadType.routePlannerKey,
            PlannedRouteField.WAYPOINTS.fieldName to waypoints.map { it.getPlannedRouteSaveData() },
            PlannedRouteField.IS_FULL_DATE.fieldName to isFullDay,
            PlannedRouteField.PLATFORM.fieldName to platform,

            PlannedRouteField.CREATED.fieldName to created,
            PlannedRouteField.UPDATED.fieldName to updated,
            PlannedRouteField.HAS_IMAGE.fieldName to hasImage,

            PlannedRouteField.VERSION.fieldName to version,

            PlannedRouteField.AVOID.fieldName to avoid.map { it.avoidValue },
            PlannedRouteField.ROUTING_POINTS.fieldName to (routingPoints?.map { it.toGeoPoint() }
                ?: if (isUpdate) FieldValue.delete() else null),
            PlannedRouteField.WAYPOINT_INDICES.fieldName to (waypointIndices ?: if (isUpdate) FieldValue.delete() else null)
        )
    }

    /**
     * Unknown keys are ignored; waypoints are appended to the existing list rather than replacing
     * it, so parsing twice into the same instance repeats them.
     */
    fun parse(data: Map<String, Any?>, docId: String?) {
        this.id = docId
        data.forEach {
            when (it.key) {
                PlannedRouteField.USER_ID.fieldName -> {
                    // as? yields null on a type mismatch, so a non-string value falls back to ""
                    // like a null one.
                    userId = it.value as? String ?: ""
                }
                PlannedRouteField.USER_NAME.fieldName -> {
                    userName = it.value as? String
                }
                PlannedRouteField.NAME.fieldName -> {
                    name = it.value as? String ?: ""
                }
                PlannedRouteField.START_TIMESTAMP.fieldName -> {
                    startTimestamp = it.value as? Timestamp
                }
                PlannedRouteField.END_TIMESTAMP.fieldName -> {
                    endTimestamp = it.value as? Timestamp
                }
                PlannedRouteField.REGION.fieldName -> {
                    region = it.value as? String ?: ""
                }
                PlannedRouteField.DESCRIPTION.fieldName -> {
                    description = it.value as? String ?: ""
                }
                PlannedRouteField.DISTANCE.fieldName -> {
                    // Only a Long is accepted; any other numeric type, such as a Double, falls
                    // back to 0.
                    distance = it.value as? Long ?: 0
                }
                PlannedRouteField.DURATION.fieldName -> {
                    duration = it.value as? Long ?: 0
                }
                PlannedRouteField.ROAD_TYPE.fieldName -> {
                    // A missing or non-string value is parsed as "avoid_highway", which matches
                    // the constructor default.
                    roadType = RoadType.parseFromRoutePlanner(it.value as? String ?: "avoid_highway")
                }
                PlannedRouteField.WAYPOINTS.fieldName -> {
                    (it.value as? ArrayList<HashMap<String, Any>>? ?: arrayListOf()).forEach { data ->
                        waypoints.add(WaypointModel().also { waypoint -> waypoint.parsePlannedRouteWaypoint(data) })
                    }
                }
                PlannedRouteField.IS_FULL_DATE.fieldName -> {
                    isFullDay = it.value as? Boolean ?: false
                }
                PlannedRouteField.CREATED.fieldName -> {
                    created = it.value as? Timestamp
                }
                PlannedRouteField.UPDATED.fieldName -> {
                    updated = it.value as? Timestamp
                }
                PlannedRouteField.PLATFORM.fieldName -> {
                    platform = it.value as? String
                }
                PlannedRouteField.HAS_IMAGE.fieldName -> {
                    // When the key is present but not a Boolean, hasImage becomes true; when the
                    // key is absent, it stays false.
                    hasImage = (it.value as? Boolean) ?: true
                }

                PlannedRouteField.AVOID.fieldName -> {
                    // Strings that match no PlannedRouteAvoid.avoidValue are dropped instead of
                    // failing the parse.
                    avoid = ((it.value as? List<String>) ?: listOf()).mapNotNull { value ->
                        PlannedRouteAvoid.values().find { avoid ->
                            avoid.avoidValue == value
                        }
                    }
                }
                PlannedRouteField.ROUTING_POINTS.fieldName -> {
                    // A value that is present but not a list gives an empty list, whereas an
                    // absent key leaves routingPoints null.
                    routingPoints = ArrayList(((it.value as? List<GeoPoint>) ?: emptyList()).map { geoPoint ->
                        Coordinate(geoPoint)
                    })
                }
                PlannedRouteField.WAYPOINT_INDICES.fieldName -> {
                    // Each number goes through toLong then toInt, so a stored 3.0 becomes 3, and
                    // values outside Int range wrap.
                    waypointIndices = ArrayList((it.value as? List<Number>)?.map { int -> int.toLong().toInt() } ?: ArrayList())
                }
            }
        }
    }
}
