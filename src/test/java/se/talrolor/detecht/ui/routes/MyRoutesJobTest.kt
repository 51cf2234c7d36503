/*
 * Checks the routes tab's personal pills: Favourites lists routes whose favoritedBy holds the
 * rider, My tracked lists the rider's routes (private ones included) along with rides queued for
 * upload, and My planned lists only planned routes the rider owns. Each test opens the tab with
 * the pill index it needs, following the button order in RouteSeeds.openRoutes. The queued-upload
 * test also goes through the upload bar's menu and a confirmation dialog, then checks that the
 * stored queue is emptied.
 */
package se.talrolor.detecht.ui.routes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.routes.RouteSeeds.click
import se.talrolor.detecht.ui.routes.RouteSeeds.db
import se.talrolor.detecht.ui.routes.RouteSeeds.names

/** Job 33: the Favourites, My tracked and My planned pills. */
@RunWith(RobolectricTestRunner::class)
class MyRoutesJobTest {
    /**
     * The signed-in rider's id, used as the owner or the starring user in seeded documents.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        uid = RouteSeeds.start()
        AppTestSupport.freshWorkManager()
    }

    @Test
    fun favouritesListTheRoutesIStarred() {
        // extra replaces the default empty favoritedBy with the rider. The route lies far from the
        // rider's location, so it must appear because it is starred, not because it is near.
        RouteSeeds.route("s1", "Starred", "other", 40.0, -3.7, extra = mapOf("favoritedBy" to arrayListOf(uid)))
        RouteSeeds.route("s2", "Not starred", "other")
        assertEquals(listOf("Starred"), names(RouteSeeds.list(RouteSeeds.openRoutes(2), "routeListFAVORITES")))
    }

    @Test
    fun myTrackedListsMyRoutesAndAQueuedUploadCanBeDeleted() {
        RouteSeeds.route("m1", "My private ride", uid, private = true)
        // Stores one queued ride in the default shared preferences under "rides" as a
        // semicolon-joined entry. The upload menu shows the entry's last part, the ride's title,
        // as the first row's text.
        AppTestSupport.app().getSharedPreferences(AppTestSupport.app().packageName + "_preferences", 0).edit()
            .putStringSet("rides", setOf("q1;rideTrackingSaved;Evening ride")).commit()
        val activity = RouteSeeds.openRoutes(3)
        assertEquals(listOf("My private ride"), names(RouteSeeds.list(activity, "routeListUSER_ROUTES")))
        val bar = activity.findViewById<View>(R.id.uploadBar)
        // The bar's text is the formatted queue count, here 1.
        assertEquals(activity.getString(R.string.route_uploads_queued, 1), bar.findViewById<TextView>(R.id.route_upload_text).text.toString())
        click(bar)
        // In each upload menu row, child 0 is the title and child 1 is the control that deletes
        // the queued ride.
        val item = activity.findViewById<ViewGroup>(R.id.uploadMenu).getChildAt(0) as ViewGroup
        assertEquals("Evening ride", (item.getChildAt(0) as TextView).text.toString())
        click(item.getChildAt(1))
        // Confirming the deletion empties the stored set or removes it entirely, and either state
        // passes the check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        assertTrue(AppTestSupport.app().getSharedPreferences(AppTestSupport.app().packageName + "_preferences", 0)
            .getStringSet("rides", null).isNullOrEmpty())
    }

    @Test
    fun myPlannedListsMyPlannedRoutes() {
        // p1 carries the full set of fields and belongs to the rider. p2 is a bare document owned
        // by another user.
        db.collection("v3_plannedRoutes").document("p1").set(mapOf("name" to "Trip north", "userId" to uid, "userName" to "Rider Tester",
            "created" to Timestamp.now(), "updated" to Timestamp.now(), "distance" to 70000L, "duration" to 3600L, "roadType" to "fast",
            "waypoints" to listOf<Any>(), "version" to 1L, "hasImage" to false))
        db.collection("v3_plannedRoutes").document("p2").set(mapOf("name" to "Not mine", "userId" to "other", "created" to Timestamp.now()))
        val activity = RouteSeeds.openRoutes(4)
        val list = RouteSeeds.list(activity, "routeListMY_PLANNED")
        // Only the rider's own planned route produces a row.
        assertEquals(1, list.childCount)
        assertEquals("Trip north", list.getChildAt(0).findViewById<TextView>(R.id.routeName).text.toString())
    }
}
