/*
 * Shows one list of routes, chosen by the RoutesQuery passed in the arguments: favourites,
 * friends, discover, one user's routes, or the signed-in user's planned or tracked routes. Routes
 * come from activity-scoped view models, and observers set up in setupAdapter build or refresh a
 * RouteStaticRecyclerAdapter each time the data emits. For DISCOVER only, the search bar, place
 * suggestions, chosen place and active filters feed a MediatorLiveData that calls reloadRoutes.
 * reloadRoutes turns the filters, the place or the user's location, and the typed name into
 * Firestore query fields. Place suggestions and an empty-state placeholder are child fragments
 * swapped into the list container.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.QUERY_TYPE
import se.talrolor.detecht.data.local.QueryField
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteField
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.getNeighborsAndCenter
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getSearchResult
import se.talrolor.detecht.data.utils.OnGetSearchResult
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.FragmentRouteListBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.OnAvatarClickedListener
import se.talrolor.detecht.ui.common.OnLikedListener
import se.talrolor.detecht.ui.common.OnShareListener
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.deals.MarginItemDecoration
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.shareroute.ShareRouteFragment

/**
 * The host activity must be a MainActivity that also implements TabActivityCommunicator and
 * MapCommunicator, because onCreateView casts it to all three, and it must implement
 * RoutesRootFragment.OnItemSelectedListener or onAttach throws.
 */
class RoutesListFragment : Fragment() {

    companion object {
        const val ROUTES_QUERY = "ROUTES_QUERY"
        const val USER_ID = "USER_ID"
        const val DISCOVER_TAB = 0
        const val INDEX = 1

        /**
         * The query is stored as a Serializable. A null userId makes the per-user lists fall back
         * to the signed-in user when setupAdapter runs.
         */
        @JvmStatic
        fun newInstance(routesQuery: RoutesQuery, userId: String? = null) =
            RoutesListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ROUTES_QUERY, routesQuery)
                    putString(USER_ID, userId)
                }
            }
    }

    val TAG = "RoutesListFragment"

    /**
     * Built once per fragment instance and reused: every time the search bar gains focus,
     * toggleSearchResults puts this same instance into the list container.
     */
    private val searchListFragment = PlacesSearchResultFragment.newInstance()

    /**
     * Set in onCreateView only when routesQuery is non-null. The DISCOVER observers use it, and
     * they exist only when the query is set.
     */
    private lateinit var placeholderFragment: RoutePlaceholderFragment

    /**
     * Assigned at the end of onCreateView. The text watcher that reads it fires only when the text
     * changes, which happens after onCreateView has returned.
     */
    private lateinit var MAPBOX_ACCESS_TOKEN: String

    private lateinit var avatarListener: OnAvatarClickedListener

    private lateinit var favoriteAdapter: RouteStaticRecyclerAdapter
    private lateinit var friendsAdapter: RouteStaticRecyclerAdapter

    /**
     * Set in onAttach and cleared in onDetach. Adapters receive it with !!, so they must be built
     * while the fragment is attached.
     */
    private var listener: RoutesRootFragment.OnItemSelectedListener? = null

    private lateinit var activityCommunicator: TabActivityCommunicator

    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Scoped to this fragment, so each list instance keeps its own search query and chosen place.
     * The view models below are shared across the activity.
     */
    private lateinit var routesListViewModel: RoutesListViewModel

    private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()

    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    private val routesViewModel: RoutesViewModel by activityViewModels()

    private lateinit var mainActivity: MainActivity

    private lateinit var binding: FragmentRouteListBinding

    /**
     * Used by every query except FAVORITES and FRIENDS. It is built on the first emission and then
     * reused, so loading state and new items go to the same instance.
     */
    private var adapter: RouteStaticRecyclerAdapter? = null

    private var routesQuery: RoutesQuery? = null

    private var userId: String? = null

    private var rootFragment: RootFragment? = null

    /**
     * Return geohashes around the geopoint of the search result if given
     * Default is user location if no search result
     */
    private fun getGeohashesAndCenter(): ArrayList<String> {
        // Collects geohash strings for the search area; reloadRoutes passes them to
        // getDistanceFromQuery.
        val items = arrayListOf<String>()
        val result = routesListViewModel.chosenSearchResult.value

        // With no chosen place, the cells come from the user's position. routesWithin defaults to
        // 3, which the filter logging in setupSearchContent labels "< 100 km".
        if (result == null) {
            items.addAll(
                mapCommunicator.getUserNeighborsAndCenter(
                    filterRoutesViewModel.routesWithin.value ?: 3
                )
            )
        } else {
            // A chosen place without a geopoint adds nothing, and an empty list is returned.
            result.geopoint?.let {
                items.addAll(
                    getNeighborsAndCenter(
                        it.latitude,
                        it.longitude,
                        filterRoutesViewModel.routesWithin.value ?: 3
                    )
                )
            }
        }

        return items
    }

    /**
     * The refresh spinner is cleared right after the request starts, not when the data arrives.
     */
    private fun refreshList() {
        // Only FRIENDS has its own reload. Every other query goes through reloadRoutes, which has
        // no branch for FAVORITES, so a refresh there only hides the spinner.
        if (routesQuery == RoutesQuery.FRIENDS) {
            firestoreViewModel.getFriendsRoutes()
            binding.refreshLayout.isRefreshing = false
        } else {
            reloadRoutes()
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Called by the DISCOVER mediator each time the query, the chosen place or the active filters
     * change, and by pull-to-refresh.
     */
    private fun reloadRoutes() {
        if (routesQuery == RoutesQuery.DISCOVER) {
            // Saved before the query is built, so the stored filter matches what is requested.
            filterRoutesViewModel.saveFilterToSharedPref()

            // filters holds server-side QueryFields. localFilters (scenery, and distance in the
            // user's unit) are kept apart and passed to reloadAllRoutes as a separate argument.
            val queryOrder = filterRoutesViewModel.getQueryOrder()
            val filters = arrayListOf<QueryField>()

            val localFilters = arrayListOf(
                filterRoutesViewModel.getLocalSceneryFilter(),
                filterRoutesViewModel.getLocalDistanceFilter(currentUserViewModel.distanceUnit)
            )

            val geohashesAndCenter = getGeohashesAndCenter()
            // May be null, for example when no geohashes were found; it is added only when
            // present.
            val distanceFromQuery = filterRoutesViewModel.getDistanceFromQuery(geohashesAndCenter)

            distanceFromQuery?.let(filters::add)

            /**
             * Only get public routes
             */
            val privateRoutes = QueryField(
                RouteField.PRIVATE_ROUTE.fieldName,
                false,
                QUERY_TYPE.EQUAL
            )

            /**
             * Only get routes of version 1
             */
            val requiresRoutes = QueryField(
                RouteField.VERSION.fieldName,
                1,
                QUERY_TYPE.EQUAL
            )

            filters.add(privateRoutes)
            filters.add(requiresRoutes)
            // A typed route name narrows the query; choosing a place also sets the query to its
            // name, so then only the place counts.
            if (routesListViewModel.chosenSearchResult.value == null) {
                filters.addAll(routesListViewModel.getRouteQueries())
            }

            // Results come back through firestoreViewModel.allRoutes, which setupSearchContent and
            // the getRoutesBy observer listen to.
            firestoreViewModel.reloadAllRoutes(
                queryOrder,
                filters,
                localFilters)


            // Chooses which entry point later route-detail analytics report: SEARCH_ROUTES when a
            // named place is chosen, otherwise DISCOVER_ROUTES. It is set again on every reload.
            if (routesListViewModel.chosenSearchResult.value?.name != null) {
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.SEARCH_ROUTES)
            } else {
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(EntryPoint.DISCOVER_ROUTES)
            }
        } else if (routesQuery == RoutesQuery.USER_ROUTES) {
            // USER_ROUTES, MY_PLANNED and MY_TRACKED all make the same call with the userId from
            // the arguments.
            firestoreViewModel.getUserRoutes(userId)

        } else if (routesQuery == RoutesQuery.MY_PLANNED ||
            routesQuery == RoutesQuery.MY_TRACKED) {
            firestoreViewModel.getUserRoutes(userId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context here is the host activity, so the activity, not a parent fragment, must
        // implement the listener.
        if (context is RoutesRootFragment.OnItemSelectedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast assumes ROUTES_QUERY is present, as newInstance puts it. With no arguments
            // at all, routesQuery stays null: the DISCOVER-only setup is skipped, and setupAdapter
            // falls back to DISCOVER.
            routesQuery = it.getSerializable(ROUTES_QUERY) as RoutesQuery
            userId = it.getString(USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_route_list,
            container,
            false
        )

        // These casts throw ClassCastException if the activity lacks an interface.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator

        // Must exist before the setup calls below, which observe it and write to it.
        routesListViewModel =
            ViewModelProvider(this).get(RoutesListViewModel::class.java)

        mainActivity = activity as MainActivity

        rootFragment = mainActivity.currentRootFragment

        routesQuery?.let {
            placeholderFragment = RoutePlaceholderFragment.newInstance(it)
        }

        // Set before setAdapter, because every adapter is given avatarListener.
        setAvatarListener()

        // The tag includes the query's name, for example "routeListDISCOVER", so each list view is
        // told apart; with no query it becomes "routeListnull".
        binding.list.tag = "routeList$routesQuery"
        binding.list.isNestedScrollingEnabled = true
        // With no item animator, the notifyDataSetChanged redraws in setupAdapter are not
        // animated.
        binding.list.itemAnimator = null

        // Adapters are built later, once the profile LiveData emits a distance unit.
        setAdapter()

        setupRecyclerView()
        setupSearchContent()
        setupCancelButton()
        setupFilterButton()
        setupSearchQueryUpdateListener()
        setupRefreshListener()
        setupClearSearchButton()

        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)

        return binding.root
    }

    private val onShareListener = object : OnShareListener {
        override fun onShare(route: Route) {
            EventService.logEvent(Event.routeShareBtnClicked)

            // ShareRouteFragment.newInstance takes no arguments, so the route goes through the
            // activity-scoped RoutesViewModel before navigating.
            routesViewModel.route = route
            activityCommunicator.navigateFullscreen(
                ShareRouteFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private val onLikedListener = object : OnLikedListener {
        override fun onLiked(route: Route, liked: Boolean, didLikeCallback: (Boolean) -> Unit) {
            /**
             * Only like if current user doesn't block userId
             */
            if (!currentUserViewModel.getBlockedUsers().contains(route.userId)) {
                // The result arrives asynchronously; Mixpanel tracking runs only in this callback.
                RouteManager.likeRoute(route, liked) { successfullyLiked ->

                    /**
                     * Increment likes given
                     */
                    if (successfullyLiked && liked) {
                        /**
                         * Mixpanel
                         * Event
                         */
                        MixpanelService.Event.Routes.LikeRoute(route,
                            currentUserViewModel.isCurrentUserFriendWithUser(route.userId)
                        ).track(context)

                        /**
                         * Mixpanel
                         * User
                         */
                        MixpanelService.User.Routes.IncrementRouteLikesGiven(context)
                    } else {
                        // Runs for every outcome other than a successful like, including unlike
                        // requests.
                        MixpanelService.Event.Routes.UnlikeRoute(route,
                            currentUserViewModel.isCurrentUserFriendWithUser(route.userId)
                        ).track(context)
                    }
                }
                // Reports success to the caller straight away, before likeRoute's callback has
                // fired.
                didLikeCallback(true)
            } else {
                DetechtAlert.showErrorAlert(
                    requireActivity(),
                    getString(R.string.you_have_blocked_user),
                    getString(R.string.you_have_blocked_user_description),
                )
                // false tells the caller the like was not applied.
                didLikeCallback(false)
            }
        }
    }

    private val onSearchResult = object : OnGetSearchResult {
        override fun onFailure(t: Throwable) {
        }

        // Place suggestions from getSearchResult are stored in the fragment-scoped view model.
        override fun onSuccess(results: ArrayList<PlacesSearchResult>) {
            routesListViewModel.setSearchResults(results)
        }
    }

    private fun setAdapter() {
        // Fetch distance setting -> create adapter
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            // A null profile, or a unit string getDistanceUnitFromString does not recognise, falls
            // back to kilometres.
            val distanceUnit = (if (it == null) DistanceUnit.KILOMETER
            else getDistanceUnitFromString(it.distanceUnit)) ?: DistanceUnit.KILOMETER

            // Runs on every profile emission, so a change of distance unit reaches the list.
            setupAdapter(distanceUnit)
        }
    }

    private fun setupAdapter(distanceUnit: DistanceUnit) {
        when (routesQuery) {
            RoutesQuery.FAVORITES -> {

                // A new adapter replaces the old one on each emission. Null emissions leave the
                // current list as it is.
                firestoreViewModel.favoriteRoutes.observe(viewLifecycleOwner) {
                    if (it != null) {
                        // Newest first: a route with a later startTimestamp comes before an
                        // earlier one.
                        val routes = it.sortedByDescending { route -> route.startTimestamp }
                        favoriteAdapter = RouteStaticRecyclerAdapter(
                            routes,
                            listener!!,
                            avatarListener,
                            onLikedListener,
                            distanceUnit = distanceUnit,
                            onShareListener = onShareListener
                        )

                        binding.list.adapter = favoriteAdapter
                    }
                }
            }
            RoutesQuery.FRIENDS -> {
                // Set adapter when friendsRouteList is observed
                firestoreViewModel.friendsRoutes.observe(viewLifecycleOwner) {
                    if (it != null) {
                        // Friends' routes keep the order they arrive in.
                        friendsAdapter = RouteStaticRecyclerAdapter(
                            it,
                            listener!!,
                            avatarListener,
                            onLikedListener,
                            distanceUnit = distanceUnit,
                            onShareListener = onShareListener,
                        )

                        binding.list.adapter = friendsAdapter
                    }
                }
            }
            else -> {
                if (routesQuery == RoutesQuery.DISCOVER) {
                    // canScrollVertically(1) is false once the list cannot scroll further down, so
                    // reaching the bottom asks for the next page.
                    binding.list.setOnScrollChangeListener { _, _, _, _, _ ->
                        if (!binding.list.canScrollVertically(1)) {
                            firestoreViewModel.loadMoreAllRoutes()
                        }
                    }
                }

                // With no query, the list falls back to DISCOVER.
                val query = routesQuery ?: RoutesQuery.DISCOVER
                // Requires a signed-in user when no userId was passed; the !! throws otherwise.
                val userID = userId ?: AuthManager.currentUser!!.uid

                // The same LiveData also carries the DISCOVER results, which is why
                // isDiscoverLoading in setupSearchQueryUpdateListener can reach this adapter.
                firestoreViewModel.getRoutesBy(query, userID).observe(
                    viewLifecycleOwner
                ) { routes ->
                    routes?.let {
                        // The adapter is built once. Later emissions swap its items and refresh
                        // the distance unit.
                        if (adapter == null) {
                            adapter = RouteStaticRecyclerAdapter(
                                routes,
                                listener!!,
                                avatarListener,
                                onLikedListener,
                                distanceUnit = distanceUnit,
                                onShareListener = onShareListener
                            )

                            binding.list.adapter = adapter
                        } else {
                            adapter!!.setItems(routes)

                            adapter!!.setDistanceUnit(distanceUnit)

                            // Redraws every row, since the item list and the unit may both have
                            // changed.
                            adapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun setAvatarListener() {
        // Tapping an avatar opens that user's profile full screen, sliding in from the right.
        avatarListener = object : OnAvatarClickedListener {
            override fun onAvatarClicked(userId: String) {
                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(userId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
    }

    private fun setupCancelButton() {
        // Closes the suggestions and resets the text, the query and the place. Each choose call
        // changes a mediator source, so on DISCOVER this can run reloadRoutes twice.
        binding.cancelSearchButton.setOnClickListener {
            toggleSearchResults(false)
            // Setting the text fires afterTextChanged, which starts a place search for the empty
            // string.
            binding.searchBarText.setText("")
            routesListViewModel.chooseSearchQuery(null)
            routesListViewModel.chooseSearchResult(null)
        }
    }

    private fun setupClearSearchButton() {
        // The "routes found" row with its clear button is shown only on DISCOVER.
        if (routesQuery == RoutesQuery.DISCOVER) {
            binding.searchInfoContainer.visibility = View.VISIBLE
        }
        // Drops the chosen place and the query, which triggers a reload of routes near the user.
        binding.clearSearchContainer.setSafeOnClickListener {
            routesListViewModel.chooseSearchResult(null)
            routesListViewModel.chooseSearchQuery(null)
            binding.searchBarText.setText(null)
        }
    }

    private fun setupFilterButton() {
        if (routesQuery == RoutesQuery.DISCOVER) {
            filterRoutesViewModel.mediatorActiveFilters.observe(
                viewLifecycleOwner
            ) {

                // The badge is hidden when no filter is active; otherwise it shows the count, so 2
                // active filters show "2".
                binding.filterBadge.visibility = if (it == 0) View.GONE else View.VISIBLE
                // Set number of active filters

                binding.badgeText.text = it.toString()
            }

            // The filter screen writes to the same activity-scoped FilterRoutesViewModel, and its
            // changes reach the mediator.
            binding.filterMenuIcon.setOnClickListener {
                mainActivity.navigateFullscreen(
                    FilterRoutesFragment.newInstance(),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.list.addItemDecoration(MarginItemDecoration(
            resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()))
    }

    private fun setupRefreshListener() {
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
    }

    private fun setupSearchContent() {
        // The search bar and the result count are shown only on DISCOVER.
        val visibility = if (routesQuery == RoutesQuery.DISCOVER) View.VISIBLE else View.GONE

        if (routesQuery == RoutesQuery.DISCOVER) {
            firestoreViewModel.allRoutes.observe(
                viewLifecycleOwner
            ) { routes ->
                val paginationSize = firestoreViewModel.getPaginationSize()

                // If getPaginationSize returned 20, 7 routes show "7" and 20 routes show "20+",
                // since a full page may have more.
                val size = if (routes.size < paginationSize) routes.size.toString() else "$paginationSize+"
                val searchAmount: String?

                if (routesListViewModel.chosenSearchResult.value == null) {
                    // With no chosen place, the count reads as near the user, and the clear button
                    // is made invisible but keeps its space.
                    searchAmount = getString(R.string.near_you)
                    binding.clearSearchContainer.visibility = View.INVISIBLE
                } else {
                    searchAmount = getString(
                        R.string.near, routesListViewModel.chosenSearchResult.value!!.name
                    )
                    binding.clearSearchContainer.visibility = View.VISIBLE
                }

                if (routesListViewModel.chosenSearchQuery.value != null) {
                    routesListViewModel.chosenSearchQuery.value?.let {
                        getString(
                            R.string.with_name,
                            it
                        )
                    }
                }

                // Logs the search and filter state only while the routes root fragment is the
                // active tab.
                if (activityCommunicator.currentRootFragment is RoutesRootFragment) {
                    /**
                     * Log filter to mixpanel
                     */
                    val searchQuery = routesListViewModel.chosenSearchResult.value?.name
                    MixpanelService.Event.Routes.FilterRoutes(
                        routes.size,
                        searchQuery,
                        if (searchQuery != null) "Location" else "None",
                        when (filterRoutesViewModel.routesWithin.value) {
                            4 -> "< 10 km"
                            3 -> "< 100 km"
                            2 -> "< 1000 km"
                            else -> null
                        },
                        filterRoutesViewModel.getActiveFilter()?.type?.value,
                        filterRoutesViewModel.minDistanceFilter.value ?: 0,
                        filterRoutesViewModel.maxDistanceFilter.value ?: 999,
                        filterRoutesViewModel.chosenSceneryFilters.value?.toList() ?: listOf()
                    ).track(context)
                }

                // For example, the count text followed by the near-you label.
                binding.searchAmountText.text = "${getString(R.string.Routes_found, size)} $searchAmount"

                // The placeholder appears only for an empty result once loading is over; a null
                // loading flag counts as not loading.
                if (routes.isEmpty() && firestoreViewModel.isDiscoverLoading.value != true) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.listContainer, placeholderFragment)
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                        .addToBackStack(null)
                        .commit()
                } else {
                    // Any other result removes the placeholder so the list is visible.
                    childFragmentManager
                        .beginTransaction()
                        .remove(placeholderFragment)
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                        .commit()
                }
            }
        }

        // Searchbar
        binding.searchBarContainer.visibility = visibility

        val searchBarText = binding.searchBarText
        // Focus opens the place suggestions and losing focus closes them, so the suggestions
        // follow the keyboard focus.
        searchBarText.setOnFocusChangeListener { _, hasFocus ->
            toggleSearchResults(hasFocus)
        }

        searchBarText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            /**
             * This method calls on each letter
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each change to the text starts a place search with the current text, the device
            // locale and the user's position. Results come back through onSearchResult.
            override fun afterTextChanged(s: Editable?) {
                getSearchResult(
                    MAPBOX_ACCESS_TOKEN,
                    s.toString(),
                    getLocale(searchBarText.context),
                    onSearchResult,
                    mapCommunicator.getUserPosition()
                )
            }
        })

        // Pressing Done closes the suggestions and applies the typed text as a name filter.
        searchBarText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                toggleSearchResults(false)

                // Empty text becomes null, so no name filter is applied.
                val searchText = if (binding.searchBarText.text.toString() == "") null else binding.searchBarText.text.toString()

                routesListViewModel.chooseSearchQuery(
                    searchText
                )
            }
            // Returns false, so the action is not consumed and default handling still runs.
            false

        }

        // Search result amount
        binding.searchAmountText.visibility = visibility
        // Shows a zero count until the first DISCOVER result arrives.
        binding.searchAmountText.text = getString(R.string.Routes_found, "0")
    }

    private fun setupSearchQueryUpdateListener() {
        if (routesQuery == RoutesQuery.DISCOVER) {
            /**
             * MediatorLiveData combines the search query, the search result and the
             * active filters, on which reloadRoutes depends
             */
            val mediator = MediatorLiveData<Boolean>()
            // The Boolean value only acts as a trigger: a change from any of the three sources
            // causes one reloadRoutes call.
            mediator.addSource(routesListViewModel.chosenSearchQuery) {
                mediator.value = true
            }
            mediator.addSource(routesListViewModel.chosenSearchResult) {
                mediator.value = true
            }
            mediator.addSource(filterRoutesViewModel.mediatorActiveFilters) {
                mediator.value = true
            }

            mediator.observe(viewLifecycleOwner) {
                reloadRoutes()
            }


            // Get isLoading
            firestoreViewModel.isDiscoverLoading.observe(viewLifecycleOwner) {
                // Loading state is forwarded to the adapter once it exists; before that it is
                // ignored.
                adapter?.setIsLoading(it)

                // If not is loading
                if (!it) {
                    // Add placeholder if no routes are found
                    val routes = firestoreViewModel.allRoutes.value

                    // After loading, a null or empty result shows the placeholder. The allRoutes
                    // observer in setupSearchContent removes it again once routes arrive.
                    if (routes == null || routes.isEmpty()) {
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.listContainer, placeholderFragment)
                            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }

        }
    }

    /**
     * show true replaces the list container with the suggestions and adds the change to the back
     * stack; false removes the suggestions fragment.
     */
    private fun toggleSearchResults(show: Boolean) {
        try {
            when (show) {
                true -> {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.listContainer, searchListFragment)
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                        .addToBackStack(null)
                        .commit()
                }

                false -> {
                    if (!show) {
                        childFragmentManager
                            .beginTransaction()
                            .remove(searchListFragment)
                            .setCustomAnimations(R.animator.fade_in, R.animator.fade_out)
                            .commit()
                    }
                }
            }

            // While suggestions are open, the count row and filter icon are hidden and the cancel
            // button is shown; closing reverses all three.
            binding.searchInfoContainer.visibility = if (show) View.GONE else View.VISIBLE
            binding.cancelSearchButton.visibility = if (show) View.VISIBLE else View.GONE
            binding.filterMenuIconBadgeContainer.visibility = if (show) View.INVISIBLE else View.VISIBLE

            // Closing also clears the search bar focus and hides the keyboard, so the focus
            // listener and the keyboard stay in step with what is shown.
            if (!show) {
                binding.searchBarText.clearFocus()
                hideKeyboard()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * The getter returns a new listener object on each access.
     */
    val onSearchResultListener: OnSearchResultSelected
        get() = object : OnSearchResultSelected {
            // Choosing a suggestion closes the list and stores the place. Its name is then set as
            // both the text and the query; reloadRoutes ignores the name while a place is chosen.
            override fun onSelectedResult(result: PlacesSearchResult) {
                toggleSearchResults(false)
                routesListViewModel.chooseSearchResult(result)
                if (result.name != null) {
                    // This also fires afterTextChanged, which starts another place search for the
                    // chosen name.
                    binding.searchBarText.setText(result.name)
                    routesListViewModel.chooseSearchQuery(result.name)
                }
            }
        }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after detaching.
        listener = null
    }
}
