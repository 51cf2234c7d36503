package se.talrolor.detecht.ui.routes

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route

/**
 * Plain mutable fields shared between route screens. Nothing here is observable, so readers must
 * re-read them.
 */
class RoutesViewModel : ViewModel() {

    var topTabTitle: String? = null

    fun setTabTitle(text: String) {
        topTabTitle = text
    }

    var route: Route? = null
    var plannedRoute: PlannedRoute? = null
    var shouldOpenSaveRoute = true
    var plannedRouteLineString: String? = null
    var lightRouteImage: Bitmap? = null
    var darkRouteImage: Bitmap? = null

}
