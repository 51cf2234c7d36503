/*
 * Holds one Firestore conversation or friendship record between users, with extra stored fields
 * ignored on read. The helpers derive the other participant, the friendship status and whether
 * that participant is safety tracking, all from the users list.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class FriendsModel(
    var id: String? = null,
    var lastMessage: Message? = null,
    var updated: Timestamp? = Timestamp.now(),
    var names: HashMap<String, String>? = null,
    var users: List<String>? = null,
    @JvmField val isFriends: Boolean = false,
    @JvmField var isSafetyTrackingSubscriber: Boolean = false,
    var currentlySafetyTracking: HashMap<String, String> = hashMapOf()
) {
    /**
     * Removes the current user from users and returns the first one left. It throws if users is
     * null or holds no other id.
     */
    fun getOtherUser(currentUserId: String): String {
        val temp = users?.filter { it != currentUserId } ?: listOf()
        return temp[0]
    }

    /**
     * Builds the map that gets written back. It leaves out id, isSafetyTrackingSubscriber and
     * currentlySafetyTracking.
     */
    val saveData: HashMap<String, Any?> get() {
        return hashMapOf(
            "lastMessage" to lastMessage,
            "updated" to updated,
            "names" to names,
            "users" to users,
            "isFriends" to isFriends
        )
    }

    /**
     * The key is the other user's id. Any entry for that id, whatever its value, counts as
     * tracking.
     */
    fun isOtherUserSafetyTracking(currentUserId: String): Boolean {
        return currentlySafetyTracking[getOtherUser(currentUserId)] != null
    }

    /**
     * A null users list gives NOT_FRIENDS. Otherwise isFriends wins, and a current user listed
     * first gives REQUEST_SENT.
     */
    fun parseFriendStatus(currentUserId: String): FriendStatus {
        return users?.let {
            if (isFriends) FriendStatus.FRIENDS
            else if (it.isNotEmpty() && it[0] == currentUserId) FriendStatus.REQUEST_SENT
            else FriendStatus.REQUEST_RECEIVED
        } ?: FriendStatus.NOT_FRIENDS
    }
}
