/*
 * Holds the reasons offered for cancelling an alarm and the one picked. Choosing a reason posts it
 * and rebuilds the list with that reason's entry marked active, so observers get a fresh list
 * rather than a mutated one.
 */
package se.talrolor.detecht.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.local.CancelAlarmReason
import se.talrolor.detecht.data.local.CancelReason

class AlarmCancelViewModel : ViewModel() {
    private val _chosenReason = MutableLiveData<CancelAlarmReason?>().apply { value = null }
    val chosenReason: LiveData<CancelAlarmReason?> = _chosenReason

    private val _reasons =
        MutableLiveData<List<CancelAlarmReason>>().apply { value = getInitialReasons() }
    val reasons: LiveData<List<CancelAlarmReason>> = _reasons

    /**
     * Returns new objects on each call, so marking one active never alters a list already posted.
     */
    private fun getInitialReasons(): List<CancelAlarmReason> {
        return listOf(
            CancelAlarmReason(CancelReason.ACCIDENT),
            CancelAlarmReason(CancelReason.INCIDENT),
            CancelAlarmReason(CancelReason.FALSE_ALARM),
            CancelAlarmReason(CancelReason.HARD_BRAKE),
            CancelAlarmReason(CancelReason.OTHER)
        )
    }

    private fun updateReasons(reason: CancelAlarmReason) {
        val newList = getInitialReasons()
        // Matched by reason alone: the passed one may be the active entry of the previous list.
        newList.first { it.reason == reason.reason }.active = true
        _reasons.postValue(newList)
    }

    /**
     * Both updates are posted, so they reach observers asynchronously. updateReasons throws if no
     * fresh entry has the same reason.
     */
    fun chooseReason(reason: CancelAlarmReason) {
        _chosenReason.postValue(reason)
        updateReasons(reason)
    }
}
