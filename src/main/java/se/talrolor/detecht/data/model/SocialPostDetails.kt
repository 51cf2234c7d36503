package se.talrolor.detecht.data.model

/**
 * postId is required; postUserId is "" when the post owner is unknown.
 */
data class SocialPostDetails(
    val postId: String,
    val firstImageId: String?,
    val comment: String?,
    val commentId: String?,
    val postUserId: String
) : ActivityDetailsModel
