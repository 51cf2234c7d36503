/*
 * Handles the address lookup for one waypoint. It fills a copy's address and title with the
 * address found, or with the waypoint's coordinate text on failure, then asks the view model to
 * replace the waypoint at the given index with that copy.
 */
package se.talrolor.detecht.ui.routes

import com.mapbox.api.geocoding.v5.models.CarmenFeature

import se.talrolor.detecht.data.extensions.toCoordinateString
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.utils.onGetAddress

class FetchAndUpdateMyPositionWaypointsCallback(
    private val waypointCopy: WaypointModel,
    private val fragment: PlannedRouteDetailFragment,
    private val index: Int,
    private val waypoint: WaypointModel
) : onGetAddress {
    /**
     * The feature-based success does nothing; only the string overload and onFailure update the
     * waypoint.
     */
    override fun onSuccess(feature: CarmenFeature) {}
    override fun onFailure() {
        // Requires waypoint.location to be non-null, since both lines force it with !!.
        waypointCopy.address = waypoint.location!!.toCoordinateString()
        waypointCopy.title = waypoint.location!!.toCoordinateString()
        fragment.viewModel.replaceWaypoint(index, waypointCopy)
    }

    override fun onSuccess(address: String) {
        waypointCopy.address = address
        waypointCopy.title = address
        fragment.viewModel.replaceWaypoint(index, waypointCopy)
    }
}
