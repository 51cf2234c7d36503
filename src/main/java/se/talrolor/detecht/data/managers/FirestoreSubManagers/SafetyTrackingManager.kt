/*
 * Keeps a user's safety-tracking state in Firestore across three kinds of document: one document
 * per tracking session, a private document holding the current session id, the enabled flag and
 * the ids of users allowed to view, and friend documents whose currentlySafetyTracking map points
 * each friend at the session. Starting a session writes the session document, then records its id
 * in the private document and in each permitted friend's document. Ending a session marks it ended
 * and writes null to those same places. Pause, crash and update calls first read the private
 * document for the current id and write nothing when none is recorded. Most methods return before
 * their writes finish and report no failure to the caller.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel
import se.talrolor.detecht.data.model.SafetyTrackingField
import se.talrolor.detecht.data.model.SafetyTrackingModel
import timber.log.Timber

object SafetyTrackingManager {
    val TAG = SafetyTrackingManager::class.java.simpleName

    /**
     * Runs callback only once the private document is known to exist. A missing document is
     * written with the defaults; after a failed read an empty merge creates it if missing and
     * keeps whatever is stored. If the write fails, callback never runs.
     */
    private fun createPrivateSafetyTrackingIfMissing(callback: () -> Unit) {
        FirestoreManager.getPrivateSafetyTrackingDocumentRef().get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (task.result != null && task.result!!.exists()) {
                    callback()
                } else {
                    val safetyTrackingData = PrivateSafetyTrackingModel().saveData
                    FirestoreManager.getPrivateSafetyTrackingDocumentRef().set(safetyTrackingData)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                callback()
                            }
                        }
                }
            } else {
                FirestoreManager.getPrivateSafetyTrackingDocumentRef().set(hashMapOf<String, Any>(), SetOptions.merge())
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            callback()
                        }
                    }
            }
        }
    }

    /**
     * Writes trackingId under this user's key in one friend document. SetOptions.merge with a
     * nested map replaces only that key and keeps other users' entries, and a null id is stored as
     * null rather than removing the key. Example: {A: "t1", B: "t9"} becomes {A: null, B: "t9"}
     * when A passes null.
     */
    private fun setSafetyTrackingForFriend(friendId: String, trackingId: String? = null) {
        // Without a signed-in user nothing is written.
        val currentUserId = AuthManager.getCurrentUser()?.uid ?: return
        val friendsRef = FirestoreManager.getFriendDocumentRef(friendId)
        val safetyTrackingMap = mapOf(
            "currentlySafetyTracking" to
                    mapOf(currentUserId to trackingId)
        )
        friendsRef.set(safetyTrackingMap, SetOptions.merge())
    }

    /**
     * Reads the viewer list from the private document, then loads the friends query and calls
     * setSafetyTrackingForFriend for every friend whose other user is on that list. The callback
     * receives that user's id, not the friend document id. A failed read or a private document
     * that does not exist stops the work without any report.
     */
    private fun setSafetyTrackingForFriends(
        trackingId: String? = null,
        callback: ((String) -> Unit)? = null
    ) {
        // This only catches exceptions thrown while the read is being started. Exceptions thrown
        // later inside the listeners are not caught here.
        try {
            val safetyTrackingRef = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
            safetyTrackingRef.get().addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val safetyTracking = task.result?.toObject(PrivateSafetyTrackingModel::class.java)
                    ?: return@addOnCompleteListener
                val whoCanView = safetyTracking.whoCanViewSafetyTracking

                FirestoreManager.getFriendsQuery().get().addOnCompleteListener { friendTask ->
                    if (!friendTask.isSuccessful) return@addOnCompleteListener
                    val friendDocuments = friendTask.result?.toObjects(FriendsModel::class.java)
                        ?: listOf()
                    val currentUserId = AuthManager.getCurrentUser()?.uid ?: ""
                    // The index pairs each mapped FriendsModel with its snapshot so the document
                    // id can be recovered. This relies on toObjects keeping the order of
                    // documents.
                    friendDocuments.forEachIndexed { friendIdx, friendModel ->
                        val friendId =
                            friendTask.result!!.documents[friendIdx].id
                        // The viewer list holds user ids, so it is compared against the other
                        // participant's id and not against the friend document id.
                        if (whoCanView.contains(friendModel.getOtherUser(currentUserId))) {
                            setSafetyTrackingForFriend(friendId, trackingId)
                            if (callback != null) callback(friendModel.getOtherUser(currentUserId)!!)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.tag(TAG).d(exception)
        }
    }

    fun beginSafetyTracking(
        safetyTrackingModel: SafetyTrackingModel,
        regionCode: String?,
        callback: (trackingId: String) -> Unit
    ) {
        // document() generates the id on the client, so the id can be handed out before the set
        // has completed.
        val newSafetyTrackingRef = FirestoreManager.getSafetyTrackingCollection().document()
        newSafetyTrackingRef.set(safetyTrackingModel.saveData)
        // The callback runs right away, before the session document is confirmed as written.
        callback(newSafetyTrackingRef.id)
        setCurrentSafetyTrackingId(newSafetyTrackingRef.id)
        // Passing true means the viewer list is not cleared here.
        toggleSafetyTrackingEnabled(true)
        // This reads the viewer list separately from the private-document writes above and passes
        // no callback.
        setSafetyTrackingForFriends(newSafetyTrackingRef.id)
        CloudFunctionsManager.startSafetyTracking(newSafetyTrackingRef.id, regionCode)
    }

    fun clearSafetyTrackingSubscribers() {
        val clearWhoCanViewMap = mapOf(
            SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.getField() to listOf<String>()
        )
        // Firestore update fails on a missing document, so the private document is made to exist
        // first.
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.getPrivateSafetyTrackingDocumentRef().update(clearWhoCanViewMap)
        }
    }

    /**
     * Any callback passed in runs once for each permitted friend whose entry is reset to null.
     */
    fun endSafetyTracking(callback: ((String) -> Unit)? = null) {
        FirestoreManager.getSafetyTrackingCollection().document()
        val privateSafetyTrackingRef = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
        privateSafetyTrackingRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.toObject(PrivateSafetyTrackingModel::class.java)?.let { privateSafetyTracking ->
                    privateSafetyTracking.currentSafetyTrackingId?.let { currentId ->
                        val endTrackingData = mapOf(
                            SafetyTrackingField.IS_PAUSED.getField() to true,
                            SafetyTrackingField.HAS_ENDED.getField() to true,
                            SafetyTrackingField.END_TIMESTAMP.getField() to Timestamp.now(),
                        )
                        // This runs only when a session id is recorded. It marks the session
                        // paused and ended and stamps the end time from the device clock.
                        FirestoreManager.getSafetyTrackingRef(currentId)
                            .update(endTrackingData)
                    }
                    // These two steps run even when no session id was recorded, but not when the
                    // private document is missing, because toObject then yields null.
                    setCurrentSafetyTrackingId()
                    setSafetyTrackingForFriends(null, callback)
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    fun getSafetyTrackingData(
        trackingId: String,
        liveData: MutableLiveData<SafetyTrackingModel>
    ) {
        val trackingDataRef = FirestoreManager.getSafetyTrackingRef(trackingId)
        // The listener fires on every change to the session document until it is removed. A failed
        // or empty snapshot posts nothing, so the LiveData keeps its last value.
        trackingDataRef.addSnapshotListener { snapshot, _ ->
            try {
                val trackingData = snapshot?.toObject(SafetyTrackingModel::class.java)
                if (trackingData != null) {
                    // postValue is used so the value can be set from the listener's thread.
                    liveData.postValue(trackingData)
                }
            } catch (e: Exception) {
                Log.d(TAG, "Failed fetching tracking data: ${e.message}")
            }
        }
    }

    /**
     * Sets isPaused on the current session only. A failed read or a missing current id leads to no
     * write.
     */
    fun pauseSafetyTracking(paused: Boolean) {
        val privateSafetyTrackingRef = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
        privateSafetyTrackingRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.toObject(PrivateSafetyTrackingModel::class.java)?.let { privateSafetyTracking ->
                    val currentId = privateSafetyTracking.currentSafetyTrackingId
                    if (currentId != null) {
                        val pauseTrackingData =
                            mapOf(SafetyTrackingField.IS_PAUSED.getField() to paused)
                        FirestoreManager.getSafetyTrackingRef(currentId)
                            .update(pauseTrackingData)
                    }
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    /**
     * The default of null clears the current id. With update, the field is stored as null and is
     * not deleted.
     */
    fun setCurrentSafetyTrackingId(trackingId: String? = null) {
        val currentSafetyTrackingMap = mapOf(
            SafetyTrackingField.CURRENT_SAFETY_TRACKING_ID.getField() to trackingId
        )
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.getPrivateSafetyTrackingDocumentRef().update(currentSafetyTrackingMap)
        }
    }

    /**
     * arrayUnion adds the id only when it is absent, and arrayRemove removes every copy of it.
     * Example: ["a"] stays ["a"] when "a" is subscribed again.
     */
    fun shouldSubscribeToSafetyTracking(userId: String, shouldSubscribe: Boolean) {
        val subscribeMap = if (shouldSubscribe) {
            mapOf(
                SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.getField() to
                        FieldValue.arrayUnion(userId)
            )
        } else {
            mapOf(
                SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.getField() to
                        FieldValue.arrayRemove(userId)
            )
        }
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.getPrivateSafetyTrackingDocumentRef().update(subscribeMap)
        }
    }

    /**
     * Flags the current session as crashed or not crashed, and skips the write when no session id
     * is recorded.
     */
    fun toggleHasCrashed(hasCrashed: Boolean) {
        val privateSafetyTrackingRef = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
        privateSafetyTrackingRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.toObject(PrivateSafetyTrackingModel::class.java)?.let { privateSafetyTracking ->
                    val currentId = privateSafetyTracking.currentSafetyTrackingId
                    if (currentId != null) {
                        val hasCrashedData =
                            mapOf(SafetyTrackingField.HAS_CRASHED.getField() to hasCrashed)
                        FirestoreManager.getSafetyTrackingRef(currentId)
                            .update(hasCrashedData)
                    }
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    /**
     * Disabling tracking also empties the viewer list. That runs as a separate call, which repeats
     * its own existence check on the private document.
     */
    fun toggleSafetyTrackingEnabled(enabled: Boolean) {
        val setEnabledMap = mapOf(
            SafetyTrackingField.IS_SAFETY_TRACKING_ENABLED.getField() to enabled
        )
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.getPrivateSafetyTrackingDocumentRef().update(setEnabledMap)
            if (!enabled) {
                clearSafetyTrackingSubscribers()
            }
        }
    }

    /**
     * Applies the model's getUpdateData map to the current session with update, so keys absent
     * from that map keep their stored values.
     */
    fun updateSafetyTracking(safetyTrackingModel: SafetyTrackingModel) {
        val privateSafetyTrackingRef = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
        privateSafetyTrackingRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.toObject(PrivateSafetyTrackingModel::class.java)?.let { privateSafetyTracking ->
                    val currentId = privateSafetyTracking.currentSafetyTrackingId
                    if (currentId != null) {
                        val saveData = safetyTrackingModel.getUpdateData()
                        FirestoreManager.getSafetyTrackingRef(currentId)
                            .update(saveData)
                    }
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }
}
