/*
 * Shows a searchable list of users from a Firestore query and gives each row a friendship state:
 * blocked, request sent, invitation to accept, already friends, or add friend. Search text in the
 * shared view model drives the list: each non-blank value builds a fresh FirestoreRecyclerAdapter
 * and starts it, and blank text stops it. onDataChanged then toggles the "no results" placeholder
 * and reports the search to Mixpanel. onCreateView must run first to create the binding, recycler
 * and an initial adapter; onActivityCreated then adds the layout manager and search observer, and
 * onStart/onStop start and stop listening.
 */
package se.talrolor.detecht.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.repositories.BlockedUserRepository
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.databinding.AllUsersFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.profile.ProfileFragment

@AndroidEntryPoint
class AllUsersFragment : Hilt_AllUsersFragment() {
    /**
     * activityViewModels shares one instance with the activity, so search text, friend requests
     * and the current profile are state that other screens also read and write.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private lateinit var binding: AllUsersFragmentBinding

    private var manager: LinearLayoutManager? = null
    /**
     * Nullable and reassigned on every non-blank search; the old adapter is stopped before it is
     * replaced.
     */
    private var adapter: FirestoreRecyclerAdapter<UserModel, DefaultViewHolder>? = null
    /**
     * Assigned only by the friendModels observer in onActivityCreated; reading it before the first
     * emission throws.
     */
    private lateinit var friends: List<FriendsModel>
    private lateinit var recycler: RecyclerView
    private lateinit var parentActivity: MainActivity
    private lateinit var activityCommunicator: ActivityCommunicator

    @Inject lateinit var blockedUserRepository: BlockedUserRepository

    /**
     * isPrivate is passed through as read from the snapshot, so it is null when the document lacks
     * a Boolean "isPrivate" field.
     */
    private fun navigateToProfile(userKey: String, isPrivate: Boolean?) {
        activityCommunicator.navigateFullscreen(
            ProfileFragment.newInstance(userKey, isPrivate),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        hideKeyboard()
    }

    /**
     * The query is fetched from the view model on each call, so every adapter keeps the query
     * returned at that moment; the adapter is not started here, callers call startListening.
     */
    private fun setAdapter() {
        val query = firestoreViewModel.getAllUsersQuery()

        val options: FirestoreRecyclerOptions<UserModel> = FirestoreRecyclerOptions.Builder<UserModel>()
            .setQuery(query, UserModel::class.java)
            .build()

        adapter = object : FirestoreRecyclerAdapter<UserModel, DefaultViewHolder>(options) {
            override fun onBindViewHolder(holder: DefaultViewHolder, position: Int, model: UserModel) {
                val currentUserProfile = firestoreViewModel.currentUserProfile
                // The !! throws if no user is signed in while rows are being bound.
                val currentUser = AuthManager.getCurrentUser()!!
                val userId = currentUser.uid
                val friendRequests = firestoreViewModel.getFriendRequest()
                val friendInvitations = firestoreViewModel.getFriendInvitations()

                // The Firestore document id, not a model field, serves as the user key for every
                // lookup and listener below.
                val modelId = snapshots.getSnapshot(position).id
                val requested = friendRequests.contains(modelId)
                val invited = friendInvitations.contains(modelId)
                val isPrivate: Boolean? = snapshots.getSnapshot(position).get("isPrivate") as? Boolean

                // If user is blocked by other user
                if (blockedUserRepository.getBlockedByUserIds().contains(modelId)) {
                    // This check runs before any other state, so a user who blocked the current
                    // user shows as blocked even with a pending request or invitation; the early
                    // return sets no click listeners.
                    holder.bindToBlocked()
                    return
                }
                // Else continue
                holder.bindToProfileImage(View.OnClickListener { navigateToProfile(modelId, isPrivate) })
                holder.itemView.setOnClickListener(View.OnClickListener { navigateToProfile(modelId, isPrivate) })

                // Precedence is sent request, then invitation, then add friend: an id in both
                // requests and invitations shows as "request sent".
                if (requested) {
                    holder.bindToFriendRequestSent(model.fullName, modelId)
                } else if (invited) {
                    // Check if the current user has blocked this user
                    if (blockedUserRepository.getBlockedUserIds().contains(modelId)) {
                        holder.bindToInvitation(
                            model.fullName,
                            modelId,
                            View.OnClickListener {
                                DetechtAlert.showErrorAlert(
                                    requireActivity(),
                                    getString(R.string.you_have_blocked_user),
                                    getString(R.string.you_have_blocked_user_description)
                                )
                            })
                    } else {
                        // Both !! require the current user's profile to be loaded with a userId
                        // before an invitation row is bound.
                        val profileModel = currentUserProfile.value!!
                        val id = profileModel.userId!!
                        // A null result means no friend document matches this pair, and the row
                        // gets no bind call in this branch.
                        val friendModel = firestoreViewModel.filterFriendRequestById(modelId, id)
                        if (friendModel != null) {
                            val friendId = friendModel.id!!
                            val docRef = FirestoreManager.getFriendDocumentRef(friendId)
                            if (friendModel.isFriends) {
                                holder.bindToAccepted(model.fullName, modelId)
                            } else {
                                holder.bindToInvitation(
                                    model.fullName,
                                    modelId,
                                    View.OnClickListener {
                                        // The row switches to accepted before the write, so the
                                        // tap feels instant; the Firestore update confirms it
                                        // later.
                                        holder.bindToAccepted(model.fullName, modelId)

                                        // Update isFriends status to true
                                        docRef.update("isFriends", true)
                                            .addOnSuccessListener(object : OnSuccessListener<Void> {
                                                // Nothing to do on success because the row already
                                                // shows the accepted state.
                                                override fun onSuccess(o: Void?) {
                                                }
                                            })
                                            .addOnFailureListener(object : OnFailureListener {
                                                override fun onFailure(e: Exception) {
                                                    // On a failed write the optimistic accepted state is
                                                    // rolled back.
                                                    holder.undoAccept()
                                                }
                                            })
                                    })
                            }
                        }
                    }
                } else {
                    // Default case: neither a request nor an invitation exists for this id, so the
                    // row offers to send one.
                    holder.bindToAddFriend(
                        model.fullName,
                        modelId,
                        View.OnClickListener {
                            // Check if the current user has blocked this user
                            if (blockedUserRepository.getBlockedUserIds().contains(modelId)) {
                                DetechtAlert.showErrorAlert(
                                    requireActivity(),
                                    getString(R.string.you_have_blocked_user),
                                    getString(R.string.you_have_blocked_user_description)
                                )
                            } else {
                                // The request carries both ids, and each id is a key in the names
                                // map, e.g. [me, them] with {me: my name, them: their name}.
                                val list = arrayListOf(userId, modelId)
                                val names = hashMapOf<String, String>(
                                    userId to currentUserProfile.value!!.fullName,
                                    modelId to model.fullName
                                )
                                // The trailing lambda only records analytics when
                                // sendFriendRequest invokes it; the row state below is updated
                                // right away, without waiting for that callback.
                                FriendsManager.sendFriendRequest(
                                    list,
                                    names
                                ) {
                                    MixpanelService.Event.Friends.FriendRequestSent(EntryPoint.SEARCH).track(context)
                                    MixpanelService.User.Friends.IncrementFriendRequestsSent(context)
                                }
                                holder.updateFriendRequestState()
                            }
                        })
                }
            }

            // attachToRoot is false because RecyclerView attaches the row view itself.
            override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DefaultViewHolder {
                return DefaultViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.user_row_item, viewGroup, false)
                )
            }

            // Runs after each batch of query results. It hides the placeholder and clears the
            // searching flag, and postValue delivers that flag asynchronously.
            override fun onDataChanged() {
                super.onDataChanged()
                binding.placeholderContainer.container.visibility = View.GONE
                firestoreViewModel.isSearchingUsers.postValue(false)

                // Zero results show the placeholder only for text longer than one character: "ab"
                // with no hits shows it and skips tracking, while "a" with no hits is tracked with
                // a count of 0. The !! throws if searchText has never been set.
                if (itemCount == 0) {
                    if (firestoreViewModel.searchText.value!!.length > 1) {
                        binding.placeholderContainer.container.visibility = View.VISIBLE
                        return
                    }
                }
                MixpanelService.Event.Friends.SearchForFriends(firestoreViewModel.searchText.value?:"", itemCount).track(context)
                // Hides the placeholder as soon as the search text turns blank, so a cleared field
                // does not keep showing "no results".
                firestoreViewModel.searchText.observe(viewLifecycleOwner,
                    object : Observer<String?> {
                        override fun onChanged(s: String?) {
                            if (s != null) {
                                if (s.isBlank()) {
                                    binding.placeholderContainer.container.visibility = View.GONE
                                }
                            }
                        }
                    })
            }
        }
        // Replacing the adapter rebinds every visible row from the new query's snapshots.
        recycler.adapter = adapter
    }

    private fun setupShareApp() {
        // The share button lives inside the "no results" placeholder, so it can only be tapped
        // while that view is visible.
        binding.placeholderContainer.shareAppButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                parentActivity.shareApp()
            }
        })
    }

    /**
     * The host activity must be MainActivity and also implement ActivityCommunicator, or these
     * casts throw ClassCastException. startListening can use viewLifecycleOwner here because
     * onCreateView has already returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        parentActivity = activity as MainActivity
        activityCommunicator = activity as ActivityCommunicator

        startListening()
        setupShareApp()
        manager = LinearLayoutManager(activity)
        recycler.layoutManager = manager

        // ViewModels
        firestoreViewModel.friendModels.observe(viewLifecycleOwner, object : Observer<ArrayList<FriendsModel>> {
            override fun onChanged(friendsModels: ArrayList<FriendsModel>) {
                friends = friendsModels
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The recycler and an initial, not-yet-listening adapter are set up here. The layout
        // manager is attached later, in onActivityCreated.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.all_users_fragment, container, false
        )

        recycler = binding.usersList
        recycler.setHasFixedSize(true)

        setAdapter()

        firestoreViewModel.isSearchingUsers
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                // While a search is in progress the current adapter stops, so stale results stop
                // updating. onDataChanged of the next adapter posts false to end this state.
                override fun onChanged(aBoolean: Boolean) {
                    if (aBoolean) {
                        adapter?.stopListening()
                        // Hide "no results" on initial search
                        binding.placeholderContainer.container.visibility = View.GONE
                    }
                }
            })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Restarts only for non-blank text, so returning to the screen with an empty search field
        // does not run the all-users query.
        if (!firestoreViewModel.searchText.value.isNullOrBlank()) {
            adapter?.startListening()
        }
    }

    override fun onStop() {
        super.onStop()
        // After this stop, listening resumes in onStart or through the search text observer in
        // startListening.
        adapter?.stopListening()
    }

    /**
     * Public, but it must be called after onCreateView, because it observes with
     * viewLifecycleOwner and replaces the adapter created there.
     */
    fun startListening() {
        firestoreViewModel.searchText.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (s != null) {
                    if (!s.isBlank()) {
                        // A new adapter is built for every non-blank search text, so each search
                        // runs its own Firestore query rather than reusing the previous one; it
                        // must start listening before rows arrive. The adapter it replaces stops first.
                        adapter?.stopListening()
                        setAdapter()
                        adapter?.startListening()
                    } else {
                        // Blank text only stops the current adapter; a new one is built once
                        // non-blank text arrives.
                        adapter?.stopListening()
                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "AllUsersFragment"
    }
}
