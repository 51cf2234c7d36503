package se.talrolor.detecht.data.Analytics

import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.model.LIGHT_MODE

class MixpanelService {
    /**
     * Sealed, so a `when` over Event can be exhaustive, and every such `when` has to handle any
     * subclass added here.
     */
    sealed class Event {
        // Route-related analytics events
        object Routes {
            /**
             * Routes is only a grouping object and is not an Event itself; its nested classes
             * extend Event and are named as MixpanelService.Event.Routes.X.
             */
            data class FilterRoutes(
                val results: Int,
                val input: String?,
                val inputType: String,
                val distance: String?,
                val sort: String?,
                val min: Int,
                val max: Int,
                val tags: List<SceneryItem>,
            ): Event()

            data class LikeRoute(
                val route: se.talrolor.detecht.data.model.Route,
                val isFriendsRoute: Boolean,
            ): Event()

            data class UnlikeRoute(
                val route: se.talrolor.detecht.data.model.Route,
                val isFriendsRoute: Boolean,
            ): Event()

            data class ViewRouteDetailPage(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            data class MarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            data class UnmarkRouteAsFavorite(
                val entryPoint: String,
                val route: se.talrolor.detecht.data.model.Route,
            ): Event()

            data class ShareRouteButton(
                val routeId: String?,
            ): Event()

            data class RouteShared(
                val routeId: String?,
                val mapType: LIGHT_MODE?,
                val speed: Boolean,
                val distance: Boolean,
                val duration: Boolean,
                val isCurrentUsers: Boolean,
            ): Event()
        }
    }
}
