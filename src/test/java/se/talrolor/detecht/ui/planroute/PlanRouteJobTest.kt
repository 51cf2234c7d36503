/*
 * Exercises the route planner's waypoint list under Robolectric. Before each test, app state is
 * reset and a fresh user is signed in; that user's uid locates the per-user recent-searches
 * document in Firestore. The first test adds two searched places through the row add buttons,
 * reorders them by dragging and deletes one, then checks that both picks were stored as recent
 * searches. The second test seeds recent searches, shows them by emptying the search bar, deletes
 * one entry and picks the other into the plan.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.row
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.searchAndPick
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.texts
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.titles

@RunWith(RobolectricTestRunner::class)
class PlanRouteJobTest {
    /**
     * Set in setUp and used to build the path of this user's recent-searches document.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
    }

    @Test
    fun addSearchReorderAndDeleteWaypoints() {
        val planner = PlanningTestSupport.openPlanner(PlanningTestSupport.startMain())
        val list = planner.binding.waypointList
        assertEquals(listOf("My position"), titles(planner))
        // Tapping add on the first row inserts an empty waypoint at index 1, and that unfilled row
        // is expected to hide its delete button.
        click(row(list, 0).findViewById(R.id.addButton))
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.deleteButton).visibility)
        searchAndPick(planner, 1, "Uppsala")
        // Adding again from row 0 inserts before Uppsala, so the second pick lands at index 1 and
        // the order becomes My position, Västerås, Uppsala.
        click(row(list, 0).findViewById(R.id.addButton))
        searchAndPick(planner, 1, "Västerås")
        assertEquals(listOf("My position", "Västerås", "Uppsala"), titles(planner))

        // Dragging row 2 onto row 1 swaps the two destinations and leaves the first row in place.
        PlanningTestSupport.drag(list, 2, 1)
        assertEquals(listOf("My position", "Uppsala", "Västerås"), titles(planner))
        click(row(list, 1).findViewById(R.id.deleteButton))
        assertEquals(listOf("My position", "Västerås"), titles(planner))

        // Stored searches keep the full titles with the newest first, so Västerås, picked last,
        // leads; titles() in the planner keeps only the text before the first comma.
        val searches = FirebaseFirestore.getInstance().document("v3_users/$uid/private/searches").get().result
        assertEquals(listOf("Västerås, Västmanland County, Sweden", "Uppsala, Uppsala County, Sweden"),
            (searches["locations"] as List<Map<String, Any?>>).map { it["title"] })
    }

    @Test
    fun recentSearchesArePickedAndDeletedAndLateResultsDropped() {
        val searches = FirebaseFirestore.getInstance().document("v3_users/$uid/private/searches")
        searches.set(mapOf("locations" to listOf(
            mapOf("title" to "Lund, Skåne County, Sweden", "address" to "Lund", "coordinate" to GeoPoint(55.7047, 13.191)),
            mapOf("title" to "Malmö, Skåne County, Sweden", "address" to "Malmö", "coordinate" to GeoPoint(55.605, 13.0038)))))
        val planner = PlanningTestSupport.openPlanner(PlanningTestSupport.startMain())
        click(row(planner.binding.waypointList, 0).findViewById(R.id.addButton))
        val screen = PlanningTestSupport.openSearch(planner, 1)
        val list = screen.findViewById<RecyclerView>(R.id.searchList)
        val bar = screen.findViewById<EditText>(R.id.searchBarText)
        // Typing a query and clearing it at once must bring back the recent-searches list, and a
        // late result for the cleared query must not replace it; the idle lets such work finish
        // before the list is read.
        bar.setText("Kalmar")
        bar.setText("")
        AppTestSupport.idle()
        assertEquals("Recent searches", screen.findViewById<TextView>(R.id.searchListTitle).text.toString())
        assertEquals(listOf("Lund, Skåne County, Sweden", "Malmö, Skåne County, Sweden"), texts(list, R.id.name))

        // Deleting the second entry removes Malmö from the stored document right away, not only
        // from the list.
        click(row(list, 1).findViewById(R.id.deleteSearchButton))
        assertEquals(listOf("Lund, Skåne County, Sweden"), (searches.get().result["locations"] as List<Map<String, Any?>>).map { it["title"] })
        // Picking the remaining recent search fills the empty waypoint at index 1.
        click(row(list, 0).findViewById(R.id.container))
        assertEquals(listOf("My position", "Lund"), titles(planner))
    }
}
