/*
 * Checks the road-type toggles and the ferry switch in the planner's bottom sheet for the default
 * signed-in user. Tapping Curvy opens premium info and keeps the road type. Fast combined with
 * avoiding ferries must yield a route that excludes only ferries, and the switch state is saved to
 * the default preferences.
 */
package se.talrolor.detecht.ui.planroute

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import se.talrolor.detecht.ui.premium.PremiumInfoFragment

@RunWith(RobolectricTestRunner::class)
class RouteSettingsJobTest {
    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

    @Test
    fun fastAvoidingFerriesIsComputedAndCurvyIsPremiumOnly() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.openPlanner(activity)
        val sheet = planner.binding.bottomSheet
        // Curvy opens the premium info screen and leaves the road type at its default,
        // AVOID_HIGHWAY.
        click(sheet.roadTypeSelector.curvyToggle)
        assertTrue(activity.supportFragmentManager.fragments.any { it is PremiumInfoFragment })
        assertEquals(RoadType.AVOID_HIGHWAY, planner.tripPlannerViewModel.roadType.value)

        click(sheet.roadTypeSelector.fastToggle)
        click(sheet.avoidFerriesSwitch.settingsSwitch)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("avoidFerries", false))
        PlanningTestSupport.addDestination(planner, "Uppsala")
        val route = planner.tripPlannerViewModel.currentRoute.value!!
        // With FAST, motorways are no longer excluded, so ferries are the only exclusion.
        assertEquals(listOf("ferry"), route.routeOptions()!!.excludeList())
        assertEquals(RoadType.FAST, planner.tripPlannerViewModel.roadType.value)
        assertEquals(64.0, route.distance() / 1000, 1.0)
    }
}
