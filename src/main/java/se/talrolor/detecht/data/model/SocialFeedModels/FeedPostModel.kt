/*
 * Feed post model that holds a post's author, timestamps, counters, nested content and location,
 * comment and like lists, and display flags. getData builds the map written when a post is created
 * or edited, and getReportPostData builds a snapshot map that adds the id and counters. parse
 * fills an existing instance in place from a document map keyed by FeedPostFields names. deepCopy
 * gives a copy whose lists, content and location can change without affecting the source. hasLink,
 * hasMedia and linkType classify the content for display.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import com.google.firebase.Timestamp
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.DealModel
import se.talrolor.detecht.data.model.LikeModel

/**
 * Every property has a default, so a no-argument instance exists; parse and the DealModel
 * constructor both start from it and then mutate the vars.
 */
data class  FeedPostModel(
    var id: String = "",
    var type: FeedPostType = FeedPostType.UNKNOWN,
    var numberOfLikes: Long = 0,
    var numberOfComments: Long = 0,
    var userId: String? = null,
    var userName: String? = null,
    var created: Timestamp? = null,
    var updated: Timestamp? = null,
    var likes: ArrayList<LikeModel> = ArrayList(),
    var comments: ArrayList<CommentModel> = ArrayList(),
    var latestComments: ArrayList<CommentModel> = ArrayList(),
    var content: SocialFeedContentModel = SocialFeedContentModel(),
    var location: SocialFeedLocationModel = SocialFeedLocationModel(),
    var isHidden: Boolean = false,
    var isLikedByMe: Boolean = false,
    var isCurrentUsersPost: Boolean = false,
    var showMore: Boolean = false,
    var deal: DealModel? = null
) {
    /**
     * Wraps a deal as a DEAL post whose id is the deal's id rendered as a string; all other fields
     * keep their defaults.
     */
    constructor(deal: DealModel) : this() {
        this.type = FeedPostType.DEAL
        this.id = "${deal.id}"
        this.deal = deal
    }

    /**
     * copy() is shallow, so these steps replace content, location and each list with element-wise
     * copies. The deal reference stays shared with the source.
     */
    fun deepCopy(): FeedPostModel {
        val model = this.copy()
        model.content = content.deepCopy()
        model.comments = comments.map {
            it.copy()
        } as ArrayList<CommentModel>
        model.latestComments = latestComments.map {
            it.copy()
        } as ArrayList<CommentModel>
        model.likes = likes.map {
            it.copy()
        } as ArrayList<LikeModel>
        model.location = model.location.copy()
        return model
    }

    private fun getLocationData(): HashMap<String, Any?> {
        var locationData = location.getData()

        // Removing null from the values view deletes those entries from the map, so {"name" to
        // "Park", "lat" to null} becomes {"name" to "Park"} and absent location fields are not
        // written.
        locationData.values.removeAll(setOf(null))
        return locationData
    }

    /**
     * Creating sets CREATED to now and UPDATED to null; editing sets CREATED to null and UPDATED
     * to now. getData strips nulls only from content and location, so the null timestamp stays in
     * its returned map.
     */
    private fun getTimestamp(forCreated: Boolean, editing: Boolean): Timestamp? {
        if (forCreated) {
            return if (editing) {
                null
            } else {
                Timestamp.now()
            }
        } else {
            return if (editing) {
                Timestamp.now()
            } else {
                null
            }
        }
    }

    fun getContentData(): HashMap<String, Any?> {
        val contentData = content.getData()
        contentData.values.removeAll(setOf(null))
        return contentData
    }

    fun getData(editing: Boolean): HashMap<String, Any?> {
        val data = hashMapOf(
            FeedPostFields.TYPE.field to this.type.type,
            FeedPostFields.USER_ID.field to userId,
            FeedPostFields.USER_NAME.field to userName,
            FeedPostFields.CREATED.field to getTimestamp(true, editing),
            FeedPostFields.UPDATED.field to getTimestamp(false, editing),
            FeedPostFields.CONTENT.field to getContentData(),
            FeedPostFields.LOCATION.field to getLocationData()
        )

        // Only a newly created post gets IS_HIDDEN set to false; an edit leaves the key out of the
        // map.
        if (editing.not()) {
            data[FeedPostFields.IS_HIDDEN.field] = false
        }

        return data
    }

    /**
     * Uses the stored created and updated values instead of now, adds id and both counters, and
     * leaves out location.
     */
    fun getReportPostData(): HashMap<String, Any?> {
        return hashMapOf(
            FeedPostFields.ID.field to this.id,
            FeedPostFields.TYPE.field to this.type.type,
            FeedPostFields.USER_ID.field to userId,
            FeedPostFields.USER_NAME.field to userName,
            FeedPostFields.CREATED.field to this.created,
            FeedPostFields.UPDATED.field to this.updated,
            FeedPostFields.CONTENT.field to getContentData(),
            FeedPostFields.NUMBER_OF_LIKES.field to this.numberOfLikes,
            FeedPostFields.NUMBER_OF_COMMENTS.field to this.numberOfComments
        )
    }

    fun hasLink(): Boolean {
        // A link counts only when its url is non-blank.
        return content.link != null && !content.link?.url.isNullOrBlank()
    }

    fun hasMedia(): Boolean {
        return content.media.isNullOrEmpty().not()
    }

    fun isTextOnly(): Boolean {
        return hasMedia().not() && hasLink().not()
    }

    /**
     * Checks only the YouTube id, not the url; linkType consults it only after hasLink succeeds.
     */
    fun isYoutubeLink(): Boolean {
        return content.link != null && !content.link?.youtubeId.isNullOrBlank()
    }

    fun linkType(): String? {
        return if (hasLink()) {
            if (isYoutubeLink()) {
                "Youtube"
            } else {
                "Url"
            }
        } else {
            null
        }
    }

    /**
     * Overwrites only the fields present in data; keys it does not recognise are ignored, and
     * absent fields keep their current values.
     */
    fun parse(data: HashMap<String, Any?>, docId: String) {
        val feedPost = this
        feedPost.id = docId

        for ((field, value) in data) {
            if (field == FeedPostFields.USER_ID.getFieldName()) {
                feedPost.userId = value as? String
                continue
            }
            if (field == FeedPostFields.USER_NAME.getFieldName()) {
                // A missing or non-String user name becomes "", whereas a missing or non-String
                // user id stays null.
                feedPost.userName = (value as? String) ?: ""
                continue
            }
            if (field == FeedPostFields.TYPE.getFieldName()) {
                val postType = value as? String
                // Only FEATURED, USER and YOUTUBE are recognised; any other string, including a
                // DEAL type, or a non-String value becomes UNKNOWN.
                feedPost.type = when (postType) {
                    FeedPostType.FEATURED.type -> FeedPostType.FEATURED
                    FeedPostType.USER.type -> FeedPostType.USER
                    FeedPostType.YOUTUBE.type -> FeedPostType.YOUTUBE
                    else -> FeedPostType.UNKNOWN
                }
                continue
            }
            if (field == FeedPostFields.CREATED.getFieldName()) {
                feedPost.created = value as? Timestamp
                continue
            }
            if (field == FeedPostFields.UPDATED.getFieldName()) {
                feedPost.updated = value as? Timestamp
                continue
            }
            if (field == FeedPostFields.NUMBER_OF_LIKES.getFieldName()) {
                // A counter stored as anything other than Long, such as Int or Double, falls back
                // to 0.
                feedPost.numberOfLikes = (value as? Long) ?: 0L
                continue
            }
            if (field == FeedPostFields.NUMBER_OF_COMMENTS.getFieldName()) {
                feedPost.numberOfComments = (value as? Long) ?: 0L
                continue
            }
            if (field == FeedPostFields.LATEST_COMMENTS.getFieldName()) {
                // Unlike the safe casts above, latest comments, content and location use hard
                // casts, so a null or wrongly typed value throws instead of falling back.
                val commentDatas = value as ArrayList<HashMap<String, Any?>>
                val comments = ArrayList<CommentModel>()
                for (commentData in commentDatas) {
                    val comment = CommentModel(commentData)
                    comments.add(comment)
                }
                feedPost.latestComments = comments
                continue
            }

            if (field == FeedPostFields.CONTENT.getFieldName()) {
                val contentData = value as HashMap<String, Any?>
                val contentModel = SocialFeedContentModel(contentData)
                feedPost.content = contentModel
                continue
            }
            if (field == FeedPostFields.LOCATION.getFieldName()) {
                val value = value as HashMap<String, Any?>
                val locationModel = SocialFeedLocationModel(value)
                feedPost.location = locationModel
                continue
            }
            // Matched by the literal key rather than a FeedPostFields name; a missing or
            // non-Boolean value leaves the post visible.
            if (field == "isHidden") {
                feedPost.isHidden = value as? Boolean ?: false
            }
        }
    }
}
