/*
 * Shows a user's friends in a pager and marks each friend with the current user's friendship
 * status. onCreate reads the target user id from the arguments. onCreateView takes the profile
 * view model from the fragment below this one, sets the toolbar count, then builds the adapter,
 * the back button and the friend list observer in that order. Every update of the current user's
 * friendships re-maps the whole list and hands it to the adapter. Tapping an image opens that
 * user's profile, and tapping add-friend sends a friend request.
 */
package se.talrolor.detecht.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.databinding.ProfileFriendListBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel

class ProfileFriendList : Fragment(), OnProfileFriendListClickListener {

    /**
     * Null when newInstance got no id; the current-user checks then match only if nobody is signed
     * in.
     */
    private var userId: String? = null
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var binding: ProfileFriendListBinding
    /**
     * Assigned in onCreateView from the parent fragment and read only when the list belongs to
     * another user.
     */
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel
    lateinit var profileFriendListAdapter: ProfileFriendListAdapter
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    companion object {
        const val USER_ID = "USER_ID"

        fun newInstance(userId: String? = null) =
            ProfileFriendList().apply {
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                }
            }
    }

    private fun setupAdapter() {
        profileFriendListAdapter = ProfileFriendListAdapter(arrayListOf(), this)
        binding.viewpager.adapter = profileFriendListAdapter
    }

    private fun setupBackButton() {
        binding.friendListToolbar.setIsModal(true)
        binding.friendListToolbar.setOnClickBack {
            activityCommunicator.onBackPressed()
        }
    }

    private fun setupFriendList() {
        // Chooses the source list: the signed-in user's own profile, or the viewed profile with
        // blocked and blocking users removed.
        val isCurrentUserList = userId == AuthManager.getCurrentUser()?.uid
        val fullFriendList = if (isCurrentUserList) {
            currentUserViewModel.currentUserProfile.value?.friendsList ?: emptyList()
        }
        else {
            viewingProfileViewModel.viewedProfile.value?.friendsList
                ?.filterNot { currentUserViewModel.getBlockedAndBlockedByUsers().contains(it.userId) } ?: emptyList()
        }

        // Runs on every emission, so status changes appear without reopening the list; the same
        // friend objects are updated in place each time.
        currentUserViewModel.friends.observe(viewLifecycleOwner, { friendsHashMap ->
            val mappedFriendsList = fullFriendList.map {
                // Picks the first friendship record whose users include this friend; with none,
                // the status is NOT_FRIENDS and friendModelId becomes null.
                val friendModel = friendsHashMap.values.firstOrNull { friendsModel ->
                    friendsModel.users?.contains(it.userId) == true
                }

                // Requires a signed-in user; the status is read from that user's side of the
                // record.
                val friendStatus = friendModel?.parseFriendStatus(AuthManager.getCurrentUser()!!.uid)
                    ?: FriendStatus.NOT_FRIENDS

                it.friendStatus = friendStatus
                it.friendModelId = friendModel?.id
                it
            }
            profileFriendListAdapter.updateList(mappedFriendsList)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_friend_list, container, false)
        activityCommunicator = activity as ActivityCommunicator
        // The profile fragment that opened this list sits two entries below the top of the back stack
        val parentFragmentIndex = (activity?.supportFragmentManager?.fragments?.size ?: 0) - 2
        val parentRef = activity?.supportFragmentManager?.fragments?.getOrNull(parentFragmentIndex)
        parentRef?.let {
            viewingProfileViewModel =
                ViewModelProvider(it).get(ViewingProfileViewModel::class.java)
        }

        val isCurrentUserList = userId == AuthManager.getCurrentUser()?.uid
        val friendList = if (isCurrentUserList) {
            currentUserViewModel.currentUserProfile.value?.friendsList
        }
        else {
            viewingProfileViewModel.viewedProfile.value?.friendsList
        }
        // Counts the list before blocked users are filtered out, so the title can differ from the
        // rows shown.
        val friendNumber = friendList?.size
        binding.friendListToolbar.title = "$friendNumber ${getString(R.string.Friends).decapitalize()}"

        // The adapter must exist before setupFriendList, because its observer calls updateList.
        setupAdapter()
        setupBackButton()
        setupFriendList()
        return binding.root
    }

    override fun onItemClicked(itemType: ProfileFriendType, userId: String, userName: String?) {
        when (itemType) {
            ProfileFriendType.IMAGE -> {
                // Tapping your own picture does nothing.
                if (userId != AuthManager.getCurrentUser()?.uid)
                    activityCommunicator.navigateFullscreen(
                        ProfileFragment.newInstance(userId),
                        R.anim.slide_in_right, R.anim.slide_out_right,
                    )
            }
            ProfileFriendType.ADDFRIEND -> {
                val currentUserId = AuthManager.getCurrentUser()!!.uid
                val viewingUserId = userId
                // An unloaded profile sends an empty name.
                val currentUserName = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                val viewingUserName = userName

                // The map pairs each user id with its display name for the request; the tapped row
                // must supply a name.
                val map = hashMapOf(
                    currentUserId to currentUserName,
                    viewingUserId to viewingUserName!!
                )
                FriendsManager.sendFriendRequest(listOf(currentUserId, viewingUserId), map)
            }
            else -> {}
        }
    }
}
