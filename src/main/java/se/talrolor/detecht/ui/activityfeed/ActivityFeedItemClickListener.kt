/*
 * The callbacks a feed entry uses: opening an activity or a profile, starting a chat with the
 * given ids, and answering a friend request.
 */
package se.talrolor.detecht.ui.activityfeed

import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.FriendRequestReceivedDetails

interface ActivityFeedItemClickListener {
    fun onItemClicked(activity: ActivityModel)
    fun profileClicked(userId: String)
    fun goToChat(userId: String, userName: String, friendsModelId: String, activityId: String)
    fun answerFriendRequestActivity(activityId: String, details: FriendRequestReceivedDetails, accepted: Boolean)
}
