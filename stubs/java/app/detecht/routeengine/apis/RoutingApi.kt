// Stand-in for the route-engine client RoutingApi: the three routing calls, each answering with an RxJava Single.
package app.detecht.routeengine.apis

import app.detecht.routeengine.models.RouteRequest
import app.detecht.routeengine.models.RouteResponse
import io.reactivex.rxjava3.core.Single

interface RoutingApi {
    fun postFastRoute(routeRequest: RouteRequest): Single<RouteResponse>
    fun postAvoidHighwayRoute(routeRequest: RouteRequest): Single<RouteResponse>
    fun postCurvyRoute(routeRequest: RouteRequest): Single<RouteResponse>
}
