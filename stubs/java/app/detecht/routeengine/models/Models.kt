// Stand-in for the route-engine client models (AvoidType, Coordinate, RouteRequest, RouteResponse).
package app.detecht.routeengine.models

enum class AvoidType(val value: String) { Ferry("ferry"), Toll("toll"), Unpaved("unpaved") }

data class Coordinate(val lon: Double, val lat: Double)

data class RouteRequest(val coordinates: List<Coordinate>, val avoids: List<AvoidType>? = null, val heading: Int? = null)

data class RouteResponse(
    val routingPoints: List<Coordinate>,
    val userWaypointIndices: List<Int>,
    val polyline: String? = null,
    val distance: Int? = null,
    val duration: Int? = null,
)
