/*
 * Holds the shared state of the onboarding flow: the ICE contact list with its free-tier limit,
 * plus profile and vehicle images as byte arrays and strings. The walkthrough is marked as
 * finished through FirestoreManager.
 */
package se.talrolor.detecht.ui.onboarding

import se.talrolor.detecht.data.managers.EmergencyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.IceModel

class OnboardingViewModel : ViewModel() {

    /**
     * postValue delivers later on the main thread. Until then value is null, and iceCount
     * reads it as 0.
     */
    val iceContacts = MutableLiveData<ArrayList<IceModel>>().also {
        it.postValue(arrayListOf())
    }

    val iceCount: Int get() = iceContacts.value?.size ?: 0
    /**
     * Reads the free ICE contact limit from EmergencyManager once, when the view model is created.
     */
    val ICE_CONTACT_LIMIT = EmergencyManager.FREE_ICE_LIMIT

    /**
     * These holders are var, so replacing one leaves any observer attached to the old LiveData
     * without further updates.
     */
    var profileImageByteArray = MutableLiveData<ByteArray>()
    var profileImage = MutableLiveData<String>()
    var mcImageByteArray = MutableLiveData<ByteArray>()
    var mcImage = MutableLiveData<String>()

    /**
     * True once the count reaches the limit, so with a limit of 2 and two contacts it already
     * returns true.
     */
    val isIceLimitReached: Boolean
        get() {
            return iceCount >= ICE_CONTACT_LIMIT
        }

    /**
     * Passes straight through to FirestoreManager and returns whatever that call returns.
     */
    fun setHasFinishedWalkthrough() =
        FirestoreManager.setFinishedWalkthrough()

}
