/*
 * Shows a place-search screen for choosing a waypoint: typing in the search bar requests place
 * results, an empty bar shows recent searches, and a favorites row sits beside them. Portrait and
 * landscape each have their own lists, but every setter gives both the same adapter, and
 * orientation only switches which container is visible. Picking a search result, a recent search
 * or a favorite that is not being edited reports a WaypointModel to the parent with the index
 * passed in through arguments, hides the keyboard and pops the parent's child back stack. Recent
 * searches and favorites come from the activity-scoped CurrentUserViewModel.
 */
package se.talrolor.detecht.ui.planroute

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.FavoriteType
import se.talrolor.detecht.data.model.FavoriteWaypointModel
import se.talrolor.detecht.data.utils.OnGetSearchResult
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getSearchResult
import se.talrolor.detecht.databinding.SearchPlaceFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.showKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.routes.OnSearchResultSelected
import se.talrolor.detecht.ui.routes.PlacesSearchResultRecyclerViewAdapter
import se.talrolor.detecht.ui.routes.RecentSearchResultHandler

class SearchPlaceFragment : Fragment() {
    private lateinit var binding: SearchPlaceFragmentBinding
    private lateinit var MAPBOX_ACCESS_TOKEN: String
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * -1 means there is no slot to fill; every selection handler checks it and then only closes
     * the screen without reporting.
     */
    private var waypointIndex = -1
    /**
     * Only assigned in onCreateView when the parent fragment implements
     * OnWaypointSelectedListener.
     */
    private lateinit var parentListenerFragment: OnWaypointSelectedListener
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var activityCommunicator: ActivityCommunicator

    /**
     * Implemented by the parent fragment to receive the chosen waypoint together with the index
     * this screen was opened for.
     */
    interface OnWaypointSelectedListener {
        fun waypointSelected(waypointModel: WaypointModel, atIndex: Int)
    }

    //ONSELECTEDRESULT HANDLER
    private val onSelectedListener: OnSearchResultSelected = object : OnSearchResultSelected {
        override fun onSelectedResult(result: PlacesSearchResult) {
            // The place name fills both text fields of the waypoint; a missing feature gives empty
            // strings and a null center.
            val waypointModel = WaypointModel(
                result.carmenFeature?.placeName().orEmpty(),
                result.carmenFeature?.center(),
                result.carmenFeature?.placeName().orEmpty()
            )

            // Only picks from live search results are saved as recent searches; choosing a recent
            // search does not add it again.
            currentUserViewModel.addPreviousSearch(waypointModel)

            if (waypointIndex != -1) {
                parentListenerFragment.waypointSelected(waypointModel, waypointIndex)
            }

            hideKeyboard()
            // Closes the screen by popping the parent's child fragment stack.
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    private val recentSearchResultHandler: RecentSearchResultHandler = object : RecentSearchResultHandler {
        override fun onPreviousSearchSelected(waypointModel: WaypointModel) {
            if (waypointIndex != -1) {
                parentListenerFragment.waypointSelected(waypointModel, waypointIndex)
            }
            hideKeyboard()
            parentFragment?.childFragmentManager?.popBackStack()
        }

        override fun onPreviousSearchDeleted(waypointModel: WaypointModel) {
            currentUserViewModel.deletePreviousSearch(waypointModel)
            // Re-observes recent searches so the list is rebuilt without the deleted entry.
            setPreviousSearches()
        }

    }

    private val favoritePressedHandler: FavoritePressedHandler = object : FavoritePressedHandler {
        override fun onAddFavoritePressed(favorite: FavoriteWaypointModel) {
            // The favorite's position in the view model's list is passed to
            // FavoriteSearchFragment, and indexOf gives -1 if it is not found; a null list opens
            // nothing.
            val favorites = currentUserViewModel._currentUserFavoriteLocations.value as ArrayList<FavoriteWaypointModel>?
            favorites?.let {
                activityCommunicator.navigateFullscreen(
                    FavoriteSearchFragment.newInstance(it.indexOf(favorite)),
                    R.animator.slide_up,
                    R.animator.slide_down,
                )
            }
        }

        // The safe cast skips this when the favorites list holds some other adapter.
        override fun onEditingChanged(isEditing: Boolean) {
            (binding.favorites.adapter as? SearchPlaceFavoriteRecyclerViewAdapter)?.updateIsEditing(isEditing)
        }

        override fun onSelectedFavorite(favorite: FavoriteWaypointModel) {
            // In edit mode a tap opens the favorite for editing, the same way as adding one;
            // otherwise the favorite is used as the waypoint.
            if (favorite.isEditing) {
                val favorites = currentUserViewModel._currentUserFavoriteLocations.value as ArrayList<FavoriteWaypointModel>?
                favorites?.let {
                    activityCommunicator.navigateFullscreen(
                        FavoriteSearchFragment.newInstance(it.indexOf(favorite)),
                        R.animator.slide_up,
                        R.animator.slide_down,
                    )
                }
            } else {
                if (waypointIndex != -1) {
                    // A favorite without a waypoint model reports nothing but still closes the
                    // screen.
                    favorite.waypointModel?.let {
                        parentListenerFragment.waypointSelected(it, waypointIndex)
                    }
                }
                hideKeyboard()
                parentFragment?.childFragmentManager?.popBackStack()
            }
        }


    }

    //ONGETSEARCHRESULT HANDLER
    private val onSearchResult : OnGetSearchResult = object: OnGetSearchResult {
        override fun onSuccess(results: ArrayList<PlacesSearchResult>) {
            // Responses arriving after the bar was cleared are dropped, so a late answer cannot
            // replace the recent searches list.
            if(binding.searchBarText.text?.isNotEmpty() == true) {
                setSearchList(results)
            }
        }

        override fun onFailure(t: Throwable) {
        }
    }

    private fun setupSearchBar() {
        val searchBar = binding.searchBarText
        val searchBarContainer = binding.searchBarContainer
        searchBar.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The position is read on every change and passed with each query.
                val location = mapCommunicator.getUserPosition()
                // Stops the recent-searches observer first; otherwise a later update of that
                // LiveData would swap the list back from results to recent searches.
                stopPreviousRouteObserver()
                s?.let {
                    // Also runs for empty text; such answers are discarded by onSuccess.
                    getSearchResult(
                        MAPBOX_ACCESS_TOKEN,
                        s.toString(),
                        getLocale(searchBar.context),
                        onSearchResult,
                        location
                    )
                }
                // An empty bar shows recent searches again, registering the observer that was
                // removed above.
                if (s.toString().isEmpty()) {
                    setPreviousSearches()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    binding.cancelSearchButton.visibility = View.GONE
                } else {
                    binding.cancelSearchButton.visibility = View.VISIBLE
                }
                // In landscape the favorites row is hidden as soon as the text changes.
                if (searchBar.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.favorites.visibility = View.GONE
                }
            }
        })
        searchBar.setOnEditorActionListener(fun(_: TextView?, actionId: Int, _: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) hideKeyboard()
            // Returning false lets the default handling of the action go on after the keyboard is
            // hidden.
            return false
        })

        // Tapping anywhere in the container focuses the text field and opens the keyboard.
        searchBarContainer.setOnClickListener {
            showKeyboard()
            binding.searchBarText.requestFocus()
        }
    }

    private fun setupCancelButton() {
        binding.cancelSearchButton.setOnClickListener {
            // Setting empty text also runs onTextChanged, which hides this button.
            binding.searchBarText.setText("")
            setPreviousSearches()
        }
    }


    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            hideKeyboard()
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    /**
     * A new adapter is built for each result set and shared by both lists; the default empty list
     * clears them.
     */
    private fun setSearchList(results : ArrayList<PlacesSearchResult> = ArrayList()) {
        val resultAdapter = PlacesSearchResultRecyclerViewAdapter(
            results,
            onSelectedListener
        )
        binding.searchList.adapter = resultAdapter
        binding.searchListLandscape.adapter = resultAdapter
        // When the fragment is detached, activity is null and the titles end up empty.
        binding.searchListTitle.text = activity?.getText(R.string.Search_Results)
        binding.searchListTitleLandscape.text = activity?.getText(R.string.Search_Results)
    }

    private fun setPreviousSearches() {
        // Tied to the view lifecycle; every change of recent searches rebuilds the list with no
        // live results and with the handler that selects or deletes entries.
        currentUserViewModel.currentUserSearches.observe(viewLifecycleOwner, {previousSearches->
            val resultAdapter = PlacesSearchResultRecyclerViewAdapter(
                ArrayList(),
                onSelectedListener,
                previousSearches,
                recentSearchResultHandler
            )
            binding.searchList.adapter = resultAdapter
            binding.searchListLandscape.adapter = resultAdapter
            binding.searchListTitle.text = activity?.getText(R.string.Recent_Searches)
            binding.searchListTitleLandscape.text = activity?.getText(R.string.Recent_Searches)
        })
    }

    private fun setupFavoritesList() {
        currentUserViewModel.currentUserFavoriteLocations.observe(viewLifecycleOwner, { savedFavorites ->
            val myLocationWaypointModel = WaypointModel(
                getString(R.string.Your_position),
                mapCommunicator.getUserPosition(),
                "",
                true
            )
            // Edits the view model's list in place. Starting from [F]: My position at 0 gives
            // [MYPOS, F], the two action entries are appended giving [MYPOS, F, ADD, EDIT], then
            // HOME at 1 and WORK at 2 give [MYPOS, HOME, WORK, F, ADD, EDIT]; presence is decided
            // by equality with a model built from the type alone.
            if (!savedFavorites.contains(FavoriteWaypointModel(FavoriteType.MYPOSITION))) {
                savedFavorites.add(
                    0,
                    FavoriteWaypointModel(
                        FavoriteType.MYPOSITION,
                        myLocationWaypointModel
                    )
                )
            }
            if (!savedFavorites.contains(FavoriteWaypointModel(FavoriteType.ADDFAVORITE))) {
                savedFavorites.add(FavoriteWaypointModel(FavoriteType.ADDFAVORITE))
            }
            if (!savedFavorites.contains(FavoriteWaypointModel(FavoriteType.EDITFAVORITES))) {
                savedFavorites.add(FavoriteWaypointModel(FavoriteType.EDITFAVORITES))
            }
            if (!savedFavorites.contains(FavoriteWaypointModel(FavoriteType.HOME))) {
                savedFavorites.add(1, FavoriteWaypointModel(FavoriteType.HOME))
            }
            if (!savedFavorites.contains(FavoriteWaypointModel(FavoriteType.WORK))) {
                savedFavorites.add(2, FavoriteWaypointModel(FavoriteType.WORK))
            }
            // Skipped while detached, since the adapter needs the activity.
            this.activity?.let {
                val adapter = SearchPlaceFavoriteRecyclerViewAdapter(
                    it,
                    savedFavorites,
                    favoritePressedHandler
                )
                binding.favorites.adapter = adapter
                binding.favoritesLandscape.adapter = adapter
            }
        })
    }

    private fun stopPreviousRouteObserver() {
        // Removes every observer that this view lifecycle has on recent searches.
        currentUserViewModel.currentUserSearches.removeObservers(viewLifecycleOwner)
    }

    /**
     * setPreviousSearches runs last so the list starts on recent searches; the favorites observer
     * reads mapCommunicator, which onCreateView assigns before calling this.
     */
    private fun setupUI() {
        setupSearchBar()
        setupCancelButton()
        setupBackButton()
        setupFavoritesList()
        setPreviousSearches()
    }

    /**
     * Other orientation values leave both containers unchanged; in landscape, clearing focus lets
     * the focus listener from onCreateView show the favorites again.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.searchBarText.clearFocus()
                binding.listsContainerLandscape.visibility = View.GONE
                binding.listsContainer.visibility = View.VISIBLE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.searchBarText.clearFocus()
                binding.listsContainerLandscape.visibility = View.VISIBLE
                binding.listsContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Called when the activity handles rotation itself, so the view is not rebuilt and the
     * containers are switched here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
        this.hideKeyboard()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //databind layout initialisation
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.search_place_fragment,
            container,
            false
        )
        arguments?.let {
            // newInstance always stores this key; a missing key would read as 0.
            waypointIndex = it.getInt(WAYPOINT_INDEX)
        }
        (parentFragment as? OnWaypointSelectedListener)?.let { parentListener ->
            parentListenerFragment = parentListener
        }
        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token);
        // The hosting activity must implement both MapCommunicator and ActivityCommunicator, or
        // these casts throw.
        mapCommunicator = activity as MapCommunicator
        activityCommunicator = activity as ActivityCommunicator

        // Must follow the assignments above, since setup reads the binding, the token and both
        // communicators.
        setupUI()

        // Portrait opens straight into typing; landscape instead ties the favorites row's
        // visibility to the search bar's focus.
        when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.searchBarText.requestFocus()
                showKeyboard()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.searchBarText.onFocusChangeListener = View.OnFocusChangeListener{ _, hasFocus ->
                    if (!hasFocus) {
                        binding.favorites.visibility = View.VISIBLE
                    } else {
                        binding.favorites.visibility = View.GONE
                    }
                }
            }
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.favorites.adapter as? SearchPlaceFavoriteRecyclerViewAdapter)?.updateIsEditing(false)
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.TRIP_PLANNER_SEARCH_WAYPOINT)
        // Reapplies container visibility for the current orientation each time the screen returns.
        setupOrientation(resources.configuration.orientation)
    }

    companion object {
        const val WAYPOINT_INDEX = "WAYPOINT_INDEX"

        /**
         * The default of -1 opens the screen without a waypoint slot, so selections only close it.
         */
        fun newInstance(newWaypointIndex: Int = -1) =
            SearchPlaceFragment().apply {
                arguments = Bundle().apply {
                    putInt(WAYPOINT_INDEX, newWaypointIndex)
                }
            }
    }
}
