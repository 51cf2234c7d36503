package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.data.Analytics.MixpanelService

/**
 * Function reference for tracking the liking and unliking of routes.
 */
class LikeToggleHandler(
    private val isLiked: Boolean, private val fragment: RouteDetailFragment
) : (Boolean) -> Unit {

    /**
     * Tracks a like event and increments the user route likes given metric when [result] is true
     * and the route was liked; otherwise tracks an unlike event.
     */
    override fun invoke(result: Boolean) {
        if (result && isLiked) {
            // Friendship with the route author is checked when the event is tracked, not when the
            // like started.
            val friendsWithAuthor = fragment.currentUserViewModel.isCurrentUserFriendWithUser(
                fragment.route?.userId
            )
            MixpanelService.Event.Routes.LikeRoute(fragment.route!!, friendsWithAuthor)
                .track(fragment.context)
            // The likes-given count only rises. The unlike branch never decrements it.
            MixpanelService.User.Routes.IncrementRouteLikesGiven(fragment.context)
        } else {
            val friendsWithAuthor = fragment.currentUserViewModel.isCurrentUserFriendWithUser(
                fragment.route?.userId
            )
            MixpanelService.Event.Routes.UnlikeRoute(fragment.route!!, friendsWithAuthor)
                .track(fragment.context)
        }
    }
}
