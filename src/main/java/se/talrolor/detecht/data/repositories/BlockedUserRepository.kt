/*
 * Keeps two in-memory lists of user ids: those the signed-in user has blocked and those who have
 * blocked them. Both lists are loaded once from Firestore queries when the singleton is built.
 * Block and unblock calls change the blocked list right away and then forward the write to
 * FirestoreManager. The loads finish asynchronously, so the getters can return empty lists until
 * the query results arrive.
 */
package se.talrolor.detecht.data.repositories

import com.google.firebase.auth.FirebaseAuth
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.UserModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BlockedUserRepository @Inject constructor() {

    // region Properties
    private val blockedUserIds: ArrayList<String> = arrayListOf()
    private val blockedByUserIds: ArrayList<String> = arrayListOf()
    // endregion

    // region Initializers and Look-ups
    init {
        // These fetches run only once, at construction. If no user is signed in at that moment,
        // both lists stay empty because nothing fetches them again.
        fetchBlockedUserIds()
        fetchBlockedByUserIds()
    }

    private fun fetchBlockedUserIds() {
        getCurrentUserId()?.also { userId ->
            FirestoreManager.getBlockedUsersQuery(userId).get().continueWith { task ->
                blockedUserIds.clear()
                // The document ids are used as the user ids. Clearing first makes the query result
                // replace the list instead of adding to it.
                blockedUserIds.addAll(task.result.documents.mapNotNull { it.id })
            }
        }
    }

    private fun fetchBlockedByUserIds() {
        getCurrentUserId()?.also { userId ->
            FirestoreManager.getBlockedByUsersQuery(userId).get().continueWith { task ->
                blockedByUserIds.clear()
                blockedByUserIds.addAll(task.result.documents.mapNotNull { it.id })
            }
        }
    }

    private fun getCurrentUserId(): String? = FirebaseAuth.getInstance().currentUser?.uid
    // endregion

    // region Retrieval, Set and Manipulation Methods
    fun getBlockedAndBlockedByIds(): List<String> = blockedUserIds + blockedByUserIds
    /**
     * Returns the live backing list, so later changes show through to the caller.
     */
    fun getBlockedByUserIds(): List<String> = blockedByUserIds
    fun getBlockedUserIds(): List<String> = blockedUserIds

    fun blockUser(userModel: UserModel) {
        // If the model has no userId, the method returns without changing anything.
        val modelId = userModel.userId ?: return
        // The local list changes even with no signed-in user, but the Firestore write happens only
        // when a uid is available.
        blockedUserIds.add(modelId)
        getCurrentUserId()?.let {
            FirestoreManager.blockUser(currentUserId = it, userToBlock = userModel)
        }
    }

    fun unblockUser(userId: String) {
        // Removes only the first matching id and leaves blockedByUserIds unchanged.
        blockedUserIds.remove(userId)
        getCurrentUserId()?.let {
            FirestoreManager.unblockUser(currentUserId = it, userToUnblockId = userId)
        }
    }
    //endregion

}
