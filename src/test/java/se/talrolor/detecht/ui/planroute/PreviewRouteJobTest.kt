/*
 * Covers the route preview opened from the planner. The planner and the preview share one trip
 * view model, so changes made in the preview are read back through the planner's waypoints. The
 * tests cover reversing the route, saving it as a planned route in Firestore, cancelling the plan
 * through a confirm dialog, changing the road type from a settings sheet, saving a ridden planned
 * route again with a new road type, and deleting a waypoint picked by tapping the main map.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.titles
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment

@RunWith(RobolectricTestRunner::class)
class PreviewRouteJobTest {
    /**
     * Set in setUp; the saved route's userId must match it.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
    }

    @Test
    fun previewReversedRouteAndSaveItAsPlanned() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.planTo(activity, "Uppsala")
        click(planner.binding.bottomSheet.viewRouteButton.root)
        val preview = PlanningTestSupport.showing(activity) as PreviewRouteFragment
        val view = preview.requireView()
        // The left info label shows the computed route length in whole kilometres.
        assertEquals("64 km", view.findViewById<TextView>(R.id.leftInfoBottomText).text.toString())
        click(view.findViewById(R.id.reverseIconContainer))
        // Reverse swaps the order of the waypoints themselves, which the planner's view model
        // reflects.
        assertEquals(listOf("Uppsala", "My position"), titles(planner))

        click(view.findViewById(R.id.saveIconContainer))
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().single()
        // A positive height shows that the saved-route screen was laid out, not only attached.
        assertTrue(detail.requireView().findViewById<View>(R.id.planned_route_scroll).height > 0)
        click(detail.requireView().findViewById(R.id.rideOrSaveButton))
        // single() requires that this save wrote exactly one planned-route document.
        val saved = FirebaseFirestore.getInstance().collection("v3_plannedRoutes").get().result.documents.single()
        assertEquals(uid, saved["userId"])
        assertEquals(listOf("Uppsala, Uppsala County, Sweden", "Stockholm, Stockholm County, Sweden"), (saved["waypoints"] as List<Map<String, Any?>>).map { it["title"] })
        // The distance is stored in metres; it is divided by 1000 and compared to 64 km within 1
        // km.
        assertEquals(64.0, (saved["distance"] as Number).toDouble() / 1000, 1.0)

        // The reversed route starts away from the rider: the start button first shows the start options.
        assertEquals(View.GONE, view.findViewById<View>(R.id.navigateViaContainer).visibility)
        click(view.findViewById(R.id.startButton))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.navigateViaContainer).visibility)
        assertTrue(view.findViewById<View>(R.id.navigateViaText).width > 0)
    }

    @Test
    fun deletingThePreviewClearsThePlanAfterConfirming() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.planTo(activity, "Uppsala")
        click(planner.binding.bottomSheet.viewRouteButton.root)
        // Delete does not clear anything until the confirm dialog's primary button is pressed.
        click((PlanningTestSupport.showing(activity) as PreviewRouteFragment).requireView().findViewById(R.id.deleteIconContainer))
        assertEquals("Cancel route planning", PlanningTestSupport.alertTitle())
        click(PlanningTestSupport.alert().findViewById(R.id.primary_button))
        assertTrue(PlanningTestSupport.showing(activity) is MapFragment)
        // Confirming empties the whole list, including the "My position" start.
        assertEquals(emptyList<String>(), titles(planner))
    }

    @Test
    fun roadTypeSheetRecomputesThePreviewedRoute() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.planTo(activity, "Uppsala")
        val vm = planner.tripPlannerViewModel
        // The default road type excludes motorways from the computed route.
        assertEquals(listOf("motorway"), vm.currentRoute.value!!.routeOptions()!!.excludeList())
        click(planner.binding.bottomSheet.viewRouteButton.root)
        val preview = PlanningTestSupport.showing(activity) as PreviewRouteFragment
        click(preview.requireView().findViewById(R.id.road_type_button_container))
        // The road-type sheet is attached as a child of the preview, not of the activity.
        val sheet = preview.childFragmentManager.fragments.filterIsInstance<RouteSettingsBottomSheetDialogFragment>().single()
        click(sheet.requireView().findViewById(R.id.fastToggle))
        assertEquals(RoadType.FAST, vm.roadType.value)
        // Switching to FAST recomputes the current route with no exclusions at all.
        assertNull(vm.currentRoute.value!!.routeOptions()!!.excludeList())
    }

    @Test
    fun aRiddenPlannedRouteSwitchedToFastIsSavedAsFast() {
        val activity = PlanningTestSupport.startMain()
        val detail = PlanningTestSupport.savePlannedRoute(activity, "Uppsala")
        val plannedRoutes = FirebaseFirestore.getInstance().collection("v3_plannedRoutes")
        // The first document's id is kept so that the second save can be found by exclusion.
        val first = plannedRoutes.get().result.documents.single().id
        // On an already saved route, this button starts a ride, which opens the preview.
        click(detail.requireView().findViewById(R.id.rideOrSaveButton))
        val preview = PlanningTestSupport.showing(activity) as PreviewRouteFragment
        click(preview.requireView().findViewById(R.id.road_type_button_container))
        click(preview.childFragmentManager.fragments.filterIsInstance<RouteSettingsBottomSheetDialogFragment>().single().requireView().findViewById(R.id.fastToggle))
        // The duration is read after the FAST recompute; the new document must store exactly this
        // value, as a Long.
        val fastDuration = preview.tripPlannerViewModel.durationInSeconds.value!!.toLong()
        click(preview.requireView().findViewById(R.id.saveIconContainer))
        // last() is used because the first saved route's screen may still be attached beneath the
        // new one.
        click(activity.supportFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().last().requireView().findViewById(R.id.rideOrSaveButton))
        val saved = plannedRoutes.get().result.documents.single { it.id != first }
        // FAST is stored under the road type value "highway".
        assertEquals(listOf("highway", fastDuration), listOf(saved["roadType"], saved["duration"]))
    }

    @Test
    fun aWaypointTappedOnTheMainMapCanBeDeleted() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.planTo(activity, "Uppsala")
        PlanningTestSupport.addDestination(planner, "Västerås")
        click(planner.binding.bottomSheet.viewRouteButton.root)
        // Index 1 is Västerås, because addDestination inserts right after the first row; the
        // default 50 ms press is a tap on that marker.
        PlanningTestSupport.touchMap(activity, planner.tripPlannerViewModel.waypoints.value!![1].location!!)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectWaypointBottomSheetDialogFragment>().single()
        click(sheet.requireView().findViewById(R.id.deleteBtnContainer))
        assertEquals(listOf("My position", "Uppsala"), titles(planner))
    }
}
