/*
 * Performs the Firestore and Cloud Storage work for routes, planned routes, route comments, likes,
 * favorites and route images. Most methods take the route id, get a document or storage reference
 * from FirestoreManager or StorageManager, issue one write, and report back either through an
 * UpdateCallback or a Boolean lambda. With an UpdateCallback the order is onLoading(true) before
 * the call, then onLoading(false), then onSuccess or onError. A null route id makes a method do
 * nothing and never call back. Many methods read AuthManager.currentUser with !!, so they need a
 * signed-in user.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import java.util.ArrayList
import se.talrolor.detecht.data.local.UploadImageModel
import se.talrolor.detecht.data.local.UploadableRouteImage
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.ImageUploadCallback
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.MetaData
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteCommentModel
import se.talrolor.detecht.data.model.RouteDetails
import se.talrolor.detecht.data.model.RouteField
import se.talrolor.detecht.data.model.getMemberSinceValue
import se.talrolor.detecht.data.model.getRouteDistanceValue
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getOnCompleteListener
import timber.log.Timber

object RouteManager {
    /**
     * Overwrites only the fields in route.saveData. The edit event is logged only after the write
     * succeeds.
     */
    fun updateRoute(route: Route, callback: UpdateCallback) {
        route.id?.let {
            val routeRef = FirestoreManager.getRouteRef(it)
            callback.onLoading(true)
            routeRef.update(route.saveData)
                .addOnCompleteListener { task ->
                    callback.onLoading(false)
                    if (task.isSuccessful) {
                        callback.onSuccess()
                        EventService.logEvent(Event.editCompletedRoute)
                    } else {
                        callback.onError(task.exception)
                    }
                }
        }
    }

    fun deleteComment(route: Route, commentId: String) {
        // With no signed-in user the method returns before any read, so nothing is deleted.
        val userId = AuthManager.currentUser?.uid ?: return
        route.id?.let { routeId ->
            FirestoreManager.getGetRouteCommentRef(routeId, commentId).get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            // Only the author of the comment may remove it
                            val commentObj = task.result?.toObject(RouteCommentModel::class.java)
                            // A missing comment gives a null commentObj, and null never equals the
                            // non-null userId, so no delete is attempted.
                            if (commentObj?.userId == userId) {
                                // The delete is not awaited, so the event below is logged once the
                                // delete is issued, whatever its outcome.
                                FirestoreManager.getGetRouteCommentRef(routeId, commentId).delete()
                                EventService.logEvent(Event.commentRemoved)
                            }
                        } catch (e: Exception) {
                            Timber.tag("removeCommentError").d(e)
                        }

                    } else {
                        Timber.tag("removeCommentError").d(task.exception)
                    }
                }

        }
    }

    fun postComment(
        route: Route,
        commentModel: RouteCommentModel,
        onCompletion: (Boolean) -> Unit,
    ) {
        try {
            // With a null route id nothing is written and onCompletion is never called.
            route.id?.let { routeId ->
                val data = commentModel.saveData
                // document() creates a fresh id, so each call adds a new comment; the comment takes
                // that id, so it can be deleted. onCompletion reports whether the write succeeded.
                val ref = FirestoreManager.getRouteCommentCollection(routeId).document()
                // The generated id is stored on the in-memory model, so the caller's object
                // carries the new document id.
                commentModel.id = ref.id
                ref.set(data)
                    .addOnCompleteListener { onCompletion(it.isSuccessful) }
                // Logged as soon as the write is issued, before it completes and even if it later
                // fails.
                EventService.logEvent(Event.commentAdded)
            }
        } catch (e: Exception) {
            Timber.tag("postCommentError").d(e)
        }
    }

    fun likeRoute(route: Route, setLiked: Boolean, onCompletion: (Boolean) -> Unit) {
        // This line is outside the try, so calling without a signed-in user throws to the caller
        // instead of being logged.
        val userId = AuthManager.currentUser!!.uid
        try {
            // arrayUnion adds the uid only if it is absent, and arrayRemove removes every copy.
            // Repeated likes or unlikes therefore leave one entry or none.
            val updates: Map<String, Any> = if (setLiked) {
                mapOf(RouteField.LIKED_BY.fieldName to FieldValue.arrayUnion(userId))
            } else {
                mapOf(RouteField.LIKED_BY.fieldName to FieldValue.arrayRemove(userId))
            }
            route.id?.let {
                // The event is logged before the update is sent, so it does not depend on the
                // write succeeding.
                if (setLiked) {
                    EventService.logEvent(Event.routeLikeAdded)

                } else {
                    EventService.logEvent(Event.routeLikedRemoved)
                }
                FirestoreManager.getRouteRef(it).update(updates)
                    .addOnCompleteListener { task -> onCompletion(task.isSuccessful) }
            }
        } catch (e: Exception) {
            Log.d("likingRoutes", e.toString())
        }
    }

    fun deleteRouteWithoutCallback(routeId: String) {
        // Fire-and-forget: the result is neither awaited nor reported.
        FirestoreManager.getRouteRef(routeId).delete()
    }

    fun deleteRouteImagesWithoutCallback(routeId: String, uuids: List<String>) {
        val userId = AuthManager.currentUser!!.uid
        // Each photo id is stored in four size variants, so for example three photos lead to
        // twelve storage delete calls. The path uses the signed-in user's uid, and no result is
        // awaited.
        uuids.forEach { photoId ->
            val sizes = listOf(ImageSize.NONE, ImageSize.SMALL, ImageSize.LARGE, ImageSize.XL)
            for (size in sizes) {
                val ref = StorageManager.getRouteImageRef(userId, routeId, photoId, size)
                ref.delete()
            }
        }
    }

    fun deleteRoute(route: Route, callback: UpdateCallback) {
        try {
            route.id?.let {
                callback.onLoading(true)
                // The try only covers exceptions thrown while the delete is set up. Exceptions
                // thrown inside the completion listener are not caught here.
                FirestoreManager.getRouteRef(it).delete().addOnCompleteListener { task ->
                    callback.onLoading(false)
                    // Storage cleanup runs only after the document delete succeeds, so a failed
                    // delete leaves every image in place. The map images are found under
                    // route.userId, while the photos are found under the signed-in user's uid.
                    if (task.isSuccessful) {
                        EventService.logEvent(Event.deleteRoute)
                        // Unlike updateRoute, success hands the deleted route id back to the
                        // caller.
                        callback.onSuccess(it)
                        deleteRouteImagesWithoutCallback(it, route.photos)
                        val mapImageLight = StorageManager.getMapImageRef(route.userId, it, LIGHT_MODE.LIGHT)
                        val mapImageDark = StorageManager.getMapImageRef(route.userId, it, LIGHT_MODE.DARK)
                        StorageManager.removeImage(mapImageLight)
                        StorageManager.removeImage(mapImageDark)
                    } else {
                        callback.onError(task.exception)
                    }
                }
            }
        } catch (e: Exception) {
            callback.onError(e)
            Timber.tag("deleteRouteError").d(e)
        }
    }

    fun deletePlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        try {
            plannedRoute.id?.let { id ->
                callback.onLoading(true)
                // Unlike deleteRoute, this logs no event and does no storage cleanup.
                FirestoreManager.getPlannedRouteRef(id).delete().addOnCompleteListener { task ->
                    callback.onLoading(false)
                    if (task.isSuccessful) {
                        callback.onSuccess(id)
                    } else {
                        callback.onError(task.exception)
                    }
                }
            }
        } catch (e: Exception) {
            callback.onError(e)
            Timber.tag("deletePlannedRouteError").d(e)
        }
    }

    fun uploadAndSaveRouteImages(route: Route, imageUploads: ArrayList<UploadImageModel>) {
        val userId = AuthManager.currentUser!!.uid
        // Each upload runs on its own. The Storage path uses imageModel.routeId, but a successful
        // upload is recorded on route.id through saveRouteImage. Failures are only logged, and the
        // caller gets no completion signal.
        imageUploads.forEach { imageModel ->
            StorageManager.uploadRouteImage(imageModel.byteArray, userId, imageModel.routeId, imageModel.uuid, object :
                ImageUploadCallback {
                override fun onSuccess(downloadUri: String?) {
                    saveRouteImage(route, imageModel.uuid)
                }

                override fun onError(exception: Exception?) {
                    Log.d("routeImagesError", exception?.message ?: "No exception")
                }
            })

        }
    }

    fun uploadRouteImageWithCallback(routeId: String, imageUpload: UploadableRouteImage, callback: (Boolean) -> Unit) {
        val userId = AuthManager.currentUser!!.uid
        // Only uploads the bytes. The route document's photos array is not touched, so the caller
        // has to record the uuid, for example with saveRouteImage.
        StorageManager.uploadRouteImage(imageUpload.byteArray, userId, routeId, imageUpload.uuid, object : ImageUploadCallback {
            override fun onSuccess(downloadUri: String?) {
                callback(true)
            }

            override fun onError(exception: Exception?) {
                Log.d("routeImagesError", exception?.message ?: "No exception")
                callback(false)
            }
        })
    }

    fun saveRouteImage(route: Route, image: String) {
        try {
            Timber.tag("saveRoute").d("saving photo. RouteId: ${route.id} image: $image")
            route.id?.let {
                // arrayUnion keeps the photos array free of duplicates if the same uuid is saved
                // twice. The update is not awaited.
                val updates = mapOf(
                    RouteField.PHOTOS.field to FieldValue.arrayUnion(image)
                )
                FirestoreManager.getRouteRef(it).update(updates)
            }
        } catch (e: Exception) {
            Timber.tag("routeImagesError").d(e)
        }
    }

    fun deleteRouteImage(route: Route, image: String) {
        try {
            route.id?.let {
                // arrayRemove only changes the Firestore array. The stored image files are not
                // deleted here.
                val updates = mapOf(
                    RouteField.PHOTOS.field to FieldValue.arrayRemove(image)
                )
                FirestoreManager.getRouteRef(it).update(updates)
            }
        } catch (e: Exception) {
            Timber.tag("routeImagesError").d(e)
        }
    }

    fun setIsFavorite(route: Route, isFavorite: Boolean) {
        val user = AuthManager.currentUser!!
        route.id?.let {
            // The Firestore update is not awaited, and its failure is not reported.
            FirestoreManager.getRouteRef(it).update(
                hashMapOf(
                    RouteField.FAVORITED_BY.fieldName to
                        if (isFavorite) FieldValue.arrayUnion(user.uid) else FieldValue.arrayRemove(user.uid)
                )
            )
        }
        // The local list is changed to match the requested state whether or not the write
        // succeeds, and even when route.id is null. This keeps the in-memory route in step without
        // reloading it.
        if (isFavorite) {
            // The contains check gives the local list the same no-duplicate rule as arrayUnion.
            if (!route.favoritedBy.contains(user.uid)) {
                route.favoritedBy.add(user.uid)
            }
        } else {
            route.favoritedBy.remove(user.uid)
        }
        if (isFavorite) {
            EventService.logEvent(Event.routeMarkedAsFavorite)
        } else {
            EventService.logEvent(Event.routeUnMarkedAsFavorite)
        }
    }

    fun updatePlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        plannedRoute.id?.let { id ->
            plannedRoute.updated = Timestamp.now()
            val ref = FirestoreManager.getPlannedRouteRef(id)
            callback.onLoading(true)
            ref.update(plannedRoute.getSaveData(true)).addOnCompleteListener { task ->
                callback.onLoading(false)
                if (task.isSuccessful) {
                    callback.onSuccess()
                } else {
                    callback.onError(task.exception)
                }
            }
        }
    }

    fun loadUserSavedRoutes(savedRoutes: MutableLiveData<Int>) {
        val userId = AuthManager.currentUser?.uid ?: ""
        // Reads the user's private properties document and posts the savedRoutes count to the
        // LiveData.
        FirestoreManager.getUserPrivatePropertiesReference(userId).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The count may be stored either as a Long or as a Double
                var savedRoutesCount = task.result?.data?.get("savedRoutes") as? Long ?: run {
                    (task.result?.data?.get("savedRoutes") as? Double)?.toLong()
                }
                // postValue can be called from any thread. If the read fails, nothing is posted at
                // all.
                savedRoutes.postValue(savedRoutesCount?.toInt())
            }
        }
    }

    fun saveRoute(
        route: Route,
        routeDetails: RouteDetails,
        callback: UpdateCallback,
        memberSince: Timestamp? = null,
    ) {
        // document() generates the id up front, so the route and its detail documents can share it
        // before anything is written.
        val doc = FirestoreManager.getRouteCollection().document()
        // The firstRouteSaved event is logged only when memberSince is given. It is logged before
        // the write, whatever its result. isPublic is 1 for a public route and 0 for a private
        // one.
        memberSince?.let {
            val days = getMemberSinceValue(memberSince)
            val distance = getRouteDistanceValue(route.distance)
            val public = if (route.privateRoute) 0 else 1
            val params = EventParameters(
                hashMapOf(
                    EventParameterKey.beenMemberFor to days,
                    EventParameterKey.totalDistance to distance,
                    EventParameterKey.isPublic to public
                )
            )
            EventService.logEvent(Event.firstRouteSaved, params)
        }
        callback.onLoading(true)
        doc.set(route.saveData).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Here onSuccess comes before onLoading(false), which is the reverse of this
                // object's other methods.
                callback.onSuccess(doc.id)
                callback.onLoading(false)
                getOnCompleteListener<Void>(callback, doc.id)
                // Each detail entry becomes its own document, named by its key, under the new
                // route. For example, key "foo" with value v is stored as document "foo" holding
                // {"foo": v}. The "metadata" entry is instead written out field by field from
                // MetaData.saveData. These writes are not awaited, and success has already been
                // reported.
                routeDetails.saveData.forEach { pair ->
                    if (pair.key == "metadata") {
                        FirestoreManager.getRouteDetailCollection(doc.id).document(pair.key)
                            .set((pair.value as MetaData).saveData)
                    } else {
                        FirestoreManager.getRouteDetailCollection(doc.id).document(pair.key)
                            .set(hashMapOf(pair.key to pair.value))
                    }
                }
            } else {
                callback.onError(task.exception)
            }
        }
    }

    fun savedPlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        val collection = FirestoreManager.getPlannedRouteCollection()
        callback.onLoading(true)
        // add() generates the document id, and on success that id is passed to onSuccess.
        collection.add(plannedRoute.getSaveData(false)).addOnCompleteListener { task ->
            EventService.logEvent(Event.savePlannedRoute)
            callback.onLoading(false)
            if (task.isSuccessful) {
                callback.onSuccess(task.result?.id)
            } else {
                callback.onError(task.exception)
            }
        }
    }

    fun setupEditedPlannedRouteListener(plannedRouteId: String, callback: UpdateCallback): ListenerRegistration {
        val collection = FirestoreManager.getPlannedRouteCollection()
        callback.onLoading(true)
        // The listener stays active until the caller removes the returned registration. Loading is
        // switched on once and only switched off on an error or when a snapshot arrives whose
        // planned route hasImage.
        val registration = collection.document(plannedRouteId).addSnapshotListener { value, error ->
            if (error != null) {
                callback.onLoading(false)
                callback.onError(error)
                return@addSnapshotListener
            }
            value?.data?.let { data ->
                val plannedRoute = PlannedRoute(HashMap<String, Any?>(data), value.id)
                // Snapshots without an image are ignored, so the caller keeps waiting. Every later
                // snapshot that has an image calls onSuccess again.
                if (plannedRoute.hasImage) {
                    callback.onLoading(false)
                    callback.onSuccess()
                }
            }
        }
        return registration
    }

}
