/*
 * Reads and updates the current user's activity feed in the shared activity collection. Feed
 * entries are matched by the user's uid in their receivers array. getActivities pages through them
 * with one-off reads, while getActivityListener streams the newest ones live. The remaining
 * methods write only the current user's entries in an activity's receivers, acknowledged and seen
 * fields, through the private update helper.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.ActivityModelFields
import se.talrolor.detecht.data.model.ActivityType
import timber.log.Timber

object ActivityFeedManager {
    private val activityCollection = FirestoreManager.activityCollection

    /**
     * Newest 200 activities that name the user as a receiver. Unlike getActivities it has no
     * version filter, so the listener drops unsupported entries itself and may deliver fewer than
     * 200.
     */
    private fun getActivityFeedQuery(): Query {
        val uid = AuthManager.getCurrentUser()?.uid.toString()
        return activityCollection
            .whereArrayContains(ActivityModelFields.RECEIVERS.field, uid)
            .orderBy(ActivityModelFields.CREATED.field, Query.Direction.DESCENDING)
            .limit(200)
    }

    private fun updateActivityFeed(activityId: String, hashMap: HashMap<String, Any>) {
        FirestoreManager.activityCollection.document(activityId).update(hashMap)
    }

    fun getActivities(
        lastDoc: DocumentSnapshot? = null,
        limit: Int = 100,
        activities: (ArrayList<ActivityModel>) -> Unit,
        newLastDoc: (DocumentSnapshot) -> Unit,
    ) {
        val uid = AuthManager.getCurrentUser()?.uid.toString()
        // Firestore needs the first orderBy to be on the field with the inequality, so results
        // sort by version before creation time: a version 2 entry comes before any version 1
        // entry, whatever its age.
        val activityQuery = activityCollection
            .whereLessThanOrEqualTo("version", 2)
            .whereArrayContains(ActivityModelFields.RECEIVERS.field, uid)
            .orderBy("version", Query.Direction.DESCENDING)
            .orderBy(ActivityModelFields.CREATED.field, Query.Direction.DESCENDING)
            .limit(limit.toLong())

        // Pass the last document of the previous page to continue after it; with null, the first
        // page is read.
        val query = lastDoc?.let { activityQuery.startAfter(lastDoc) } ?: activityQuery

        query.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Called only when the page has documents, so an empty page leaves the caller's
                // cursor unchanged.
                task.result.documents.lastOrNull()?.let { newLastDoc.invoke(it) }
                activities.invoke(
                    task.result?.map {
                        val activity = ActivityModel()
                        activity.parse(
                            it.data as HashMap<String, Any?>,
                            it.id,
                        )
                        activity
                    } as ArrayList<ActivityModel>,
                )
            } else {
                Timber.tag("fetch activities error").d(task.exception)
            }
        }
    }

    fun getActivityListener(callback: (ArrayList<ActivityModel>) -> Unit): ListenerRegistration =
        getActivityFeedQuery().addSnapshotListener { snapshot, _ ->
            try {
                // If parsing or the cast throws, the empty catch below drops that whole snapshot
                // and the callback is not called for it.
                callback.invoke(
                    snapshot?.mapNotNull {
                        val activity = ActivityModel()
                        activity.parse(it.data as HashMap<String, Any?>, it.id)
                        // Unknown types and versions newer than supported are skipped
                        if (activity.type == ActivityType.UNKNOWN || activity.version > 2) {
                            null
                        } else {
                            activity
                        }
                    } as ArrayList<ActivityModel>,
                )
            } catch (_: Exception) {
            }
        }

    fun removeCurrentUserFromActivity(activityId: String) {
        val uid = AuthManager.getCurrentUser()?.uid ?: return
        // Dotted keys delete just this user's entry in the nested maps. Removing the uid from
        // receivers means neither feed query returns this activity for the user any more.
        updateActivityFeed(
            activityId,
            hashMapOf(
                ActivityModelFields.RECEIVERS.field to FieldValue.arrayRemove(uid),
                "${ActivityModelFields.ACKNOWLEDGED.field}.$uid" to FieldValue.delete(),
                "${ActivityModelFields.SEEN.field}.$uid" to FieldValue.delete(),
            ),
        )
    }

    fun setActivityAcknowledged(activityId: String) {
        val uid = AuthManager.getCurrentUser()?.uid ?: return
        updateActivityFeed(
            activityId,
            hashMapOf(
                "${ActivityModelFields.ACKNOWLEDGED.field}.$uid" to true,
            ),
        )
    }

    fun setActivitySeen(activity: ActivityModel) {
        val uid = AuthManager.getCurrentUser()?.uid ?: return
        updateActivityFeed(
            activity.id,
            hashMapOf(
                "${ActivityModelFields.SEEN.field}.$uid" to true,
            ),
        )
    }
}
