/*
 * Reads and writes social feed posts, their comments, likes and reports in Firestore, with post
 * and comment media going through StorageManager before the document write. Publishing and editing
 * upload media first, then write the post document with merge, then show a Toast and log analytics
 * events. Reading works in pages ordered newest first: each page hands back its last snapshot as
 * the cursor for the next call. Each post's liked-by-me flag is filled by one extra lookup per
 * post. Results reach callers through callbacks run from Firestore task listeners, and several
 * failure paths only log or show a Toast.
 */
package se.talrolor.detecht.data.managers.FirestoreSubManagers

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.FirebaseRemoteConfigManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.LikeModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostReportModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.DispatchGroup
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType
import timber.log.Timber

object SocialFeedManager {

    /**
     * Page size for getPosts. Posts of UNKNOWN type are dropped after the fetch, so a page can
     * hold fewer posts than this even when more exist.
     */
    const val POSTS_QUERY_LIMIT: Long = 50

    /**
     * Both collection references are resolved once, when the object is first used, and are reused
     * by every call.
     */
    private val socialFeedReports = FirestoreManager.getSocialFeedReportsCollection()
    private val socialFeedCollection = FirestoreManager.getSocialFeedCollection()

    // Media operations

    private fun deleteMedia(postId: String, media: ArrayList<String>) = StorageManager.deleteMedia(postId, media)

    /**
     * Drops entries whose uri equals Uri.EMPTY, starts deleting the removed media and uploads what
     * remains. The callback carries only the upload's result, since the deletion is not waited on.
     */
    private fun updateMedia(
            postId: String,
            socialFeedMedia: ArrayList<SocialFeedMediaModel>,
            deletedMedia: ArrayList<String>,
            callback: (success: Boolean) -> Unit
    ) {
        val cleanedImages = arrayListOf<SocialFeedMediaModel>(
                *socialFeedMedia.filter { it.uri != Uri.EMPTY }.toTypedArray()
        )
        // With an empty deletedMedia list nothing is deleted. Otherwise deletion runs alongside
        // the upload below.
        if (deletedMedia.isNotEmpty()) {
            deleteMedia(postId, deletedMedia)
        }
        uploadPostMedia(postId, cleanedImages) {
            callback(it)
        }
    }

    /**
     * Thin wrapper: its callback passes StorageManager's upload result through unchanged.
     */
    private fun uploadPostMedia(
            postId: String,
            socialFeedMedia: ArrayList<SocialFeedMediaModel>,
            callback: (success: Boolean) -> Unit
    ) = StorageManager.uploadImages(postId, socialFeedMedia) {
        callback(it)
    }

    /**
     * Only IMAGE comments touch storage. For them the result is whatever
     * StorageManager.uploadCommentImages reports.
     */
    private fun uploadCommentMedia(postId: String, commentModel: CommentModel, callback: (success: Boolean) -> Unit) {
        when (commentModel.media?.type) {
            MediaType.IMAGE -> {
                StorageManager.uploadCommentImages(postId, commentModel) {
                    callback(it)
                }
            }
            // Video, route and media-less comments upload nothing and succeed at once.
            MediaType.VIDEO, MediaType.ROUTE, MediaType.PLANNED_ROUTE -> callback(true)
            null -> callback(true)
        }

    }

    // Data operations

    internal fun uploadPostData(editing: Boolean, ref: DocumentReference, post: FeedPostModel, ctx: Context?) {
        // Removing through the values view deletes the matching entries from postData itself, not
        // from a copy.
        val postData = post.getData(editing)
        // Null fields are not written to the document
        postData.values.removeAll(setOf(null))
        // With SetOptions.merge, fields absent from postData keep their stored values, so an edit
        // whose nulls were dropped does not clear those fields. A new post is written the same way
        // into its freshly generated document.
        ref.set(postData, SetOptions.merge()).addOnCompleteListener {
            if (it.isSuccessful) {
                // editing only selects the Toast text and which events are sent. The document
                // write above is identical in both cases.
                if (editing) {
                    Toast.makeText(ctx, ctx?.getString(R.string.post_edited), Toast.LENGTH_SHORT).show()
                    MixpanelService.Event.SocialFeed.editPost(ctx, post)
                    EventService.logEvent(
                            Event.postEdited,
                            EventParameters(
                                    hashMapOf(
                                            EventParameterKey.postId to post.id,
                                            EventParameterKey.userId to post.userId,
                                            EventParameterKey.postContentType to when {
                                                // The first matching test wins, so the order sets
                                                // the logged type. For example, a post where
                                                // isYoutubeLink and isTextOnly are false but
                                                // hasMedia and hasLink are both true is logged as
                                                // image, never as link.
                                                post.isYoutubeLink() -> EventParameterValue.youtube
                                                post.isTextOnly() -> EventParameterValue.text
                                                post.hasMedia() -> EventParameterValue.image
                                                post.hasLink() -> EventParameterValue.link
                                                else -> EventParameterValue.unknown
                                            }
                                    )
                            )
                    )
                } else {
                    Toast.makeText(ctx, ctx?.getString(R.string.post_published), Toast.LENGTH_SHORT).show()
                    MixpanelService.Event.SocialFeed.publishPost(ctx, post)
                    EventService.logEvent(
                            Event.postCreated,
                            EventParameters(
                                    hashMapOf(
                                            EventParameterKey.postId to post.id,
                                            EventParameterKey.userId to post.userId,
                                            EventParameterKey.postContentType to when {
                                                // Same precedence as the edit branch, so created and
                                                // edited events classify a given post alike.
                                                post.isYoutubeLink() -> EventParameterValue.youtube
                                                post.isTextOnly() -> EventParameterValue.text
                                                post.hasMedia() -> EventParameterValue.image
                                                post.hasLink() -> EventParameterValue.link
                                                else -> EventParameterValue.unknown
                                            }
                                    )
                            )
                    )
                }
            } else {
                // This Toast is the only report of a failed write; the callers uploadPost and
                // editPost get no further signal.
                Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal fun postCommentData(
            ref: DocumentReference,
            postId: String,
            commentModel: CommentModel,
            onSuccess: () -> Unit
    ) {
        val data = commentModel.getData()
        // Null fields are not written to the document
        data.values.removeAll(setOf(null))
        // Unlike post writes, set without merge replaces any existing document at ref with exactly
        // these fields. onSuccess runs only after the write succeeds, and a failed write calls
        // nothing, so postComment's onCompletion is never invoked in that case.
        ref.set(data).addOnSuccessListener {
            EventService.logEvent(
                    Event.postCommentSent,
                    EventParameters(
                            hashMapOf(EventParameterKey.postId to postId)
                    )
            )
            onSuccess()
        }
    }

    // Public methods

    fun deletePost(postId: String) {
        // Deletion is delegated to a cloud function, and nothing here waits for or reports its
        // outcome.
        CloudFunctionsManager.deletePost(postId)
    }

    /**
     * Media changes are applied before the document write. The write happens only when the upload
     * reports success, so a failed upload leaves the post document as it was.
     */
    fun editPost(post: FeedPostModel, deletedMedia: ArrayList<String>, ctx: Context?) {
        val ref = socialFeedCollection.document(post.id ?: "")
        // A post with no media list is treated as an empty one, so only deletions, if any, run
        // before the write.
        val socialFeedMedia = post.content.media ?: arrayListOf()
        updateMedia(ref.id, socialFeedMedia, deletedMedia) { success ->
            if (success) {
                uploadPostData(true, ref, post, ctx)
            } else {
                Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun uploadPost(post: FeedPostModel, ctx: Context?, callback: (postId: String) -> Unit) {
        // document() with no path generates a fresh id locally, which is why the id can be handed
        // back before anything is uploaded.
        val ref = socialFeedCollection.document()
        // The caller receives the id at once, before the media upload or the document write has
        // finished or even succeeded.
        callback(ref.id)
        if (post.hasMedia()) {
            // If hasMedia is true but the media list is null, let skips the block and nothing is
            // written at all.
            post.content.media?.let { imageAssetReferences ->
                uploadPostMedia(ref.id, imageAssetReferences) { success ->
                    if (success) {
                        uploadPostData(false, ref, post, ctx)
                    } else {
                        Toast.makeText(ctx, ctx?.getString(R.string.publish_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            uploadPostData(false, ref, post, ctx)
        }
    }

    fun postComment(postId: String, commentModel: CommentModel, onCompletion: (success: Boolean) -> Unit) {
        // The new comment document's id is set on a copy rather than on commentModel. That copy is
        // what gets uploaded and written.
        val ref = FirestoreManager.getSocialFeedPostCommentsCollection(postId).document()
        val comment = commentModel.copy().apply {
            id = ref.id
        }
        // The try only catches exceptions thrown while starting the work. Failures inside the
        // asynchronous callbacks are not caught here.
        try {
            if (commentModel.hasMedia()) {
                uploadCommentMedia(postId, comment) { success ->
                    if (success) {
                        postCommentData(ref, postId, comment) {
                            onCompletion(true)
                        }
                    } else {
                        // On upload failure the comment's images are removed before reporting
                        // false, and no comment document is written.
                        StorageManager.deleteCommentImages(comment)
                        onCompletion(false)
                    }
                }
            } else {
                postCommentData(ref, postId, comment) {
                    onCompletion(true)
                }
            }
        } catch (e: Exception) {
            // Logged at debug level under its own tag before failure is reported.
            Timber.tag("postCommentError").d(e)
            onCompletion(false)
        }

    }

    fun deleteComment(postId: String, comment: CommentModel, onCompletion: (success: Boolean) -> Unit) {
        try {
            val ref = comment.id?.let { FirestoreManager.getSocialFeedPostCommentRef(postId, it) }
            // delete() is not awaited: the event, image removal and onCompletion(true) follow at
            // once, whatever the deletion's outcome. With a null comment id no document is
            // deleted, yet the rest still runs.
            ref?.delete()
            EventService.logEvent(
                    Event.postCommentDeleted, EventParameters(
                    hashMapOf(
                            EventParameterKey.postId to postId,
                            EventParameterKey.text to comment.comment,
                            EventParameterKey.userId to comment.userId
                    )
            )
            )
            StorageManager.deleteCommentImages(comment)
            onCompletion(true)
        } catch (e: Exception) {
            Timber.tag("deleteCommentError").d(e)
            onCompletion(false)
        }

    }

    fun getPosts(
            lastDoc: DocumentSnapshot?,
            listType: SocialFeedListType,
            country: String?,
            currentUserId: String,
            otherUserId: String?,
            newLastDoc: (DocumentSnapshot) -> Unit,
            posts: (ArrayList<FeedPostModel>) -> Unit
    ) {
        // The base query is narrowed by the remote-config featured filter and the hidden filter,
        // sorted newest first and capped at POSTS_QUERY_LIMIT. When lastDoc is given, the query
        // starts after it. Passing back the snapshot received through newLastDoc therefore fetches
        // the next 50 documents after the previous page.
        val query = when (listType) {
            SocialFeedListType.GLOBAL -> FirestoreManager.getSocialFeedGlobalPostsQuery()
            // For LOCAL with a null country, or USER with a null otherUserId, the method returns
            // early and neither callback is ever called.
            SocialFeedListType.LOCAL -> country?.let { FirestoreManager.getSocialFeedLocalPostsQuery(it) } ?: return
            SocialFeedListType.USER -> otherUserId?.let { FirestoreManager.getSocialFeedUserPostsQuery(it) } ?: return
            SocialFeedListType.YOU -> FirestoreManager.getSocialFeedUserPostsQuery(currentUserId)
            else -> FirestoreManager.getSocialFeedGlobalPostsQuery()
        }
                .run { if (FirebaseRemoteConfigManager.onlyFeaturedPosts()) whereEqualTo(FeedPostFields.TYPE.field, FeedPostType.FEATURED.type) else this }
                .orderBy(FeedPostFields.CREATED.fieldName, Query.Direction.DESCENDING)
                .run { if (lastDoc != null) startAfter(lastDoc) else this }
                .limit(POSTS_QUERY_LIMIT)
                // Hidden posts are only listed among the user's own posts
                .run { if (listType != SocialFeedListType.YOU) whereEqualTo(FeedPostFields.IS_HIDDEN.field, false) else this }

        // This list is shared with the like lookups below, which set isLikedByMe on posts already
        // added to it.
        val fetchedPosts = arrayListOf<FeedPostModel>()
        query.get().addOnCompleteListener { fetchedPostsTask ->
            if (fetchedPostsTask.isSuccessful) {
                try {
                    fetchedPostsTask.result?.run {
                        // An empty page makes this index -1, which throws. The catch below then
                        // delivers the empty list, and newLastDoc is not called.
                        newLastDoc(documents[documents.size - 1])
                        // Posts are delivered once every pending like lookup has finished
                        val dispatchGroup = DispatchGroup()
                        // notify is registered before any enter. Each enter below is paired with a
                        // leave that runs after both branches of its completion listener.
                        dispatchGroup.notify {
                            posts(fetchedPosts)
                        }
                        for ((index, fetchedPostResult) in this.documents.withIndex()) {
                            FeedPostModel().apply {
                                this.parse(fetchedPostResult.data as HashMap<String, Any?>, fetchedPostResult.id)
                                // isLikedByMe starts false, so a skipped or failed like lookup
                                // leaves the post shown as not liked.
                                isLikedByMe = false
                                // Compared after parse, so the userId read from the document is
                                // used.
                                this.isCurrentUsersPost = currentUserId == this.userId
                            }.run {
                                // Posts whose type parses as UNKNOWN are left out of the list, but
                                // they still count toward the page size and the cursor.
                                if (this.type != FeedPostType.UNKNOWN) {
                                    fetchedPosts.add(this)
                                    // When currentUserId is empty no like lookups run, and every
                                    // post stays unliked.
                                    if (currentUserId != "") {
                                        // documents[index] is the same snapshot as
                                        // fetchedPostResult. The like document is keyed by the
                                        // current user's id in that post's likes collection, and
                                        // its existence alone means the post is liked.
                                        FirestoreManager.getSocialFeedPostLikesCollection(fetchedPostsTask.result!!.documents[index].id).document(currentUserId).run {
                                            dispatchGroup.enter()
                                            get().addOnCompleteListener { fetchedLikesTask ->
                                                if (fetchedLikesTask.isSuccessful) {
                                                    try {
                                                        isLikedByMe = fetchedLikesTask.result?.exists() ?: false
                                                    } catch (e: Exception) {
                                                        Timber.tag("fetch posts error").d(e)
                                                    }
                                                } else {
                                                    Timber.tag("fetch posts error").d(fetchedLikesTask.exception)
                                                }
                                                dispatchGroup.leave()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception while parsing still delivers the posts collected up to that
                    // point.
                    posts(fetchedPosts)
                    Timber.tag("fetch posts error").d(e)
                }
            } else {
                // A failed query delivers an empty list, so callers cannot tell a failure from an
                // empty feed.
                posts(fetchedPosts)
                Timber.tag("fetch posts error").d(fetchedPostsTask.exception)
            }
        }
    }

    /**
     * Fetches one post together with its liked-by-me flag. A missing document, an UNKNOWN type, an
     * empty userId or a failed step all call post(null) instead.
     */
    fun getPost(postId: String, userId: String, post: (FeedPostModel?) -> Unit) {
        FirestoreManager.getSocialFeedCollection().document(postId).run {
            get().addOnCompleteListener { fetchedPostTask ->
                if (fetchedPostTask.isSuccessful) {
                    fetchedPostTask.result!!.run {
                        if (exists()) {
                            FeedPostModel().apply {
                                // this@run is the fetched snapshot, not the new model, so data and
                                // id come from the document.
                                this.parse(this@run.data as HashMap<String, Any?>, this@run.id)
                                isCurrentUsersPost = userId == this.userId
                            }.run fetchedPost@{
                                if (this.type != FeedPostType.UNKNOWN) {
                                    if (userId != "") {
                                        // Unlike getPosts, the post is delivered only after the
                                        // like lookup succeeds. A failed lookup yields null rather
                                        // than an unliked post.
                                        FirestoreManager.getSocialFeedPostLikesCollection(fetchedPostTask.result!!.id).document(userId).run {
                                            get().addOnCompleteListener { fetchedLikesTask ->
                                                if (fetchedLikesTask.isSuccessful) {
                                                    try {
                                                        isLikedByMe = fetchedLikesTask.result?.exists() ?: false
                                                        post(this@fetchedPost)
                                                    } catch (e: Exception) {
                                                        post(null)
                                                        Timber.tag("fetch posts error").d(e)
                                                    }
                                                } else {
                                                    post(null)
                                                    Timber.tag("fetch posts error").d(fetchedLikesTask.exception)
                                                }
                                            }
                                        }
                                    } else {
                                        // With an empty userId no like lookup can be made, and no
                                        // post is returned.
                                        post(null)
                                    }
                                } else {
                                    post(null)
                                }
                            }
                        } else {
                            post(null)
                        }
                    }
                } else {
                    post(null)
                    Timber.tag("fetch posts error").d(fetchedPostTask.exception)
                }
            }
        }
    }

    /**
     * Likes come newest first and are mapped with toObject, with each model's id set from its
     * document id. On query failure only a log entry is written, and likes is never called.
     */
    fun getLikes(postId: String, likes: (ArrayList<LikeModel>) -> Unit) {
        FirestoreManager.getSocialFeedPostLikesCollection(postId)
                .orderBy("created", Query.Direction.DESCENDING)
                .run {
                    get().addOnCompleteListener { fetchedLikesTask ->
                        if (fetchedLikesTask.isSuccessful) {
                            try {
                                fetchedLikesTask.result?.run {
                                    arrayListOf<LikeModel>().apply {
                                        this@run.forEach {
                                            add(it.toObject(LikeModel::class.java).apply {
                                                id = it.id
                                            })
                                        }
                                    }
                                }.run {
                                    // A null result raises an exception that the catch below only
                                    // logs, so likes is not called.
                                    if (this != null) {
                                        likes(this)
                                    } else {
                                        throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<se.talrolor.detecht.data.model.LikeModel>{ kotlin.collections.TypeAliasesKt.ArrayList<se.talrolor.detecht.data.model.LikeModel> }")
                                    }
                                }
                            } catch (e: Exception) {
                                Timber.tag("fetch posts error").d(e)
                            }
                        } else {
                            Timber.tag("fetch posts error").d(fetchedLikesTask.exception)
                        }
                    }
                }
    }

    /**
     * Comments come oldest first. Each model is built from the raw field map and given the post id
     * as parentId and its document id as id. Failures are only logged, and callback is then not
     * called.
     */
    fun getComments(postId: String, callback: (ArrayList<CommentModel>) -> Unit) {
        FirestoreManager.getSocialFeedPostCommentsCollection(postId)
                .orderBy("created", Query.Direction.ASCENDING)
                .run {
                    get().addOnCompleteListener { fetchedCommentsTask ->
                        if (fetchedCommentsTask.isSuccessful) {
                            try {
                                fetchedCommentsTask.result?.run {
                                    arrayListOf<CommentModel>().apply {
                                        this@run.documents.forEach {
                                            add(
                                                    CommentModel(it.data as HashMap<String, Any?>).apply {
                                                        parentId = postId
                                                        id = it.id
                                                    }
                                            )
                                        }
                                    }
                                }.run {
                                    if (this != null) {
                                        callback(this)
                                    } else {
                                        throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<se.talrolor.detecht.data.model.CommentModel>{ kotlin.collections.TypeAliasesKt.ArrayList<se.talrolor.detecht.data.model.CommentModel> }")
                                    }
                                }
                            } catch (e: Exception) {
                                Timber.tag("fetch comments error").d(e)
                            }
                        } else {
                            Timber.tag("fetch comments error").d(fetchedCommentsTask.exception)
                        }
                    }
                }
    }

    /**
     * Liking and unliking go through one cloud function. This call neither waits for nor reports
     * the result.
     */
    fun toggleLike(userId: String, userName: String, postId: String) {
        CloudFunctionsManager.toggleSocialFeedPostLike(
                userId,
                userName,
                postId
        )
    }

    fun uploadReport(report: FeedPostReportModel, ctx: Context?) {
        val reportData = report.getData()
        // The report event is logged before the write is attempted, so it is sent even if adding
        // the report fails.
        EventService.logEvent(Event.postReportSent, EventParameters(report.eventParameters))
        // add() stores the report under a generated document id. The outcome is shown to the user
        // only as a Toast.
        socialFeedReports.add(reportData).addOnCompleteListener {
            if (it.isSuccessful) {
                Toast.makeText(ctx, ctx?.getString(R.string.post_reported), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(ctx, ctx?.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
