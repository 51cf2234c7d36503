/*
 * Holds the state of one route detail screen as LiveData pairs: a private mutable field and a
 * public read-only view. setRoute seeds the route together with the derived like state and the
 * comments. The image list mixes stored references with in-progress uploads. Deletions only flag
 * an image, and the flagged images stay in the list until the update callback removes them after a
 * successful save. Most setters use postValue, so observers and later reads of value see the new
 * data only after the main thread applies it.
 */
package se.talrolor.detecht.ui.routes

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.UUID

import se.talrolor.detecht.data.local.ImageOrRef
import se.talrolor.detecht.data.local.RouteImage
import se.talrolor.detecht.data.local.UploadableRouteImage
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteCommentModel
import se.talrolor.detecht.data.model.RouteDetails
import se.talrolor.detecht.data.utils.appendToMutableList
import se.talrolor.detecht.data.utils.removeFromMutableList

class RouteDetailViewModel: ViewModel() {

    // General route info
    private var _route = MutableLiveData<Route>().apply { value = Route() }

    var route: LiveData<Route> = _route

    /**
     * hasLike is true when the signed-in user's uid is in likedBy. With no signed-in user,
     * contains(null) decides it. amountOfLikes is simply likedBy.size.
     */
    fun setRoute(route: Route) {
        _route.postValue(route)

        // update likes and comments
        _hasLike.postValue(
            route.likedBy.contains(
                AuthManager.getCurrentUser()?.uid
            )
        )
        _amountOfLikes.postValue(route.likedBy.size)
        _comments.postValue(route.comments)
    }

    // route details
    private var _routeDetails = MutableLiveData(RouteDetails())
    var routeDetails: LiveData<RouteDetails> = _routeDetails

    fun setRouteDetails(routeDetails: RouteDetails) {
        _routeDetails.postValue(routeDetails)
    }

    // comments
    private var _comments = MutableLiveData(ArrayList<RouteCommentModel>())
    var comments: LiveData<ArrayList<RouteCommentModel>> = _comments

    /**
     * Index 0 puts the newest comment at the top of the list.
     */
    fun addComment(commentModel: RouteCommentModel) {
        appendToMutableList(
            liveList = _comments,
            newItem = commentModel,
            index = 0
        )
    }

    fun deleteComment(commentModel: RouteCommentModel) {
        removeFromMutableList(
            liveList = _comments,
            item = commentModel
        )
    }

    fun setComments(
        comments: ArrayList<RouteCommentModel>
    ) {
        _comments.postValue(
            comments
        )
    }

    // route images
    private var _routeImagePaths = MutableLiveData(ArrayList<ImageOrRef>())
    var routeImagePaths: LiveData<ArrayList<ImageOrRef>> = _routeImagePaths

    private var _routeImages = MutableLiveData(ArrayList<RouteImage>())
    var routeImages: LiveData<ArrayList<RouteImage>> = _routeImages

    fun setRouteImages(
        images: ArrayList<RouteImage>
    ) {
        _routeImages.postValue(images)
    }

    /**
     * A route without an id posts an empty list, which replaces any images already loaded. Each
     * photo file name becomes both the image uuid and the name of its storage reference.
     */
    fun loadRouteImageRefs(route: Route) {
        val refs = ArrayList<RouteImage>()
        val routeId = route.id

        if (routeId != null)
            route.photos
                .forEach { fileName ->

                    val imgRef = StorageManager.getRouteImageRef(
                        userId = route.userId,
                        routeId = routeId,
                        name = fileName
                    )
                    refs.add(
                        RouteImage(
                            uuid = fileName,
                            mediaRef = imgRef
                        )
                    )
                }

        _routeImages.postValue(refs)
    }

    /**
     * The image is shown at once under a fresh random UUID, before the upload finishes. A null
     * routeId drops the image entirely.
     */
    fun addRouteImageAndUpload(
        routeId: String?,
        uri: Uri,
        byteArray: ByteArray,
    ) {
        if (routeId == null) return

        val imageId = UUID.randomUUID().toString()

        val uploadableRouteImage = UploadableRouteImage(
            uuid = imageId,
            imageUri = uri,
            imageByteArray = byteArray
        )

        // add route image to current list
        appendToMutableList(
            liveList = _routeImages,
            newItem = uploadableRouteImage
        )

        // upload route image
        RouteManager
            .uploadRouteImageWithCallback(
                routeId = routeId,
                imageUpload = uploadableRouteImage
            ) { isUploadSuccess ->
                // update route image
                    val currentList = _routeImages.value ?: ArrayList()

                // Removing the image and re-adding it moves it to the end of the list with its
                // isUploaded result. If the list was empty, a new list is posted that holds only
                // this image.
                currentList.remove(uploadableRouteImage)

                uploadableRouteImage.isUploaded = isUploadSuccess
                currentList.add(uploadableRouteImage)

                _routeImages.postValue(currentList)
            }
    }

    // delete an added image
    fun deleteRouteImage(position: Int) {
        val currentList = _routeImages.value
        if (currentList != null) {
            // The position counts only non-deleted images. For example, with [A(deleted), B, C],
            // position 1 selects C. An out-of-range position does nothing.
            val cleaned = currentList.filter { !it.isDeleted }
            val imageToDelete = cleaned.getOrNull(position) ?: return

            val imagesList = _routeImages.value ?: ArrayList()
            imagesList.remove(imageToDelete)
            // The image stays in the list, flagged and moved to the end, so that a later
            // successful save can delete it from storage.
            imageToDelete.isDeleted = true
            imagesList.add(imageToDelete)

            _routeImages.postValue(imagesList)

        }
    }

    // favorite status
    private val _isFavorite = MutableLiveData<Boolean>().apply { value = false }
    val isFavorite: LiveData<Boolean> = _isFavorite

    fun setFavorite(isFavorite: Boolean) {
        _isFavorite.postValue(isFavorite)
    }

    fun toggleFavorite() {
        // This uses setValue, so it must run on the main thread. It reads the value already
        // applied, so it can miss a setFavorite post that is still pending.
        _isFavorite.value = !(_isFavorite.value!!)
    }

    // likes
    private val _hasLike = MutableLiveData<Boolean>().apply { value = false }
    val hasLike: LiveData<Boolean> = _hasLike

    private val _amountOfLikes = MutableLiveData<Int>().apply { value = 0 }
    val amountOfLikes: LiveData<Int> = _amountOfLikes

    /**
     * The count is worked out from the current like state before that state flips. For example,
     * hasLike true with 5 likes posts 4, then hasLike becomes false. hasLike changes at once,
     * while the new count arrives later through postValue.
     */
    fun toggleLike() {
        _amountOfLikes.postValue(
            if (_hasLike.value == true) _amountOfLikes.value!! - 1
            else _amountOfLikes.value!! + 1
        )
        _hasLike.value = !_hasLike.value!!
    }

    // User's saved routes
    private val _currentUserSavedRoutes = MutableLiveData<Int>().apply { value = 0 }
    val currentUserSavedRoutes: LiveData<Int> = _currentUserSavedRoutes

    /**
     * RouteManager is given the mutable LiveData and writes the saved-route count into it.
     */
    fun loadUserSavedRoute() {
        // Read from database
        RouteManager
            .loadUserSavedRoutes(
                savedRoutes = _currentUserSavedRoutes
            )
    }
}
