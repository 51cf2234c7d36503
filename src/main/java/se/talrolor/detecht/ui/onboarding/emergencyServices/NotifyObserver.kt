/*
 * Reassigns a MutableLiveData's current value to itself; setting value must happen on the main
 * thread.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import androidx.lifecycle.MutableLiveData

/** Sets the value again so observers see a change made inside the held object. */
fun <T> notifyObserver(ld: MutableLiveData<T>) {
    ld.value = ld.value
}
