/*
 * Maps string type codes to enum constants, with UNKNOWN as the fallback for any code not listed.
 * Each constant keeps its code in type, and enumFrom compares a raw value against those codes to
 * pick the constant.
 */
package se.talrolor.detecht.data.managers

/**
 * type is the exact, case-sensitive string that enumFrom matches, so editing one changes which
 * input maps to that constant.
 */
enum class NotificationType(
    val type: String
) {
    SOCIAL_POST_MENTION("socialPostMention"),
    SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT("socialPostCommentMentionedInComment"),
    SOCIAL_POST_COMMENT_MENTIONED_IN_POST("socialPostCommentMentionedInPost"),
    ADDED_ROUTE_TO_FAV_ON_WEB("addedRouteToFavOnWeb"),
    SOCIAL_POST_UPLOADED("socialPostUploaded"),
    SOCIAL_POST_LIKED("socialPostLiked"),
    SOCIAL_POST_COMMENT("socialPostComment"),
    SEND_FRIEND_REQUEST("sendFriendRequest"),
    ACCEPT_FRIEND_REQUEST("acceptFriendRequest"),
    COMMENT_USER_RIDE("commentUserRide"),
    CHAT_MESSAGE("chatMessage"),
    LIKE_ROUTE("likeRoute"),
    USER_ADDED_NEW_ROUTE("userAddedNewRoute"),
    USER_STARTED_SAFETY_TRACKING("userStartedSafetyTracking"),
    USER_ENDED_SAFETY_TRACKING("userEndedSafetyTracking"),
    USER_STARTED_A_ROUTE("userStartedARoute"),
    /**
     * Its code is "userEndedRoute" and does not follow the constant name, so inputs must use that
     * exact string.
     */
    USER_ENDED_A_ROUTE("userEndedRoute"),
    /**
     * Its code is "setSafetyTracking", which does not follow the constant name either.
     */
    SET_SAFETY_CONTACT("setSafetyTracking"),
    CRASH_WHILE_SAFETY_TRACKING("crashWhileSafetyTracking"),
    REVOKE_CRASH_WHILE_SAFETY_TRACKING("revokeCrashWhileSafetyTracking"),
    /**
     * UNKNOWN has no branch of its own in enumFrom, but an input of "unknown" still reaches it
     * through else.
     */
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact: "chatMessage" gives CHAT_MESSAGE, while "ChatMessage", an empty
         * string or any new code gives UNKNOWN. A constant added to the enum needs its own branch
         * here, or enumFrom never returns it.
         */
        fun enumFrom(value: String): NotificationType {
            // Branch order does not matter because every type string is distinct.
            return when (value) {
                ADDED_ROUTE_TO_FAV_ON_WEB.type -> ADDED_ROUTE_TO_FAV_ON_WEB
                SOCIAL_POST_UPLOADED.type -> SOCIAL_POST_UPLOADED
                SOCIAL_POST_LIKED.type -> SOCIAL_POST_LIKED
                SOCIAL_POST_COMMENT.type -> SOCIAL_POST_COMMENT
                SEND_FRIEND_REQUEST.type -> SEND_FRIEND_REQUEST
                ACCEPT_FRIEND_REQUEST.type -> ACCEPT_FRIEND_REQUEST
                COMMENT_USER_RIDE.type -> COMMENT_USER_RIDE
                CHAT_MESSAGE.type -> CHAT_MESSAGE
                LIKE_ROUTE.type -> LIKE_ROUTE
                USER_ADDED_NEW_ROUTE.type -> USER_ADDED_NEW_ROUTE
                USER_STARTED_SAFETY_TRACKING.type -> USER_STARTED_SAFETY_TRACKING
                USER_ENDED_SAFETY_TRACKING.type -> USER_ENDED_SAFETY_TRACKING
                USER_STARTED_A_ROUTE.type -> USER_STARTED_A_ROUTE
                USER_ENDED_A_ROUTE.type -> USER_ENDED_A_ROUTE
                SET_SAFETY_CONTACT.type -> SET_SAFETY_CONTACT
                CRASH_WHILE_SAFETY_TRACKING.type -> CRASH_WHILE_SAFETY_TRACKING
                REVOKE_CRASH_WHILE_SAFETY_TRACKING.type -> REVOKE_CRASH_WHILE_SAFETY_TRACKING
                SOCIAL_POST_MENTION.type -> SOCIAL_POST_MENTION
                SOCIAL_POST_COMMENT_MENTIONED_IN_POST.type -> SOCIAL_POST_COMMENT_MENTIONED_IN_POST
                SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.type -> SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT
                else -> UNKNOWN
            }
        }
    }
}
