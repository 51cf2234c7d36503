/*
 * Adapts a mutable list of planned routes to a RecyclerView: each row inflates a route card, and
 * every bind hands the holder its route, the three listeners and the adapter's current distance
 * unit.
 */
package se.talrolor.detecht.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.databinding.FragmentPlannedRouteBinding
import se.talrolor.detecht.ui.common.OnAvatarClickedListener

class PlannedRouteStaticRecyclerAdapter(
    private var plannedRoutes: List<PlannedRoute>,
    private val listener: RoutesRootFragment.OnItemSelectedListener,
    private val avatarListener: OnAvatarClickedListener,
    private val rideButtonListener: OnRideButtonListener,
    private var distanceUnit: DistanceUnit
) : RecyclerView.Adapter<PlannedRouteViewHolder>() {

    val TAG = "RoutesListFragment"

    /**
     * The new unit takes effect on rows as they are next bound.
     */
    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        this.distanceUnit = distanceUnit
    }

    override fun getItemId(position: Int): Long {
        // A null id maps to 0L; otherwise the id's hash code is widened to Long.
        return plannedRoutes[position].id?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return plannedRoutes.size
    }

    override fun onBindViewHolder(holder: PlannedRouteViewHolder, position: Int) {
        holder.bind(plannedRoutes[position], listener, avatarListener, rideButtonListener, distanceUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlannedRouteViewHolder {
        val binding = FragmentPlannedRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The unit passed here is fixed when the holder is created; bind receives the adapter's
        // current unit separately.
        return PlannedRouteViewHolder(binding, distanceUnit)
    }

    fun setItems(newPlannedRoutes: List<PlannedRoute>) {
        plannedRoutes = newPlannedRoutes
    }

    /**
     * Implemented by the host; the view holder calls these from each card's ride and share
     * buttons.
     */
    interface OnRideButtonListener {
        fun onRideButtonTapped(item: PlannedRoute)
        fun onShareButtonTapped(item: PlannedRoute)
    }

}
