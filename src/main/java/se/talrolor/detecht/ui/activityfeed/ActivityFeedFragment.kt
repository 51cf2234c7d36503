/*
 * Shows the user's activity feed as a swipeable list and routes a tap on each entry to the screen
 * that fits its type. The feed comes from the activities LiveData of an ActivityFeedViewModel
 * shared with the host activity. The list is drawn by ActivityFeedAdapter, which reports taps back
 * here through ActivityFeedItemClickListener. Navigation goes through the host activity cast to
 * ActivityCommunicator in onCreateView, so both setup steps must run after that cast and after the
 * binding is inflated. Swiping deletes an entry by position, starting the fragment marks all
 * activities seen, and every tap marks its entry acknowledged before navigating.
 */
package se.talrolor.detecht.ui.activityfeed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.ActivityType
import se.talrolor.detecht.data.model.AddedRouteToFavOnWebDetails
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.FriendRequestReceivedDetails
import se.talrolor.detecht.data.model.RouteCommentedDetails
import se.talrolor.detecht.data.model.RouteLikedDetails
import se.talrolor.detecht.data.model.RouteSavedDetails
import se.talrolor.detecht.data.model.RouteStartedWithSafetyTrackingDetails
import se.talrolor.detecht.data.model.SocialPostDetails
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.ActivityFeedFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.SwipeToDeleteCallback
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.friends.ChatFragment
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.safetytracking.FollowSafetyTrackingFragment
import se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel

class ActivityFeedFragment : Fragment(), ActivityFeedItemClickListener {

    /**
     * Scoped to the host activity, so this instance and its activities list outlive the fragment's
     * view and are shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<ActivityFeedViewModel>()
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()
    private val socialFeedViewModel by activityViewModels<SocialFeedViewModel>()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFeedFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var tabCommunicator: TabActivityCommunicator

    companion object {
        /**
         * The arguments bundle is empty, and onCreate reads nothing from it.
         */
        fun newInstance(): ActivityFeedFragment {
            return ActivityFeedFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    private fun setup() {

        binding.backBtnContainer.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    /**
     * Binds the adapter to the view model's list, attaches swipe-to-delete and keeps the list
     * pinned to new top items.
     */
    private fun setupActivityList() {
        val adapter = ActivityFeedAdapter(this)
        binding.activityList.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not keep observers from earlier views. Each emission clears the adapter's
        // initial-loading flag and shows the empty state only for a zero-size list. It then
        // submits the list.
        viewModel.activities.observe(viewLifecycleOwner) {
            adapter.isInitialLoading = false
            binding.emptyState.visibility = if (it.size == 0) View.VISIBLE else View.GONE
            adapter.submitList(it)
        }
        // context!! throws if the fragment is detached; this runs from onCreateView, while it is
        // attached.
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Passes the row's adapter position to the view model. adapterPosition is
                // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                viewModel.removeActivityAt(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(binding.activityList)

        // The adapter was assigned a few lines above, which is what the non-null assertion relies
        // on.
        binding.activityList.adapter!!.apply {
            registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only react to items inserted at the top of the list.
                    if (positionStart == 0) {
                        val layoutManager =
                            (binding.activityList.layoutManager as LinearLayoutManager)

                        // Keep the list pinned to the top if it was already showing the first item
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            binding.activityList.smoothScrollToPosition(0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Accepting keeps the entry but stores a copy of its details marked answered, not the original
     * details object. Declining removes the entry from the feed.
     */
    override fun answerFriendRequestActivity(activityId: String, details: FriendRequestReceivedDetails, accepted: Boolean) {
        if (accepted) {
                viewModel.updateActivityDetail(activityId, details.copy().apply { answered = true })
        } else {
            viewModel.removeActivity(activityId)
        }
    }

    /**
     * The activity is acknowledged even when no chat opens. For a friend, friendsModelId is turned
     * into a Firestore document reference, and its id is given to ChatFragment. For anyone else,
     * only a debug log line is written.
     */
    override fun goToChat(
        userId: String,
        userName: String,
        friendsModelId: String,
        activityId: String
    ) {
        viewModel.setActivityAcknowledged(activityId)
        if (currentUserViewModel.isCurrentUserFriendWithUser(userId)) {
            val friendId = FirestoreManager.getFriendDocumentRef(friendsModelId).id
            activityCommunicator.navigateFullscreen(ChatFragment.newInstance(friendId, userId, userName),R.anim.slide_in_right, R.anim.slide_out_right)
        } else {
            Log.d("friends", "Not friends")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_feed_fragment,
            container,
            false
        )
        // The host activity must implement both interfaces, or the cast throws ClassCastException.
        // The cast has to come before setup, which uses activityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        tabCommunicator = activity as TabActivityCommunicator
        setup()
        setupActivityList()
        return binding.root
    }
    /**
     * Every tap acknowledges its entry first, then dispatches on the type. Both friend-request
     * types open the other user's profile.
     */
    override fun onItemClicked(activity: ActivityModel) {
        viewModel.setActivityAcknowledged(activity.id)
        when(activity.type) {
            ActivityType.FRIEND_REQUEST_RECEIVED -> {

                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(activity.userId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right)
            }
            ActivityType.FRIEND_REQUEST_ANSWERED -> {
                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(activity.userId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right)
            }
            ActivityType.RIDE_STARTED -> {
                // Opens a chat only when the user is in the current friends map and that friend
                // has an id. Otherwise the tap does nothing beyond the acknowledgement. goToChat
                // acknowledges the same id again.
                currentUserViewModel.friends.value?.get(activity.userId)?.let { friend ->
                    friend.id?.let { friendsModelId ->
                        goToChat(activity.userId, activity.userName, friendsModelId, activity.id)
                    }
                }
            }

            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                (activity.details as RouteStartedWithSafetyTrackingDetails).apply {
                    activityCommunicator.navigateFullscreen(FollowSafetyTrackingFragment.newInstance(trackingId), R.anim.slide_in_right, R.anim.slide_out_right)
                    EventService.logEvent(Event.viewSafetyTrackingClicked)
                }
            }

            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                activityCommunicator.navigateToSafetyTrackingInfo(activity.userId, activity.userName)
            }

            ActivityType.UNKNOWN -> {
                // Same path as RIDE_STARTED: a chat opens only for a friend with an id.
                currentUserViewModel.friends.value?.get(activity.userId)?.let { friend ->
                    friend.id?.let { friendsModelId ->
                        goToChat(activity.userId, activity.userName, friendsModelId, activity.id)
                    }
                }
            }

            ActivityType.ROUTE_LIKED -> {
                (activity.details as RouteLikedDetails).run {
                    activityCommunicator.navigateToRoute(this.routeId, false)
                }
            }

            ActivityType.ROUTE_COMMENTED -> {
                (activity.details as RouteCommentedDetails).apply {
                    // The second argument to navigateToRoute is true only for a commented route;
                    // liked, saved and web-favourited routes pass false.
                    activityCommunicator.navigateToRoute(this.routeId, true)
                }

            }

            ActivityType.ROUTE_SAVED -> {
                (activity.details as RouteSavedDetails).apply {
                    activityCommunicator.navigateToRoute(this.routeId, false)
                }
            }

            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                (activity.details as AddedRouteToFavOnWebDetails).run {
                    activityCommunicator.navigateToRoute(this.routeId, false)
                }
            }

            // All six social-post types share one branch and open the post together with the
            // comment id from its details.
            ActivityType.SOCIAL_POST_UPLOADED,
            ActivityType.SOCIAL_POST_LIKED,
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST,
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT,
            ActivityType.SOCIAL_POST_COMMENT,
            ActivityType.SOCIAL_POST_MENTION -> {
                (activity.details as SocialPostDetails).run {
                    activityCommunicator.navigateToSocialPost(this.postId, this.commentId)
                }

            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a screen pushed on top tracks the feed screen
        // again.
        MixpanelService.Screen.track(context, Screen.ACTIVITY_FEED)
        EventService.setScreenName(EventScreen.activityFeedScreen)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return to the feed, so entries that arrive while it is
        // hidden are marked on the next start.
        viewModel.setSeenOnAllActivities()
    }

    /**
     * Profile taps go to the host's own profile navigation, not the fullscreen ProfileFragment
     * used for friend requests.
     */
    override fun profileClicked(userId: String) {
        activityCommunicator.navigateToProfile(userId)
    }
}
