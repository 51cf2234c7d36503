/*
 * A RecyclerView row for the activity feed that shows an avatar, a title line and up to two action
 * buttons. `bind` is the one entry point: it fills the avatar and the text, chooses buttons for
 * the activity type, wires the whole-row click, and then colors the row from the signed-in user's
 * acknowledged flag. Row and button clicks first log an analytics event through
 * `sendActivityClickedEvent` and then call `ActivityFeedItemClickListener`. Accepting or declining
 * a friend request also calls `FriendsManager` directly. Because holders are reused, each branch
 * of `setupActions` sets `btnContainer` visibility itself.
 */
package se.talrolor.detecht.ui.activityfeed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.ActivityType
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.FriendRequestAnsweredDetails
import se.talrolor.detecht.data.model.FriendRequestReceivedDetails
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.setProfileImage

/**
 * `listener` receives every navigation and friend-request answer that this row triggers.
 */
class ActivityFeedTextAndActionsViewHolder(view: View,
                                           val listener: ActivityFeedItemClickListener) :
    RecyclerView.ViewHolder(view) {

    /**
     * Kept so string and color resources can be read through its Context.
     */
    private val mView: View = view
    private val container = view.findViewById<LinearLayout>(R.id.activity_item_container_2)
    private val profileImage: ImageView = view.findViewById(R.id.profile_image_2)
    private val text: TextView = view.findViewById(R.id.text_2)
    /**
     * Both buttons sit inside this container, so hiding it hides them whatever their own
     * visibility is.
     */
    private val btnContainer: LinearLayout = view.findViewById(R.id.action_btns)
    private val primaryBtn: Button = view.findViewById(R.id.primary_btn)
    private val secondaryBtn: Button = view.findViewById(R.id.secondary_btn)

    private fun sendActivityClickedEvent(activityType: ActivityType) {
        // The `when` has no `else` branch, so it must cover every ActivityType to compile. The
        // three mention types reuse post values: `SOCIAL_POST_MENTION` is reported as
        // `social_post_uploaded`, and both comment-mention types are reported as
        // `social_post_comment`.
        fun getActivityType() = when(activityType) {
            ActivityType.UNKNOWN -> EventParameterValue.unknown
            ActivityType.RIDE_STARTED -> EventParameterValue.ride_started
            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> EventParameterValue.ride_started_with_safety_tracking
            ActivityType.ROUTE_SAVED -> EventParameterValue.route_saved
            ActivityType.ROUTE_COMMENTED -> EventParameterValue.route_commented
            ActivityType.ROUTE_LIKED -> EventParameterValue.route_liked
            ActivityType.FRIEND_REQUEST_ANSWERED -> EventParameterValue.friend_request_answered
            ActivityType.FRIEND_REQUEST_RECEIVED -> EventParameterValue.friend_request_received
            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> EventParameterValue.added_as_safety_tracking_viewer
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> EventParameterValue.added_route_to_fav_on_web
            ActivityType.SOCIAL_POST_UPLOADED -> EventParameterValue.social_post_uploaded
            ActivityType.SOCIAL_POST_COMMENT -> EventParameterValue.social_post_comment
            ActivityType.SOCIAL_POST_LIKED -> EventParameterValue.social_post_liked
            ActivityType.SOCIAL_POST_MENTION -> EventParameterValue.social_post_uploaded
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> EventParameterValue.social_post_comment
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> EventParameterValue.social_post_comment
        }

        // One `activityClicked` event is logged, and the mapped type is its only parameter.
        EventService.logEvent(
            Event.activityClicked,
            EventParameters(
                hashMapOf(EventParameterKey.type to getActivityType())
            )
        )
    }

    private fun setupActions(activity: ActivityModel) {
        when (activity.type) {
            ActivityType.FRIEND_REQUEST_ANSWERED -> {
                // The cast assumes that this type always carries `FriendRequestAnsweredDetails`.
                // Any other details class throws ClassCastException here.
                val details = activity.details as FriendRequestAnsweredDetails

                // Only an accepted answer gets a Chat button. A declined answer leaves the row
                // with no buttons.
                if (details.accepted) {
                    btnContainer.visibility = View.VISIBLE
                    secondaryBtn.visibility = View.GONE

                    primaryBtn.text =
                        mView.context.getString(R.string.Chat)

                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)

                        // Chat is opened with the other user's id and name, the friendship record
                        // id and this activity's id.
                        listener.goToChat(
                            activity.userId,
                            activity.userName,
                            details.friendsModelId,
                            activity.id
                        )
                    }
                } else {
                    btnContainer.visibility = View.GONE
                }
            }
            ActivityType.FRIEND_REQUEST_RECEIVED -> {
                val details = activity.details as FriendRequestReceivedDetails

                btnContainer.visibility = View.VISIBLE

                // An already answered request shows the same single Chat button that an accepted
                // answer shows.
                if (details.answered) {
                    secondaryBtn.visibility = View.GONE

                    primaryBtn.text =
                        mView.context.getString(R.string.Chat)

                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)

                        listener.goToChat(
                            activity.userId,
                            activity.userName,
                            details.friendsModelId,
                            activity.id
                        )
                    }
                } else {
                    // This must be set visible again, because a reused holder may have hidden it
                    // in an earlier bind.
                    secondaryBtn.visibility = View.VISIBLE

                    primaryBtn.text =
                        mView.context.getString(R.string.Accept)

                    secondaryBtn.text =
                        mView.context.getString(R.string.Decline)


                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        // Accept request (Friendsmodel)
                        // Send message to the friendModelId "detecht - start chatting"

                        val message = Message(
                            false,
                            mView.context.getString(R.string.detecht),
                            mView.context.getString(R.string.Start_chatting),
                            null,
                            null
                        )
                        // The friendship id and a starter message built from string resources are
                        // sent. The listener is then told `true` at once, without waiting on the
                        // manager.
                        FriendsManager.acceptFriendRequest(details.friendsModelId, message)
                        listener.answerFriendRequestActivity(activity.id, details, true)
                    }

                    secondaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        // The decline removes the friendship record and passes an empty completion
                        // callback, so its outcome is not observed here. The listener is then told
                        // `false`.
                        FriendsManager.removeFriend(details.friendsModelId) {}
                        listener.answerFriendRequestActivity(activity.id, details, false)
                    }
                }
            }
            else -> {
                btnContainer.visibility = View.GONE
            }
        }
    }

    private fun setupClick(activity: ActivityModel) {
        // A tap on the whole row logs the same analytics event as the buttons before it is
        // forwarded.
        container.setOnClickListener {
            sendActivityClickedEvent(activity.type)
            listener.onItemClicked(activity)
        }
    }

    /**
     * Acknowledged rows get the dark background and unacknowledged rows get `systemGray6`.
     */
    private fun setupItemBackground(acknowledged: Boolean) {
        if (acknowledged) {
            container.setBackgroundColor(mView.context.getColor(R.color.colorBackgroundDark))
        } else {
            container.setBackgroundColor(mView.context.getColor(R.color.systemGray6))
        }
    }

    private fun setupProfileImage(userName: String, userId: String) {
        profileImage.setProfileImage(userId, userName)

        // An avatar tap reports only the user id and logs no analytics event.
        profileImage.setOnClickListener {
            listener.profileClicked(userId)
        }
    }

    private fun setupText(activity: ActivityModel) {
        text.setText(activity.getTitle(mView.context))
    }

    /**
     * Every listener is replaced on each bind, so a reused row never keeps callbacks from its
     * earlier activity.
     */
    fun bind(activity: ActivityModel) {
        setupProfileImage(activity.userName, activity.userId)
        setupText(activity)
        setupActions(activity)
        setupClick(activity)

        // `acknowledged` is keyed by user id. If no one is signed in, or the map has no entry for
        // that id, the background is left as it was. For example, `{"u1": false}` with current uid
        // `u1` gives `systemGray6`.
        activity.acknowledged[AuthManager.currentUser?.uid]?.let { setupItemBackground(it) }
    }
}
