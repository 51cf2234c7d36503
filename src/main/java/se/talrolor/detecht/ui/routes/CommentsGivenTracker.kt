package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.data.Analytics.MixpanelService

/**
 * Action function reference class for the comment-added analytics tracker.
 *
 * @param[fragment] The [RouteDetailFragment] to extract reference dependencies from.
 */
class CommentsGivenTracker(private val fragment: RouteDetailFragment) : (Boolean) -> Unit {

    /**
     * Tracks the user comments given increment event when [updated] is true.
     */
    override fun invoke(updated: Boolean) {
        // Only a true update is counted. The context is nullable here, unlike requireContext.
        if (updated) MixpanelService.User.Routes.IncrementRouteCommentsGiven(fragment.context)
    }
}
