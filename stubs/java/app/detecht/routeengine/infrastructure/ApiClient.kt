// Stand-in for the route-engine client ApiClient: keeps the base URL and authorizations but never calls a host; its RoutingApi computes routes on this machine from the request.
package app.detecht.routeengine.infrastructure

import app.detecht.routeengine.apis.RoutingApi
import app.detecht.routeengine.models.Coordinate
import app.detecht.routeengine.models.RouteRequest
import app.detecht.routeengine.models.RouteResponse
import com.mapbox.api.directions.v5.haversine
import com.mapbox.core.constants.Constants.PRECISION_6
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import io.reactivex.rxjava3.core.Single
import okhttp3.Interceptor

class ApiClient(val baseUrl: String) {
    val authorizations = LinkedHashMap<String, Interceptor>()

    fun addAuthorization(authName: String, authorization: Interceptor): ApiClient = apply { authorizations[authName] = authorization }

    fun <S> createService(serviceClass: Class<S>): S = serviceClass.cast(when (serviceClass) {
        RoutingApi::class.java -> LocalRoutingApi
        else -> throw IllegalArgumentException("No local service for ${serviceClass.name}")
    })
}

/**
 * Routes through the requested coordinates in order. Each leg gets extra routing points set off to
 * alternating sides of the straight line (none for fast, one for avoid-highway, up to three for
 * curvy), keeping at most 25 points in all, as Mapbox Directions accepts.
 */
private object LocalRoutingApi : RoutingApi {
    override fun postFastRoute(routeRequest: RouteRequest) = route(routeRequest, 0, 0.0, 75.0)
    override fun postAvoidHighwayRoute(routeRequest: RouteRequest) = route(routeRequest, 1, 0.05, 60.0)
    override fun postCurvyRoute(routeRequest: RouteRequest) = route(routeRequest, 3, 0.12, 50.0)

    private fun route(request: RouteRequest, extra: Int, offset: Double, kmh: Double): Single<RouteResponse> = Single.fromCallable {
        val given = request.coordinates
        require(given.size >= 2) { "At least two coordinates are needed" }
        val perLeg = minOf(extra, (25 - given.size) / (given.size - 1)).coerceAtLeast(0)
        val points = mutableListOf(given.first())
        val indices = mutableListOf(0)
        given.zipWithNext { a, b ->
            for (i in 1..perLeg) {
                val t = i / (perLeg + 1.0)
                val side = if (i % 2 == 1) offset else -offset
                points.add(Coordinate(a.lon + t * (b.lon - a.lon) - side * (b.lat - a.lat), a.lat + t * (b.lat - a.lat) + side * (b.lon - a.lon)))
            }
            points.add(b)
            indices.add(points.lastIndex)
        }
        val line = points.map { Point.fromLngLat(it.lon, it.lat) }
        val metres = line.zipWithNext { a, b -> haversine(a, b) }.sum()
        RouteResponse(points, indices, LineString.fromLngLats(line).toPolyline(PRECISION_6), metres.toInt(), (metres / (kmh / 3.6)).toInt())
    }
}
