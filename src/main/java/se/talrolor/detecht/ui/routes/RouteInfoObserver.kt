/*
 * Forwards each non-null route emission to the fragment to fill in route info in the chosen
 * distance unit. Null emissions are ignored.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer

import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.databinding.RouteDetailFragmentBinding

class RouteInfoObserver(
    val distanceUnit: DistanceUnit,
    val fragment: SaveRouteFragment,
    val binding: RouteDetailFragmentBinding
) : Observer<Route?> {
    override fun onChanged(route: Route?) {
        route?.let {
            fragment.setRouteInfo(distanceUnit, it)
        }
    }

}
