/*
 * Shows a searchable, checkable list of friends and shares one route or planned route with the
 * checked ones as chat messages. newInstance packs the media into the arguments, onCreate unpacks
 * it and hands it to the ShareToFriendsViewModel, and onCreateView then builds the toolbar, search
 * bar, list, route card and share button. The view model's friends and selectedFriends LiveData
 * drive the list, and each change to the selection re-sorts it so checked friends come first. The
 * isSearching flag is shared by the search listener and sortSelectedFriends, and decides whether a
 * selection change re-sorts the list or first clears the search.
 */
package se.talrolor.detecht.ui.shareroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Platform
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.MediaModel
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType
import se.talrolor.detecht.databinding.ShareToFriendsFragmentBinding
import se.talrolor.detecht.databinding.UserCheckmarkItemBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.ui.common.ActivityCommunicator

@AndroidEntryPoint
class ShareToFriendsFragment:Hilt_ShareToFriendsFragment() {

    /**
     * Rows match by userId. Their contents count as unchanged while the name stays the same, so
     * the checkbox state never causes a rebind through the diff.
     */
    inner class FriendCheckboxDiffCallback : DiffUtil.ItemCallback<FriendModel>() {
        override fun areItemsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean =
            oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean =
            oldItem.userId == newItem.userId && oldItem.name == newItem.name
    }

    inner class FriendCheckboxListAdapter : ListAdapter<FriendModel, RecyclerView.ViewHolder>(
        FriendCheckboxDiffCallback()
    ) {

        inner class FriendCheckboxViewHolder(val binding: UserCheckmarkItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(friendModel: FriendModel) {
                binding.friend = friendModel

                // Checked state comes from the view model's selectedFriends list, matched with
                // contains and therefore with FriendModel equality, so a recycled row shows the
                // right state.
                binding.checkbox.isChecked = shareToFriendsViewModel.selectedFriends.value?.contains(friendModel) ?: false

                // The checkbox is flipped in place before the view model is told, because the
                // selection observer re-sorts the list and the diff may not rebind this row.
                binding.container.setOnClickListener {
                    if (!binding.checkbox.isChecked) {
                        binding.checkbox.isChecked = true
                        shareToFriendsViewModel.selectFriend(friendModel)
                    } else {
                        binding.checkbox.isChecked = false
                        shareToFriendsViewModel.deselectFriend(friendModel)
                    }
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding =
                UserCheckmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return FriendCheckboxViewHolder(itemBinding)

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as? FriendCheckboxViewHolder)?.apply {
                val friend = getItem(position)

                bind(friend)
            }

        }

    }

    private lateinit var binding: ShareToFriendsFragmentBinding

    private val shareToFriendsViewModel: ShareToFriendsViewModel by viewModels()

    private var friendCheckboxListAdapter: FriendCheckboxListAdapter? = null

    private var shareMediaModel: MediaModel? = null

    private lateinit var activityCommunicator: ActivityCommunicator

    private var isSearching: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must implement ActivityCommunicator. Otherwise the lateinit field
        // stays unset and the back and share handlers throw when they use it.
        activity.apply {
            (this as? ActivityCommunicator)?.let {
                activityCommunicator = it
            }
        }

        arguments?.apply {
            // The stored type string decides which Parcelable class to read. Only ROUTE and
            // PLANNED_ROUTE are handled, so any other type leaves shareMediaModel null.
            getString(SHARE_MEDIA_TYPE)?.let {
                if (it == MediaType.ROUTE.type) {
                    getParcelable<RouteMediaModel>(SHARE_MEDIA_MODEL)?.let { routeMedia ->
                        shareToFriendsViewModel.setSharedMedia(routeMedia)
                        shareMediaModel = routeMedia
                    }
                }
                if(it == MediaType.PLANNED_ROUTE.type) {
                    getParcelable<PlannedRouteMediaModel>(SHARE_MEDIA_MODEL)?.let { plannedRouteMedia ->
                        shareToFriendsViewModel.setSharedMedia(plannedRouteMedia)
                        shareMediaModel = plannedRouteMedia
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.share_to_friends_fragment,
            container,
            false
        )

        // Setup runs here rather than in onCreate so that shareMediaModel is already filled and
        // viewLifecycleOwner exists for the observers.
        setupUI()

        return binding.root
    }

    private fun setupUI() {
        setupToolbar()
        setupSearchBar()
        setupFriendsList()
        setupRouteCard()
        setupShareButton()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setIsModal(true)
            setHideAction(true)
            setTitle(getString(R.string.Share_route))
            setOnClickBack(SafeClickListener{
                hideKeyboard()
                activityCommunicator.onBackPressed()
            })
        }
    }

    private fun setupSearchBar() {
        val closeButton = binding.searchView.findViewById<View>(R.id.search_close_btn)

        closeButton?.setOnClickListener {
            // Submitting an empty query fires onQueryTextChange with empty text, which clears
            // isSearching and restores the selected-first order.
            binding.searchView.setQuery("", true)
            binding.searchView.clearFocus()
            hideKeyboard()
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                return false
            }

            // Returning true marks the change as handled. While text is present the list is only
            // case-insensitive name matches sorted by name, so "an" keeps "Anna" and "Dan".
            override fun onQueryTextChange(newText: String?): Boolean {
                val allFriends = shareToFriendsViewModel.friends.value ?: listOf()
                if (newText.isNullOrEmpty()) {
                    isSearching = false
                    sortSelectedFriends()
                }else{
                    isSearching = true
                    friendCheckboxListAdapter?.submitList(allFriends.filter { it.name.contains(newText, true) }.sortedBy { it.name })
                }

                return true
            }
        })
    }

    private fun setupFriendsList() {
        shareToFriendsViewModel.friends.observe(viewLifecycleOwner){ remoteFriends ->
            remoteFriends?.let { friends ->
                val adapter = (friendCheckboxListAdapter ?: FriendCheckboxListAdapter().also{ this.friendCheckboxListAdapter = it})
                // A fresh friends list is shown by name only and is not grouped by selection until
                // selectedFriends next changes.
                adapter.submitList(friends.sortedBy { it.name })
                binding.friendsList.adapter = adapter
            }
        }

    }

    private fun setupRouteCard() {
        shareMediaModel?.let { media ->
            val isRoute = media is RouteMediaModel

            // The owner's userId and the media id together locate the stored map image. Media of
            // any other type gets no image.
            val ids: Pair<String, String>? = when(media) {
                is RouteMediaModel -> Pair(media.userId, media.id)
                is PlannedRouteMediaModel -> Pair(media.userId, media.id)
                else -> null
            }

            ids?.let { routeId ->
                val imageRef = StorageManager.getMapImageRef(
                    routeId.first,
                    routeId.second,
                    if (context?.isUsingNightMode() == true) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
                )

                GlideApp.with(requireActivity()).load(imageRef).into(binding.routeMapImage)
            }

            binding.routeName.text = if(isRoute) (media as RouteMediaModel).name else if(media is PlannedRouteMediaModel) media.name else null
            binding.routeTypeName.text = if(isRoute) getString(R.string.tracked_route) else if(media is PlannedRouteMediaModel) getString(R.string.planned_route) else null

        }
    }

    private fun setupShareButton() {
        // Each selection change re-sorts the list, so a friend checked in the full list moves to
        // the top at once.
        shareToFriendsViewModel.selectedFriends.observe(viewLifecycleOwner) { selectedFriends ->
            sortSelectedFriends()
            binding.shareButton.disabled = selectedFriends.isEmpty()
            // The title follows the count. For example 0 gives the select prompt, 1 the singular
            // string, and 3 the formatted plural with 3.
            binding.shareButton.title = when {
                selectedFriends.isEmpty() -> getString(R.string.select_a_friend)
                selectedFriends.size == 1 -> getString(R.string.share_to_1_friend)
                else -> getString(R.string.share_to_x_friends, selectedFriends.size)
            }
        }

        binding.shareButton.setOnClick(SafeClickListener {
            // One chat message goes out per selected friend, keyed by friendsId rather than
            // userId, and carries the media and a bracketed type label as its text.
            shareToFriendsViewModel.selectedFriends.value?.map { it.friendsId }?.forEach { friendId->
                shareMediaModel?.let { media ->
                    FirestoreManager.sendChatMessage(
                        media,
                        when(media) {
                            is RouteMediaModel -> "[${getString(R.string.route)}]"
                            is PlannedRouteMediaModel -> "[${getString(R.string.planned_route)}]"
                            else -> "[]"
                        } ,
                        friendId
                    )
                    // Planned-route shares log an event and increment the user counter once per
                    // recipient, so sharing with three friends counts three.
                    if(media is PlannedRouteMediaModel) {
                        MixpanelService.Event.Share.plannedRoute(requireContext(), media.id, Platform.CHAT)
                        MixpanelService.User.PlannedRoute.incrementPlannedRoutesShared(requireContext())
                    }
                }
            }
            // The screen closes after the loop, even when nothing was sent because shareMediaModel
            // was null.
            activityCommunicator.popStack()
        })
    }

    // Lists selected friends first, then the rest, each sorted by name
    private fun sortSelectedFriends() {
        // During a search the order is not changed here. Clearing the query calls
        // onQueryTextChange, which sets isSearching to false and calls this method again to do the
        // sort.
        if (isSearching) {
            binding.searchView.setQuery("", true)
            binding.searchView.clearFocus()
            hideKeyboard()
            return
        }

        val selectedFriends = shareToFriendsViewModel.selectedFriends.value ?: listOf()
        val allFriends = shareToFriendsViewModel.friends.value ?: listOf()

        // With selected [Bo] and all [Ann, Bo, Cy], the unselected part is [Ann, Cy], giving [Bo,
        // Ann, Cy]. A selected friend missing from friends still appears.
        val unSelectedFriends = allFriends.filter { !selectedFriends.contains(it) }

        friendCheckboxListAdapter?.submitList(selectedFriends.sortedBy { it.name } + unSelectedFriends.sortedBy { it.name })


    }

    companion object {
        private const val SHARE_MEDIA_TYPE = "SHARE_MEDIA_TYPE"
        private const val SHARE_MEDIA_MODEL = "SHARE_MEDIA_MODEL"

        /**
         * Any MediaModel other than the two route types leaves the arguments empty, so the
         * fragment opens with no route card and shares nothing.
         */
        fun newInstance(shareMediaModel: MediaModel) = ShareToFriendsFragment().apply {
            arguments = Bundle().apply {
                when(shareMediaModel) {
                    is RouteMediaModel -> {
                        putString(SHARE_MEDIA_TYPE, MediaType.ROUTE.type)
                        putParcelable(SHARE_MEDIA_MODEL, shareMediaModel)
                    }
                    is PlannedRouteMediaModel -> {
                        putString(SHARE_MEDIA_TYPE, MediaType.PLANNED_ROUTE.type)
                        putParcelable(SHARE_MEDIA_MODEL, shareMediaModel)
                    }
                    else -> {}
                }
            }
        }
    }
}
