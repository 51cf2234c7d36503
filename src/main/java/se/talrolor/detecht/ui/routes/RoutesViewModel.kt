/*
 * Holds the route state and the light and dark route images for the routes screens, all kept in a
 * ViewModel.
 */
package se.talrolor.detecht.ui.routes

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route

class RoutesViewModel : ViewModel() {

    var topTabTitle: String? = null

    /**
     * This has the same effect as assigning topTabTitle directly.
     */
    fun setTabTitle(text: String) {
        topTabTitle = text
    }

    // Some callers use get/set functions; the JVM names keep them apart from the accessors.
    @get:JvmName("route")
    var route: Route? = null
    /**
     * The renamed setter keeps the JVM signature clear of the explicit setPlannedRoute below.
     */
    @set:JvmName("plannedRoute")
    var plannedRoute: PlannedRoute? = null
    /**
     * Defaults to true until a caller clears it.
     */
    var shouldOpenSaveRoute = true
    var plannedRouteLineString: String? = null
    @get:JvmName("lightRouteImage")
    var lightRouteImage: Bitmap? = null
    @get:JvmName("darkRouteImage")
    var darkRouteImage: Bitmap? = null

    fun getRoute() = route
    fun setPlannedRoute(value: PlannedRoute?) { plannedRoute = value }
    fun getLightRouteImage() = lightRouteImage
    fun getDarkRouteImage() = darkRouteImage

}
