/*
 * Lets the user pick the location for one saved favorite, either by typing a place search or by
 * choosing a recent search, then saves it in the shared view model and leaves the screen.
 * onCreateView reads the favorite index from the arguments, copies the matching favorite from
 * CurrentUserViewModel and wires up the search bar, the buttons and the list. The search text
 * decides what the list shows: recent searches come from the view model's LiveData, and place
 * results come from getSearchResult. The recent-search observers are removed before each fetch, so
 * later changes to recent searches can't overwrite the results. Both ways of choosing a place end
 * in updateFavorite.
 */
package se.talrolor.detecht.ui.planroute

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.FavoriteType
import se.talrolor.detecht.data.model.FavoriteWaypointModel
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getSearchResult
import se.talrolor.detecht.data.utils.OnGetSearchResult
import se.talrolor.detecht.databinding.FavoriteSearchFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.showKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.routes.OnSearchResultSelected
import se.talrolor.detecht.ui.routes.PlacesSearchResultRecyclerViewAdapter
import se.talrolor.detecht.ui.routes.RecentSearchResultHandler

/**
 * The enclosing activity must implement both MapCommunicator and ActivityCommunicator, or the
 * casts in onCreateView throw ClassCastException.
 */
class FavoriteSearchFragment : Fragment() {

    private lateinit var binding: FavoriteSearchFragmentBinding
    /**
     * Read from string resources in onCreateView and passed unchanged to every getSearchResult
     * call.
     */
    private lateinit var MAPBOX_ACCESS_TOKEN: String

    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Scoped to the activity, so favorites and recent searches are the same instances that other
     * screens of that activity read and change.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Stays uninitialized when no favorite exists at favoriteIndex, so every read outside
     * setFavoriteValues is guarded by ::favorite.isInitialized.
     */
    private lateinit var favorite: FavoriteWaypointModel
    /**
     * -1 means no list entry is targeted; updateFavorite then saves nothing and only closes the
     * screen.
     */
    private var favoriteIndex: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.favorite_search_fragment, container, false)

        // With no arguments the index stays -1, but a bundle without the key makes getInt return
        // 0, which targets the first favorite.
        arguments?.apply { favoriteIndex = getInt(FAVORITE_INDEX) }
        MAPBOX_ACCESS_TOKEN = getString(R.string.mapbox_access_token)
        mapCommunicator = activity as MapCommunicator
        activityCommunicator = activity as ActivityCommunicator

        // getOrNull yields null for -1 or for an index past the end of the list, leaving favorite
        // unset. Edits go to the copy, and the list changes only through addOrEditFavorite or
        // deleteFavorite.
        currentUserViewModel._currentUserFavoriteLocations.value?.getOrNull(favoriteIndex)?.let {
            favorite = it.copy()
        }

        binding.searchBarText.requestFocus()
        showKeyboard(this)

        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // An unset favorite counts as adding, so it is tracked under the add screen.
        if (::favorite.isInitialized && favorite.isEditing) {
            MixpanelService.Screen.track(context, Screen.EDIT_FAVORITE_DESTINATION)
        } else {
            MixpanelService.Screen.track(context, Screen.ADD_FAVORITE_DESTINATION)
        }
    }

    private fun setupUI() {
        setupSearchBar()
        setupCancelButton()
        setupBackButton()
        setPreviousSearches()
        // setFavoriteValues reads favorite without its own check, so this guard must stay in
        // place.
        if (::favorite.isInitialized) {
            setFavoriteValues()
        }
    }

    private fun setFavoriteValues() {
        binding.apply {
            // The address is prefilled only when editing. Because it equals favorite's address,
            // afterTextChanged shows recent searches instead of starting a search.
            searchBarText.setText(
                if (favorite.isEditing)
                    favorite.waypointModel?.address ?: ""
                else ""
            )
            when (favorite.type) {
                FavoriteType.HOME -> {
                    title.text = getString(
                        if (favorite.isEditing)
                            R.string.edit_home
                        else
                            R.string.Add_Home
                    )
                }
                FavoriteType.WORK -> {
                    title.text = getString(
                        if (favorite.isEditing)
                            R.string.edit_work
                        else
                            R.string.Add_Work
                    )
                }
                FavoriteType.ADDFAVORITE -> {
                    title.text = getString(R.string.add_favorite)
                }
                FavoriteType.CUSTOM -> {
                    // A null address is passed as the format argument as it stands.
                    title.text = getString(R.string.edit_custom, favorite.waypointModel?.address)
                }
                else -> return@apply
            }
            if (favorite.isEditing) {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        currentUserViewModel.deleteFavorite(favoriteIndex, favorite)
                        hideKeyboard(this@FavoriteSearchFragment)
                        activityCommunicator.popStack()
                    }
                })
            } else {
                deleteButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds a WaypointModel from the chosen result, using the place name as both title and
     * address. A missing carmenFeature gives an empty address and a null location. The model is
     * recorded as a recent search before it is saved to the favorite.
     */
    private val onSelectedListener = object : OnSearchResultSelected {
        override fun onSelectedResult(result: PlacesSearchResult) {
            val coordinate = result.carmenFeature?.center()
            val address = result.carmenFeature?.placeName() ?: ""

            val waypointModel =
                WaypointModel(
                    title = address,
                    location = coordinate,
                    address = address
                )

            currentUserViewModel.addPreviousSearch(waypointModel)
            updateFavorite(waypointModel)
        }
    }

    /**
     * Each call installs a new adapter, so the list always shows exactly the given results. The
     * default is an empty list.
     */
    private fun setSearchList(searchResults: ArrayList<PlacesSearchResult> = ArrayList()) {
        val recyclerAdapter = PlacesSearchResultRecyclerViewAdapter(
            searchResults,
            onSelectedListener
        )
        binding.searchList.adapter = recyclerAdapter
        binding.searchListTitle.text = activity?.getText(R.string.Search_Results)
    }

    /**
     * Callbacks for rows that show recent searches. After a delete, the list is rebuilt by
     * observing again. Selecting a row does not add it to recent searches again, unlike
     * onSelectedListener.
     */
    private val recentSearchResultHandler = object : RecentSearchResultHandler {
        override fun onPreviousSearchDeleted(waypointModel: WaypointModel) {
            currentUserViewModel.deletePreviousSearch(waypointModel)
            setPreviousSearches()
        }

        override fun onPreviousSearchSelected(waypointModel: WaypointModel) {
            updateFavorite(waypointModel)
        }
    }

    /**
     * Each call registers another observer tied to viewLifecycleOwner. LiveData delivers its
     * current value at once, so the list switches back to recent searches immediately.
     * stopPreviousRouteObserver removes every such observer in one step.
     */
    private fun setPreviousSearches() {
        currentUserViewModel.currentUserSearches.observe(viewLifecycleOwner, object :
            Observer<ArrayList<WaypointModel>> {
            override fun onChanged(previousSearches: ArrayList<WaypointModel>) {
                val recyclerAdapter = PlacesSearchResultRecyclerViewAdapter(
                    ArrayList<PlacesSearchResult>(),
                    onSelectedListener,
                    previousSearches,
                    recentSearchResultHandler
                )
                binding.searchList.adapter = recyclerAdapter
                binding.searchListTitle.text = activity?.getText(R.string.Recent_Searches)
            }
        })
    }

    private fun setupBackButton() {
        binding.closeButton.setOnClickListener {
            hideKeyboard(this)
            activityCommunicator.popStack()
        }
    }

    private fun setupCancelButton() {
        binding.apply {
            cancelSearchButton.setOnClickListener {
                searchBarText.setText("")
                setPreviousSearches()
            }
        }
    }

    private fun setupSearchBar() {
        binding.apply {
            searchBarText.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Example: when editing HOME whose address is "Main St 1", the prefilled
                        // text matches it and recent searches stay visible. Typing one more
                        // character no longer matches, so a search runs.
                        when {
                            s.toString().isEmpty() ||
                                    (::favorite.isInitialized && s.toString() == favorite.waypointModel?.address) -> {
                                setPreviousSearches()
                            }
                            else -> {
                                val userPosition = mapCommunicator.getUserPosition()
                                // Stops recent-search updates from replacing the search results
                                // with the recent list while the request is in flight.
                                stopPreviousRouteObserver()
                                // context!! throws if the fragment is detached when the text
                                // changes.
                                getSearchResult(
                                    MAPBOX_ACCESS_TOKEN,
                                    s.toString(),
                                    context!!.getLocale(),
                                    onSearchResult,
                                    userPosition
                                )
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // The cancel button is shown only while there is text to clear.
                        binding.cancelSearchButton.visibility =
                            if (s.toString().isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                })
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard(this@FavoriteSearchFragment)
                        }
                        // Returning false lets the default editor-action handling still run after
                        // the keyboard is hidden.
                        return false
                    }
                })
            }
            searchBarContainer.setOnClickListener {
                searchBarText.requestFocus()
                showKeyboard(this@FavoriteSearchFragment)
            }
        }
    }

    private fun stopPreviousRouteObserver() {
        currentUserViewModel.currentUserSearches.removeObservers(viewLifecycleOwner)
    }

    private val onSearchResult = object : OnGetSearchResult {
        override fun onSuccess(searchResults: ArrayList<PlacesSearchResult>) {
            // Reads the field again when the response arrives. Results for "Ma" that come back
            // after the user has cleared the field are dropped, so the recent-search list stays
            // visible.
            val editText = view?.findViewById<EditText>(R.id.searchBarText)?.text
            val currentText = if (editText == null) {
                ""
            } else {
                editText.toString()
            }
            if (currentText.isNotEmpty())
                setSearchList(searchResults)
        }

        // Failures are ignored, and the list keeps whatever it showed before.
        override fun onFailure(t: Throwable) {}
    }

    /**
     * Saves only when both an index and a copied favorite exist. The keyboard is hidden and the
     * screen is popped in every case, so a selection always closes the screen.
     */
    private fun updateFavorite(waypointModel: WaypointModel) {
        if (favoriteIndex != -1 && ::favorite.isInitialized) {
            favorite.waypointModel = waypointModel
            currentUserViewModel.addOrEditFavorite(favoriteIndex, favorite)
        }
        hideKeyboard(this)
        activityCommunicator.popStack()
    }

    companion object {
        const val FAVORITE_INDEX = "FAVORITE_INDEX"

        /**
         * The default of -1 opens the screen with no favorite to save, and the title and delete
         * button keep their layout defaults.
         */
        fun newInstance(editedFavoriteIndex: Int = -1): FavoriteSearchFragment =
            FavoriteSearchFragment().apply {
                arguments = Bundle().apply {
                    putInt(FAVORITE_INDEX, editedFavoriteIndex)
                }
            }
    }
}
