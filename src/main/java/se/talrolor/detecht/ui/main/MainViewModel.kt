/*
 * Holds the main screen's UI state as LiveData: the profile image path and bytes, the mc and part
 * image path/byte pairs, and a riding flag. It also loads a single route document from Firestore.
 * The setters use postValue, so they can be called from any thread, but observers see the new
 * values later, on the main thread.
 */
package se.talrolor.detecht.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.Route

class MainViewModel : ViewModel() {

    companion object {
        const val TAG : String = "MainViewModel"
    }

    private val _profileImageByteArray = MutableLiveData<ByteArray?>().apply {
        value = null
    }
    private val _profileImage = MutableLiveData<String?>().apply {
        value = null
    }
    val profileImageByteArray: LiveData<ByteArray?> = _profileImageByteArray
    val profileImage: LiveData<String?> = _profileImage
    var mcImageByteArray = MutableLiveData<ByteArray?>()
    var mcImage = MutableLiveData<String?>()
    var partImageByteArray = MutableLiveData<ByteArray?>()
    var partImage = MutableLiveData<String?>()

    /**
     * Passes null to onCompletion for a blank id, a failed task or a document without data.
     * Otherwise it builds a Route from the document's fields and sets the route's id to the
     * requested id.
     */
    fun getRouteById(id: String, onCompletion: (Route?)->Unit) {
        if (id.isBlank()){
            onCompletion(null)
            return
        }
        FirestoreManager.getRouteCollection().document(id).get()
            .addOnCompleteListener { task ->
                if(task.isSuccessful) {
                    val doc = task.result

                    if(doc?.data == null){
                        onCompletion(null)
                        return@addOnCompleteListener
                    }

                    val newRoute = Route(doc.data as HashMap<String, Any?>)
                    newRoute.id = id

                    onCompletion(newRoute)
                }
                else {
                    onCompletion(null)
                }
            }
            .addOnFailureListener {
                onCompletion(null)
            }
    }

    /**
     * Clears the path and the bytes together, so neither is left from an earlier image.
     */
    fun resetImagePath(){
        mcImage.postValue(null)
        mcImageByteArray.postValue(null)
    }

    fun resetPartImagePath(){
        partImage.postValue(null)
        partImageByteArray.postValue(null)
    }

    private val _isRiding = MutableLiveData<Boolean>().apply {
        value = false
    }

    val isRiding: LiveData<Boolean> = _isRiding

    fun setIsRiding(isRiding: Boolean) {
        _isRiding.postValue(isRiding)
    }

    /**
     * Posts the path and the bytes to separate LiveData objects, and each one notifies its own
     * observers.
     */
    fun setProfileImage(filePath: String, byteArray: ByteArray?) {
        _profileImage.postValue(filePath)
        _profileImageByteArray.postValue(byteArray)
    }
}
