/*
 * Hides route lookup behind a callback, so each implementation picks its own result type T.
 */
package se.talrolor.detecht.data.interfaces

import se.talrolor.detecht.data.model.Coordinate

/** Requests a route of type T through the coordinates; onResult gets null when none was found. */
interface RouteRequesterService<T> {
    /**
     * The four avoid flags each turn off one kind of road; the result arrives through onResult
     * rather than as a return value.
     */
    fun requestRoute(
        coordinates: List<Coordinate>,
        avoidHighway: Boolean,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        waypointIndices: List<Int>?,
        bearing: Float?,
        onResult: (T?) -> Unit
    )
}
