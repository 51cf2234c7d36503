/*
 * Exercises a route's detail screen opened from the Discover list: stats and comments, likes and
 * favourites, the ride-mode sheet, GPX export and the import link, and turn-by-turn preview of the
 * user's own loop on the Mapbox map. RouteSeeds supplies setup, the Firestore handle, the click
 * helper and list lookups. Each test seeds route r1 before opening the routes screen. The preview
 * tests share previewMyLoop, which grants background location and the battery exemption before
 * picking turn-by-turn on a loop the user owns.
 */
package se.talrolor.detecht.ui.routes

import android.Manifest
import android.content.ClipboardManager
import android.os.PowerManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.ui.common.DriveRouteModePickerBottomSheetDialogFragment
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.MapRootFragment
import se.talrolor.detecht.ui.planroute.PlanningTestSupport
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetDialogFragment
import se.talrolor.detecht.ui.planroute.SelectRoutingWaypointBottomSheetDialogFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.routes.RouteSeeds.click
import se.talrolor.detecht.ui.routes.RouteSeeds.db

/** Jobs 34 (route detail), 35 (ride a saved route) and 36 (GPX links). */
@RunWith(RobolectricTestRunner::class)
class RouteDetailJobTest {
    /**
     * Id of the signed-in user; a route seeded with this owner is the user's own, while the owner
     * other stands for another rider.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        uid = RouteSeeds.start()
    }

    /** Discover's first card opened: the route's detail screen. */
    private fun openDetail(activity: MainActivity): View {
        // Clicks the route card inside the Discover list's first child; the cast fails if the
        // full-screen fragment that opens is not a route detail.
        click(RouteSeeds.list(activity, "routeListDISCOVER").getChildAt(0).findViewById(R.id.routeCard))
        return (RouteSeeds.fullScreen(activity) as RouteDetailFragment).requireView()
    }

    /** The detail's ride button, then an option of its sheet: 0 follow the line, 1 turn-by-turn. */
    private fun pick(activity: MainActivity, detail: View, option: Int) {
        click(detail.findViewById<View>(R.id.rideButton))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DriveRouteModePickerBottomSheetDialogFragment>().single()
        // The options list is laid out first so getChildAt can return the requested row.
        click(RouteSeeds.laidOut(sheet.requireView().findViewById<RecyclerView>(R.id.options_list)).getChildAt(option).findViewById(R.id.option_container))
    }

    private fun comment(id: String, text: String, userId: String) =
        db.document("v3_routes/r1/comments/$id").set(mapOf("comment" to text, "created" to Timestamp.now(), "userId" to userId, "username" to "Someone"))

    @Test
    fun detailShowsStatsAndCommentsAndTakesLikesFavouritesAndComments() {
        RouteSeeds.route("r1", "Coast loop", "other")
        comment("c1", "Mine to remove", uid)
        comment("c2", "Great road", "other")
        val detail = openDetail(RouteSeeds.openRoutes())
        assertEquals("42 km", detail.findViewById<View>(R.id.distance).findViewById<TextView>(R.id.value).text.toString())
        val showComments = detail.findViewById<TextView>(R.id.showCommentsText)
        // The count in parentheses is the two seeded comments.
        assertEquals(detail.context.getString(R.string.Show_comments) + " (2)", showComments.text.toString())
        click(showComments)
        assertEquals(2, RouteSeeds.laidOut(detail.findViewById(R.id.commentsList)).childCount)
        // Each like and favourite click adds the user id to an array on the route document.
        click(detail.findViewById(R.id.like))
        click(detail.findViewById(R.id.favorite))
        val route = db.document("v3_routes/r1").get().result
        assertEquals(listOf(uid), route["likedBy"])
        assertEquals(listOf(uid), route["favoritedBy"])
        val input = detail.findViewById<EditText>(R.id.comment_input)
        // The first send happens with an empty input and must store nothing; only the second,
        // after text is set, adds a comment.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        input.setText("Lovely views")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppTestSupport.idle()
        // Deletes the user's seeded comment and the new one, laying out the list again on each
        // pass since a delete rebinds rows; only the other rider's comment must remain.
        for (text in listOf("Mine to remove", "Lovely views")) {
            val comments = RouteSeeds.laidOut(detail.findViewById(R.id.commentsList))
            val mine = (0 until comments.childCount).map { comments.getChildAt(it) }.first { it.findViewById<TextView>(R.id.commentText).text == text }
            click(mine.findViewById(R.id.deleteButton))
        }
        val stored = db.collection("v3_routes/r1/comments").get().result.documents.map { it.getString("comment") }
        assertEquals(listOf("Great road"), stored)
    }

    @Test
    fun ridingAnotherRidersRouteFollowsItsLineWhileTurnByTurnNeedsPremium() {
        RouteSeeds.route("r1", "Coast loop", "other")
        val activity = RouteSeeds.openRoutes()
        val detail = openDetail(activity)
        // On another rider's route, option 1 (turn-by-turn) opens the premium screen, while option
        // 0 switches the main pager to the map page.
        pick(activity, detail, 1)
        assertTrue(RouteSeeds.fullScreen(activity) is PremiumInfoFragment)
        activity.onBackPressed()
        AppTestSupport.idle()
        pick(activity, detail, 0)
        assertEquals(MapRootFragment.INDEX, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun gpxExportIsPremiumAndTheImportLinkIsCopied() {
        RouteSeeds.route("r1", "Coast loop", "other")
        val activity = RouteSeeds.openRoutes()
        click(openDetail(activity).findViewById(R.id.export))
        assertTrue(RouteSeeds.fullScreen(activity) is PremiumInfoFragment)
        // Two back presses leave the premium screen and then the detail, so the routes toolbar can
        // be found.
        activity.onBackPressed()
        activity.onBackPressed()
        AppTestSupport.idle()
        val toolbar = activity.findViewById<View>(R.id.routesToolbar).findViewById<android.view.ViewGroup>(R.id.default_toolbar)
        // The fourth child of the toolbar's first child opens the GPX import link; the click
        // writes a token under the user's private importGPX document.
        click((toolbar.getChildAt(0) as android.view.ViewGroup).getChildAt(3))
        val token = db.document("v3_users/$uid/private/importGPX").get().result.getString("token")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog text must end with the link built from that token, and its primary button
        // copies exactly that link to the clipboard.
        assertTrue(dialog.findViewById<TextView>(R.id.description).text.endsWith("https://gpx.tracker.example/$token"))
        click(dialog.findViewById(R.id.primary_button))
        val clip = AppTestSupport.app().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://gpx.tracker.example/$token", clip.getItemAt(0).text.toString())
    }

    /** My own saved loop, opened from Discover and ridden turn-by-turn: its preview, with permission to navigate. */
    private fun previewMyLoop(): Pair<MainActivity, PreviewRouteFragment> {
        RouteSeeds.route("r1", "Lake loop", uid)
        // Four points whose last repeats the first, which closes the loop.
        db.document("v3_routes/r1/details/coordinates").set(mapOf("coordinates" to
            listOf(GeoPoint(59.34, 18.08), GeoPoint(59.44, 18.08), GeoPoint(59.44, 18.28), GeoPoint(59.34, 18.08))))
        val activity = RouteSeeds.openRoutes()
        // Grants the battery-optimisation exemption and background location before turn-by-turn is
        // picked.
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        pick(activity, openDetail(activity), 1)
        // find returns null when no preview is shown, which the !! turns into a failure.
        return activity to RouteSeeds.find(activity, PreviewRouteFragment::class.java)!!
    }

    @Test
    fun turnByTurnOnMyOwnLoopNavigatesAlongItsPoints() {
        val (activity, preview) = previewMyLoop()
        assertEquals("38 km", preview.requireView().findViewById<TextView>(R.id.leftInfoBottomText).text.toString())
        // Start is clicked twice; afterwards exactly one navigation route is expected, of about 39
        // km within a 1 km delta.
        click(preview.requireView().findViewById(R.id.startButton))
        click(preview.requireView().findViewById(R.id.startButton))
        assertEquals(39.0, activity.mapboxNavigation.get().getRoutes().single().distance() / 1000, 1.0)
    }

    @Test
    fun theMainMapMovesAndDeletesTheLoopsRoutingPoints() {
        val (activity, preview) = previewMyLoop()
        // Centres the camera on the loop's second point at zoom 12 and has the activity recheck
        // the zoom, so its routing points are shown and can be touched.
        activity.binding.MapView.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(18.08, 59.44)).zoom(12.0).build())
        activity.checkZoomLevelToShowRoutingPoints()
        // Dragging the second point to 59.45, 18.10 must move routingPoints index 1 there; tapping
        // the third point then opens the waypoint sheet, and deleting it shortens the preview to
        // 25 km.
        PlanningTestSupport.touchMap(activity, Point.fromLngLat(18.08, 59.44), to = Point.fromLngLat(18.10, 59.45))
        assertEquals(Coordinate(59.45, 18.10), Coordinate(preview.tripPlannerViewModel.routingPoints!![1]))
        PlanningTestSupport.touchMap(activity, Point.fromLngLat(18.28, 59.44))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectRoutingWaypointBottomSheetDialogFragment>().single()
        click(sheet.requireView().findViewById(R.id.deleteBtnContainer))
        assertEquals("25 km", preview.requireView().findViewById<TextView>(R.id.leftInfoBottomText).text.toString())
    }

    @Test
    fun aRoadTypeChosenInThePreviewAlsoRoutesTheLoopsEditedPoints() {
        val (activity, preview) = previewMyLoop()
        click(preview.requireView().findViewById(R.id.road_type_button_container))
        val sheet = preview.childFragmentManager.fragments.filterIsInstance<RouteSettingsBottomSheetDialogFragment>().single()
        // fastToggle picks the fast road type; after a point is deleted, the rerouted loop's
        // options must not exclude motorways, so the choice carries over to the new route.
        click(sheet.requireView().findViewById<View>(R.id.roadTypeSelector).findViewById(R.id.fastToggle))
        activity.binding.MapView.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(18.28, 59.44)).zoom(12.0).build())
        activity.checkZoomLevelToShowRoutingPoints()
        PlanningTestSupport.touchMap(activity, Point.fromLngLat(18.28, 59.44))
        click(activity.supportFragmentManager.fragments.filterIsInstance<SelectRoutingWaypointBottomSheetDialogFragment>().single()
            .requireView().findViewById(R.id.deleteBtnContainer))
        assertFalse(DirectionsCriteria.EXCLUDE_MOTORWAY in preview.tripPlannerViewModel.currentRoute.value!!.routeOptions()!!.excludeList().orEmpty())
    }
}
