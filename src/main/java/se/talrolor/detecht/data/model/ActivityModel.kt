/*
 * Holds one activity feed entry and turns it into display text for the app. A fresh instance is
 * filled by parse from a stored document's field map: plain fields are copied first, then a typed
 * details object is built according to the parsed type. getTitle reads that type and details to
 * pick a localized HTML string, then appends a grey relative time. Because getTitle casts details
 * with as?, a details object of the wrong class falls back to the generic wording rather than
 * failing. deepCopy gives a copy whose receiver list and flag maps can be changed without touching
 * the original.
 */
package se.talrolor.detecht.data.model

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.timeAgoMinimal

/**
 * Every property has a default, so the empty constructor parse relies on works: type starts as
 * UNKNOWN, created starts at the time of construction, and version starts at currentVersion.
 */
data class ActivityModel(
    var id: String = "",
    var type: ActivityType = ActivityType.UNKNOWN,
    var userId: String = "",
    var userName: String = "",
    var created: Timestamp = Timestamp.now(),
    var receivers: ArrayList<String> = arrayListOf(),

    // per-receiver flags, keyed by receiver id
    var seen: HashMap<String, Boolean> = hashMapOf(),
    var acknowledged: HashMap<String, Boolean> = hashMapOf(),
    var details: ActivityDetailsModel? = null,
    var version: Int = currentVersion
) {

    /**
     * Returns the title followed by a space and a grey relative time with a trailing period. A
     * ride with a crash and a region reads as the crash-near text followed by, for example, the
     * grey time-ago text.
     */
    fun getTitle(ctx: Context): Spanned {

        // The name is HTML-encoded before it is wrapped in bold tags, so angle brackets or
        // ampersands in a user's name show as text instead of being parsed by fromHtml. A blank
        // name falls back to the localized someone string.
        val userName = TextUtils.htmlEncode(if (this.userName.isNotBlank()) this.userName else ctx.getString(R.string.someone))

        val title = when (this.type) {
            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                val details = (this.details as? RouteStartedWithSafetyTrackingDetails)
                // The crash checks come before the riding checks, so a crashed ride never shows
                // the riding text. A crash with a blank or null region drops to the next branch,
                // which has no region.
                if (details?.hasCrashed == true && !details.region.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_has_crashed_near, "<b>$userName</b>", TextUtils.htmlEncode(details.region.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (details?.hasCrashed == true) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_has_crashed, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (details == null || details.region.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_is_currently_riding, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    // The region is encoded separately because only the bold tags around the name
                    // are meant to be markup.
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_is_currently_riding_near, "<b>$userName</b>", TextUtils.htmlEncode(details.region.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.RIDE_STARTED -> {
                val details = (this.details as? RouteStartedDetails)
                // Same region rule as the ride with safety tracking, but with no crash wording;
                // the hasCrashed value that parse stores on this details type is not read here.
                if (details == null || details.region.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_is_currently_riding, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_is_currently_riding_near, "<b>$userName</b>", TextUtils.htmlEncode(details.region.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.ROUTE_SAVED -> {
                val details = (this.details as? RouteSavedDetails)
                if (details == null || details.region.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_finished_a_ride, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_finished_a_ride_near, "<b>$userName</b>", TextUtils.htmlEncode(details.region.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.ROUTE_LIKED -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_has_liked_your_route, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.ROUTE_COMMENTED -> {
                val details = (this.details as? RouteCommentedDetails)
                // A null or blank comment gives the short text; otherwise the encoded comment text
                // is inserted into the message.
                if (details == null || details.comment.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_commented_your_route, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_commented_x_on_your_route, "<b>$userName</b>", TextUtils.htmlEncode(details.comment.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.FRIEND_REQUEST_RECEIVED -> {
                val details = (this.details as? FriendRequestReceivedDetails)
                // Once answered is true, the same activity reads as a new friend instead of a
                // pending request. A missing details object counts as not answered.
                if (details?.answered == true) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_is_now_your_friend, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_sent_you_a_friend_request, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.FRIEND_REQUEST_ANSWERED -> {
                // The details are not read here, so the same text shows whether accepted is true
                // or false.
                HtmlCompat.fromHtml(ctx.getString(R.string.accept_friend_body, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_has_added_you_as_their_safety_contact, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.UNKNOWN -> {
                // An unknown type yields an empty title, so the result is just a space followed by
                // the grey time.
                HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                val details = (this.details as? AddedRouteToFavOnWebDetails)
                // This title is about the current user and does not use userName; only the route
                // name, encoded and bolded, is inserted when it is not blank.
                if (details?.routeName.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.you_added_a_route_to_your_favorites), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.you_added_routeName_to_your_favorites, "<b>${TextUtils.htmlEncode(details?.routeName.orEmpty())}</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.SOCIAL_POST_LIKED -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_liked_your_post, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.SOCIAL_POST_MENTION -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_mentioned_you_in_post, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.SOCIAL_POST_COMMENT -> {
                // One details class serves all social post types, but only this branch reads the
                // comment from it.
                val details = (this.details as? SocialPostDetails)
                if (details == null || details.comment.isNullOrBlank()) {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_commented_your_post, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    HtmlCompat.fromHtml(ctx.getString(R.string.userName_commented_x_on_your_post, "<b>$userName</b>", TextUtils.htmlEncode(details.comment.orEmpty())), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_commented_on_mentioned_post, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.SOCIAL_POST_UPLOADED -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_added_a_new_post, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> {
                HtmlCompat.fromHtml(ctx.getString(R.string.userName_mentioned_you_in_comment, "<b>$userName</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }

        // The grey color resource is turned into a hex string because the font tag needs a #RRGGBB
        // value rather than a resolved color int.
        val color = ctx.getColor(R.color.systemGray)
        Log.d("color", color.toString())
        val colorValue = Integer.toHexString(color)
        // drop the alpha channel so only RRGGBB remains
        val finalColor = colorValue.substring(2)
        Log.d("color", finalColor)
        // timeAgoMinimal gets created as a Date, so the suffix reflects the stored creation time
        // rather than the time this is rendered.
        val preview = HtmlCompat.fromHtml("<font color=\"#$finalColor\">${timeAgoMinimal(created.toDate())}.</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // TextUtils.concat keeps the spans of both parts; the cast to Spanned relies on at least
        // one part carrying spans.
        return TextUtils.concat(title, " ", preview) as Spanned
    }

    /**
     * copy() on a data class reuses the same collection objects, so each mutable collection is
     * cloned to keep receivers, seen and acknowledged independent. The details object is still the
     * same instance in both copies.
     */
    fun deepCopy(): ActivityModel {
        val copy = this.copy()
        copy.receivers = receivers.clone() as ArrayList<String>
        copy.seen = seen.clone() as HashMap<String, Boolean>
        copy.acknowledged = acknowledged.clone() as HashMap<String, Boolean>
        return copy
    }

    companion object {
        /**
         * Version written by current code; parse replaces it with whatever the document holds.
         */
        const val currentVersion = 2
    }

    /**
     * Fills this instance in place from a document map and its id. Unknown keys are ignored, and
     * any field that is missing keeps its current value.
     */
    fun parse(data: Map<String, Any?>, docId: String) {
        data.let {
            this.id = docId
            // Details are only collected here and built after the loop, because key order is not
            // fixed and the details class depends on the type, which may appear later in the map.
            var details: HashMap<String, Any?> = hashMapOf()
            for (key in it.keys) {
                when (key) {
                    // A missing type, a non-string type or an unrecognised string all become
                    // UNKNOWN, which later yields null details and an empty title.
                    ActivityModelFields.TYPE.field -> this.type = when (it[key] as? String ?: "") {
                        ActivityType.RIDE_STARTED.type -> ActivityType.RIDE_STARTED
                        ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.type -> ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING
                        ActivityType.ROUTE_SAVED.type -> ActivityType.ROUTE_SAVED
                        ActivityType.ROUTE_LIKED.type -> ActivityType.ROUTE_LIKED
                        ActivityType.ROUTE_COMMENTED.type -> ActivityType.ROUTE_COMMENTED
                        ActivityType.FRIEND_REQUEST_ANSWERED.type -> ActivityType.FRIEND_REQUEST_ANSWERED
                        ActivityType.FRIEND_REQUEST_RECEIVED.type -> ActivityType.FRIEND_REQUEST_RECEIVED
                        ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.type -> ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER
                        ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.type -> ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB
                        ActivityType.SOCIAL_POST_LIKED.type -> ActivityType.SOCIAL_POST_LIKED
                        ActivityType.SOCIAL_POST_MENTION.type -> ActivityType.SOCIAL_POST_MENTION
                        ActivityType.SOCIAL_POST_COMMENT.type -> ActivityType.SOCIAL_POST_COMMENT
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.type -> ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST
                        ActivityType.SOCIAL_POST_UPLOADED.type -> ActivityType.SOCIAL_POST_UPLOADED
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.type -> ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT
                        else -> {
                            ActivityType.UNKNOWN
                        }
                    }
                    // These are hard casts, so a value of another type, or a null value under a
                    // present key, throws instead of being skipped.
                    ActivityModelFields.USER_ID.field -> this.userId = it[key] as String
                    ActivityModelFields.USER_NAME.field -> this.userName = it[key] as String
                    ActivityModelFields.CREATED.field -> this.created = it[key] as Timestamp
                    // The list and maps are stored as the very objects held in the map; deepCopy
                    // is what separates them later.
                    ActivityModelFields.RECEIVERS.field -> this.receivers = it[key] as ArrayList<String>
                    ActivityModelFields.SEEN.field -> this.seen = it[key] as HashMap<String, Boolean>
                    ActivityModelFields.ACKNOWLEDGED.field -> this.acknowledged = it[key] as HashMap<String, Boolean>
                    ActivityModelFields.DETAILS.field -> {
                        details = it[key] as HashMap<String, Any?>
                    }
                    // A missing version key keeps the constructor value of 2, while a present key
                    // that is not a Long gives 1. For example, a stored Long of 2 gives 2, and a
                    // stored string gives 1.
                    ActivityModelFields.VERSION.field -> this.version = (it[key] as? Long ?: 1L).toInt()
                }
            }
            // The when is exhaustive over ActivityType, so adding a new enum value requires a
            // branch here and in getTitle.
            this.details = when (this.type) {
                ActivityType.RIDE_STARTED -> {
                    val region = details["region"] as? String
                    // hasCrashed is read for plain ride starts too, even though getTitle only uses
                    // it for the safety tracking type.
                    val hasCrashed = details["hasCrashed"] as? Boolean
                    RouteStartedDetails(region = region, hasCrashed = hasCrashed)
                }
                ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                    // Keys read with as String are required: if one is absent, or details was
                    // never present and the map is empty, parse throws for that type. Keys read
                    // with as? become null instead.
                    val safetyTrackingId = details["safetyTrackingId"] as String
                    val region = details["region"] as? String
                    val hasCrashed = details["hasCrashed"] as? Boolean
                    RouteStartedWithSafetyTrackingDetails(trackingId = safetyTrackingId, region = region, hasCrashed = hasCrashed)
                }
                ActivityType.ROUTE_SAVED -> {
                    val routeId = details["routeId"] as String
                    val region = details["region"] as? String
                    RouteSavedDetails(routeId = routeId, region = region)
                }
                ActivityType.ROUTE_LIKED -> {
                    val routeId = details["routeId"] as String
                    RouteLikedDetails(routeId = routeId)
                }
                ActivityType.ROUTE_COMMENTED -> {
                    val routeId = details["routeId"] as String
                    val comment = details["comment"] as? String
                    val commentId = details["commentId"] as? String
                    RouteCommentedDetails(routeId = routeId, comment = comment, commentId = commentId)
                }
                ActivityType.FRIEND_REQUEST_ANSWERED -> {
                    val friendsModelId = details["friendsModelId"] as String
                    // accepted and answered are required Booleans, so a missing flag throws rather
                    // than defaulting to false.
                    val accepted = details["accepted"] as Boolean
                    FriendRequestAnsweredDetails(friendsModelId = friendsModelId, accepted = accepted)
                }
                ActivityType.FRIEND_REQUEST_RECEIVED -> {
                    val friendsModelId = details["friendsModelId"] as String
                    val answered = details["answered"] as Boolean
                    FriendRequestReceivedDetails(friendsModelId = friendsModelId, answered = answered)
                }
                ActivityType.SOCIAL_POST_LIKED,
                ActivityType.SOCIAL_POST_MENTION,
                ActivityType.SOCIAL_POST_COMMENT,
                ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST,
                ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT,
                ActivityType.SOCIAL_POST_UPLOADED -> {
                    // All six social post types share one shape; postId is required, and a missing
                    // postUserId becomes an empty string rather than null.
                    val postId = details["postId"] as String
                    val firstImageId = details["firstImageId"] as? String
                    val comment = details["comment"] as? String
                    val commentId = details["commentId"] as? String
                    val posUserId = (details["postUserId"] as? String) ?: ""
                    SocialPostDetails(postId = postId, firstImageId = firstImageId, comment = comment, commentId = commentId, postUserId = posUserId)
                }
                ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                    val routeId = details["routeId"] as String
                    // All three keys are required here, even though getTitle tolerates a blank or
                    // null routeName.
                    val routeName = details["routeName"] as String
                    val routeUserId = details["routeUserId"] as String
                    AddedRouteToFavOnWebDetails(routeId = routeId, routeName = routeName, routeUserId = routeUserId)
                }
                // These types carry no details, so any stored details map is dropped.
                ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                    null
                }
                ActivityType.UNKNOWN -> {
                    null
                }
            }
        }
    }
}
