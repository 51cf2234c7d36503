/*
 * Shows Route documents from a Firestore query in a RecyclerView. FirestoreRecyclerAdapter hands
 * each position its model and refreshes rows as query snapshots change. Each row inflates
 * fragment_route into a RouteViewHolder, which binds the model with the click, like and share
 * listeners, the distance unit and the query type.
 */
package se.talrolor.detecht.ui.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.ui.common.OnAvatarClickedListener
import se.talrolor.detecht.ui.common.OnLikedListener
import se.talrolor.detecht.ui.common.OnShareListener

/**
 * [RecyclerView.Adapter] that can display a [Route].
 */
class RouteRecyclerViewAdapter(
    private val listener: RoutesRootFragment.OnItemSelectedListener,
    options: FirestoreRecyclerOptions<Route>,
    private val avatarListener: OnAvatarClickedListener,
    private val onLikedListener: OnLikedListener,
    private val routesQuery: RoutesQuery = RoutesQuery.DISCOVER,
    private val distanceUnit: DistanceUnit,
    private val onShareListener: OnShareListener
) :
    FirestoreRecyclerAdapter<Route, RouteViewHolder>(options) {
    val TAG = "RoutesListFragment"

    override fun onBindViewHolder(holderRoute: RouteViewHolder, position: Int, model: Route) {
        // The seventh argument fills the same slot as shouldSetRandomImageIndex in
        // RouteStaticRecyclerAdapter; here it is always false.
        holderRoute.bind(model, listener, avatarListener, onLikedListener, distanceUnit, onShareListener, false, routesQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself when it lays out
        // the holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_route, parent, false)
        return RouteViewHolder(view, distanceUnit)
    }

}
