/*
 * Holds the state of an alarm screen: a countdown in seconds that starts at 60 and the number of
 * SOS presses left, which starts at START_CLICKS. Callers decrement either value one step at a
 * time, both stop at 0, and reset restores the starting values.
 */
package se.talrolor.detecht.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AlarmViewModel : ViewModel() {

    // -----------------------------------------------------------------------------------
    //                                       CONFIG
    // -----------------------------------------------------------------------------------

    private val START_CLICKS = 5

    // -----------------------------------------------------------------------------------
    //                                        VARIABLES
    // -----------------------------------------------------------------------------------

    // Remaining time in seconds
    private val _timer = MutableLiveData(60)
    val timer: LiveData<Int> get() = _timer

    /**
     * Example: from 5, five calls to clickSOS reach 0, and any further call keeps it at 0.
     */
    private val _clicksLeft = MutableLiveData(START_CLICKS)
    val clicksLeft: LiveData<Int> get() = _clicksLeft

    // -----------------------------------------------------------------------------------
    //                                       FUNCTIONS
    // -----------------------------------------------------------------------------------

    fun clickSOS() {
        // Clicked SOS => Decrement allowed presses
        _clicksLeft.postValue(Math.max(0, _clicksLeft.value!! - 1))
    }

    /**
     * Uses postValue, so the new value reaches observers later on the main thread rather than at
     * once.
     */
    fun decrementTimer() {
        // Only counts down 1 second
        _timer.postValue(Math.max(0, _timer.value!! - 1))
    }

    // -----------------------------------------------------------------------------------
    //                                          UTILS
    // -----------------------------------------------------------------------------------

    fun getStartTimeInMilliseconds(): Int {
        // Calculates the start time in milliseconds
        return 1000 * 60 // 1 minute
    }

    /**
     * 1000 * 60 / 1000 gives 60 seconds, the same as the starting value of _timer.
     */
    fun reset() {
        _clicksLeft.postValue(START_CLICKS)
        _timer.postValue(getStartTimeInMilliseconds() / 1000)
    }

    /**
     * Uses setValue, so unlike the other setters it must be called on the main thread and updates
     * observers right away.
     */
    fun setTimer(time: Int){
        _timer.value = time
    }

}
