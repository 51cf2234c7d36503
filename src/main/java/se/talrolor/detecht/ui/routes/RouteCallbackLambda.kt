/*
 * Passes a directions route, which may be null, to the fragment's editing or viewing handler,
 * chosen by the forEditing flag given at construction.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.api.directions.v5.models.DirectionsRoute

internal class RouteCallbackLambda(
    private val forEditing: Boolean,
    private val fragment: PlannedRouteDetailFragment
) : Function1<DirectionsRoute?, Unit> {
    override fun invoke(response: DirectionsRoute?) {
        if (forEditing) {
            fragment.onRouteCallbackForEditing(response)
        } else {
            fragment.onRouteCallbackForViewing(response)
        }
    }
}
