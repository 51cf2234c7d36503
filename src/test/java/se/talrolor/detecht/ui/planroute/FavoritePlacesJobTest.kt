/*
 * Covers the favourite places offered in the planner's search list. They are stored as a
 * "locations" array of maps, each with type, text and coordinates, in one Firestore document under
 * the user. Rows are found by position: "My position", home, work, any custom favourites, then
 * "Add favorite" and "Edit favorites". The same row acts by state: an empty home slot opens a
 * search to set it, a set one becomes the destination, and in edit mode a custom row opens its
 * screen for deletion.
 */
package se.talrolor.detecht.ui.planroute

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.row
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.texts
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.titles

@RunWith(RobolectricTestRunner::class)
class FavoritePlacesJobTest {
    private lateinit var uid: String
    private val favorites get() = FirebaseFirestore.getInstance().document("v3_users/$uid/private/favorites")

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
    }

    @Test
    fun saveHomeThenPickItAsDestination() {
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.openPlanner(activity)
        // The add button on row 0 adds a second waypoint, and the search for it is opened at index
        // 1.
        click(row(planner.binding.waypointList, 0).findViewById(R.id.addButton))
        val list = PlanningTestSupport.openSearch(planner, 1).findViewById<RecyclerView>(R.id.favorites)
        assertEquals(listOf("My position", "Add home", "Add work", "Add favorite", "Edit favorites"), texts(list, R.id.text))

        click(row(list, 1).findViewById(R.id.image))
        val screen = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as FavoriteSearchFragment
        // Picking a result saves it as home and closes the full-screen search.
        PlanningTestSupport.typeAndPick(screen.requireView(), "Göteborg")
        assertTrue(activity.supportFragmentManager.fragments.none { it is FavoriteSearchFragment })
        assertEquals(listOf(mapOf("type" to "home", "text" to "Göteborg, Västra Götaland County, Sweden", "coordinates" to GeoPoint(57.7089, 11.9746))),
            favorites.get().result["locations"])

        assertEquals("Home", texts(list, R.id.text)[1])
        // Now that home is set, the same row fills the waypoint with Göteborg instead of opening a
        // search.
        click(row(list, 1).findViewById(R.id.image))
        assertEquals(listOf("My position", "Göteborg"), titles(planner))
    }

    @Test
    fun editModeDeletesASavedFavourite() {
        favorites.set(mapOf("locations" to listOf(mapOf("type" to "custom", "text" to "Lund, Skåne County, Sweden", "coordinates" to GeoPoint(55.7047, 13.191)))))
        val activity = PlanningTestSupport.startMain()
        val planner = PlanningTestSupport.openPlanner(activity)
        val list = PlanningTestSupport.openSearch(planner, 0).findViewById<RecyclerView>(R.id.favorites)
        // The seeded custom favourite is listed at index 3, between "Add work" and "Add favorite".
        assertEquals(listOf("My position", "Add home", "Add work", "Lund, Skåne County, Sweden", "Add favorite", "Edit favorites"), texts(list, R.id.text))

        // Row 5 switches to edit mode, and its label changes to "Finish editing".
        click(row(list, 5).findViewById(R.id.image))
        assertEquals("Finish editing", texts(list, R.id.text)[5])
        click(row(list, 3).findViewById(R.id.image))
        val screen = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as FavoriteSearchFragment
        click(screen.requireView().findViewById(R.id.deleteButton))
        // Deleting leaves "locations" as an empty list rather than removing the field.
        assertEquals(emptyList<Any>(), favorites.get().result["locations"])
    }
}
