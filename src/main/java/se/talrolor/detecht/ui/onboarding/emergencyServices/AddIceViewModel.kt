/*
 * Holds the emergency contact being edited and a phone-validity flag, and combines them in
 * isDataCorrect, which is true only when the name is not blank and the phone has been marked
 * valid. setIce replaces the contact at once, while setName and setPhone post a copy that keeps
 * the other fields and the id. The init block registers both sources and then seeds an empty
 * IceModel, so the `!!` reads have a value before setIce is called.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import se.talrolor.detecht.data.model.IceModel

class AddIceViewModel : ViewModel() {

    private val _iceModel = MutableLiveData<IceModel>()
    var iceModel: MutableLiveData<IceModel> = _iceModel

    private val _phoneNumberIsValid = MutableLiveData<Boolean>(false)
    var phoneNumberIsValid: MutableLiveData<Boolean> = _phoneNumberIsValid

    val isDataCorrect: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    fun setIce(ice: IceModel) {
        _iceModel.value = ice
    }
    /**
     * Builds a new IceModel from the current name and id; postValue delivers it on the main thread
     * later, so iceModel.value still holds the old contact right after this call.
     */
    fun setPhone(phone: String) {
        _iceModel.postValue(IceModel(
                iceModel.value!!.name,
                phone,
                iceModel.value!!.id
        ))
    }

    fun setName(name: String) {
        _iceModel.postValue(IceModel(
                name,
                iceModel.value!!.phoneNumber,
                iceModel.value!!.id
        ))
    }

    /**
     * Uses setValue, so it has to run on the main thread; the second mediator source then
     * recomputes isDataCorrect from the new flag.
     */
    fun setPhoneNumberIsValid(isValid: Boolean) {
        _phoneNumberIsValid.value = isValid
    }
    init {
        isDataCorrect.addSource(_iceModel, object : Observer<IceModel> {
            override fun onChanged(model: IceModel) {
                // Recomputed when the contact changes; phone-validity changes are handled below.
                isDataCorrect.value = !_iceModel.value!!.name.isBlank() && _phoneNumberIsValid.value == true
            }

        })
        isDataCorrect.addSource(_phoneNumberIsValid, object : Observer<Boolean> {
            override fun onChanged(isValid: Boolean) {
                isDataCorrect.value = !_iceModel.value!!.name.isBlank() && isValid
            }

        })
        // Without this seed, setName, setPhone and the mediator observers would throw on `!!`
        // until setIce is called.
        _iceModel.value = IceModel()
    }
}
