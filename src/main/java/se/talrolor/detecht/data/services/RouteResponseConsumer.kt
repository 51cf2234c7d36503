/*
 * Handles a successful route response by turning each routing point into a Coordinate, in order,
 * and passing them to the callback with the waypoint indices, polyline, distance and duration.
 */
package se.talrolor.detecht.data.services

import app.detecht.routeengine.models.RouteResponse

import io.reactivex.rxjava3.functions.Consumer

import se.talrolor.detecht.data.model.Coordinate

class RouteResponseConsumer(private val callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit): Consumer<RouteResponse> {
    override fun accept(response: RouteResponse) {
        val coordinates = response.routingPoints.map { routingPoint -> Coordinate(routingPoint)}
        callback(coordinates, response.userWaypointIndices, response.polyline, response.distance, response.duration)
    }
}
