/*
 * A singleton that builds Firestore references for users, their contacts, vehicles, parts and
 * private settings, and for routes, friends, chat and the social feed, and writes user data
 * through them. Every reference starts from the one FirebaseFirestore instance held in database,
 * and most user-scoped paths take their user id from AuthManager.currentUser. The save methods for
 * users, contacts, vehicles and parts report through an UpdateCallback. When an image is given,
 * they upload it through StorageManager first and write the document only inside the upload's
 * success callback, after setting the HAS_IMAGE flag. Analytics events go to EventService
 * alongside the writes.
 */
package se.talrolor.detecht.data.managers

import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import se.talrolor.detecht.data.model.ChatMessageField
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.IceField
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.model.MCField
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.MediaModel
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.model.PartField
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationFields
import se.talrolor.detecht.data.model.SosAlarmModel
import se.talrolor.detecht.data.model.UserField
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.getEmergencyAddMethod
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getConvertedUpdateData
import se.talrolor.detecht.data.utils.getNameString
import se.talrolor.detecht.data.utils.save
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FirestoreManager {

    /**
     * Written by setUserVersion under the "version" key of the user document, using a merge.
     */
    private const val USER_VERSION = 2

    /**
     * Names that start with "v3_" are used as top-level collections, while most of the others name
     * subcollections or documents nested under a user, route or post.
     */
    val userCollection = "v3_users"
    /**
     * Holds the same text as vehicles below, so getMCCollection, getMCRef and
     * getUserVehiclesCollection all address the same subcollection.
     */
    val mcCollection = "vehicles"
    val iceCollection = "contacts"
    val routeCollectionName = "v3_routes"
    val routeDetails = "details"
    val subRouteDetails = "route"
    val friendsCollectionName = "v3_friends"
    val vehicles = "vehicles"
    val parts = "parts"
    /**
     * Per-user subcollection that holds documents such as properties, region, deviceModel,
     * sosAlarm, turnByTurn, contact and favorites.
     */
    val private = "private"
    val sosAlarm = "sosAlarm"
    val safetyTracking = "v3_safetyTracking"
    val privateSafetyTracking = "safetyTracking"
    /**
     * Used as a document id both under private (getPrivatePropsRef) and under secret
     * (getSecretPropsPRef), so these are two separate documents.
     */
    val properties = "properties"
    val safetyTrackingSubscribers = "whoCanViewSafetyTracking"
    val favorites = "favorites"
    val messages = "messages"
    val deals = "v3_deals"
    val comments = "comments"
    val likes = "likes"
    val statistics = "statistics"
    val secret = "secret"
    val premium = "premium"
    val publicGPX = "publicGPX"
    val privateGPX = "privateGPX"
    val userContact = "contact"
    val algorithmCollection = "algorithm"
    /**
     * Fixed id of the single document returned by getAlgorithmDocument.
     */
    val algorithmDocumentId = "N2T7CJpmZPbLLVBfid34"
    val turnByTurn = "turnByTurn"
    val plannedRouteCollectionName = "v3_plannedRoutes"
    val socialFeed = "v3_socialFeed"
    val rides = "v3_rides"
    val socialFeedReports = "v3_socialFeedReports"
    val activities = "v3_activities"
    val routeDecoding = "v3_routeDecoding"
    val blockedUsers = "blockedUsers"
    val blockedByUsers = "blockedByUsers"

    /**
     * One shared client used by every reference builder below.
     */
    private var database = FirebaseFirestore.getInstance()

    // ---
    // References
    // ---

    private fun getIceRef(userId: String, iceId: String): DocumentReference {
        // Path is v3_users/{userId}/contacts/{iceId}, the same collection that
        // getContactsCollection returns.
        return database.collection(userCollection).document(userId).collection(iceCollection)
            .document(iceId)
    }

    private fun getMCCollection(userId: String): CollectionReference {
        return database.collection(userCollection).document(userId).collection(mcCollection)
    }

    private fun getMCRef(userId: String, mcId: String): DocumentReference {
        return database.collection(userCollection).document(userId).collection(mcCollection)
            .document(mcId)
    }

    private fun getPartRef(userId: String, partId: String): DocumentReference {
        return database.collection(userCollection).document(userId).collection(parts)
            .document(partId)
    }

    /**
     * The flag is nullable, and only an explicit true selects privateGPX: null or false both give
     * details/publicGPX under the given route.
     */
    fun getRouteGPXRef(routeRef: DocumentReference, isPrivate: Boolean? = false): DocumentReference {
        return when (isPrivate == true) {
            true -> routeRef.collection(routeDetails).document(privateGPX)
            false -> routeRef.collection(routeDetails).document(publicGPX)
        }
    }

    // ---
    // Update functions
    // ---

    private fun updateLastMessage(lastMessageText: String, currentUserId: String, friendsId: String) {
        // Writes lastMessage as a nested map with read set to false, so the friend document's
        // preview shows as unread, and it stamps "updated". Update fails on a missing friend
        // document, and no listener is attached, so such a failure is not reported.
        hashMapOf(
            Message.MessageField.READ.fieldName to false,
            Message.MessageField.SENDER.fieldName to currentUserId,
            Message.MessageField.TEXT.fieldName to lastMessageText
        ).let {
            getFriendDocumentRef(friendsId).update(
                "lastMessage", it,
                "updated", Timestamp.now()
            )
        }
    }

    /**
     * Fills in memberSince only once, and only when it is absent; a null user model also goes
     * ahead with the write.
     */
    internal fun updateMemberSince(user: UserModel?) {
        if (user?.memberSince != null) {
            return
        }

        val memberSinceMap = hashMapOf<UserField, Any>()
        // The auth creation time is in epoch milliseconds, and Date takes it unchanged; this needs
        // a signed-in user with metadata.
        memberSinceMap[UserField.MEMBER_SINCE] =
            Date(AuthManager.currentUser?.metadata?.creationTimestamp!!)

        // The callback does nothing and image is null, so this goes down saveUser's direct merge
        // path and its outcome is ignored.
        saveUser(memberSinceMap, object : UpdateCallback {
            override fun onError(exception: Exception) {}
            override fun onSuccess(id: String) {}
            override fun onLoading(loading: Boolean) {}
        }, image = null, onCompletion = null)
    }

    // ---
    // Blocking users
    // ---

    fun getBlockedByUsersQuery(currentUserId: String): Query {
        // Typed as Query although it is the full blockedByUsers collection under
        // private/properties, so callers can only read it.
        return database.collection(userCollection)
            .document(currentUserId)
            .collection(private)
            .document(properties)
            .collection(blockedByUsers)
    }

    fun getBlockedUsersQuery(currentUserId: String): Query {
        return database.collection(userCollection)
            .document(currentUserId)
            .collection(private)
            .document(properties)
            .collection(blockedUsers)
    }

    /**
     * A user model without an id is ignored. The blocked user's id is the document id, so blocking
     * the same user twice overwrites one entry rather than adding two.
     */
    fun blockUser(currentUserId: String, userToBlock: UserModel) {
        val userId = userToBlock.userId ?: return

        database.collection(userCollection)
            .document(currentUserId)
            .collection(private)
            .document(properties)
            .collection(blockedUsers)
            .document(userId)
            .set(mapOf(
                "created" to Timestamp.now(),
                "name" to userToBlock.getNameString()
            ))
    }

    /**
     * Removes only this user's own blockedUsers entry.
     */
    fun unblockUser(currentUserId: String, userToUnblockId: String) {
        database.collection(userCollection)
            .document(currentUserId)
            .collection(private)
            .document(properties)
            .collection(blockedUsers)
            .document(userToUnblockId)
            .delete()
    }

    // ---
    // User
    // ---

    fun saveUser(
        updateData: HashMap<UserField, Any>,
        callback: UpdateCallback,
        image: Uri?,
        onCompletion: ((Boolean) -> Unit)?
    ) {
        // Reports the missing login through the callback, with no Firestore call.
        if (AuthManager.currentUser == null) {
            callback.onError(Exception("Not logged in"))
            return
        }

        val userRef = getUserRef(AuthManager.currentUser!!.uid)
        // With an image, the profile image upload runs first, and the document is written only
        // from its success callback.
        if (image != null) {
            StorageManager.uploadProfileImage(
                image,
                object : ImageUploadCallback {
                    override fun onSuccess(downloadUri: String?) {
                        Log.d("uploadImage", "downloadUri $downloadUri")
                        // Adds HAS_IMAGE to the caller's own map before the write, so the caller's
                        // map changes too.
                        updateData[UserField.HAS_IMAGE] = true
                        save(userRef, updateData, callback)
                        // onCompletion reflects the upload result and fires as soon as save is
                        // started, not after the document write ends.
                        onCompletion?.let { it(true) }
                    }

                    override fun onError(exception: Exception) {
                        Log.d("Error uploading image", "")
                        callback.onError(exception)
                        onCompletion?.let { it(false) }
                    }
                }
            )
        } else {
            // The merge keeps every user field that is not in updateData, so partial updates do
            // not wipe the rest of the profile.
            userRef.set(
                updateData.getConvertedUpdateData(),
                SetOptions.merge()
            ).addOnCompleteListener {
                // An exception on the task is reported first, so the isSuccessful check below only
                // sees tasks without one.
                if (it.exception != null) {
                    callback.onError(it.exception)
                    return@addOnCompleteListener
                }

                if (it.isSuccessful) {
                    callback.onSuccess(userRef.id)
                    onCompletion?.let { it(true) }
                } else {
                    callback.onError(it.exception)
                }
            }
        }
    }

    fun getUserRef(userId: String): DocumentReference {
        return database.collection(userCollection).document(userId)
    }

    fun setUserVersion() {
        if (AuthManager.currentUser == null) return
        val data = HashMap<String, Any>()
        data["version"] = USER_VERSION

        getUserRef(AuthManager.currentUser!!.uid).set(
            data,
            SetOptions.merge()
        )
    }

    /**
     * When nobody is signed in, the callback is never invoked, so a caller waiting on it gets no
     * answer.
     */
    fun hasFinishedWalkthrough(callback: (finishedWalkthrough: Boolean) -> Unit) {
        val user = AuthManager.currentUser

        if (user != null) {
            getUserRef(user.uid).get()
                .addOnSuccessListener { document ->
                    if (document != null) {
                        // A snapshot of a missing document still arrives here, and a null model
                        // gives false.
                        val userModel = UserModel.toObject(document)
                        callback(userModel?.hasFinishedWalkthrough ?: false)

                        // Each walkthrough check also backfills memberSince for accounts that lack
                        // it.
                        FirestoreManager.updateMemberSince(user = userModel)
                    } else {
                        callback(false)
                    }
                }
                .addOnFailureListener { exception ->
                    callback(false)
                }
        }
    }

    /**
     * add creates an auto-id document, so each call appends one more record to
     * private/properties/logins.
     */
    fun trackLogin() {
        AuthManager.currentUser?.let { user ->
            FirestoreManager.getUserRef(user.uid)
                .collection("private")
                .document("properties")
                .collection("logins")
                .add(
                    mapOf(
                        "login" to Timestamp.now()
                    )
                )
        }
    }

    /**
     * Uses update, which fails when the user document does not exist yet, unlike the merge-based
     * setters next to it.
     */
    fun setFinishedWalkthrough() {
        val user = AuthManager.currentUser

        if (user != null) {
            getUserRef(user.uid)
                .update(UserField.HAS_FINISHED_WALKTHROUGH.field, true)
        }
    }

    fun setHasSeenPremiumAlert() {
        val user = AuthManager.currentUser

        if (user != null) {
            getUserRef(user.uid)
                .set(
                    hashMapOf(
                        UserField.HAS_SEEN_PREMIUM_ALERT.field to true
                    ), SetOptions.merge()
                )
        }
    }

    /**
     * arrayUnion adds the view name only if it is not already in the array, so repeated calls
     * leave one copy.
     */
    fun setSeenViews(view: String) {
        val user = AuthManager.currentUser

        if (user != null) {
            getUserRef(user.uid)
                .set(
                    hashMapOf(
                        UserField.HAS_SEEN_VIEWS.field to FieldValue.arrayUnion(view)
                    ), SetOptions.merge()
                )
        }
    }

    /**
     * For example, language "sv" with country "SE" gives "sv_SE", and a locale with no country
     * gives "sv_".
     */
    fun setRegionCode(locale: Locale) {
        val user = AuthManager.currentUser

        val data = HashMap<String, Any>()
        data["regionCode"] = "${locale.language}_${locale.country}"

        if (user != null) {
            getUserRef(user.uid)
                .collection(private)
                .document("region")
                .set(data, SetOptions.merge())
        }
    }

    /**
     * Build number and version are fixed strings here, while Device joins brand and model with a
     * space.
     */
    fun setDeviceModel() {
        val user = AuthManager.currentUser

        val data = HashMap<String, Any>()
        data["BuildNumber"] = "30707"
        data["BuildVersion"] = "3.7.7"
        data["Device"] = Build.BRAND + " " + Build.MODEL
        data["OS"] = "Android"
        data["OSVersion"] = Build.VERSION.SDK_INT.toString()

        if (user != null) {
            getUserRef(user.uid)
                .collection(private)
                .document("deviceModel")
                .set(data, SetOptions.merge())
        }
    }

    /**
     * Returns null when signed out; otherwise the path is v3_users/{uid}/secret/premium.
     */
    fun getPremiumRef(): DocumentReference? {
        if (AuthManager.currentUser?.uid == null) return null
        return getUserRef(AuthManager.currentUser?.uid!!)
            .collection(secret)
            .document(premium)
    }

    fun getSecretPropsPRef(userId: String): DocumentReference {
        return database.collection(userCollection)
            .document(userId)
            .collection(secret)
            .document(properties)
    }

    fun getAlgorithmDocument(): DocumentReference {
        return database.collection(algorithmCollection).document(algorithmDocumentId)
    }

    fun getRouteDecodingRef(routeId: String): DocumentReference {
        return database.collection(routeDecoding).document(routeId)
    }

    /**
     * A getter, so a new reference is built on each access.
     */
    val activityCollection: CollectionReference get() {
        return database.collection(activities)
    }

    fun getRidesCollection(): CollectionReference {
        return database.collection(rides)
    }

    fun getSafetyTrackingCollection(): CollectionReference {
        return database.collection(safetyTracking)
    }

    fun getSafetyTrackingRef(trackingId: String): DocumentReference {
        return database.collection(safetyTracking).document(trackingId)
    }

    fun getUserContactRef(userId: String): DocumentReference {
        return database.collection(userCollection)
            .document(userId)
            .collection(private)
            .document(userContact)
    }

    fun getUserFavoriteReference(userId: String): DocumentReference {
        return database.collection(userCollection)
            .document(userId)
            .collection(private)
            .document(favorites)
    }

    // ---
    // Contacts
    // ---

    fun saveIce(
        updateData: HashMap<IceField, Any>,
        callback: UpdateCallback,
        iceId: String?,
        fromPhoneBook: Boolean
    ) {
        // Reports an error and stops when signed out, before any loading state is sent.
        if (AuthManager.currentUser == null) {
            callback.onError(Exception("Not logged in"))
            return
        }

        callback.onLoading(true)

        // With an id, the contact is merged into that document, which is created if it is missing.
        // The edit event is logged right after the write starts, whatever its outcome.
        if (iceId != null) {
            val iceRef = getIceRef(AuthManager.currentUser!!.uid, iceId)
            iceRef.set(
                updateData.getConvertedUpdateData(),
                SetOptions.merge()
            ).addOnCompleteListener {
                if (it.exception != null) {
                    callback.onError(it.exception)
                    return@addOnCompleteListener
                }

                if (it.isSuccessful) {
                    callback.onSuccess(iceRef.id)
                } else {
                    callback.onError(it.exception)
                }
            }

            EventService.logEvent(Event.emergencyContactEdited)
        } else {
            // Without an id, add picks a new document id, which reaches the caller through
            // onSuccess.
            getContactsCollection(AuthManager.currentUser!!.uid)
                .add(updateData.getConvertedUpdateData())
                .addOnCompleteListener {
                    // The task result is read only once the task succeeded, while success and
                    // failure are decided from the task flags below.
                    if (it.exception != null) {
                        callback.onError(it.exception)
                        return@addOnCompleteListener
                    }

                    if (it.isSuccessful) {
                        val ice = it.result
                        callback.onSuccess(ice.id)
                    } else {
                        callback.onError(it.exception)
                    }
                }

            // The add event carries how the contact was added, which getEmergencyAddMethod derives
            // from the fromPhoneBook flag.
            val parameters = EventParameters(
                hashMapOf(
                    EventParameterKey.emergencyContactAddMethod to
                            (fromPhoneBook).getEmergencyAddMethod()
                )
            )
            EventService.logEvent(Event.emergencyContactAdded, parameters)
        }
    }

    fun getContactsCollection(userId: String): CollectionReference {
        return database.collection(userCollection).document(userId).collection(iceCollection)
    }

    /**
     * Ordering by name leaves out contact documents that lack a name field.
     */
    fun getContactsQuery(userId: String): Query {
        return database.collection(userCollection).document(userId).collection(iceCollection)
            .orderBy("name", Query.Direction.ASCENDING)
    }

    fun deleteIce(item: IceModel) {
        // Needs a signed-in user. A contact without an id is skipped, and the removal event is
        // logged only after the delete succeeds.
        val userId = AuthManager.currentUser!!.uid
        item.id?.let { id ->
            getContactsCollection(userId).document(id)
                .delete().addOnSuccessListener {
                    EventService.logEvent(Event.emergencyContactRemoved)
                }
        }
    }

    // ---
    // MC
    // ---

    fun saveMC(
        updateData: HashMap<MCField, Any>,
        callback: UpdateCallback,
        mcId: String?,
        image: Uri?
    ) {
        if (AuthManager.currentUser == null) {
            callback.onError(Exception("Not logged in"))
            return
        }

        // A null or empty mcId gets a fresh id from document().id, which writes nothing. The new
        // vehicle's id is then known before the write and is also the key for its image upload.
        val mcRef = getMCRef(
            AuthManager.currentUser!!.uid,
            if (mcId.isNullOrEmpty()) {
                getMCCollection(AuthManager.currentUser!!.uid).document().id
            } else {
                mcId
            }
        )

        // The timestamp is refreshed on every save, edits included.
        updateData[MCField.TIMESTAMP] = Timestamp(Calendar.getInstance().time)

        // For a new vehicle the map must hold BRAND and MODEL as String and CC, MILEAGE and
        // MODELYEAR as Long. A missing or other-typed value throws at these casts before anything
        // is written.
        if (mcId.isNullOrEmpty()) {
            val mc = MCModel()
            mc.brand = updateData[MCField.BRAND] as String
            mc.model = updateData[MCField.MODEL] as String
            mc.cc = updateData[MCField.CC] as Long
            mc.mileage = updateData[MCField.MILEAGE] as Long
            mc.modelYear = updateData[MCField.MODELYEAR] as Long

            // The add event is logged before the write and image upload, so it is sent even if
            // they later fail.
            val parameters = EventParameters(mc.eventParameters)
            EventService.logEvent(Event.vehicleAdded, parameters)
        } else {
            EventService.logEvent(Event.vehicleEdited)
        }

        // When the upload fails, the vehicle document is not written at all and the error goes to
        // the callback.
        if (image != null) {
            StorageManager.uploadVehicleImage(
                image,
                mcRef.id,
                object : ImageUploadCallback {
                    override fun onSuccess(downloadUri: String?) {
                        updateData[MCField.HAS_IMAGE] = true
                        EventService.logEvent(Event.vehicleImageAdded)
                        save(mcRef, updateData, callback)
                    }

                    override fun onError(exception: Exception) {
                        Log.d("Error uploading image", "")
                        callback.onError(exception)
                    }

                }
            )
        } else {
            save(mcRef, updateData, callback)
        }
    }

    fun getUserVehiclesCollection(userId: String): CollectionReference {
        return getUserRef(userId).collection(vehicles)
    }

    /**
     * Needs a signed-in user. The removal event is logged before the delete, whatever its outcome.
     */
    fun deleteMc(mcId: String) {
        val mcRef = getMCRef(AuthManager.currentUser!!.uid, mcId)
        EventService.logEvent(Event.vehicleRemoved)
        mcRef.delete()
    }

    /**
     * The id passed as mcId addresses a document in the user's parts collection. onResult reports
     * whether the delete succeeded.
     */
    fun deletePart(mcId: String, onResult: (success: Boolean) -> Unit) {
        val partRef = getPartRef(AuthManager.currentUser!!.uid, mcId)
        EventService.logEvent(Event.partRemoved)
        partRef.delete()
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { onResult(false) }
    }

    fun savePart(
        updateData: HashMap<PartField, Any>,
        callback: UpdateCallback,
        mcId: String?,
        image: Uri?
    ) {
        if (AuthManager.currentUser == null) {
            callback.onError(Exception("Not logged in"))
            return
        }

        // Same id rule as saveMC: a null or empty id yields a new auto id in the parts collection.
        val partRef = getPartRef(
            AuthManager.currentUser!!.uid,
            if (mcId.isNullOrEmpty()) {
                getUserPartsCollection(AuthManager.currentUser!!.uid).document().id
            } else {
                mcId
            }
        )

        // Unlike the vehicle path, missing part values fall back to "" or 0 for the event
        // parameters, but a value of another type still throws at the cast.
        if (mcId.isNullOrEmpty()) {
            val part = PartModel()
            part.brand = updateData[PartField.BRAND] as String? ?: ""
            part.model = updateData[PartField.MODEL] as String? ?: ""
            part.modelYear = updateData[PartField.YEAR] as Long? ?: 0
            part.notes = updateData[PartField.NOTES] as String? ?: ""
            part.connectedToVehicleId = updateData[PartField.CONNECTED_TO_VEHICLE] as String? ?: ""

            val parameters = EventParameters(part.eventParameters)
            EventService.logEvent(Event.partAdded, parameters)
        } else {
            EventService.logEvent(Event.partEdited)
        }

        // The image upload is keyed by the part id, and the part document is written only after
        // the upload succeeds.
        if (image != null) {
            StorageManager.uploadPartImage(
                image,
                partRef.id,
                object : ImageUploadCallback {
                    override fun onSuccess(downloadUri: String?) {
                        updateData[PartField.HAS_IMAGE] = true
                        EventService.logEvent(Event.partImageAdded)
                        save(partRef, updateData, callback)
                    }

                    override fun onError(exception: Exception) {
                        Log.d("Error uploading image", "")
                        callback.onError(exception)
                    }

                }
            )
        } else {
            save(partRef, updateData, callback)
        }
    }

    fun getUserPartsCollection(userId: String): CollectionReference {
        return getUserRef(userId).collection(parts)
    }

    // ---
    // Friends
    // ---

    fun getFriendsCollection(): CollectionReference {
        return database.collection(friendsCollectionName)
    }

    fun getFriendDocumentRef(friendsId: String): DocumentReference {
        return database.collection(friendsCollectionName).document(friendsId)
    }

    /**
     * Matches friend documents whose users array contains the current uid, ordered by isFriends.
     * When signed out, the uid is null and toString() gives the text "null", which is then used as
     * the value.
     */
    fun getFriendsQuery(): Query {
        return database.collection(friendsCollectionName)
            .orderBy("isFriends")
            .whereArrayContains("users", AuthManager.currentUser?.uid.toString())
    }

    /**
     * The property's default JVM getter name would be getFriendsQuery, which would clash with the
     * function above, so the getter is renamed.
     */
    @get:JvmName("friendsQueryValue")
    val friendsQuery: Query get() = getFriendsQuery()

    // ---
    // Profile
    // ---

    fun getProfileFriendsListQuery(userId: String): Query {
        // Unlike getFriendsQuery, this has no ordering, so documents without isFriends are kept.
        return database.collection(friendsCollectionName).whereArrayContains("users", userId)
    }

    // ---
    // User
    // ---

    fun getAllUsersQuery(text: String): Query {
        // Matches only exact entries in the keywords array, so the search text must equal a stored
        // keyword.
        return database.collection(userCollection)
            .whereArrayContains("keywords", text)
            .orderBy("firstName")
    }

    // ---
    // Private user props
    // ---

    fun getPrivatePropsRef(userId: String): DocumentReference {
        return database.collection(userCollection)
            .document(userId)
            .collection(private)
            .document(properties)
    }

    /**
     * Needs a signed-in user, and getPrivateSafetyTrackingDocumentRef, getSosAlarmRef and
     * getTurnByTurnRef rely on it.
     */
    fun getPrivateCollection(): CollectionReference {
        return getUserRef(AuthManager.currentUser!!.uid).collection(private)
    }

    fun getPrivateSafetyTrackingDocumentRef(): DocumentReference {
        return getUserRef(AuthManager.currentUser!!.uid)
            .collection(private)
            .document(privateSafetyTracking)
    }

    fun getSosAlarmRef(): DocumentReference {
        return getPrivateCollection().document(sosAlarm)
    }

    /**
     * The completion gets null when the document is missing and is not called at all when the read
     * fails.
     */
    fun getSosModel(sosAlarmCompletion: (sosAlarm: SosAlarmModel?) -> Unit) {
        getSosAlarmRef().get()
            .addOnSuccessListener { snapshot ->
                if (snapshot != null) {
                    sosAlarmCompletion(snapshot.toObject(SosAlarmModel::class.java))
                }
            }
    }

    fun getTurnByTurnRef(): DocumentReference {
        return getPrivateCollection().document(turnByTurn)
    }

    /**
     * Wraps the shared save helper with data.toMap(), turning its callback into a single true or
     * false.
     */
    fun saveSosModel(data: SosAlarmModel, completion: (success: Boolean) -> Unit) {
        save(
            getSosAlarmRef(),
            data.toMap(),
            object : UpdateCallback {
                override fun onSuccess(id: String) {
                    completion(true)
                }

                override fun onError(exception: Exception) {
                    completion(false)
                }

                override fun onLoading(loading: Boolean) {
                }
            }
        )
    }

    // ---
    // User settings
    // ---

    fun getUserPrivatePropertiesReference(userId: String): DocumentReference {
        // Same document as getPrivatePropsRef.
        return getUserRef(userId).collection("private").document("properties")
    }

    /**
     * The merge with increment creates the field when it is absent, so a user with no savedRoutes
     * value ends at 1.
     */
    fun incrementSavedRoutes() {
        AuthManager.currentUser?.let { user ->
            getUserRef(user.uid)
                .collection("private")
                .document("properties")
                .set(
                    hashMapOf(
                        "savedRoutes" to FieldValue.increment(1)
                    ), SetOptions.merge()
                )
        }
    }

    // --
    // Routes
    // --

    fun getRouteDetailCollection(routeId: String): CollectionReference {
        return getRouteRef(routeId).collection(routeDetails)
    }

    fun getRouteCommentCollection(routeId: String): CollectionReference {
        return getRouteRef(routeId).collection(comments)
    }

    fun getRouteRef(routeId: String): DocumentReference {
        return getRouteCollection().document(routeId)
    }

    fun getRouteDetailRef(routeRef: DocumentReference): DocumentReference {
        return routeRef.collection(routeDetails).document(subRouteDetails)
    }

    fun getGetRouteCommentRef(routeId: String, commentId: String): DocumentReference {
        return getRouteCommentCollection(routeId).document(commentId)
    }

    fun getRouteCollection(): CollectionReference {
        return database.collection(routeCollectionName)
    }

    /**
     * The owner (isUser true) sees all their routes, while anyone else sees only those with
     * privateRoute equal to false.
     */
    fun getUserRouteQuery(userId: String, isUser: Boolean): Query {
        var query = database.collection(FirestoreManager.routeCollectionName)
            .whereEqualTo("userId", userId)

        if (!isUser) {
            query = query.whereEqualTo("privateRoute", false)
        }

        return query
    }

    /**
     * Only favorited routes whose version field equals 1 are returned.
     */
    fun getUserFavoriteRoutesQuery(userId: String): Query {
        return database.collection(FirestoreManager.routeCollectionName)
            .whereArrayContains("favoritedBy", userId)
            .whereEqualTo("version", 1)
    }

    fun getUserPlannedRoutesQuery(userId: String): Query {
        return database.collection(FirestoreManager.plannedRouteCollectionName)
            .whereEqualTo("userId", userId)
    }

    // --
    // Social feed
    // --

    fun getSocialFeedCollection(): CollectionReference {
        return database.collection(socialFeed)
    }

    fun getSocialFeedPostCommentRef(postId: String, commentId: String): DocumentReference {
        return getSocialFeedCollection()
            .document(postId)
            .collection(comments)
            .document(commentId)
    }

    fun getSocialFeedPostCommentsCollection(postId: String): CollectionReference {
        return getSocialFeedCollection()
            .document(postId)
            .collection(comments)
    }

    fun getSocialFeedUserPostsQuery(userId: String): Query {
        return getSocialFeedCollection()
            .whereEqualTo(FeedPostFields.USER_ID.fieldName, userId)
    }

    /**
     * No filter, so this is the whole feed collection.
     */
    fun getSocialFeedGlobalPostsQuery(): Query = getSocialFeedCollection()

    /**
     * The dotted path filters on the nested country inside each post's location map.
     */
    fun getSocialFeedLocalPostsQuery(country: String): Query {
        return getSocialFeedCollection()
            .whereEqualTo(
                "${FeedPostFields.LOCATION.fieldName}.${SocialFeedLocationFields.COUNTRY.fieldName}",
                country
            )
    }

    fun getSocialFeedPostLikesCollection(postId: String): CollectionReference {
        return getSocialFeedCollection()
            .document(postId)
            .collection(likes)
    }

    fun getSocialFeedReportsCollection(): CollectionReference {
        return database.collection(socialFeedReports)
    }

    // --
    // Stats
    // --

    fun getUserStatisticsCollection(userId: String): CollectionReference {
        return getUserRef(userId).collection(statistics)
    }

    // --
    // Planned routes
    // --

    fun getPlannedRoute(
        plannedRouteId: String,
        callback: (route: PlannedRoute?) -> Unit
    ) {
        // A failed read and a missing document both give the callback null, so the caller cannot
        // tell them apart.
        getPlannedRouteRef(plannedRouteId).get().addOnCompleteListener {
            if (it.isSuccessful) {
                // A missing planned route document has null data and gives a null route.
                val route = it.result.data?.let { data ->
                    PlannedRoute(data as java.util.HashMap<String, Any?>, it.result.id)
                }
                callback(route)
            } else {
                callback(null)
            }
        }
    }

    fun getPlannedRouteRef(plannedRouteId: String): DocumentReference {
        return getPlannedRouteCollection().document(plannedRouteId)
    }

    fun getPlannedRouteCollection(): CollectionReference {
        return database.collection(plannedRouteCollectionName)
    }

    // --
    // Messages
    // --

    fun getMessagesQuery(chatPath: String): Query {
        // Newest messages come first, since they are ordered by created descending.
        return getFriendsCollection()
            .document(chatPath)
            .collection(messages)
            .orderBy("created", Query.Direction.DESCENDING)
    }

    fun getMessagesRef(path: String): CollectionReference {
        return getFriendsCollection().document(path).collection(messages)
    }

    fun getDealsCollection(): CollectionReference {
        return database.collection(deals)
    }

    // --
    // Send messages
    // --

    fun sendChatMessage(text: String, friendsId: String) {
        // Does nothing when signed out. The event and the lastMessage update start without waiting
        // for the message write.
        val currentUser = AuthManager.currentUser
        if (currentUser != null) {
            getMessagesRef(friendsId)
                .document()
                .set(hashMapOf(
                    ChatMessageField.CREATED.getField() to Timestamp.now(),
                    ChatMessageField.READ.getField() to false,
                    ChatMessageField.TEXT.getField() to text,
                    ChatMessageField.USER_ID.getField() to currentUser.uid,
                ))

            EventService.logEvent(Event.messageSent)
            updateLastMessage(text, currentUser.uid, friendsId)
        }
    }

    fun sendChatMessage(
        mediaModel: MediaModel,
        mediaTypeString: String,
        friendsId: String
    ) {
        val currentUser = AuthManager.currentUser
        if (currentUser != null) {
            // Only route and planned-route media produce a media map; any other MediaModel stores
            // null for media.
            val mediaField = when (mediaModel) {
                is RouteMediaModel -> mediaModel.getData()
                is PlannedRouteMediaModel -> mediaModel.getData()
                else -> null
            }

            // Only planned-route media carry the disclaimer map; other media store null there.
            val disclaimerField = when (mediaModel) {
                is PlannedRouteMediaModel -> PlannedRouteMediaModel.disclaimerMap
                else -> null
            }

            getMessagesRef(friendsId)
                .document()
                .set(hashMapOf(
                    ChatMessageField.CREATED.getField() to Timestamp.now(),
                    ChatMessageField.READ.getField() to false,
                    ChatMessageField.TEXT.getField() to "",
                    ChatMessageField.USER_ID.getField() to currentUser.uid,
                    ChatMessageField.MEDIA.getField() to mediaField,
                    ChatMessageField.DISCLAIMER.getField() to disclaimerField,
                ))

            EventService.logEvent(Event.messageSent)
            // The message text is empty, so the media type string becomes the preview in the
            // friend document's lastMessage.
            updateLastMessage(mediaTypeString, currentUser.uid, friendsId)
        }
    }
}
