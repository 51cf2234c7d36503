/*
 * Builds Firebase Storage references for profile, part, vehicle, route, map, social feed, comment
 * and chat images, and for CSV log and tracking files, then starts uploads and deletions on them.
 * Every path starts from the one root reference held by this singleton, then a StorageDirectory
 * dirName, then ids such as user, route, post or chat ids, often ending in an ImageSize suffix or
 * ".jpg". Single-image uploads report through ImageUploadCallback via one shared completion
 * listener. Batch uploads collect their UploadTasks and report a single Boolean once all of them
 * finish. Several methods read the signed-in user's uid from AuthManager at call time, so the
 * stored path depends on who is signed in.
 */
package se.talrolor.detecht.data.managers

import android.graphics.Bitmap
import android.net.Uri

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.ImagesMediaModel
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.detecht.data.utils.getByteArrayFromBitmap

object StorageManager {
    val SCALED_IMAGE_WIDTH = 1600
    val SCALED_IMAGE_HEIGHT = 1600

    private const val TAG = "StorageManager"

    /**
     * Created once, when the object is first touched; every reference below is derived from this
     * root.
     */
    private val storage = FirebaseStorage.getInstance()
    private val storageReference = storage.reference

    /**
     * Shared by the uploadImage overloads and the Uri uploadProfileImage, so every single-image
     * upload reports its outcome to ImageUploadCallback in the same way.
     */
    private fun getOnCompleteListener(
        storageRef: StorageReference,
        callback: ImageUploadCallback
    ): OnCompleteListener<UploadTask.TaskSnapshot> {
        // On success the callback gets the uri of the reference that was written. On failure it
        // gets the task's exception, which may be null.
        return OnCompleteListener { task ->
            if (task.isSuccessful) {
                callback.onSuccess(storageRef.toString())
            } else {
                callback.onError(task.exception)
            }
        }
    }

    /**
     * In case the Comment has images, they have to be removed from storage
     * @param comment Comment object to be removed
     * */
    fun deleteCommentImages(comment: CommentModel) {
        // The layout here is directory/userId/parentId/commentId/imageId plus the NONE suffix. It
        // matches what uploadCommentImages writes only when parentId equals the postId that was
        // passed to that upload.
        val imagesRef = storageReference.child(StorageDirectory.SOCIAL_FEED_COMMENT.dirName)
        val commentImagePath =
            "/" + comment.userId + "/" + comment.parentId + "/" + comment.id
        val commentImagesRef = imagesRef.child(commentImagePath)

        (comment.media as? ImagesMediaModel)?.images?.forEach { image ->
            commentImagesRef.child("${image.id}${ImageSize.NONE.suffix}").delete().addOnCompleteListener { }
        }
    }

    fun deleteMedia(postId: String, media: ArrayList<String>) {
        // Each media id maps to "<uid>/<postId>/<id>.jpg" under SOCIAL_FEED, uid being the current
        // user. The deletions run without waiting for each other and without reporting results.
        media.forEach {
            val ref = storageReference.child(
                StorageDirectory.SOCIAL_FEED.dirName + "/" + AuthManager.getCurrentUser()?.uid + "/" + postId + "/" + it + ".jpg"
            )
            removeImage(ref)
        }
    }

    /**
     * Example: chatId "c1", chatMessageId "m1" and mediaId "x" give CHAT_MEDIA's dirName +
     * "/c1/m1/x" followed by the LARGE suffix, unless another size is passed.
     */
    fun getChatMessageImageRef(
        chatId: String,
        chatMessageId: String,
        mediaId: String,
        size: ImageSize = ImageSize.LARGE
    ) = storageReference.child(
        StorageDirectory.CHAT_MEDIA.dirName
                + "/" + chatId + "/" + chatMessageId + "/" + mediaId + size.suffix
    )

    /**
     * The id is appended unchanged, so callers must include any size suffix or extension
     * themselves.
     */
    fun getImageRef(
        storageDirectory: StorageDirectory,
        id: String?
    ) = storageReference.child(storageDirectory.dirName + "/" + id)

    /**
     * Example: routeId "r1" gives "<userId>/r1_<lightMode.type>.jpg". Each light mode therefore
     * has its own file per route. The thumbnail below sits in the same folder with "_thumbnail_"
     * in its name.
     */
    fun getMapImageRef(userId: String, routeId: String, lightMode: LIGHT_MODE) =
        storageReference.child(
            StorageDirectory.MAP_IMAGES.dirName
                    + "/" + userId
                    + "/" + routeId + "_" + lightMode.type + ".jpg"
        )

    fun getMapThumbnailImageRef(
        userId: String,
        routeId: String,
        lightMode: LIGHT_MODE
    ) = storageReference.child(
        StorageDirectory.MAP_IMAGES.dirName
                + "/" + userId
                + "/" + routeId + "_thumbnail_" + lightMode.type + ".jpg"
    )

    /**
     * A null id becomes an empty string, so the name then consists only of the size suffix. The
     * same holds for the user and vehicle refs below.
     */
    fun getPartImageRef(id: String?, size: ImageSize = ImageSize.LARGE) =
        getImageRef(StorageDirectory.PART, (id ?: "") + size.suffix)

    fun getPostCommentImageRef(
        userId: String,
        postId: String,
        commentId: String,
        name: String,
        size: ImageSize = ImageSize.XL
    ) = storageReference.child(
        StorageDirectory.SOCIAL_FEED_COMMENT.dirName +
                "/" + userId + "/" + postId + "/" + commentId + "/" + name + size.suffix
    )

    /**
     * uploadRouteImage writes with the NONE suffix. Asking for another size resolves to a
     * different object name.
     */
    fun getRouteImageRef(
        userId: String,
        routeId: String,
        name: String,
        size: ImageSize = ImageSize.LARGE
    ) = storageReference.child(
        StorageDirectory.ROUTE_IMAGES.dirName +
                "/" + userId + "/" + routeId + "/" + name + size.suffix
    )

    /**
     * If route.id is null, the result is empty. Otherwise there is one reference per photo name,
     * at the default LARGE size.
     */
    fun getRouteImageRefs(route: Route): ArrayList<StorageReference> {
        val refs = ArrayList<StorageReference>()
        route.photos.forEach {
            route.id?.let { routeId ->
                refs.add(getRouteImageRef(route.userId, routeId, it))
            }
        }
        return refs
    }

    fun getSocialFeedPostImageRef(
        userId: String,
        postId: String,
        name: String,
        size: ImageSize = ImageSize.XL
    ) = storageReference.child(
        StorageDirectory.SOCIAL_FEED.dirName +
                "/" + userId + "/" + postId + "/" + name + size.suffix
    )

    /**
     * Media items without an id are skipped, and a post without an id yields an empty list. A null
     * userId is replaced by an empty string in the path.
     */
    fun getSocialFeedPostImageRefs(post: FeedPostModel): ArrayList<StorageReference> {
        val refs = ArrayList<StorageReference>()
        post.content.media?.let { media ->
            media.forEach {
                val ref = post.id?.let { postId ->
                    it.id?.let { name ->
                        getSocialFeedPostImageRef(post.userId ?: "", postId, name)
                    }
                }

                ref?.let { it1 -> refs.add(it1) }
            }
        }
        return refs
    }

    fun getUserImageRef(id: String?, size: ImageSize = ImageSize.XS) =
        getImageRef(StorageDirectory.PROFILE, (id ?: "") + size.suffix)

    fun getVehicleImageRef(id: String?, size: ImageSize = ImageSize.LARGE) =
        getImageRef(StorageDirectory.VEHICLE, (id ?: "") + size.suffix)

    /**
     * The delete task is not observed, so a failed deletion goes unreported.
     */
    fun removeImage(ref: StorageReference) {
        ref.delete()
    }

    /**
     * In case the Comment has images, they have to be uploaded to storage
     * @param comment Comment object to be added
     * */
    fun uploadCommentImages(postId: String, comment: CommentModel, callback: (Boolean) -> Unit) {
        val imagesRef = storageReference.child(StorageDirectory.SOCIAL_FEED_COMMENT.dirName)
        val uploadTasks = ArrayList<UploadTask>()

        // Requires the comment's media to be an ImagesMediaModel. The unchecked cast throws for
        // any other type or for null.
        val media = comment.media as ImagesMediaModel
        for (image in media.images) {
            val commentImagePath =
                "/" + comment.userId + "/" + postId + "/" + comment.id + "/" + image.id + ImageSize.NONE.suffix
            val commentImagesRef = imagesRef.child(commentImagePath)

            uploadTasks.add(commentImagesRef.putFile(image.uri))
        }

        // whenAll succeeds only if every upload succeeds and fails as soon as any one fails, so
        // the callback runs once with the combined result. An empty image list completes at once
        // with true.
        Tasks.whenAll(uploadTasks)
            .addOnSuccessListener { callback(true) }
            .addOnFailureListener { callback(false) }
    }

    /**
     * The Uri must not be null; the !! throws before any upload starts. The object is named
     * "<dirName>/<id>.jpg".
     */
    fun uploadImage(
        uri: Uri?,
        directory: StorageDirectory,
        id: String,
        callback: ImageUploadCallback
    ) {
        val path = "${directory.dirName}/$id.jpg"
        val ref = storageReference.child(path)
        val uploadTask = ref.putFile(uri!!)
        uploadTask.addOnCompleteListener(getOnCompleteListener(ref, callback))
    }

    /**
     * Writes to the given reference exactly as it is; no extension or suffix is added.
     */
    fun uploadImage(
        byteArray: ByteArray?,
        ref: StorageReference,
        callback: ImageUploadCallback
    ) {
        val uploadTask = ref.putBytes(byteArray!!)
        uploadTask.addOnCompleteListener(getOnCompleteListener(ref, callback))
    }

    fun uploadImage(
        byteArray: ByteArray?,
        directory: StorageDirectory,
        id: String,
        callback: ImageUploadCallback
    ) {
        val path = "${directory.dirName}/$id.jpg"
        val ref = storageReference.child(path)
        val uploadTask = ref.putBytes(byteArray!!)
        uploadTask.addOnCompleteListener(getOnCompleteListener(ref, callback))
    }

    /**
     * Uses the same SOCIAL_FEED/<uid>/<postId>/<id>.jpg layout that deleteMedia removes, with uid
     * read from the current user at call time.
     */
    fun uploadImages(postId: String, images: ArrayList<SocialFeedMediaModel>, callback: (Boolean) -> Unit) {
        val imagesRef = storageReference.child(StorageDirectory.SOCIAL_FEED.dirName)
        val uploadTasks = ArrayList<UploadTask>()

        for (image in images) {
            val postImagePath =
                "/" + AuthManager.getCurrentUser()?.uid + "/" + postId + "/" + image.id + ".jpg"
            val postImagesRef = imagesRef.child(postImagePath)
            uploadTasks.add(postImagesRef.putFile(image.uri))
        }

        Tasks.whenAll(uploadTasks)
            .addOnSuccessListener { callback(true) }
            .addOnFailureListener { callback(false) }
    }

    /**
     * With no signed-in user nothing is uploaded and the callback never runs. Otherwise the
     * callback runs after completion, whether the upload succeeded or failed.
     */
    fun uploadLogFile(fileName: String, fileUri: Uri, callback: () -> Unit) {
        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val metadata = StorageMetadata.Builder().apply {
                contentType = "text/csv"
            }.build()
            val metaRef = storageReference.child(StorageDirectory.DATALOGS.dirName)
                .child(userId).child(fileName)
            metaRef.putFile(fileUri, metadata)
                .addOnCompleteListener { callback() }
        }
    }

    fun uploadLogFile(fileName: String, userId: String?, fileUri: Uri, callback: (Boolean) -> Unit) {
        // The signed-in user's uid wins over the passed userId. If both are null, nothing is
        // uploaded and the callback is never called.
        val id = AuthManager.getCurrentUser()?.uid ?: userId
        id?.let { uid ->
            val metadata = StorageMetadata.Builder().apply {
                contentType = "text/csv"
            }.build()
            val metaRef = storageReference.child(StorageDirectory.DATALOGS.dirName)
                .child(uid).child(fileName)
            metaRef.putFile(fileUri, metadata)
                .addOnCompleteListener { callback(it.isSuccessful) }
        }
    }

    fun uploadMapImage(
        bitmap: Bitmap,
        userId: String,
        routeId: String,
        lightMode: LIGHT_MODE,
        callback: ImageUploadCallback
    ) {
        // The bitmap is turned into bytes first, then stored at the name produced by
        // getMapImageRef for this route and light mode.
        val data = getByteArrayFromBitmap(bitmap)

        uploadImage(data, getMapImageRef(userId, routeId, lightMode), callback)
    }

    fun uploadPartImage(uri: Uri?, partId: String, callback: ImageUploadCallback) {
        uploadImage(uri, StorageDirectory.PART, partId, callback)
    }

    fun uploadPartImage(byteArray: ByteArray?, partId: String, callback: ImageUploadCallback) {
        uploadImage(byteArray, StorageDirectory.PART, partId, callback)
    }

    fun uploadProfileImage(uri: Uri?, callback: ImageUploadCallback) {
        val userId = AuthManager.getCurrentUser()?.uid
        val path = "${StorageDirectory.PROFILE.dirName}/$userId.jpg"
        val ref = storageReference.child(path)
        // A null Uri skips the upload, and the callback is never called in that case.
        val uploadTask = uri?.let { ref.putFile(it) }
        uploadTask?.addOnCompleteListener(getOnCompleteListener(ref, callback))
    }

    fun uploadProfileImage(byteArray: ByteArray?, callback: ImageUploadCallback) {
        val id = AuthManager.getCurrentUser()?.uid
        // Unlike the Uri overload, this throws at the !! when no user is signed in.
        uploadImage(byteArray, StorageDirectory.PROFILE, id!!, callback)
    }

    fun uploadRouteImage(
        byteArray: ByteArray?,
        userId: String,
        routeId: String,
        name: String,
        callback: ImageUploadCallback
    ) {
        // Stored under the NONE suffix regardless of the size readers later request through
        // getRouteImageRef.
        uploadImage(byteArray, getRouteImageRef(userId, routeId, name, ImageSize.NONE), callback)
    }

    fun uploadTrackingFile(
        fileName: String,
        fileUri: Uri,
        onFinishCallback: (Boolean) -> Unit,
        onProgressChangedCallback: ((Int) -> Unit)? = null
    ) {
        // No signed-in user means no upload and no callback of either kind.
        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val metadata = StorageMetadata.Builder().apply {
                contentType = "text/csv"
            }.build()
            val metaRef = storageReference.child(StorageDirectory.ROUTE_TRACKING.dirName)
                .child(userId).child(fileName)
            val uploadTask = metaRef.putFile(fileUri, metadata)
                .addOnCompleteListener { onFinishCallback(it.isSuccessful) }

            // The percentage is truncated by toInt. For example, 1023 of 2048 bytes gives 49.95,
            // which is reported as 49, and 512 of 2048 gives 25.
            onProgressChangedCallback?.let { progressCallback ->
                // Reports upload progress as a percentage
                uploadTask.addOnProgressListener { snapshot ->
                    progressCallback((100.0 * snapshot.bytesTransferred / snapshot.totalByteCount).toInt())
                }
            }
        }
    }

    /**
     * Stored as "<vehicleId>.jpg" under VEHICLE through uploadImage, with the null Uri
     * precondition described there.
     */
    fun uploadVehicleImage(uri: Uri?, vehicleId: String, callback: ImageUploadCallback) {
        uploadImage(uri, StorageDirectory.VEHICLE, vehicleId, callback)
    }

    fun uploadVehicleImage(byteArray: ByteArray?, vehicleId: String, callback: ImageUploadCallback) {
        uploadImage(byteArray, StorageDirectory.VEHICLE, vehicleId, callback)
    }
}
