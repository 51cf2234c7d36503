/*
 * Shows the activity-shared friend rows from FirestoreViewModel in a RecyclerView that a search
 * box can filter; subclasses only supply a Query. onCreateView sets up binding and recycler, and
 * onActivityCreated attaches the layout manager and adapter. The adapter's init starts observing
 * friendList, and each emission also starts observing searchTextInstant, which runs the filter.
 * The filter writes into filteredModels, which drives the item count, view types and binding. Row
 * clicks go through activityCommunicator to chat, profile or safety-tracking screens, and friend
 * requests are accepted or declined by writing to the friend document.
 */
package se.talrolor.detecht.ui.friends

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.model.Row
import se.talrolor.detecht.data.model.RowType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.databinding.UsersListFragmentBinding
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.safetytracking.FollowSafetyTrackingFragment
import java.util.Locale

abstract class UsersListFragment : Fragment() {

    /**
     * activityViewModels returns the instance scoped to the hosting activity, so friendList and
     * searchTextInstant are shared with other fragments of that activity.
     */
    internal val firestoreViewModel by activityViewModels<FirestoreViewModel>()
    private lateinit var parentActivity: MainActivity
    internal lateinit var activityCommunicator: TabActivityCommunicator
    internal lateinit var recycler: RecyclerView
    /**
     * Stays null until onActivityCreated builds it.
     */
    private var friendsAdapter: FriendsRecyclerAdapter? = null
    private var manager: LinearLayoutManager? = null
    internal lateinit var binding: UsersListFragmentBinding

    companion object {
        private const val TAG = "UserListFragment"
    }

    abstract val query: Query

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts throw ClassCastException unless the host is a MainActivity that also
        // implements TabActivityCommunicator.
        parentActivity = activity as MainActivity
        activityCommunicator = activity as TabActivityCommunicator

        manager = LinearLayoutManager(activity)
        recycler.layoutManager = manager
        // The adapter's init observes LiveData with viewLifecycleOwner, so it can only be built
        // after onCreateView has returned a view, which holds here.
        friendsAdapter = FriendsRecyclerAdapter()
        recycler.adapter = friendsAdapter
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // recycler must be assigned here because onActivityCreated reads it right after.
        binding = DataBindingUtil.inflate(inflater, R.layout.users_list_fragment, container, false)
        recycler = binding.usersList
        binding.usersList.setHasFixedSize(true)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only wires the share button; the observers in the adapter decide when the placeholder is
        // visible.
        setupShareApp()

    }


    inner class FriendsRecyclerAdapter : RecyclerView.Adapter<DefaultViewHolder>(), Filterable {

        /**
         * friendModels is the full set every search starts from; filteredModels is what the list
         * actually shows and counts.
         */
        var friendModels = arrayListOf<Row>()
        var filteredModels = arrayListOf<Row>()
        private val friendsFilter: Filter


        init {
            observeFriends()
            friendsFilter = object :
                Filter() {
                // One list is reused by every run; it is cleared first and then copied into
                // filteredModels by publishResults.
                var filteredList = mutableListOf<Row>()

                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    filteredList.clear()
                    // A null or empty search restores every row, including headers, requests and
                    // safety-tracking rows.
                    if (constraint.isNullOrEmpty()) {
                        filteredList.addAll(friendModels)
                    } else {
                        val filterPattern = constraint.toString()
                            .lowercase(Locale.getDefault())
                            .trim()

                        // A non-empty search keeps only FRIEND rows, so headers and requests
                        // disappear while typing.
                        val models = friendModels.filter { it.type == RowType.FRIEND }
                        models.forEach { row ->
                            row.friendsModel?.let { friendsModel ->
                                val ownId = firestoreViewModel.getUser().uid
                                // names!! throws if a friend row has no names map. Your own uid is
                                // removed, so only the other person's name can match: with the
                                // pattern "an", names {me: "Me", x: "Anna"} match through "Anna".
                                val names = friendsModel.names!!.filterKeys { it != ownId }.values.toTypedArray()
                                if (names.any { it.lowercase(Locale.getDefault()).contains(filterPattern) }) {
                                    filteredList.add(row)
                                }
                            }
                        }
                    }
                    val results = FilterResults()
                    results.values = filteredList
                    return results
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    filteredModels.clear()
                    results?.let {
                        val results =
                            results.values as ArrayList<Row>
                        // "No friends" shows only when a search removed everything from a
                        // non-empty list; an empty list is covered by the share placeholder
                        // instead.
                        if (results.isEmpty() && friendModels.isNotEmpty()) {
                            binding.noFriends.visibility = View.VISIBLE
                        } else
                            binding.noFriends.visibility = View.GONE
                        filteredModels.addAll(
                            results
                        )
                        notifyDataSetChanged()

                    }
                }
            }

        }

        private fun observeFriends() {
            // observeSearchQuery is called from each emission, so the search text is applied only
            // once friend data has arrived.
            firestoreViewModel.friendList.observe(viewLifecycleOwner, { friends ->
                observeSearchQuery()
                // On an empty list the placeholder is shown and the recycler hidden; friendModels
                // and filteredModels keep their previous contents.
                if (friends.isEmpty()) {
                    setupEmptyFriends()
                    recycler.visibility = View.GONE
                    notifyDataSetChanged()
                } else {
                    recycler.visibility = View.VISIBLE

                    // Rows show unfiltered at once; friendModels holds copy() results, so later
                    // filter runs read from their own list objects.
                    filteredModels = ArrayList(friends)
                    friendModels = ArrayList(friends.map { it.copy() })
                    notifyDataSetChanged()
                    binding.placeholderContainer.container.visibility = View.GONE
                }
            })

        }


        internal fun observeSearchQuery() {
            firestoreViewModel.searchTextInstant.observe(viewLifecycleOwner, { query ->
                query?.let {
                    // Filter.filter runs performFiltering on a worker thread and delivers
                    // publishResults later on the main thread.
                    filter.filter(it)
                    // A blank search with no rows at all brings back the share placeholder.
                    if (it.isBlank() && friendModels.isEmpty()) {

                        binding.placeholderContainer.container.visibility = View.VISIBLE
                        binding.noFriends.visibility = View.GONE
                    }
                }


                // Runs on every emission, even a null one, but publishResults can show the label
                // again when its result arrives.
                binding.noFriends.visibility = View.GONE
            })
        }

        override fun getFilter(): Filter {
            return friendsFilter
        }

        override fun getItemCount(): Int {
            return filteredModels.size
        }

        override fun getItemViewType(position: Int): Int {
            // The enum ordinal is the view type, and onCreateViewHolder compares against the same
            // ordinals.
            return filteredModels[position].type.ordinal
        }

        override fun onBindViewHolder(holder: DefaultViewHolder, position: Int) {

            val row = filteredModels[position]

            // With no signed-in user nothing is bound here, yet the profile-image click below is
            // still set.
            AuthManager.getCurrentUser()?.let { user ->
                when (row.type) {
                    RowType.FRIEND -> {
                        row.friendsModel?.let { friendsModel ->
                            val friendDocument = FirestoreManager.getFriendDocumentRef(friendsModel.id!!)
                            val friendDocumentId = FirestoreManager.getFriendDocumentRef(friendsModel.id!!).id
                            // first throws NoSuchElementException if every uid in users equals
                            // your own; if users is null, uuid is null and the name falls back to
                            // "No Name".
                            val uuid = friendsModel.users?.first { it != firestoreViewModel.getUser().uid }
                            val chatName = friendsModel.names?.get(uuid) ?: "No Name"

                            holder.bindToFriends(
                                user,
                                friendsModel,
                                View.OnClickListener {
                                    navigateToChat(friendDocumentId, uuid, chatName)
                                    holder.itemView.findViewById<ImageView>(R.id.indicator).visibility =
                                        View.GONE
                                    // Marks the chat read only when the last message came from the
                                    // other side, so sending your own message never flags it.
                                    friendsModel.lastMessage?.let {
                                        if (it.sender != user.uid) {
                                            friendDocument.update(
                                                mapOf(
                                                    "lastMessage.read" to true
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        }

                    }
                    RowType.FRIEND_REQUEST -> {
                        row.friendsModel?.let { friendsModel ->
                                val senderId = friendsModel.users?.first()
                                if (senderId != user.uid) {
                                    holder.bindToRequest(
                                        user,
                                        friendsModel,
                                        View.OnClickListener {
                                            handleRequestResponse(friendsModel, it)
                                        }
                                    )

                                } else {
                                    holder.bindToPendingRequest(
                                        user,
                                        friendsModel,
                                        View.OnClickListener {
                                            navigateToProfile(row.friendsModel?.users?.first { it != firestoreViewModel.getUser().uid })
                                        }
                                    )
                                }

                        }
                    }
                    RowType.SAFETY_TRACKING -> {
                        row.friendsModel?.let { friendsModel ->
                            holder.bindToSafetyTracking(
                                user,
                                friendsModel,
                                getString(R.string.Sharing_safety_tracking),
                                View.OnClickListener {
                                    // If no tracking id is stored for the other user, an empty id
                                    // is passed to the tracking screen.
                                    val trackingId = friendsModel.currentlySafetyTracking[friendsModel.getOtherUser(user.uid)] ?: ""
                                    activityCommunicator.navigateFullscreen(
                                        FollowSafetyTrackingFragment.newInstance(trackingId),
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right
                                    )
                                    EventService.logEvent(Event.viewSafetyTrackingClicked)
                                },
                                 View.OnClickListener {
                                    val trackingId = friendsModel.currentlySafetyTracking[friendsModel.getOtherUser(user.uid)] ?: ""
                                    activityCommunicator.navigateFullscreen(
                                        FollowSafetyTrackingFragment.newInstance(trackingId),
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_right
                                    )
                                    EventService.logEvent(Event.viewSafetyTrackingClicked)
                                }

                            )
                        }
                    }
                    // Header rows carry a string resource id, which is resolved here into the
                    // section title.
                    RowType.HEADER -> row.header?.let { getString(it) }
                        ?.let { holder.setSection(it) }
                }
            }


            // Every non-header row opens the other user's profile when its image is clicked.
            if (row.type != RowType.HEADER) {
                holder.bindToProfileImage(View.OnClickListener {
                    navigateToProfile(row.friendsModel?.users?.first { it != firestoreViewModel.getUser().uid })
                })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The three user row types share one layout; any other view type, HEADER included,
            // uses the section layout.
            val view = if (viewType == RowType.FRIEND.ordinal) {
                inflater.inflate(R.layout.friend_row_item, parent, false)
            } else if (viewType == RowType.FRIEND_REQUEST.ordinal) {
                inflater.inflate(R.layout.friend_row_item, parent, false)
            } else if (viewType == RowType.SAFETY_TRACKING.ordinal) {
                inflater.inflate(R.layout.friend_row_item, parent, false)
            } else {
                inflater.inflate(R.layout.friends_section, parent, false)
            }
            return DefaultViewHolder(view)
        }
    }

    /**
     * isFriends is set first, and the default chat message is written only on success, so a failed
     * accept adds no message and is only logged.
     */
    private fun acceptFriendRequest(friendRef: DocumentReference, friendId: String) {
        friendRef.update("isFriends", true)
            .addOnSuccessListener {
                addDefaultChatMessage(friendRef)
            }
            .addOnFailureListener { Log.d(TAG, "Failed") }
    }

    private fun addDefaultChatMessage(friendRef: DocumentReference) {
        // The sender is the app name string, not a uid, so onBindViewHolder's sender != user.uid
        // check holds and opening the chat marks it read.
        val chatData =
            Message(
                read = false,
                sender = getString(R.string.detecht),
                text = getString(R.string.Start_chatting),
            ).toDefaultMessage()

        friendRef.update("lastMessage", chatData)
    }

    internal fun handleRequestResponse(
        request: FriendsModel,
        button: View
    ) {
        val friendRef = FirestoreManager.getFriendDocumentRef(request.id!!)
        val friendId = request.users?.first { it != firestoreViewModel.getUser().uid }
        // The same listener serves both buttons, and the clicked view's id chooses the action; any
        // other id is ignored.
        when (button.id) {
            R.id.accept -> {
                friendId?.let {
                    acceptFriendRequest(friendRef, it)
                }

            }
            R.id.decline -> {
                // Declining deletes the whole friend document rather than flagging it.
                friendRef.delete()
            }
        }
    }

    internal fun navigateToChat(path: String, friendId: String?, friendName: String) {


        activityCommunicator.navigateFullscreen(
            ChatFragment.newInstance(path, friendId, friendName),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    /**
     * A null id, for example when users is null, does nothing.
     */
    internal fun navigateToProfile(friendId: String?) {
        friendId?.let {
            activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(it),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    /**
     * Only shows the placeholder; observeFriends hides it again once rows arrive.
     */
    internal fun setupEmptyFriends() {
        binding.placeholderContainer.container.visibility = View.VISIBLE
    }

    private fun setupShareApp() {
        binding.placeholderContainer.shareAppButton.setOnClickListener {
            parentActivity.shareApp()
        }
    }

}
