/*
 * Hosts one routes list inside a child container and decides, per query type, whether to show that
 * list, a placeholder fragment or an inline empty-state message. newInstance packs the query, user
 * id and placeholder flag into arguments, and onCreate reads them back. onCreateView picks a
 * profile source and fills the own-profile empty card, then onViewCreated calls
 * setupListOrPlaceholder, which subscribes to FirestoreViewModel data for the chosen query. Each
 * emission either routes through showListFragment or showPlaceholderFragment into showFragment, or
 * hides the container and reveals the missingRoute views.
 */
package se.talrolor.detecht.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RowType
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.data.utils.RoutesQuery.DISCOVER
import se.talrolor.detecht.data.utils.RoutesQuery.FAVORITES
import se.talrolor.detecht.data.utils.RoutesQuery.FRIENDS
import se.talrolor.detecht.data.utils.RoutesQuery.MY_PLANNED
import se.talrolor.detecht.data.utils.RoutesQuery.MY_TRACKED
import se.talrolor.detecht.data.utils.RoutesQuery.USER_ROUTES
import se.talrolor.detecht.databinding.FragmentRouteRootBinding
import se.talrolor.detecht.ui.common.ScrollController
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.profile.ViewingProfileViewModel

/**
 * Also acts as a ScrollController by forwarding scroll enabling to its child fragments.
 */
class RoutesListRootFragment : Fragment(), ScrollController {
    internal lateinit var tabActivityCommunicator: TabActivityCommunicator
    internal lateinit var binding: FragmentRouteRootBinding
    private val firestoreViewModel by activityViewModels<FirestoreViewModel>()
    /**
     * Stays DISCOVER when the fragment is created without arguments.
     */
    private var routesQuery: RoutesQuery = DISCOVER
    /**
     * Caches the list fragment so repeated LiveData emissions reuse one instance instead of
     * building a new one each time.
     */
    private var correctListFragment: Fragment? = null
    private var userId: String? = null
    /**
     * Passed on to RoutePlaceholderFragment; it is not read anywhere else here.
     */
    private var minimizedPlaceholder: Boolean = false
    private var isOtherUser = false
    private var firstName: String = ""
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel

    private fun createOrGetListFragment(): Fragment {
        // Builds the fragment only on first use and keeps returning the same one afterwards.
        return correctListFragment ?: run {
            correctListFragment = when (routesQuery) {
                MY_PLANNED -> PlannedRoutesListRootFragment.newInstance(userId)

                // The tracked list reuses the user-routes list: for MY_TRACKED and userId "u" this
                // builds RoutesListFragment.newInstance(USER_ROUTES, "u").
                MY_TRACKED -> RoutesListFragment.newInstance(USER_ROUTES, userId)

                else -> RoutesListFragment.newInstance(routesQuery, userId)
            }
            return correctListFragment!!
        }
    }

    private fun hideList() {
        // Emissions can arrive before the view is inflated, so the binding is checked first.
        if (this::binding.isInitialized) {
            // Setting GONE also re-arms showFragment, so the next showListFragment call attaches
            // the list again.
            binding.container.visibility = View.GONE
        }
    }

    private fun setupListOrPlaceholder() {
        // True whenever AuthManager.isOtherUser returns false for userId.
        val showPlaceholder = !AuthManager.isOtherUser(userId)
        when (routesQuery) {
            DISCOVER -> {
                // The three cases are decided only by routeDataExists and showPlaceholder, so the
                // result changes live as the flag changes.
                firestoreViewModel.routeDataExists().observe(viewLifecycleOwner) { routeDataExists ->
                    if (routeDataExists && !showPlaceholder) {
                        binding.missingRouteMainText.text = getString(R.string.First_in_area)
                        binding.missingRouteBodyText.text = getString(R.string.Share_routes)
                        binding.missingRoute.visibility = View.VISIBLE
                    } else if (routeDataExists && showPlaceholder) {
                        binding.missingRoute.visibility = View.GONE
                        showPlaceholderFragment()
                    } else {
                        binding.missingRoute.visibility = View.GONE
                        showListFragment()
                    }
                }
            }

            // Only the empty-state outcome differs by viewer; checkUserRoutesArrayForViewer
            // handles both.
            USER_ROUTES -> {
                //the title and body are set in in onCreateView

                if (isOtherUser) {
                    // This callback form is not bound to the view lifecycle, so the result is
                    // dropped when the fragment is detached or has no view.
                    firestoreViewModel.getUserRoutes(userId) { userRoutes ->
                        if (isAdded && view != null) {
                            checkUserRoutesArrayForViewer(this, userRoutes)
                        }
                    }
                } else {
                    // The own-profile path uses the signed-in uid rather than userId and observes
                    // through the view lifecycle.
                    firestoreViewModel.getUserRoutes(AuthManager.currentUser?.uid)
                        .observe(viewLifecycleOwner) { userRoutes ->
                            checkUserRoutesArrayForViewer(this, userRoutes)
                        }
                }
            }

            MY_TRACKED -> {

                // An empty or null array hides the list and shows the generic empty text.
                firestoreViewModel.getUserRoutes(userId).observe(viewLifecycleOwner) { routeArray ->
                    checkUserRoutesArray(this, routeArray)
                }
            }

            FAVORITES -> {
                // Starts the fetch; the result arrives through the favoriteRoutes observer below.
                firestoreViewModel.getFavoriteRoutes()
                // The image and texts are reset on every emission; only the visibility depends on
                // the data.
                firestoreViewModel.favoriteRoutes.observe(viewLifecycleOwner) { routeArray ->
                    binding.missingRouteImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.favorite_routes_empty_state
                        )
                    )
                    binding.missingRouteMainText.text = getString(R.string.Save_fav)
                    binding.missingRouteBodyText.text = getString(R.string.Save_fav_desc)

                    // Null and empty lists both end in the empty state.
                    if (routeArray == null) {
                        binding.missingRoute.visibility = View.VISIBLE
                    } else if (routeArray.isEmpty()) {
                        binding.missingRoute.visibility = View.VISIBLE
                    } else {
                        binding.missingRoute.visibility = View.GONE
                        showListFragment()
                    }
                }
            }

            FRIENDS -> {
                // This observer only chooses the empty-state wording; the friendsRoutes observer
                // below decides whether that message is shown.
                firestoreViewModel.friendList.observe(viewLifecycleOwner) { friendsList ->


                    binding.missingRouteImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.friends_routes_empty_state
                        )
                    )

                    // With no FRIEND rows the "no friends" message is shown at once, whatever
                    // friendsRoutes holds.
                    if (friendsList.none { it.type == RowType.FRIEND }) {
                        binding.container.visibility = View.GONE
                        binding.missingRouteMainText.text =
                            getString(R.string.no_friends_routes_list_empty_title)
                        binding.missingRouteBodyText.text =
                            getString(R.string.no_friends_routes_list_empty_description)
                        binding.missingRoute.visibility = View.VISIBLE
                    } else {
                        binding.missingRouteMainText.text =
                            getString(R.string.friends_routes_list_empty_title)
                        binding.missingRouteBodyText.text =
                            getString(R.string.friends_routes_list_empty_description)
                    }
                }

                // While loading, an empty list still shows the list fragment, so the empty state
                // appears only once loading has finished with nothing.
                firestoreViewModel.friendsRoutes.observe(viewLifecycleOwner) { friendsRoutes ->
                    if (friendsRoutes.isEmpty() && !firestoreViewModel.getIsFriendsRoutesLoading()) {
                        //Show empty state
                        binding.container.visibility = View.GONE
                        binding.missingRoute.visibility = View.VISIBLE
                    } else {
                        binding.missingRoute.visibility = View.GONE
                        showListFragment()
                    }
                }
            }

            MY_PLANNED -> {
                // The planned list handles its own content, so it is shown at once.
                showListFragment()
            }

            else -> {}
        }
    }

    /**
     * Each call site passes this as fragment, so fragment and this refer to the same instance.
     */
    private fun checkUserRoutesArray(fragment: RoutesListRootFragment, routes: List<Route>?) {
        if (!routes.isNullOrEmpty()) {
            fragment.showListFragment()
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRoute.visibility = View.GONE
        } else {
            //Hide the list and show the views
            fragment.hideList()
            // The own-profile card is kept hidden here and only the generic missingRoute block is
            // shown.
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRouteMainText.text =
                fragment.getString(R.string.a_collection_of_your_routes)
            fragment.binding.missingRouteBodyText.text =
                fragment.getString(R.string.current_profile_routes_empty_body)
            fragment.binding.missingRoute.visibility = View.VISIBLE
        }
    }

    private fun checkUserRoutesArrayForViewer(
        fragment: RoutesListRootFragment,
        routes: List<Route>?
    ) {
        if (!routes.isNullOrEmpty()) {
            fragment.showListFragment()
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRoute.visibility = View.GONE
        } else {
            fragment.hideList()
            // For another user the two strings are joined with a space into one headline; for the
            // own profile the currentProfileRoutesEmpty card with its start-ride button is shown
            // instead.
            if (isOtherUser) {
                fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
                fragment.binding.missingRouteMainText.text =
                    "${fragment.getString(R.string.this_user)} ${
                        fragment.getString(
                            R.string.hasnt_saved_any_routes
                        )
                    }"
                fragment.binding.missingRouteBodyText.text =
                    fragment.getString(R.string.when_their_routes_have_been_saved_you_can_then_choose_to_navigate_them)
                fragment.binding.missingRoute.visibility = View.VISIBLE
            } else {
                fragment.binding.currentProfileRoutesEmpty.visibility = View.VISIBLE
                fragment.binding.missingRoute.visibility = View.GONE
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Runs only while the container is GONE, so a list that is already visible is not replaced
        // again on later emissions.
        if (this::binding.isInitialized && isAdded && binding.container.visibility == View.GONE) {
            binding.container.visibility = View.VISIBLE
            // Replaces whatever child is in the container and adds the change to the back stack;
            // commitAllowingStateLoss lets it run even after state is saved, since LiveData
            // callbacks can fire then.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    internal fun showListFragment() {
        val fragment = createOrGetListFragment()
        showFragment(fragment)
    }

    internal fun showPlaceholderFragment() {
        // A new placeholder is built on each call, unlike the cached list fragment.
        val fragment = RoutePlaceholderFragment.newInstance(routesQuery, minimizedPlaceholder)
        showFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The keys must match those written by newInstance; a missing ROUTES_QUERY makes this
            // cast throw.
            routesQuery = it.getSerializable("ROUTES_QUERY") as RoutesQuery
            userId = it.getString("USER_ID")
            minimizedPlaceholder = it.getBoolean("MINIMIZED_PLACEHOLDER")
            // Worked out once here, so setupListOrPlaceholder and onCreateView agree on the viewer
            // type.
            isOtherUser = AuthManager.isOtherUser(userId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_route_root,
            container,
            false,
        )

        // The host activity must implement TabActivityCommunicator, or this cast throws.
        tabActivityCommunicator = activity as TabActivityCommunicator

        // The view model is scoped to the parent fragment, so it is shared with that parent and
        // its other children.
        parentFragment?.let { nonNullParentFragment ->
            viewingProfileViewModel =
                ViewModelProvider(nonNullParentFragment).get(ViewingProfileViewModel::class.java)
        }

        // When isOtherUser is true, a parent fragment is needed; without one
        // viewingProfileViewModel is never set and this access throws.
        val dataSource = if (isOtherUser) {
            viewingProfileViewModel.viewedProfile
        } else {
            firestoreViewModel.currentUserProfile
        }

        // Default name used until the profile supplies one.
        firstName = getString(R.string.this_user)

        dataSource.observe(viewLifecycleOwner) {
            // A null first name keeps the previous value rather than clearing it.
            firstName = it.firstName ?: firstName
            // Only the signed-in user's own profile gets the track-ride empty card filled in.
            if (dataSource == firestoreViewModel.currentUserProfile) {
                binding.currentProfileRoutesEmptyTitle.setText(getString(R.string.tracked_rides))
                binding.currentProfileRoutesEmptyBody.setText(getString(R.string.current_profile_routes_empty_body))

                binding.currentProfileRoutesEmptyTrackRide.title = getString(R.string.start_ride)
                binding.currentProfileRoutesEmptyTrackRide.setOnClick(SafeClickListener {
                    // The start-ride button switches the host to tab index 2.
                    tabActivityCommunicator.setTab(2)
                })
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.rootFrame as? ViewGroup)?.layoutTransition?.setAnimateParentHierarchy(
            false
        )
        // Called here because every branch needs viewLifecycleOwner, which exists only once the
        // view is created.
        setupListOrPlaceholder()
    }

    override fun setScrollEnabled(enabled: Boolean, event: MotionEvent?) {
        // Only children that implement ScrollController receive the call; others are skipped.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is ScrollController) {
                fragment.setScrollEnabled(enabled, event)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            routesQuery: RoutesQuery,
            userId: String? = null,
            minimizedPlaceholder: Boolean = false
        ) =
            RoutesListRootFragment().apply {
                // userId may be null, and minimizedPlaceholder defaults to false; these keys are
                // read back in onCreate.
                arguments = Bundle().apply {
                    putSerializable("ROUTES_QUERY", routesQuery)
                    putString("USER_ID", userId)
                    putBoolean("MINIMIZED_PLACEHOLDER", minimizedPlaceholder)
                }
            }
    }
}
