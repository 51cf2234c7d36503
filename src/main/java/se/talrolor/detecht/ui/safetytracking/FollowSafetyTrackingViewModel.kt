/*
 * Exposes safety-tracking data read-only through trackingData. loadTrackingData passes the backing
 * MutableLiveData and the id to SafetyTrackingManager, and observers see whatever value that
 * manager sets.
 */
package se.talrolor.detecht.ui.safetytracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.model.SafetyTrackingModel

class FollowSafetyTrackingViewModel: ViewModel()
{
    private val _trackingData = MutableLiveData<SafetyTrackingModel>()
    val trackingData: LiveData<SafetyTrackingModel> = _trackingData

    init
    {
        // Observers receive null until a load sets a value.
        _trackingData.value = null
    }

    fun loadTrackingData(trackingId: String)
    {
        SafetyTrackingManager.getSafetyTrackingData(trackingId, _trackingData)
    }
}
