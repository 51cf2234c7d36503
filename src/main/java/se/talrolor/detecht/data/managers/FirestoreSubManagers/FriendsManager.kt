/*
 * Wraps the Firestore friends collection to create, accept and remove friend links, logging an
 * Event through EventService for each. removeFriend first reads the document so it can log the
 * event that matches the current user's relationship status, then deletes it and reports the
 * delete's outcome through its callback. sendFriendRequest adds a new document built from a
 * FriendsModel, and acceptFriendRequest updates an existing document in place.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.services.EventService
import timber.log.Timber

object FriendsManager {

    private val friendsCollection: CollectionReference = FirestoreManager.getFriendsCollection()

    // Friends
    fun getFriendsCollection(): CollectionReference = friendsCollection

    fun removeFriend(friendModelId: String, completion: (Boolean) -> Unit) {
        // The document is fetched before deletion only to choose which event to log.
        friendsCollection.document(friendModelId).get().addOnCompleteListener { friendDoc ->
            if (friendDoc.isSuccessful) {
                // Any failure while parsing or choosing the event is logged and swallowed, so the
                // delete below still runs.
                try {
                    val friendModel = friendDoc.result?.toObject(FriendsModel::class.java)
                    // Throws when no user is signed in; the catch below absorbs it.
                    val friendStatus = friendModel?.parseFriendStatus(AuthManager.currentUser!!.uid)
                    // A null status, from a missing document or model, falls through to the
                    // decline event.
                    val event = when (friendStatus) {
                        FriendStatus.FRIENDS -> Event.friendRemoved
                        FriendStatus.REQUEST_SENT -> Event.friendRequestCanceled
                        else -> Event.friendRequestDecline
                    }
                    EventService.logEvent(event)

                } catch (e: Exception) {
                    Timber.tag(TAG).d(e)
                }

                friendsCollection.document(friendModelId).delete()
                    .addOnSuccessListener {
                        completion(true)
                    }
                    .addOnFailureListener {
                        completion(false)
                    }
            }
        }
    }


    fun sendFriendRequest(userIds: List<String>, userNames: HashMap<String, String>?, completion: ((FriendsModel) -> Unit)? = null) {
        val friendsModel = FriendsModel()
        friendsModel.users = userIds
        friendsModel.names = userNames

        friendsCollection.add(friendsModel.saveData).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                completion?.invoke(friendsModel)
            }
        }

        // Logged right away, without waiting for the add to finish or checking whether it
        // succeeded.
        EventService.logEvent(Event.friendRequestSent)
    }

    fun acceptFriendRequest(friendModelId: String, message: Message) {
        val updateData = hashMapOf(
            "isFriends" to true,
            "updated" to Timestamp.now(),
            "lastMessage" to message.toDefaultMessage()
        )

        // A Firestore update changes only these three fields and fails if the document does not
        // exist.
        friendsCollection.document(friendModelId).update(updateData as Map<String, Any>)
        EventService.logEvent(Event.friendRequestAccepted)
    }

    /**
     * Tag used for the Timber logging in removeFriend.
     */
    const val TAG = "FriendsManager"
}
