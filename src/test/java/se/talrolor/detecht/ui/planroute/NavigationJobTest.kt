/*
 * Runs turn-by-turn navigation on planned routes from "My position" and checks what location fixes
 * and map presses do to it. Each test plans a route with PlanningTestSupport, opens the preview
 * and presses start. It then feeds fixes and reads the navigation screen's info cards and
 * instruction text, the trip view model, and the routes held by the activity's MapboxNavigation.
 * The app is marked as ignoring battery optimizations before start, both inline and in navigate.
 */
package se.talrolor.detecht.ui.planroute

import android.os.PowerManager
import android.view.View
import android.widget.TextView
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click

@RunWith(RobolectricTestRunner::class)
class NavigationJobTest {
    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

    /**
     * Joins a card's top and bottom text with "|", so one assertion checks label and value
     * together, for example "remaining|32 km".
     */
    private fun card(screen: View, id: Int) = screen.findViewById<View>(id).let {
        it.findViewById<TextView>(R.id.topTextView).text.toString() + "|" + it.findViewById<TextView>(R.id.bottomTextView).text.toString()
    }

    @Test
    fun progressAlongTheRouteReachesTheInfoCards() {
        val activity = PlanningTestSupport.startMain()
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        val planner = PlanningTestSupport.planTo(activity, "Uppsala")
        click(planner.binding.bottomSheet.viewRouteButton.root)
        click((PlanningTestSupport.showing(activity) as PreviewRouteFragment).requireView().findViewById(R.id.startButton))
        val navigation = PlanningTestSupport.showing(activity) as NavigationFragment
        // A fix at 59.594, 17.854 leaves 34:42 and 32 km remaining on the cards.
        PlanningTestSupport.fix(59.594, 17.854)
        val screen = navigation.requireView()
        assertEquals("remaining|34:42", card(screen, R.id.leftInfoBox))
        assertEquals("remaining|32 km", card(screen, R.id.rightInfoBox))
        assertEquals("You have arrived at your destination", screen.findViewById<TextView>(R.id.instructionText).text.toString())
    }

    /** Plans "My position" to [query] and starts turn-by-turn on it from the preview. */
    private fun navigate(activity: MainActivity, query: String): NavigationFragment {
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        click(PlanningTestSupport.planTo(activity, query).binding.bottomSheet.viewRouteButton.root)
        click((PlanningTestSupport.showing(activity) as PreviewRouteFragment).requireView().findViewById(R.id.startButton))
        return PlanningTestSupport.showing(activity) as NavigationFragment
    }

    @Test
    fun aRerouteFarOffTheRouteIsNavigated() {
        val activity = PlanningTestSupport.startMain()
        val navigation = navigate(activity, "Uppsala")
        // A fix at 59.55, 17.30 is far off the route; after it the navigator holds only the view
        // model's current route, and the distance left reads 39 km.
        PlanningTestSupport.fix(59.55, 17.30)
        assertEquals(listOf(navigation.tripPlannerViewModel.currentRoute.value), activity.mapboxNavigation.get().getRoutes())
        assertEquals("remaining|39 km", card(navigation.requireView(), R.id.rightInfoBox))
    }

    @Test
    fun aLongPressWhileNavigatingAddsAViaWaypoint() {
        val activity = PlanningTestSupport.startMain()
        val navigation = navigate(activity, "Uppsala")
        PlanningTestSupport.fix(59.3293, 18.0686)
        // Point.fromLngLat takes longitude first, so this holds 59.335 N, 18.06 E for one second
        // to open the add-waypoint sheet.
        PlanningTestSupport.touchMap(activity, Point.fromLngLat(18.06, 59.335), holdMs = 1000)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AddWaypointBottomSheetDialogFragment>().single()
        click(sheet.requireView().findViewById(R.id.viaButton))
        val vm = navigation.tripPlannerViewModel
        // The via point, titled Stockholm once cut at its first comma, goes between the start and
        // Uppsala, and the navigator then holds the view model's current route.
        assertEquals(listOf("My position", "Stockholm", "Uppsala"), vm.waypoints.value!!.map { it.title.substringBefore(",") })
        assertEquals(listOf(vm.currentRoute.value), activity.mapboxNavigation.get().getRoutes())
    }
}
