/*
 * Keeps the signed-in user's ICE contacts and friends as LiveData for the UI, fed by Firestore
 * snapshot listeners. The init block starts the contacts and friends listeners. The
 * safety-tracking listener starts only when getSafetyTrackingUsers is called, and its list of
 * viewer ids sets isSafetyTrackingSubscriber on each friend. addIce, removeIce and updateIce edit
 * the in-memory list in place and repost it, but the next contacts snapshot replaces that list.
 * Every registration is collected so onCleared can detach it.
 */
package se.talrolor.detecht.ui.viewmodels

import se.talrolor.detecht.data.managers.EmergencyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ListenerRegistration

import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel
import se.talrolor.detecht.ui.onboarding.emergencyServices.notifyObserver

class SharedContactsViewModel : ViewModel() {
    private val _text = MutableLiveData<String>()
    private val _pickedContact = MutableLiveData<IceModel>()
    val pickedContact: MutableLiveData<IceModel> = _pickedContact
    /**
     * Read once at construction. isIceLimitReached compares the count against it, so with a limit
     * of 3, three contacts gives true.
     */
    val ICE_CONTACT_LIMIT: Int = EmergencyManager.FREE_ICE_LIMIT
    
    val iceContacts = MutableLiveData<ArrayList<IceModel>>()
    var selectedItem: IceModel? = null
    private val listenerRegistrations = arrayListOf<ListenerRegistration>()

    
    private val _safetyTrackingUsers = MutableLiveData<ArrayList<String>>()
    val safetyTrackingUsers: LiveData<ArrayList<String>>
        get() = _safetyTrackingUsers

    var friendModels = MutableLiveData<ArrayList<FriendsModel>>()
    var profileImage = MutableLiveData<String>()
    var profileImageByteArray = MutableLiveData<ByteArray>()
    var mcImage = MutableLiveData<String>()
    var mcImageByteArray = MutableLiveData<ByteArray>()
    var isIceLimitReached = MutableLiveData<Boolean>()
    val text: LiveData<String> = _text

    init {
        _text.value = "This is OnboardingFragment"
        // Both lists start empty before the listeners are registered, because the friends callback
        // and getIceCount read them with !!.
        _safetyTrackingUsers.value = arrayListOf()
        iceContacts.value = arrayListOf()
        getContacts()
        fetchFriendModels()
    }

    private fun fetchFriendModels(): LiveData<ArrayList<FriendsModel>> {
        listenerRegistrations += FirestoreManager.getFriendsQuery().addSnapshotListener { snapshot, e ->
            if (e != null) return@addSnapshotListener
            val friendsList = arrayListOf<FriendsModel>()

            // Each document that maps to FriendsModel gets its Firestore id and a subscriber flag.
            // Documents that map to null are dropped.
            snapshot?.documents!!.forEach { document ->
                document.toObject(FriendsModel::class.java)?.apply {
                    id = document.id
                }?.also { friend ->
                    friendsList.add(friend)
                    // Uses the tracking list current when the friend snapshot arrives.
                    // updateFriends re-marks the friends when that list changes later.
                    isSafetyTrackingSubscriber(friend, safetyTrackingUsers.value!!)
                }
            }

            friendModels.value = friendsList
        }

        return friendModels
    }

    private fun isSafetyTrackingSubscriber(
        friendModel: FriendsModel,
        trackingUsers: ArrayList<String>
    ) {
        // The friend id is the participant other than the current user's uid.
        val friendId = friendModel.getOtherUser(AuthManager.getCurrentUser()!!.uid)
        friendModel.isSafetyTrackingSubscriber = trackingUsers.contains(friendId)
    }

    private fun updateFriends(trackingUsers: ArrayList<String>) {
        // Flags are set on the existing friend objects, and the same list is reposted with
        // postValue.
        val friends = friendModels.value ?: arrayListOf()
        friends.forEach { friend ->
            isSafetyTrackingSubscriber(friend, trackingUsers)
        }
        friendModels.postValue(friends)
    }

    fun addIce(item: IceModel): Boolean {
        // Changes only the local list and writes nothing to Firestore. The method always returns
        // true.
        iceContacts.value?.add(item)
        notifyObserver(iceContacts)
        iceContacts.postValue(iceContacts.value)

        return true
    }

    fun deleteContact(item: IceModel?) {
        item?.let {
            // Removes only the remote document. The local list changes when the contacts listener
            // delivers its next snapshot.
            FirestoreManager.deleteIce(it)
        }
    }

    fun getContacts(): MutableLiveData<ArrayList<IceModel>> {
        // With no signed-in user, no listener is registered and the current list is returned
        // unchanged.
        val user = AuthManager.getCurrentUser() ?: return iceContacts

        listenerRegistrations += FirestoreManager.getContactsCollection(user.uid)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    return@addSnapshotListener
                }

                val tempList = arrayListOf<IceModel>()
                snapshot?.documents!!.forEach { document ->
                    val ice = document.toObject(IceModel::class.java)?.apply { id = document.id }
                    ice?.let { tempList.add(it) }
                }
                // Replaces the whole list, so local edits that Firestore does not also hold are
                // lost.
                iceContacts.value = tempList
            }
        return iceContacts
    }

    fun getIceCount(): Int {
        return iceContacts.value!!.count()
    }

    fun getSafetyTrackingUsers() {
        val db = FirestoreManager.getPrivateSafetyTrackingDocumentRef()
        listenerRegistrations += db.addSnapshotListener { snapshot, e ->
            try {
                var safetyTrackingUsers:ArrayList<String> ?= null

                val privateSafetyTracking = snapshot?.toObject(
                    PrivateSafetyTrackingModel::class.java
                )
                if (privateSafetyTracking != null) {
                    safetyTrackingUsers = privateSafetyTracking.whoCanViewSafetyTracking
                }

                // A missing document, a failed mapping or a null field all fall back to an empty
                // list. In that case every friend is marked as a non-subscriber.
                if(safetyTrackingUsers == null)
                    safetyTrackingUsers = arrayListOf<String>()

                _safetyTrackingUsers.postValue(safetyTrackingUsers)
                updateFriends(safetyTrackingUsers!!)
            } catch (_: Exception) {
            }
        }
    }

    fun isIceLimitReached(): Boolean {
        return getIceCount() >= ICE_CONTACT_LIMIT
    }

    fun removeIce(item: IceModel){
        iceContacts.value?.remove(item)
        iceContacts.postValue(iceContacts.value)
    }

    fun updateIce(iceModel: IceModel){
        // Finds the position by equality with selectedItem. If selectedItem is null or no longer
        // in the list, indexOf gives -1, nothing changes and the selection is kept.
        val index = iceContacts.value?.indexOf(selectedItem)

        if(index != null && index >= 0){
            iceContacts.value?.set(index!!, iceModel)
            iceContacts.postValue(iceContacts.value)
            // The selection is cleared only after a successful replacement.
            selectedItem = null
        }
    }

    override fun onCleared() {
        // Detaching every registration stops Firestore callbacks from posting into this ViewModel
        // after it is cleared.
        listenerRegistrations.forEach { it.remove() }
        listenerRegistrations.clear()
        super.onCleared()
    }
}
