/*
 * Shows the planned routes of the signed-in user, or of another user whose id comes in the
 * fragment arguments, in a swipe-to-refresh list. onCreateView gets the host activity as its
 * navigation and map interfaces, then builds the listeners and views. The user-profile observer
 * picks a distance unit and then subscribes to one of two route streams in the activity-scoped
 * FirestoreViewModel. The first non-null route list creates the adapter, and later lists update
 * it. Ride taps lead to premium or to a map preview, and share taps open a fullscreen share form.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.FragmentRouteListBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.OnAvatarClickedListener
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.deals.MarginItemDecoration
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.main.MainViewModel
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.shareroute.ShareToFriendsFragment

class PlannedRoutesListFragment : Fragment() {
    private lateinit var binding: FragmentRouteListBinding
    private lateinit var mainActivity: MainActivity
    private lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Set in onAttach and cleared in onDetach; setupAdapter hands it to the adapter with a
     * non-null assertion.
     */
    private var listener: RoutesRootFragment.OnItemSelectedListener? = null
    private lateinit var adapter: PlannedRouteStaticRecyclerAdapter
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Taken from MainActivity's current root fragment in onCreateView.
     */
    private var rootFragment: RootFragment? = null
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private var recyclerViewAdapter: RouteRecyclerViewAdapter? = null
    private val routesViewModel: RoutesViewModel by activityViewModels()
    private lateinit var avatarListener: OnAvatarClickedListener
    private lateinit var rideButtonListener: PlannedRouteStaticRecyclerAdapter.OnRideButtonListener
    private var onFragmentInteractionListener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    /**
     * A null value means the signed-in user's own routes.
     */
    private var userId: String? = null
    private var placeholderFragment: PlannedRoutePlaceholderFragment? = null

    companion object {
        const val USER_ID = "USER_ID"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PlannedRoutesListFragment.
         */
        @JvmStatic
        fun newInstance(userId: String? = null) =
            PlannedRoutesListFragment().apply {
                // A null userId is stored as a null string, which makes onCreate leave userId null
                // and the list show the current user's routes.
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                }
            }
    }

    //region Refreshes

    private fun refreshList() {
        // A missing id or one equal to the signed-in uid counts as the current user, and null is
        // passed so the view model loads that user's own routes.
        val isCurrentUser = (userId == null || userId == AuthManager.currentUser?.uid)
        firestoreViewModel.getUserPlannedRoutes(if (isCurrentUser) {
            null
        } else {
            userId
        })
        // The spinner is hidden as soon as this call returns; new routes reach the list only
        // through the observer in setupAdapter.
        binding.refreshLayout.isRefreshing = false
    }

    //endregion

    //region Listeners

    /**
     * Sets the adapter and starts listening to the routes.
     */
    private fun setAdapter() {
        // LiveData delivers values only once the view lifecycle is started, so the avatar and ride
        // listeners set after this call in onCreateView already exist when setupAdapter runs.
        currentUserViewModel.currentUserProfile.observe(
            viewLifecycleOwner,
            Observer<UserModel?> { userModel ->
                val distanceUnit: DistanceUnit? = if (userModel == null) {
                    // With no profile loaded, kilometres are used; a unit string that cannot be
                    // parsed also falls back to kilometres below.
                    DistanceUnit.KILOMETER
                } else {
                    getDistanceUnitFromString(userModel.distanceUnit)
                }

                // This kind of works as if I had the recyclerview observer inside of the userModel
                // observer, except it also listens to list changes too.
                setupAdapter(distanceUnit ?: DistanceUnit.KILOMETER)
            }
        )
    }

    /**
     * Sets the listener for tapping on an avatar v iew.
     */
    private fun setAvatarListener() {
        avatarListener = object : OnAvatarClickedListener {
            // Opens the profile of the tapped user.
            override fun onAvatarClicked(userId: String) {
                activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
            }
        }
    }

    /**
     * Sets the listener for tapping the ride and share buttons of a route.
     */
    private fun setRideButtonListener() {
        rideButtonListener = object : PlannedRouteStaticRecyclerAdapter.OnRideButtonListener {
            // Previews the route on the map, or asks for premium for curvy routes.
            override fun onRideButtonTapped(item: PlannedRoute) {
                // A curvy route needs premium. A non-premium user is sent to the premium screen
                // with the curvy-route entry point, and the preview does not run.
                if (item.roadType.isCurvy() && !currentUserViewModel.isPremium()) {
                    activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
                } else {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTE)
                    // The stack is popped and the host notified before the preview, so the map is
                    // shown with the route on it.
                    onFragmentInteractionListener?.popStack()
                    onFragmentInteractionListener?.onFragmentInteraction()
                    mapCommunicator.previewPlannedRoute(item)
                }
            }

            // Launches the share form for the post.
            override fun onShareButtonTapped(item: PlannedRoute) {
                activityCommunicator.navigateFullscreen(ShareToFriendsFragment.newInstance(PlannedRouteMediaModel(item)), R.animator.slide_up, R.animator.slide_down)
            }
        }
    }

    //endregion

    //region Viewgroup Callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the item-selected listener, or attaching fails with a
        // RuntimeException.
        if (context is RoutesRootFragment.OnItemSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }

        // This second interface is optional; without it, ride taps skip the pop and notify calls
        // and only preview the route.
        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(USER_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_list, container, false)
        // The activity must implement both communicator interfaces and be a MainActivity, or these
        // casts throw.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        mainActivity = activity as MainActivity
        rootFragment = mainActivity.currentRootFragment

        binding.list.isNestedScrollingEnabled = true
        // With no item animator, rebinding the whole list after notifyDataSetChanged runs without
        // item animations.
        binding.list.itemAnimator = null
        // The tag is "routeList" followed by the MY_PLANNED query constant.
        binding.list.tag = "routeList" + RoutesQuery.MY_PLANNED
        setAdapter()
        setAvatarListener()
        setRideButtonListener()
        setupViews()
        setupRefreshListener()

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setupAdapter(distanceUnit: DistanceUnit) {
        // Same current-user rule as refreshList; it picks which LiveData to observe, so the list
        // and refresh target the same stream.
        val isCurrentUser = (userId == null || userId == AuthManager.currentUser?.uid)
        (if (isCurrentUser) {
            firestoreViewModel.currentUserPlannedRoutes
        } else {
            firestoreViewModel.userPlannedRoutes
        }).observe(viewLifecycleOwner, Observer<List<PlannedRoute>?> { routes ->
            if (routes != null) {
                // The adapter is a fragment field, so it survives view recreation and is built
                // only once, with the distance unit current at that time.
                if (!::adapter.isInitialized) {
                    adapter = PlannedRouteStaticRecyclerAdapter(
                            routes,
                            listener!!,
                            avatarListener,
                            rideButtonListener,
                        distanceUnit
                    )
                    // Stable ids must be set before the adapter is attached to the RecyclerView,
                    // which is why this comes before the assignment.
                    adapter.setHasStableIds(true)
                    binding.list.adapter = adapter
                } else {
                    // Later emissions replace the items and the unit in place instead of building
                    // a new adapter, so a changed unit also takes effect here.
                    adapter.setItems(routes)
                    adapter.setDistanceUnit(distanceUnit)
                    // A recreated view has a new list, so the kept adapter is attached to it again.
                    if (binding.list.adapter !== adapter) {
                        binding.list.adapter = adapter
                    }
                    // The whole list is rebound because setItems gives no finer change positions
                    // here.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Checks for a swipe to refresh.
     */
    private fun setupRefreshListener() {
        binding.refreshLayout.setOnRefreshListener { refreshList() }
    }

    /**
     * Sets up the main views.
     */
    private fun setupViews() {
        // This list has no search, so the shared layout's search bar and result count are hidden.
        binding.searchBarContainer.visibility = View.GONE
        binding.searchAmountText.visibility = View.GONE

        with(binding.list) {
            // The small vertical margin dimension is converted to whole pixels for the item
            // spacing.
            addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()))
        }
    }
    //endregion
}
