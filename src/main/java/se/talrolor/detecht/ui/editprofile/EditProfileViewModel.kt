/*
 * Holds the first name being edited as LiveData, starting from an empty string.
 */
package se.talrolor.detecht.ui.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditProfileViewModel() : ViewModel() {

    private val _firstName = MutableLiveData<String>().apply {
        value = ""
    }

    val firstName : MutableLiveData<String> = _firstName

    fun setFirstName(name : String){
        // postValue lets setFirstName be called from any thread.
        _firstName.postValue(name)
    }

}
