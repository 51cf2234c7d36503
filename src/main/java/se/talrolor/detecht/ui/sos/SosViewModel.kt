/*
 * Holds the SOS alarm contact being edited and whether it is ready to save. On creation it asks
 * FirestoreManager for the stored contact and, if one comes back, replaces the blank starting
 * model. The setters edit that one model in place and set it again so observers fire. A mediator
 * combines the contact with the phone-validity flag the UI reports through setPhoneNumberIsValid,
 * and saveSosAlarmContact hands the current model to FirestoreManager.
 */
package se.talrolor.detecht.ui.sos

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.SosAlarmModel

class SosViewModel : ViewModel() {

    /**
     * Starts as a blank contact so the setters and the validity check have a non-null model before
     * the stored one arrives.
     */
    internal val _sosAlarmContact = MutableLiveData(
        SosAlarmModel(
            firstName = "",
            lastName = "",
            phoneNumber = ""
        )
    )
    /**
     * Same LiveData object as _sosAlarmContact, not a copy; sosAlarmContact_2 exposes it again.
     */
    private val sosAlarmContact: MutableLiveData<SosAlarmModel> = _sosAlarmContact

    internal val _phoneNumberIsValid = MutableLiveData(false)
    var phoneNumberIsValid: MutableLiveData<Boolean> = _phoneNumberIsValid

    /**
     * Recomputed when the contact or the phone validity changes.
     */
    private val isDataCorrect: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            value = false
            // One observer serves both sources and re-reads both current values rather than the
            // emitted one, so it works whichever source changed. Example: first name "A", last
            // name " " and a valid phone give false, since a name of only spaces counts as
            // missing.
            val check = Observer<Any?> {
                value =
                    if (_sosAlarmContact.value?.firstName.isNullOrBlank() ||
                        _sosAlarmContact.value?.lastName.isNullOrBlank() ||
                        _phoneNumberIsValid.value != true
                    ) false
                    else true
            }
            // MediatorLiveData only observes its sources while it has an active observer, so the
            // flag stays false until the UI watches it.
            addSource(sosAlarmContact, check)
            addSource(_phoneNumberIsValid, check)
        }

    init {
        getSosAlarmContact()
    }

    /**
     * A null result leaves the current model, blank or already edited, in place.
     */
    private fun getSosAlarmContact() = FirestoreManager.getSosModel { sosModel ->
        sosModel?.let { _sosAlarmContact.value = it }
    }

    val sosAlarmContact_2: MutableLiveData<SosAlarmModel> get() = sosAlarmContact

    fun isDataCorrect(): MediatorLiveData<Boolean> = isDataCorrect

    /**
     * If the contact value is null nothing is saved and completion is never called.
     */
    fun saveSosAlarmContact(completion: (Boolean) -> Unit) {
        _sosAlarmContact.value?.let {
            FirestoreManager.saveSosModel(it, completion)
        }
    }

    fun setActive(value: Boolean) {
        // apply mutates the existing instance and returns it; assigning it back is what notifies
        // observers, including the isDataCorrect check.
        _sosAlarmContact.value = _sosAlarmContact.value?.apply { isActive = value }
    }

    fun setFirstName(value: String) {
        _sosAlarmContact.value = _sosAlarmContact.value?.apply { firstName = value }
    }

    fun setLastName(value: String) {
        _sosAlarmContact.value = _sosAlarmContact.value?.apply { lastName = value }
    }

    fun setPhone(value: String) {
        _sosAlarmContact.value = _sosAlarmContact.value?.apply { phoneNumber = value }
    }

    fun setPhoneNumberIsValid(isValid: Boolean) {
        _phoneNumberIsValid.value = isValid
    }

}
