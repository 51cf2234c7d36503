/*
 * Checks that a saved planned route can be reopened for editing, given a via waypoint, previewed
 * on a map and saved again. PlanningTestSupport builds and saves a route to Uppsala. The edit
 * screen is reached through the detail screen's toolbar, and the result is read back from the
 * "v3_plannedRoutes" collection.
 */
package se.talrolor.detecht.ui.planroute

import androidx.appcompat.widget.Toolbar
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.CustomMapFragment
import se.talrolor.detecht.ui.routes.RouteMapDetailFragment
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditPlannedWaypointsJobTest {
    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

    @Test
    fun addAViaWaypointToASavedPlannedRoute() {
        val activity = PlanningTestSupport.startMain()
        val detail = PlanningTestSupport.savePlannedRoute(activity, "Uppsala")
        // The menu item with id 1 on the detail toolbar opens EditPlannedWaypointsFragment as a
        // child of the detail screen.
        detail.requireView().findViewById<Toolbar>(R.id.toolbar2).menu.performIdentifierAction(1, 0)
        AppTestSupport.idle()
        val edit = detail.childFragmentManager.fragments.filterIsInstance<EditPlannedWaypointsFragment>().single()
        PlanningTestSupport.addDestination(edit, "Västerås")
        click(edit.requireView().findViewById(R.id.viewRouteButton))
        val map = detail.childFragmentManager.fragments.filterIsInstance<RouteMapDetailFragment>().single()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val mapView = map.childFragmentManager.fragments.filterIsInstance<CustomMapFragment>().single().requireView()
        // After 100 ms of looper time, the map must fill more than a third of the detail screen's
        // height.
        assertTrue(mapView.height > map.requireView().height / 3)
        click(PlanningTestSupport.toolbarAction(edit.requireView(), R.id.planRouteToolbar))

        val saved = FirebaseFirestore.getInstance().collection("v3_plannedRoutes").get().result.documents.single()
        // Titles are cut at their first comma so only place names are compared; Västerås ends up
        // between the start and Uppsala.
        assertEquals(listOf("Stockholm", "Västerås", "Uppsala"),
            (saved["waypoints"] as List<Map<String, Any?>>).map { (it["title"] as String).substringBefore(",") })
    }
}
