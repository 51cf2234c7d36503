package se.talrolor.detecht.ui.planroute

import android.os.PowerManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click

@RunWith(RobolectricTestRunner::class)
class NavigationJobTest {
    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn()
    }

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
        PlanningTestSupport.fix(59.594, 17.854)
        val screen = navigation.requireView()
        assertEquals("remaining|34:42", card(screen, R.id.leftInfoBox))
        assertEquals("remaining|32 km", card(screen, R.id.rightInfoBox))
        assertEquals("You have arrived at your destination", screen.findViewById<TextView>(R.id.instructionText).text.toString())
    }
}
