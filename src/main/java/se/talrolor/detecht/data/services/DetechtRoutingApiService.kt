/*
 * Asks the route engine for a route. It turns the three avoid flags into a list of AvoidType, then
 * requests the current user's Firebase ID token. It hands the inputs to
 * RouteTokenCompleteListener, which sends the request and reports the result through the callback.
 * With no signed-in user nothing is requested and the callback never runs.
 */
package se.talrolor.detecht.data.services

import app.detecht.routeengine.models.AvoidType

import javax.inject.Inject

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.interfaces.RoutingApiService
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.Coordinate

class DetechtRoutingApiService @Inject constructor() : RoutingApiService {
    override fun getRoute(coordinates: List<Coordinate>, roadType: RoadType, avoidFerries: Boolean, avoidTolls: Boolean, avoidUnpaved: Boolean, bearing: Float?,  callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit) {
        val avoids = arrayListOf<AvoidType>()

        if (avoidFerries) avoids.add(AvoidType.Ferry)
        if (avoidTolls) avoids.add(AvoidType.Toll)
        if (avoidUnpaved) avoids.add(AvoidType.Unpaved)

        AuthManager.currentUser?.let {
            it.getIdToken(false).let { task ->
                task?.addOnCompleteListener(
                    RouteTokenCompleteListener(
                        coordinates,
                        avoids,
                        bearing,
                        roadType,
                        callback
                    )
                )
            }
        }
    }
}
