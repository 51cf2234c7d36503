/*
 * Shows a fixed in-memory list of routes, with an optional spinner row after the last route.
 * isLoading adds one extra position at index routes.size. getItemViewType maps that position to a
 * LoadingViewHolder and every other position to a RouteViewHolder. Callers switch the spinner with
 * setIsLoading and swap data with setItems.
 */
package se.talrolor.detecht.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.LoadingViewHolderBinding
import se.talrolor.detecht.ui.common.LoadingViewHolder
import se.talrolor.detecht.ui.common.OnAvatarClickedListener
import se.talrolor.detecht.ui.common.OnLikedListener
import se.talrolor.detecht.ui.common.OnShareListener

class RouteStaticRecyclerAdapter(
    private var routes: List<Route>,
    private val listener: RoutesRootFragment.OnItemSelectedListener,
    private val avatarListener: OnAvatarClickedListener,
    private val onLikedListener: OnLikedListener,
    private val routesQuery: RoutesQuery = RoutesQuery.FAVORITES,
    private var distanceUnit: DistanceUnit,
    private var onShareListener: OnShareListener,
    private var shouldSetRandomImageIndex: Boolean = false,
    private var isLoading: Boolean = false
) :
    RecyclerView.Adapter<ViewHolder>() {
    val TAG = "RoutesListFragment"

    companion object {
        private const val ROUTE_TYPE = 0
        private const val LOADING_TYPE = 1
    }

    /**
     * With 3 routes and loading on, the count is 4, and position 3 is the spinner.
     */
    override fun getItemCount(): Int = routes.size + if (this.isLoading) 1 else 0

    /**
     * Position routes.size only exists while isLoading is true, so only the spinner row ever gets
     * LOADING_TYPE.
     */
    override fun getItemViewType(position: Int): Int = if (position == routes.size) LOADING_TYPE else ROUTE_TYPE

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type checks skip binding if a holder of the other kind somehow reaches this
        // position.
        if (position == routes.size) {
            if (holder is LoadingViewHolder) {
                holder.bind(true)
            }
        } else if (holder is RouteViewHolder) {
            val route = routes[position]
            holder.bind(
                route,
                listener,
                avatarListener,
                onLikedListener,
                distanceUnit,
                onShareListener,
                shouldSetRandomImageIndex,
                routesQuery
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ROUTE_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_route, parent, false)
                RouteViewHolder(view, distanceUnit)
            }

            LOADING_TYPE -> {
                val binding = LoadingViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_route, parent, false)
                RouteViewHolder(view, distanceUnit)
            }
        }
    }

    /**
     * No rows are notified here, and holders already created keep the unit they were built with.
     * The new unit only shows on rows bound or created later.
     */
    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        this.distanceUnit = distanceUnit
    }

    fun setIsLoading(isLoading: Boolean) {
        // The guard sends one insert or remove per real change. The spinner always sits at
        // routes.size, so the same index is used both ways.
        if (isLoading != this.isLoading) {
            this.isLoading = isLoading
            if (isLoading) {
                notifyItemInserted(routes.size)
            } else {
                notifyItemRemoved(routes.size)
            }
        }
    }

    /**
     * This sends no change notification, so the RecyclerView keeps showing the old rows until it
     * is told separately.
     */
    fun setItems(newRoutes: List<Route>) {
        this.routes = newRoutes
    }
}
