/*
 * Holds settings image state as LiveData pairs of a path and raw bytes for the profile, a part and
 * an mc image, and setProfileImage is the only way to write the profile pair.
 */
package se.talrolor.detecht.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    /**
     * This starts with an explicit null, so observers fire at once, while holders built with no
     * argument have no value until one is posted.
     */
    private val _profileImage = MutableLiveData<String?>().apply {
        value = null
    }

    private val _profileImageByteArray = MutableLiveData<ByteArray?>().apply {
        value = null
    }

    val profileImageByteArray: LiveData<ByteArray?> = _profileImageByteArray

    var partImageByteArray: MutableLiveData<ByteArray?> = MutableLiveData()
    var partImage: MutableLiveData<String?> = MutableLiveData()

    var mcImageByteArray: MutableLiveData<ByteArray?> = MutableLiveData()
    var mcImage: MutableLiveData<String?> = MutableLiveData()
    val profileImage: LiveData<String?> = _profileImage

    /**
     * postValue lands later on the main thread, so a read straight after still sees the old value.
     */
    fun resetImagePath() {
        mcImage.postValue(null)
        mcImageByteArray.postValue(null)
    }

    fun resetPartImagePath() {
        partImage.postValue(null)
        partImageByteArray.postValue(null)
    }

    fun setProfileImage(filePath: String, byteArray: ByteArray?) {
        _profileImage.postValue(filePath)
        _profileImageByteArray.postValue(byteArray)
    }
}
