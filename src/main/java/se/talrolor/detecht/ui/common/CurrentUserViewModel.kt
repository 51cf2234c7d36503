/*
 * Keeps the signed-in user's data for the screens. On creation it starts Firestore reads and
 * listeners for the profile, vehicles, parts, favourites, searches, ICE contacts, statistics,
 * safety tracking, SOS contact info, private and secret props, friends and premium status. Each
 * result is posted into a MutableLiveData that has a read-only LiveData partner. Edits to
 * favourites and recent searches copy the current list, change the copy, post it and write it back
 * with a merge. All the loads run at the same time, so no method can assume that another load has
 * already arrived.
 */
package se.talrolor.detecht.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.EmergencyManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.DrivingStatistics
import se.talrolor.detecht.data.model.FavoriteType
import se.talrolor.detecht.data.model.FavoriteWaypointModel
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.PremiumModel
import se.talrolor.detecht.data.model.PremiumState
import se.talrolor.detecht.data.model.PrivateProps
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel
import se.talrolor.detecht.data.model.SecretProps
import se.talrolor.detecht.data.model.SosAlarmModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.UserProperty
import se.talrolor.detecht.data.model.UserStatistics
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.getDistanceUnitValue
import se.talrolor.detecht.data.model.getNrOfFriendsValue
import se.talrolor.detecht.data.model.getPremiumValue
import se.talrolor.detecht.data.model.getUserPrivacyValue
import se.talrolor.detecht.data.model.getUserStatisticsFromDrivingStatistics
import se.talrolor.detecht.data.repositories.BlockedUserRepository
import se.talrolor.detecht.data.repositories.FriendRepository
import se.talrolor.detecht.data.services.UserPropertyService
import se.talrolor.detecht.ui.profile.PartCategoryType
import timber.log.Timber

@HiltViewModel
class CurrentUserViewModel @Inject constructor(
    private val sharedPrefManager: SharedPrefManager, private val friendRepository: FriendRepository, private val blockedUserRepository: BlockedUserRepository
) : ViewModel() {
    /**
     * Both stay null until their one-shot Firestore reads succeed. privateProps becomes an empty
     * PrivateProps when the document has no data, but secretProps can stay null.
     */
    var privateProps: PrivateProps? = null
    var secretProps: SecretProps? = null

    /**
     * The underscored holders are public and mutable, so other classes can write them directly.
     * Their read-only partners are what observers should use.
     */
    val _currentUserProfile = MutableLiveData(UserModel())
    val currentUserProfile: LiveData<UserModel> = _currentUserProfile
    val _currentUserVehicles = MutableLiveData(arrayListOf<MCModel>())
    val currentUserVehicles: LiveData<ArrayList<MCModel>> = _currentUserVehicles
    val _currentUserParts = MutableLiveData(arrayListOf<PartModel>())
    val currentUserParts: LiveData<ArrayList<PartModel>> = _currentUserParts
    val _currentUserFavoriteLocations = MutableLiveData(arrayListOf<FavoriteWaypointModel>())
    val currentUserFavoriteLocations: LiveData<ArrayList<FavoriteWaypointModel>> = _currentUserFavoriteLocations
    val _currentUserSearches = MutableLiveData(arrayListOf<WaypointModel>())
    val currentUserSearches: LiveData<ArrayList<WaypointModel>> = _currentUserSearches
    val _currentUserSosAlarmModel = MutableLiveData<SosAlarmModel>(null)
    val currentUserSosAlarmModel: LiveData<SosAlarmModel> = _currentUserSosAlarmModel
    val _friends = MutableLiveData(hashMapOf<String, FriendsModel>())
    val friends: LiveData<HashMap<String, FriendsModel>> = _friends
    val _iceContacts = MutableLiveData(arrayListOf<IceModel>())
    val iceContacts: LiveData<ArrayList<IceModel>> = _iceContacts
    val _premium = MutableLiveData<PremiumModel>(null)
    val premium: LiveData<PremiumModel> = _premium
    /**
     * Starts as null rather than false, so observers can tell "not checked yet" apart from "not
     * premium". isPremium() maps null to false.
     */
    private val _isPremium = MutableLiveData<Boolean>(null)
    val isPremium: LiveData<Boolean> = _isPremium

    val _userAddress = MutableLiveData<String>(null)
    val userAddress: LiveData<String> = _userAddress
    val _lastCrashId = MutableLiveData<String>(null)
    val lastCrashId: LiveData<String> = _lastCrashId
    private val _notifiedContacts = MutableLiveData<ArrayList<HashMap<String, Any>>>(ArrayList())
    val notifiedContacts: LiveData<ArrayList<HashMap<String, Any>>> = _notifiedContacts

    val _currentUserStatistics = MutableLiveData(UserStatistics())
    val currentUserStatistics: LiveData<UserStatistics> = _currentUserStatistics

    private val _currentUserSafetyTracking = MutableLiveData(PrivateSafetyTrackingModel())
    val currentUserSafetyTracking: LiveData<PrivateSafetyTrackingModel> = _currentUserSafetyTracking

    private val _fetchingAddress = MutableLiveData<Boolean>(false)
    val fetchingAddress: LiveData<Boolean> = _fetchingAddress

    private val _shouldSendToSOSAlarm = MutableLiveData(false)
    val shouldSendToSOSAlarm: LiveData<Boolean> = _shouldSendToSOSAlarm

    private val _shouldNotifyICEAndIsSimulated = MutableLiveData(false)
    val shouldNotifyICEAndIsSimulated: LiveData<Boolean> = _shouldNotifyICEAndIsSimulated

    /**
     * Loading starts as soon as Hilt creates the ViewModel. No user is signed in at that moment,
     * most loaders return without a request, and only getFriends and getPremium still run.
     */
    init {
        getCurrentUserData()
    }

    private fun getCurrentUserSecrets(){
        // This is a one-time read, so later server changes to the secret props are not picked up
        // until this method runs again.
        AuthManager.getCurrentUser()?.uid?.run { FirestoreManager.getSecretPropsPRef(this).get().addOnSuccessListener {
            secretProps = it.toObject(SecretProps::class.java)
        } }
    }

    fun setNotifiedContacts(contactIds: ArrayList<HashMap<String, Any>> = ArrayList()) {
        _notifiedContacts.postValue(contactIds)
    }

    /**
     * A favourite of type ADDFAVORITE becomes a CUSTOM entry and is inserted two places before the
     * end of the list. For example, with [HOME, WORK, X, Y] it lands at index 2, ahead of X and Y.
     * The list needs at least two entries, or the insert throws. Any other type replaces the entry
     * at index.
     */
    fun addOrEditFavorite(index: Int, favorite: FavoriteWaypointModel) {
        val updatedFavorites = arrayListOf<FavoriteWaypointModel>()
        // Only the list is copied; the favourite objects inside it are shared with the current
        // LiveData value.
        updatedFavorites.addAll(_currentUserFavoriteLocations.value ?: arrayListOf())

        if (favorite.type == FavoriteType.ADDFAVORITE) {
            favorite.type = FavoriteType.CUSTOM
            updatedFavorites.add(updatedFavorites.size - 2, favorite)
        } else {
            updatedFavorites[index] = favorite
        }

        _currentUserFavoriteLocations.postValue(updatedFavorites)
        updateCurrentUserFavoriteLocations(updatedFavorites)
    }

    /**
     * The new search goes to the front, so the list runs newest first. The five-entry cap is
     * applied in updateCurrentUserSearches.
     */
    fun addPreviousSearch(waypointModel: WaypointModel) {
        val updatedSearches = arrayListOf<WaypointModel>()

        updatedSearches.addAll(_currentUserSearches.value ?: arrayListOf())
        updatedSearches.add(0, waypointModel)

        updateCurrentUserSearches(updatedSearches)
    }

    fun blockUser(userModel: UserModel) {
        blockedUserRepository.blockUser(userModel)
    }

    /**
     * Premium users can always add a contact. Other users can add one only while they have fewer
     * than EmergencyManager.FREE_ICE_LIMIT contacts. The !! depends on _iceContacts never holding
     * null; the listener's failing cast is caught before anything is posted.
     */
    fun canAddICE(): Boolean {
        return !(isPremium.value != true && _iceContacts.value!!.size >= EmergencyManager.FREE_ICE_LIMIT)
    }

    fun deleteFavorite(index: Int, favorite: FavoriteWaypointModel) {
        val updatedFavorites = arrayListOf<FavoriteWaypointModel>()
        updatedFavorites.addAll(_currentUserFavoriteLocations.value ?: arrayListOf())

        // HOME and WORK slots stay in the list but lose their waypoint and editing state, so the
        // slot can be filled again. Other favourites are removed. Because elements are shared,
        // this clearing also changes the objects in the list currently held by the LiveData.
        if (favorite.type == FavoriteType.HOME || favorite.type == FavoriteType.WORK) {
            updatedFavorites[index].waypointModel = null
            updatedFavorites[index].isEditing = false
        } else updatedFavorites.removeAt(index)

        _currentUserFavoriteLocations.postValue(updatedFavorites)
        updateCurrentUserFavoriteLocations(updatedFavorites)
    }

    fun deletePreviousSearch(waypointModel: WaypointModel) {
        val updatedSearches = arrayListOf<WaypointModel>()

        updatedSearches.addAll(_currentUserSearches.value ?: arrayListOf())
        updatedSearches.remove(waypointModel)

        updateCurrentUserSearches(updatedSearches)
    }

    fun getBlockedAndBlockedByUsers(): List<String> {
        return blockedUserRepository.getBlockedAndBlockedByIds()
    }

    fun getBlockedByUsers(): List<String> {
        return blockedUserRepository.getBlockedByUserIds()
    }

    fun getBlockedUsers(): List<String> {
        return blockedUserRepository.getBlockedUserIds()
    }

    /**
     * The uid check only guards the call; the uid itself is not passed to getSosModel.
     */
    fun getCurrentUserContactInfo() {
        AuthManager.getCurrentUser()?.uid ?: return
        FirestoreManager.getSosModel {
            _currentUserSosAlarmModel.postValue(it)
        }
    }

    /**
     * Every loader runs asynchronously and they are not chained. updateProfileCompletion, which
     * getCurrentUserPrivateProps triggers, may therefore see the default profile and an empty
     * vehicle list.
     */
    fun getCurrentUserData() {
        getCurrentUserProfile()
        getCurrentUserVehicles()
        getCurrentUserParts()
        getCurrentUserFavoriteLocations()
        getCurrentUserSearches()
        getCurrentUserIceContacts()
        getCurrentUserStatistics()
        getCurrentUserSafetyTracking()
        getCurrentUserContactInfo()
        getCurrentUserSecrets()
        getCurrentUserPrivateProps()
        getFriends()

        // The empty callback is passed because this call only needs the LiveData and
        // safety-tracking side effects.
        getPremium {}
    }

    fun getCurrentUserFavoriteLocations() {
        AuthManager.getCurrentUser()?.uid?.run {
            // continueWith runs on the task result whether the read succeeded or not. A missing or
            // non-list "locations" field gives an empty list, which is still posted.
            FirestoreManager.getUserFavoriteReference(this).get().continueWith {
                it.result?.also { doc ->
                    val favList = arrayListOf<FavoriteWaypointModel>()
                    (doc.data?.get("locations") as? ArrayList<HashMap<String, Any>>)?.forEach { favHash ->
                        favList.add(FavoriteWaypointModel(favHash))
                    }
                    _currentUserFavoriteLocations.postValue(favList)
                }
            }
        }
    }

    fun getCurrentUserIceContacts() {
        AuthManager.getCurrentUser()?.uid?.run {
            // This is a snapshot listener, so the contacts stay live. When the listener gets no
            // value, casting null to ArrayList throws, the error is logged, and the previous list
            // is kept.
            FirestoreManager.getContactsCollection(this).addSnapshotListener { value, _ ->
                try {
                    _iceContacts.postValue(value?.toObjects(IceModel::class.java) as ArrayList<IceModel>)
                } catch (e: Exception) {
                    Timber.tag("fetch ice contacts").d(e)
                }
            }
        }
    }

    fun getCurrentUserParts() {
        AuthManager.getCurrentUser()?.uid?.run {
            FirestoreManager.getUserPartsCollection(this).get().continueWith {
                it.result?.also { qSnapShot ->
                    val parts = arrayListOf<PartModel>()
                    qSnapShot.documents.forEach { doc ->
                        val part = doc.toObject(PartModel::class.java) as PartModel
                        val partCategoryId = doc.get("category") as? String

                        // The stored "category" string is matched against PartCategoryType ids. A
                        // missing or unknown id falls back to OTHER.
                        val partCategoryType = PartCategoryType.values().firstOrNull { type -> type.id == partCategoryId }

                        // The Firestore document id becomes partId so that later edits can address
                        // this document.
                        part.partId = doc.id
                        part.partCategory = partCategoryType ?: PartCategoryType.OTHER

                        parts.add(part)
                    }
                    _currentUserParts.postValue(parts)
                }
            }
        }
    }

    fun getCurrentUserPrivateProps() {
        AuthManager.getCurrentUser()?.uid?.run {
            FirestoreManager.getPrivatePropsRef(this).get().addOnSuccessListener {
                privateProps = it.toObject(PrivateProps::class.java) ?: PrivateProps()

                // Profile completion is checked only after privateProps is loaded, because it
                // compares against the flags already saved there.
                updateProfileCompletion()
            }
        }
    }

    fun getCurrentUserProfile() {
        AuthManager.getCurrentUser()?.uid?.run {
            FirestoreManager.getUserRef(this).get().continueWith {
                it.result?.also { doc ->
                    UserModel.toObject(doc)?.apply {
                        // The document id is copied into userId.
                        userId = doc.id
                        _currentUserProfile.postValue(this)
                        // Each profile load also refreshes the distance-unit and privacy user
                        // properties through UserPropertyService.
                        UserPropertyService.set(UserProperty.distanceUnit, getDistanceUnitValue(realDistanceUnit))
                        UserPropertyService.set(UserProperty.userPrivacy, getUserPrivacyValue(isPrivate))
                    }
                }
            }
        }
    }

    fun getCurrentUserSafetyTracking() {
        AuthManager.getCurrentUser()?.uid?.also {
            // The listened document ref takes no uid; the uid lookup only stops the listener from
            // starting when nobody is signed in. A null snapshot makes the cast throw, and the
            // error is only logged.
            FirestoreManager.getPrivateSafetyTrackingDocumentRef().addSnapshotListener { value, _ ->
                try {
                    _currentUserSafetyTracking.postValue(value?.toObject(PrivateSafetyTrackingModel::class.java) as PrivateSafetyTrackingModel)
                } catch (e: Exception) {
                    Timber.tag("fetchSafetyTracking").d(e)
                }
            }
        }
    }

    fun getCurrentUserSearches() {
        AuthManager.getCurrentUser()?.uid?.run {
            // Searches live in a fixed "searches" document of the private collection. Each stored
            // map is turned back into a WaypointModel with parseRecentSearch.
            FirestoreManager.getPrivateCollection().document("searches").get().continueWith {
                it.result?.also { doc ->
                    val recentSearches = arrayListOf<WaypointModel>()
                    (doc.data?.get("locations") as? ArrayList<HashMap<String, Any?>>)?.forEach { recentSearch ->
                        val waypointModel = WaypointModel()
                        waypointModel.parseRecentSearch(recentSearch)
                        recentSearches.add(waypointModel)
                    }
                    _currentUserSearches.postValue(recentSearches)
                }
            }
        }
    }

    fun getCurrentUserStatistics() {
        AuthManager.getCurrentUser()?.uid?.also {
            FirestoreManager.getUserStatisticsCollection(it).addSnapshotListener { snapShot, _ ->
                try {
                    // All of the user's DrivingStatistics documents are combined into one
                    // UserStatistics each time the collection changes.
                    _currentUserStatistics.postValue(getUserStatisticsFromDrivingStatistics(snapShot?.toObjects(DrivingStatistics::class.java) as ArrayList<DrivingStatistics>))
                } catch (e: Exception) {
                    Timber.tag("fetchStatistics").d(e)
                }
            }
        }
    }

    fun getCurrentUserVehicles() {
        AuthManager.getCurrentUser()?.uid?.run {
            FirestoreManager.getUserVehiclesCollection(this).get().continueWith {
                it.result?.also { qSnapshot ->
                    val vehicles = arrayListOf<MCModel>()
                    qSnapshot.documents.forEach { doc ->
                        vehicles.add((doc.toObject(MCModel::class.java) as MCModel).apply { vehicleId = doc.id })
                    }
                    _currentUserVehicles.postValue(vehicles)
                }
            }
        }
    }

    /**
     * The JVM getter is renamed because its default name, getDistanceUnit, would clash with the
     * getDistanceUnit() function below.
     */
    @get:JvmName("distanceUnitValue")
    val distanceUnit get() = getDistanceUnit()

    /**
     * Gives KILOMETER when no profile unit is set; otherwise the stored string is parsed into a
     * DistanceUnit.
     */
    fun getDistanceUnit(): DistanceUnit {
        return if (_currentUserProfile.value?.distanceUnit == null) DistanceUnit.KILOMETER else getDistanceUnitFromString(_currentUserProfile.value!!.distanceUnit)!!
    }

    /**
     * Returns the friendship document id, the other user's id and that user's name, in that order.
     * Any part that cannot be found becomes "", so an unknown userId gives ("", "", "").
     */
    fun getFriendToOpenChat(userId: String): Triple<String, String, String> {
        val friendsModel: FriendsModel? = _friends.value?.get(userId)
        val otherPersonUserId: String? = friendsModel?.getOtherUser(AuthManager.getCurrentUser()?.uid ?: "")
        val otherPersonName: String? = friendsModel?.names?.get(otherPersonUserId)

        return Triple(friendsModel?.id ?: "", otherPersonUserId ?: "", otherPersonName ?: "")
    }

    /**
     * Friend requests are keyed by the id of the other user. For example, a document with users
     * [me, X] is stored under X. A document where every user equals the current uid leaves an
     * empty list and is skipped.
     */
    fun getFriends() {
        FirestoreManager.getFriendsQuery().addSnapshotListener { value, _ ->
            val requests = value?.documents

            val updatedFriendRequests = hashMapOf<String, FriendsModel>()

            if (requests != null) {
                requests.forEach { doc ->
                    doc.toObject(FriendsModel::class.java)?.apply {
                        val otherUserId = users?.filter { uid -> uid != AuthManager.getCurrentUser()!!.uid }

                        // Disregard if error
                        val userId = if (otherUserId?.size == 0) null else otherUserId!![0]

                        userId?.let {
                            // The document id is kept in the model so the friendship document can
                            // be found again, for example by getFriendToOpenChat.
                            id = doc.id
                            updatedFriendRequests[it] = this
                        }
                    }
                }

                // The map is rebuilt from every snapshot, so removed friendships disappear. A null
                // snapshot posts nothing and keeps the old map.
                _friends.postValue(updatedFriendRequests)
                UserPropertyService.set(UserProperty.friendlyUser, getNrOfFriendsValue(updatedFriendRequests.size))
            }
        }
    }

    fun getPremium(callback: (PremiumModel?) -> Unit) {
        // The caller's callback runs first, before either LiveData is updated. isPremium follows
        // shouldUseFcmDevice, not the premium model, so a user can have a PremiumModel while
        // isPremium is false.
        CloudFunctionsManager.checkIfPremium { premium, shouldUseFcmDevice ->
            callback(premium)

            UserPropertyService.set(UserProperty.premium, getPremiumValue(premium))

            // Should always be listening to the current users potentially active safety tracking.
            // If premium state is not valid then this listener should be removed and sharing should be stopped.
            if (!shouldUseFcmDevice) {
                // Stop sharing location
                SafetyTrackingManager.toggleSafetyTrackingEnabled(false)
                // Clearing the current tracking id together with disabling it means no tracking
                // session is left selected when sharing is switched off.
                SafetyTrackingManager.setCurrentSafetyTrackingId(null)

                // Cleanup listeners
                SafetyTrackingManager.clearSafetyTrackingSubscribers()
            }

            _isPremium.postValue(shouldUseFcmDevice)
            _premium.postValue(premium)
        }
    }

    fun getPremiumExpiryDate(): Timestamp? {
        return _premium.value?.expires
    }

    /**
     * Only accepted friendships count here, so pending requests give false.
     * isUserFriendOrPendingRequestWithCurrentUser counts both.
     */
    fun isCurrentUserFriendWithUser(userId: String?): Boolean {
        if (userId == null || friends.value == null) return false

        val acceptedFriends = friends.value!!.filter {
            it.value.isFriends
        }
        return acceptedFriends.containsKey(userId)
    }

    fun isPremium() = isPremium.value ?: false

    /**
     * A missing tracking model or a missing flag both count as disabled.
     */
    fun isSafetyTrackingEnabled() = _currentUserSafetyTracking.value?.isSafetyTrackingEnabled == true

    fun isUserFriendOrPendingRequestWithCurrentUser(userId: String?): Boolean {
        return if (userId == null || friends.value == null) false else friends.value!!.containsKey(userId)
    }

    fun premiumState(): PremiumState {
        // If the premium check has not delivered a model yet, the state is NEVER_BEEN_PREMIUM.
        return premium.value?.premiumState() ?: PremiumState.NEVER_BEEN_PREMIUM
    }

    fun setCrashId(crashId: String?) {
        _lastCrashId.postValue(crashId)
    }

    /**
     * The profile object is changed in place and posted again so observers are told. Preferences
     * get the parsed unit, or KILOMETER when the string is not recognised. Nothing is written to
     * Firestore here.
     */
    fun setDistanceUnit(distanceUnit: String) {
        _currentUserProfile.value?.distanceUnit = distanceUnit
        sharedPrefManager.distanceUnit = getDistanceUnitFromString(distanceUnit) ?: DistanceUnit.KILOMETER

        _currentUserProfile.postValue(_currentUserProfile.value)
    }

    fun setFetchingAddress(isFetchingAddress: Boolean) {
        // This uses value instead of postValue, so it must be called on the main thread. The same
        // holds for the two SOS and ICE flag setters below.
        _fetchingAddress.value = isFetchingAddress
    }

    /**
     * Each ICE contact starts with the status "sending". With no contacts loaded yet, an empty
     * list is posted.
     */
    fun setInitialNotifiedContacts() {
        val notified = arrayListOf<HashMap<String, Any>>()
        _iceContacts.value?.forEach { notified.add(hashMapOf("name" to it.name, "status" to "sending")) }
        setNotifiedContacts(notified)
    }

    fun setShouldNotifyICEAndIsSimulated(shouldSet: Boolean) {
        _shouldNotifyICEAndIsSimulated.value = shouldSet
    }

    fun setShouldSetSOSAlarm(shouldSet: Boolean) {
        _shouldSendToSOSAlarm.value = shouldSet
    }

    fun setUserAddress(address: String?) {
        _userAddress.postValue(address)
    }

    fun unblockUser(userId: String?) {
        if (userId != null) blockedUserRepository.unblockUser(userId)
    }

    /**
     * Favourites whose getSaveData returns null are left out of the saved list. The merge option
     * replaces only the "locations" field of the document.
     */
    fun updateCurrentUserFavoriteLocations(updatedFavorites: ArrayList<FavoriteWaypointModel>) {
        AuthManager.getCurrentUser()?.uid?.run {
            val saveList = arrayListOf<HashMap<String, Any>>()
            updatedFavorites.forEach {
                saveList.add(it.getSaveData() ?: return@forEach)
            }

            FirestoreManager.getUserFavoriteReference(this).set(hashMapOf("locations" to saveList), SetOptions.merge())
        }
    }

    fun updateCurrentUserHasSeenViews(viewName: String) {
        // This needs a loaded profile because of the !!. When hasSeenViews is null, nothing is
        // added, but the profile is still posted again.
        _currentUserProfile.value!!.hasSeenViews?.add(viewName)
        _currentUserProfile.postValue(_currentUserProfile.value)
    }

    fun updateCurrentUserSearches(updatedSearches: ArrayList<WaypointModel>) {
        AuthManager.getCurrentUser()?.uid?.run {
            // At most five searches are kept. For example, with seven entries after a new search,
            // n is 5 and the two oldest are dropped.
            val n = if (5 >= updatedSearches.size) updatedSearches.size else 5

            val recentSearchesSaveList = arrayListOf<HashMap<String, Any?>>()

            val filteredRecentSearches = updatedSearches.subList(0, n)

            // The sublist is copied into a new ArrayList before posting, so the posted value does
            // not depend on updatedSearches.
            _currentUserSearches.postValue(ArrayList(filteredRecentSearches))

            filteredRecentSearches.forEach {
                recentSearchesSaveList.add(it.recentSearchSaveData)
            }

            FirestoreManager.getPrivateCollection().document("searches").set(hashMapOf("locations" to recentSearchesSaveList), SetOptions.merge())
        }
    }

    /**
     * Each of the four fields is flagged only once. A field is flagged when it is filled in and
     * its flag is not already true. The flag is set on the local privateProps and written as a
     * nested merge, so other flags are not overwritten. Defaults are used for a profile or vehicle
     * list that has not loaded, and these flag nothing.
     */
    fun updateProfileCompletion() {
        val userModel = currentUserProfile.value ?: UserModel()
        val profileCompletion = privateProps?.profileCompletionProgress ?: mapOf()

        // This needs a signed-in user because of the !!.
        FirestoreManager.getPrivatePropsRef(AuthManager.getCurrentUser()!!.uid).apply {
            if (userModel.hasImage && profileCompletion["image"] != true) {
                privateProps?.setComplete("image")
                set(mapOf("profileCompletionProgress" to mapOf("image" to true)), SetOptions.merge())
            }

            if (!userModel.city.isNullOrBlank() && profileCompletion["city"] != true) {
                privateProps?.setComplete("city")
                set(mapOf("profileCompletionProgress" to mapOf("city" to true)), SetOptions.merge())
            }

            if (!userModel.bio.isNullOrBlank() && profileCompletion["bio"] != true) {
                privateProps?.setComplete("bio")
                set(mapOf("profileCompletionProgress" to mapOf("bio" to true)), SetOptions.merge())
            }

            if (!currentUserVehicles.value.isNullOrEmpty() && profileCompletion["vehicle"] != true) {
                privateProps?.setComplete("vehicle")
                set(mapOf("profileCompletionProgress" to mapOf("vehicle" to true)), SetOptions.merge())
            }
        }
    }

}
