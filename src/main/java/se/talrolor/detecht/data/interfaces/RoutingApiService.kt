package se.talrolor.detecht.data.interfaces

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.model.Coordinate

interface RoutingApiService {
    /**
     * The route is delivered through the callback rather than returned, so implementations may
     * answer asynchronously. A failed request delivers nulls.
     */
    fun getRoute(
        coordinates: List<Coordinate>,
        roadType: RoadType,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        bearing: Float?,
        callback: (List<Coordinate>?, List<Int>?, String?, Int?, Int?) -> Unit
    )
}
