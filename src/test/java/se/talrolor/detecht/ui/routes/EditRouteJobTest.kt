/*
 * Drives MainActivity's routes tab under Robolectric to check that a rider's own saved route can
 * be renamed, deleted, and left unchanged when a rename is discarded, and that planned routes can
 * be copied, edited and deleted. Each test first signs in through RouteSeeds.start, seeds
 * Firestore documents, and opens the routes tab. It then clicks through screens with
 * RouteSeeds.click and reads the stored documents back. Edit screens are looked up as a fragment
 * of the same class nested in the open detail's child fragment manager, so the detail screen must
 * be open before its edit screen can be found.
 */
package se.talrolor.detecht.ui.routes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.routes.RouteSeeds.click
import se.talrolor.detecht.ui.routes.RouteSeeds.db

/** Job 37: edit or delete an own route; a planned route's copy, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class EditRouteJobTest {
    /**
     * The signed-in rider's id, set before every test. Seeded routes use it as their owner so the
     * app treats them as the rider's own.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        // start resets app state first, so documents and screens from earlier tests do not leak
        // into this one.
        uid = RouteSeeds.start()
    }

    /** My own route opened from Discover, and its Edit screen. */
    private fun openEdit(activity: MainActivity): Pair<RouteDetailFragment, View> {
        // Every caller seeds exactly one route, so the first Discover card is that route.
        click(RouteSeeds.list(activity, "routeListDISCOVER").getChildAt(0).findViewById(R.id.routeCard))
        val detail = RouteSeeds.fullScreen(activity) as RouteDetailFragment
        // On the rider's own route this button leads to the edit screen, which then sits as a
        // child RouteDetailFragment. The single() call fails the test if there is none or more
        // than one.
        click(detail.requireView().findViewById(R.id.saveButton))
        return detail to (detail.childFragmentManager.fragments.filterIsInstance<RouteDetailFragment>().single()).requireView()
    }

    /**
     * Reads the detail screen's top bar, which shows whether the detail was refreshed after a save
     * or kept its name after a discard.
     */
    private fun title(detail: RouteDetailFragment) = detail.requireView().findViewById<TextView>(R.id.topBarTitle).text.toString()

    @Test
    fun editingMyRouteSavesItAndDeletingRemovesIt() {
        RouteSeeds.route("m1", "Coast loop", uid)
        val activity = RouteSeeds.openRoutes()
        val (detail, edit) = openEdit(activity)
        edit.findViewById<EditText>(R.id.nameInput).setText("Sunset loop")
        click(edit.findViewById(R.id.saveButton))
        // The rename must reach both the stored document and the detail screen still open
        // underneath the edit screen.
        assertEquals("Sunset loop", db.document("v3_routes/m1").get().result.getString("name"))
        assertEquals("Sunset loop", title(detail))
        // Reopens the edit screen, where the delete button lives.
        click(detail.requireView().findViewById(R.id.saveButton))
        click(detail.childFragmentManager.fragments.filterIsInstance<RouteDetailFragment>().single().requireView().findViewById(R.id.deleteButton))
        // Deleting asks for confirmation first. Without this click the document would still exist.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        assertFalse(db.document("v3_routes/m1").get().result.exists())
    }

    @Test
    fun discardedEditsAreNotKept() {
        RouteSeeds.route("m1", "Coast loop", uid)
        val activity = RouteSeeds.openRoutes()
        val (detail, edit) = openEdit(activity)
        edit.findViewById<EditText>(R.id.nameInput).setText("Sunset loop")
        // Dismissing the edit screen leaves it without saving the typed name.
        click(edit.findViewById(R.id.top_bar_dismiss_btn_container))
        assertEquals("Coast loop", title(detail))
        click(detail.requireView().findViewById(R.id.saveButton))
        // Reopening the edit screen shows the stored name again, not the text that was discarded.
        assertEquals("Coast loop", detail.childFragmentManager.fragments.filterIsInstance<RouteDetailFragment>().single().requireView().findViewById<EditText>(R.id.nameInput).text.toString())
        assertEquals("Coast loop", db.document("v3_routes/m1").get().result.getString("name"))
    }

    /**
     * Writes a planned-route document with two waypoints. The owner argument decides whether the
     * route counts as the rider's own or as another user's.
     */
    private fun planned(id: String, owner: String) = db.document("v3_plannedRoutes/$id").set(mapOf("name" to "Trip north", "userId" to owner,
        "userName" to "Bo Friend", "created" to Timestamp.now(), "updated" to Timestamp.now(), "distance" to 70000L, "duration" to 3600L,
        "roadType" to "fast", "version" to 1L, "hasImage" to false, "platform" to "android",
        "waypoints" to listOf(mapOf("title" to "Stockholm", "address" to "Stockholm", "coordinate" to GeoPoint(59.33, 18.07)),
            mapOf("title" to "Uppsala", "address" to "Uppsala", "coordinate" to GeoPoint(59.86, 17.64)))))

    @Test
    fun aFriendsSharedPlannedRouteIsSavedAsMyCopy() {
        // The route belongs to another user, so the detail screen offers to save it as a copy
        // instead of editing it.
        planned("p1", "bo")
        val activity = RouteSeeds.openRoutes()
        // Opens the planned route by id, without going through a list. The idle call lets the
        // detail screen load.
        activity.navigateToPlannedRoute("p1")
        AppTestSupport.idle()
        val detail = RouteSeeds.fullScreen(activity) as PlannedRouteDetailFragment
        click(detail.requireView().findViewById(R.id.saveAsCopyButton))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        // single() proves that exactly one planned route belongs to the rider, which is the new
        // copy. Its name is the original name with " copy" appended.
        val copy = db.collection("v3_plannedRoutes").whereEqualTo("userId", uid).get().result.documents.single()
        assertEquals("Trip north copy", copy.getString("name"))
    }

    @Test
    fun myPlannedRouteIsEditedAndDeleted() {
        planned("p1", uid)
        // Pill 4 is My planned, following the button order in RouteSeeds.openRoutes.
        val activity = RouteSeeds.openRoutes(4)
        click(RouteSeeds.list(activity, "routeListMY_PLANNED").getChildAt(0).findViewById(R.id.routeCard))
        val detail = RouteSeeds.fullScreen(activity) as PlannedRouteDetailFragment
        val menu = detail.requireView().findViewById<Toolbar>(R.id.toolbar2).menu
        // Menu item id 0 opens the edit screen, as the nested PlannedRouteDetailFragment looked up
        // next shows.
        menu.performIdentifierAction(0, 0)
        AppTestSupport.idle()
        val edit = detail.childFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().single().requireView()
        // On this screen nameInput is a TextInputLayout, so the text goes into its inner EditText.
        edit.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.nameInput).editText!!.setText("Trip up north")
        // In edit mode this button saves the route rather than starting a ride.
        click(edit.findViewById(R.id.rideOrSaveButton))
        assertEquals("Trip up north", db.document("v3_plannedRoutes/p1").get().result.getString("name"))
        // Menu item id 2 asks to delete the route. The dialog confirmed next carries out the
        // deletion.
        menu.performIdentifierAction(2, 0)
        AppTestSupport.idle()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        assertFalse(db.document("v3_plannedRoutes/p1").get().result.exists())
    }
}
