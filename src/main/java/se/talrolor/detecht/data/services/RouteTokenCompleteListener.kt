/*
 * Runs once the Firebase ID token task completes. It builds a client for the route engine that is
 * authorised with that token. It converts the coordinates into a RouteRequest with the avoid list
 * and heading, and picks the endpoint by road type. It then subscribes, so the response reaches
 * the callback through RouteResponseConsumer and any error reaches it through RouteErrorConsumer.
 */
package se.talrolor.detecht.data.services

import app.detecht.routeengine.apis.RoutingApi
import app.detecht.routeengine.auth.HttpBearerAuth
import app.detecht.routeengine.infrastructure.ApiClient
import app.detecht.routeengine.models.AvoidType
import app.detecht.routeengine.models.RouteRequest

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.model.Coordinate

class RouteTokenCompleteListener(private val coordinates: List<Coordinate>, private val avoids: ArrayList<AvoidType>, private val heading: Float?,  private val roadLevel: RoadType, private val callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit): OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed task reports five nulls, as a failed request does. A null token ends here
        // without calling the callback.
        if (!task.isSuccessful) return callback(null, null, null, null, null)
        task.result.token?.let { token ->
            ApiClient("https://detecht-route-engine-dot-detecht-a7400.uc.r.appspot.com/").apply {
                // A new client is built for each request, with the token attached under the bearer
                // scheme.
                addAuthorization("Bearer token", HttpBearerAuth("bearer", token))
            }.createService(RoutingApi::class.java).let { api ->
                val request = coordinates.map { coordinate -> coordinate.toRequestCoordinate()
                }.let { routeRequestCoordinates ->
                    RouteRequest(routeRequestCoordinates, avoids, heading?.toInt())
                }

                // Every road type other than FAST and AVOID_HIGHWAY goes to the curvy route
                // endpoint.
                val routeResponse = when(roadLevel) {
                    RoadType.FAST -> api.postFastRoute(request)
                    RoadType.AVOID_HIGHWAY -> api.postAvoidHighwayRoute(request)
                    else -> api.postCurvyRoute(request)
                }

                // No scheduler is set here, so the callback runs on whatever thread the API's
                // observable emits on.
                routeResponse.subscribe(RouteResponseConsumer(callback),
                    RouteErrorConsumer(callback))
            }
        }
    }
}
