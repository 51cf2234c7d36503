/*
 * Keeps the signed-in user's activity feed as LiveData, filled by a Firestore listener with
 * activities from blocked users removed, and derives an unseen-count badge from it. The list stays
 * empty until startActivityListener runs. Actions look an activity up in the latest list and pass
 * its id to ActivityFeedManager, while detail updates post a copied list instead of changing the
 * current one.
 */
package se.talrolor.detecht.ui.activityfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ListenerRegistration
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.ActivityFeedManager
import se.talrolor.detecht.data.model.ActivityDetailsModel
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.repositories.BlockedUserRepository

@HiltViewModel
class ActivityFeedViewModel @Inject constructor(private val blockedUserRepository: BlockedUserRepository) : ViewModel() {

    var listener: ListenerRegistration? = null
    private val _activities = MutableLiveData<ArrayList<ActivityModel>>().apply {

        value = ArrayList()
    }

    val activities: LiveData<ArrayList<ActivityModel>> = _activities
    // Number of activities the current user has not seen yet
    val badgeCount: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        value = 0
        // Recomputed on every new list. Only entries whose seen value for this uid is exactly
        // false count, so a missing key (null) is skipped: seen values false, true and missing
        // give 1.
        addSource(activities) {
            val uid = AuthManager.getCurrentUser()?.uid
            value = it.filter { activity -> activity.seen[uid] == false }.size
        }
    }

    fun removeActivity(activityId: String) {
        ActivityFeedManager.removeCurrentUserFromActivity(activityId)
    }

    fun removeActivityAt(index: Int) {
        // Indexes the latest list, so an out-of-range index throws. Activities with an empty id
        // are ignored.
        val activity = _activities.value?.get(index)
        if (activity != null && activity.id.isNotEmpty()) {
            this.removeActivity(activity.id)
        }
    }

    fun setActivityAcknowledged(activityId: String) {
        val activity = _activities.value?.firstOrNull { it.id == activityId }
        if (activity != null && activity.id.isNotEmpty())
            ActivityFeedManager.setActivityAcknowledged(activity.id)
    }

    fun setSeenOnAllActivities() {
        val uid = AuthManager.getCurrentUser()?.uid ?: ""
        _activities.value?.forEach { a ->
            if (a.seen[uid] == false){
                ActivityFeedManager.setActivitySeen(a)
            }
        }
    }

    // Keeps only activities from users that are neither blocked by nor blocking the current user
    fun startActivityListener() {
        listener = ActivityFeedManager.getActivityListener { activities ->
            val noneBlockedActivities = activities.filter { it.userId !in blockedUserRepository.getBlockedAndBlockedByIds() }
            // Each snapshot replaces the whole list, and postValue may be called from any thread.
            _activities.postValue(ArrayList(noneBlockedActivities))
        }
    }

    fun stopActivityListener() {
        listener?.remove()
    }

    // Replaces the matching activity with a copy holding the new details
    fun updateActivityDetail(activityId: String, details: ActivityDetailsModel) {
        val activities = _activities.value ?: return
        val a  = activities.firstOrNull { it.id == activityId }
        if(a != null) {
            // Copying both the list and the activity leaves the previous value and its objects
            // unchanged. For example, a match at index 2 is replaced only at index 2 of the new
            // list.
            val newList = ArrayList(activities)
            val i = activities.indexOf(a)
            val newA = a.deepCopy()
            newA.details = details
            newList[i] = newA
            _activities.postValue(newList)
        }
    }

}
