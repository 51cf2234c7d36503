/*
 * Feeds activity items to a RecyclerView, showing a single skeleton row while isInitialLoading is
 * true and otherwise one row per submitted ActivityModel. Each item's type identifier picks its
 * view type, which selects one of two holder layouts and the matching bind call. The adapter
 * passes itself to every holder as the click listener and forwards each callback unchanged to the
 * listener given in the constructor.
 */
package se.talrolor.detecht.ui.activityfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.ActivityType
import se.talrolor.detecht.data.model.FriendRequestReceivedDetails

class ActivityFeedAdapter(
    val listener: ActivityFeedItemClickListener
) : ListAdapter<ActivityModel, RecyclerView.ViewHolder>(
    ActivityFeedDiffCallback()
),
    ActivityFeedItemClickListener {

    /**
     * The setter only stores the flag and notifies nothing, so item count and view types change
     * only when the list is next refreshed or redrawn.
     */
    var isInitialLoading = true
        set(value) {
            field = value
        }

    companion object {
        const val SKELETON_TYPE = 0
    }

    /**
     * While loading, the count is 1 whatever the list holds; for example a submitted list of 5
     * items still shows one skeleton row until the flag is cleared, and then 5.
     */
    override fun getItemCount(): Int {
        return if (isInitialLoading) {
            1 // Skeleton item
        } else {
            super.getItemCount()
        }
    }

    /**
     * Returns SKELETON_TYPE for every position during loading; afterwards the type is the item's
     * ActivityType identifier, so getItem is only called once loading is over.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isInitialLoading) {
            SKELETON_TYPE // Skeleton type
        } else {
            getItem(position).type.identifier
        }
    }

    /**
     * Holders call these overrides with the adapter as their listener; each one forwards its
     * arguments unchanged to the constructor listener.
     */
    override fun onItemClicked(activity: ActivityModel) {
        listener.onItemClicked(activity)
    }

    override fun profileClicked(userId: String) {
        listener.profileClicked(userId)
    }

    override fun goToChat(userId: String, userName: String, friendsModelId: String, activityId: String) {
        listener.goToChat(userId, userName, friendsModelId, activityId)
    }

    override fun answerFriendRequestActivity(
        activityId: String,
        details: FriendRequestReceivedDetails,
        accepted: Boolean
    ) {
        listener.answerFriendRequestActivity(activityId, details, accepted)
    }

    /**
     * Friend request types get the actions layout; every other view type, including any identifier
     * not listed here, falls back to the text and side image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ActivityType.RIDE_STARTED.identifier,
            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.identifier,
            ActivityType.ROUTE_SAVED.identifier,
            ActivityType.ROUTE_COMMENTED.identifier,
            ActivityType.ROUTE_LIKED.identifier,
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.identifier,
            ActivityType.SOCIAL_POST_UPLOADED.identifier,
            ActivityType.SOCIAL_POST_COMMENT.identifier,
            ActivityType.SOCIAL_POST_LIKED.identifier,
            ActivityType.SOCIAL_POST_MENTION.identifier,
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.identifier,
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.identifier,
            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.identifier -> {
                ActivityFeedTextAndSideImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.activity_feed_text_and_side_image_item,
                        parent,
                        false
                    ),
                    this
                )
            }

            ActivityType.FRIEND_REQUEST_ANSWERED.identifier,
            ActivityType.FRIEND_REQUEST_RECEIVED.identifier -> {
                ActivityFeedTextAndActionsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.activity_feed_text_and_actions_item,
                        parent,
                        false
                    ),
                    this
                )
            }

            else -> {
                ActivityFeedTextAndSideImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.activity_feed_text_and_side_image_item,
                        parent,
                        false
                    ),
                    this
                )
            }
        }
    }

    /**
     * The type sets here must match those in onCreateViewHolder, since each branch casts the
     * holder to the class created for that type and a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == ActivityType.RIDE_STARTED.identifier ||
                    getItemViewType(position) == ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.identifier ||
                    getItemViewType(position) == ActivityType.ROUTE_SAVED.identifier ||
                    getItemViewType(position) == ActivityType.ROUTE_COMMENTED.identifier ||
                    getItemViewType(position) == ActivityType.ROUTE_LIKED.identifier ||
                    getItemViewType(position) == ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_UPLOADED.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_LIKED.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_MENTION.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.identifier ||
                    getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.identifier ||
                    getItemViewType(position) == ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.identifier -> {
                (holder as ActivityFeedTextAndSideImageViewHolder).bind(getItem(position))
            }
            // Both friend request types share the actions holder; any view type outside both
            // branches falls to the empty else and is not bound, so its holder keeps the inflated
            // layout as it is.
            getItemViewType(position) == ActivityType.FRIEND_REQUEST_RECEIVED.identifier || getItemViewType(position) == ActivityType.FRIEND_REQUEST_ANSWERED.identifier -> {
                (holder as ActivityFeedTextAndActionsViewHolder).bind(getItem(position)!!)
            }
            else -> {
                // do nothing
            }
        }
    }
}
