/*
 * Holds a Boolean LiveData for add-more visibility that starts as true. Values are set through
 * postValue, so it can be called from any thread.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class IcecontactsViewModel : ViewModel() {
    private val _addMoreVisibility = MutableLiveData<Boolean>().apply {
        value = true
    }

    val addMoreVisibility: MutableLiveData<Boolean> = _addMoreVisibility

    fun shouldHideAddMore(shouldHide: Boolean) {
        addMoreVisibility.postValue(shouldHide)
    }
}
