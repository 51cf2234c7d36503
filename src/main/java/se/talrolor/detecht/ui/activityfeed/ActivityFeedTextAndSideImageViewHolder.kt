/*
 * Fills one activity-feed row with an avatar, a title, and either a side thumbnail, a small icon
 * or neither, based on the activity type. The adapter calls bind for each row. bind runs the setup
 * helpers in a fixed order, and only setupImage depends heavily on the type. Clicks on the avatar
 * and on the row both go to the shared listener, and row clicks are also logged as an analytics
 * event tagged with the type. The holder is reused for different activities, so each helper
 * overwrites every view property it touches.
 */
package se.talrolor.detecht.ui.activityfeed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.ActivityType
import se.talrolor.detecht.data.model.AddedRouteToFavOnWebDetails
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.RouteCommentedDetails
import se.talrolor.detecht.data.model.RouteLikedDetails
import se.talrolor.detecht.data.model.RouteSavedDetails
import se.talrolor.detecht.data.model.SocialPostDetails
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.isUsingNightMode

/**
 * Holds the views of one feed row and rebinds them each time bind is called with a new activity.
 */
class ActivityFeedTextAndSideImageViewHolder(
    view: View,
    val listener: ActivityFeedItemClickListener
) : RecyclerView.ViewHolder(view) {
    private val rootView = view
    /**
     * All child views are looked up once, when the holder is built, rather than on every bind.
     */
    private val container = view.findViewById<LinearLayout>(R.id.activity_item_container_1)
    private val profileImage = view.findViewById<ImageView>(R.id.profile_image_1)
    private val text = view.findViewById<TextView>(R.id.text_1)
    private val sideImage = view.findViewById<ImageView>(R.id.side_image)
    private val sideImageContainer = view.findViewById<CardView>(R.id.side_image_container)
    private val icon = view.findViewById<ImageView>(R.id.icon)

    private fun setIconVisibility(isVisible: Boolean) {
        icon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces any earlier click listener, so a reused holder always reports the activity it was
     * last bound to.
     */
    private fun setupClick(activity: ActivityModel) {
        container.setOnClickListener {
            // The listener is notified first, and the analytics event is logged after it.
            listener.onItemClicked(activity)
            EventService.logEvent(
                Event.activityClicked, EventParameters(
                    hashMapOf(
                        EventParameterKey.type to when (activity.type) {
                            ActivityType.RIDE_STARTED -> EventParameterValue.ride_started
                            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> EventParameterValue.ride_started_with_safety_tracking
                            ActivityType.ROUTE_SAVED -> EventParameterValue.route_saved
                            ActivityType.ROUTE_COMMENTED -> EventParameterValue.route_commented
                            ActivityType.ROUTE_LIKED -> EventParameterValue.route_liked
                            ActivityType.FRIEND_REQUEST_ANSWERED -> EventParameterValue.friend_request_answered
                            ActivityType.FRIEND_REQUEST_RECEIVED -> EventParameterValue.friend_request_received
                            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> EventParameterValue.added_as_safety_tracking_viewer
                            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> EventParameterValue.added_route_to_fav_on_web
                            ActivityType.SOCIAL_POST_UPLOADED -> EventParameterValue.social_post_uploaded
                            ActivityType.SOCIAL_POST_LIKED -> EventParameterValue.social_post_liked
                            ActivityType.SOCIAL_POST_COMMENT -> EventParameterValue.social_post_comment
                            // Mentions in posts are logged under the same value as uploads, and
                            // both comment-mention types under the same value as comments, so
                            // analytics can't tell them apart.
                            ActivityType.SOCIAL_POST_MENTION -> EventParameterValue.social_post_uploaded
                            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> EventParameterValue.social_post_comment
                            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> EventParameterValue.social_post_comment
                            ActivityType.UNKNOWN -> EventParameterValue.unknown
                        }
                    )
                )
            )
        }
    }

    /**
     * Every branch sets both the side image container and the icon visibility, which clears
     * whatever a previous activity left on this reused row.
     */
    private fun setupImage(activity: ActivityModel) {
        // Night mode on gives DARK thumbnails, and night mode off gives LIGHT.
        val lightMode =
            if (rootView.context.isUsingNightMode()) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
        when (activity.type) {
            // These types show neither a thumbnail nor an icon, leaving only the avatar and text.
            ActivityType.FRIEND_REQUEST_RECEIVED,
            ActivityType.FRIEND_REQUEST_ANSWERED,
            ActivityType.UNKNOWN,
            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                sideImageContainer.visibility = View.GONE
                setIconVisibility(false)
            }
            // Ride activities hide the thumbnail and show an icon instead, with a different
            // drawable when safety tracking is on.
            ActivityType.RIDE_STARTED -> {
                sideImageContainer.visibility = View.GONE
                setIconVisibility(true)
                icon.setImageResource(R.drawable.new_chat_icon_orange)
            }
            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                sideImageContainer.visibility = View.GONE
                setIconVisibility(true)
                icon.setImageResource(R.drawable.safety_tracking_icon_orange)
            }
            ActivityType.ROUTE_COMMENTED -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                // The thumbnail path uses the signed-in user's uid, or an empty string when no
                // user is signed in, not the uid of the activity's author. The `as` cast throws if
                // details is not a RouteCommentedDetails.
                val mapThumbnailImageRef = StorageManager.getMapThumbnailImageRef(
                    AuthManager.currentUser?.uid ?: "",
                    (activity.details as RouteCommentedDetails).routeId,
                    lightMode
                )
                sideImage.setImage(mapThumbnailImageRef, SpinnerSize.SMALL)
            }
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                // Unlike the commented and liked cases, this thumbnail is keyed on the activity
                // author's userId.
                val mapThumbnailImageRef = StorageManager.getMapThumbnailImageRef(
                    activity.userId,
                    (activity.details as AddedRouteToFavOnWebDetails).routeId,
                    lightMode
                )
                sideImage.setImage(mapThumbnailImageRef, SpinnerSize.SMALL)
            }
            ActivityType.ROUTE_LIKED -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                // Like ROUTE_COMMENTED, this is keyed on the signed-in user's uid, with an empty
                // string when there is none.
                val mapThumbnailImageRef = StorageManager.getMapThumbnailImageRef(
                    AuthManager.currentUser?.uid ?: "",
                    (activity.details as RouteLikedDetails).routeId,
                    lightMode
                )
                sideImage.setImage(mapThumbnailImageRef, SpinnerSize.SMALL)
            }
            ActivityType.ROUTE_SAVED -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                // Keyed on the activity author's userId, the same as ADDED_ROUTE_TO_FAV_ON_WEB.
                val mapThumbnailImageRef = StorageManager.getMapThumbnailImageRef(
                    activity.userId,
                    (activity.details as RouteSavedDetails).routeId,
                    lightMode
                )
                sideImage.setImage(mapThumbnailImageRef, SpinnerSize.SMALL)
            }
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST,
            ActivityType.SOCIAL_POST_MENTION -> {
                // The container is first made visible and then hidden again below if the post has
                // no image, so the visibility always ends up set either way.
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                val details = (activity.details as SocialPostDetails)

                if (details.firstImageId.isNullOrBlank()) {
                    sideImageContainer.visibility = View.GONE
                } else {
                    // For mentions, the image belongs to the post's owner (postUserId), who may be
                    // neither the activity author nor the viewer.
                    val postImageRef = StorageManager.getSocialFeedPostImageRef(
                        details.postUserId,
                        details.postId,
                        details.firstImageId,
                        ImageSize.THUMBNAIL,
                    )

                    sideImage.setImage(postImageRef, SpinnerSize.SMALL)
                }
            }
            ActivityType.SOCIAL_POST_UPLOADED -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                val details = (activity.details as SocialPostDetails)

                if (details.firstImageId.isNullOrBlank()) {
                    sideImageContainer.visibility = View.GONE
                } else {
                    // For uploads, the activity author is taken to own the post, so their userId
                    // keys the image.
                    val postImageRef = StorageManager.getSocialFeedPostImageRef(
                        activity.userId,
                        details.postId,
                        details.firstImageId,
                        ImageSize.THUMBNAIL,
                    )

                    sideImage.setImage(postImageRef, SpinnerSize.SMALL)
                }
            }
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT,
            ActivityType.SOCIAL_POST_COMMENT -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                val details = (activity.details as SocialPostDetails)

                if (details.firstImageId.isNullOrBlank()) {
                    sideImageContainer.visibility = View.GONE
                } else {
                    // Comment images are looked up under the activity author, the post and the
                    // comment. A missing commentId is passed as an empty string instead of
                    // skipping the load.
                    val commentImageRef = StorageManager.getPostCommentImageRef(
                        activity.userId,
                        details.postId,
                        details.commentId ?: "",
                        details.firstImageId,
                        ImageSize.THUMBNAIL,
                    )

                    sideImage.setImage(commentImageRef, SpinnerSize.SMALL)
                }
            }
            ActivityType.SOCIAL_POST_LIKED -> {
                sideImageContainer.visibility = View.VISIBLE
                setIconVisibility(false)
                val details = (activity.details as SocialPostDetails)

                if (details.firstImageId.isNullOrBlank()) {
                    sideImageContainer.visibility = View.GONE
                } else {
                    // For likes, the post image is keyed on the signed-in user's uid, or an empty
                    // string when signed out.
                    val postImageRef = StorageManager.getSocialFeedPostImageRef(
                        AuthManager.currentUser?.uid ?: "",
                        details.postId,
                        details.firstImageId,
                        ImageSize.THUMBNAIL,
                    )

                    sideImage.setImage(postImageRef, SpinnerSize.SMALL)
                }
            }
        }
    }

    /**
     * true paints the row with colorBackgroundDark, and false paints it with alternativeGray.
     */
    private fun setupItemBackground(isAcknowledged: Boolean) {
        if (isAcknowledged) {
            container.setBackgroundColor(rootView.context.getColor(R.color.colorBackgroundDark))
        } else {
            container.setBackgroundColor(rootView.context.getColor(R.color.alternativeGray))
        }
    }

    /**
     * The click reports the userId captured at bind time, so it follows the activity that is
     * currently bound.
     */
    private fun setupProfileImage(userName: String, userId: String) {
        profileImage.setProfileImage(userId, userName)

        profileImage.setOnClickListener {
            listener.profileClicked(userId)
        }
    }

    private fun setupText(activity: ActivityModel) {
        // getTitle needs a Context, most likely to resolve localized strings, so the row's own
        // context is passed in.
        text.text = activity.getTitle(rootView.context)
    }

    /**
     * Steps run in this order: avatar, title, side image or icon, row click, then background. Each
     * step touches separate views, so their order doesn't change the result.
     */
    fun bind(activity: ActivityModel) {
        setupProfileImage(activity.userName, activity.userId)
        setupText(activity)
        setupImage(activity)
        setupClick(activity)
        // The background is set only when the acknowledged map has an entry for the signed-in
        // user. If there is no entry, or no user is signed in, the key lookup gives null and the
        // container keeps whatever background it already had.
        activity.acknowledged[AuthManager.currentUser?.uid]?.let {
            setupItemBackground(it)
        }
    }
}
