/*
 * Robolectric tests for the discover list of the routes screen. Each test seeds routes through
 * RouteSeeds, opens the routes activity and reads the routeListDISCOVER list by route name. They
 * check which routes are listed near the user or near a searched place, and check likes. They also
 * check sorting and scenery filters applied through FilterRoutesFragment and saved to default
 * shared preferences, and the filter badge count. RouteSeeds.start in setUp runs before every
 * test.
 */
package se.talrolor.detecht.ui.routes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.routes.RouteSeeds.click
import se.talrolor.detecht.ui.routes.RouteSeeds.names

@RunWith(RobolectricTestRunner::class)
class DiscoverRoutesJobTest {
    @Before
    fun setUp() {
        RouteSeeds.start()
    }

    @Test
    fun discoverListsPublicRoutesNearMeAndOpensOne() {
        // All three routes belong to another owner. r2 sits at other coordinates and r3 is
        // private, so only r1 is expected in the list.
        RouteSeeds.route("r1", "Coast loop", "other")
        RouteSeeds.route("r2", "Far away", "other", 40.0, -3.7)
        RouteSeeds.route("r3", "Secret", "other", private = true)
        val activity = RouteSeeds.openRoutes()
        val list = RouteSeeds.list(activity, "routeListDISCOVER")
        assertEquals(listOf("Coast loop"), names(list))
        val header = activity.findViewById<TextView>(R.id.searchAmountText).text.toString()
        // The header is the found-count string for 1, then a space, then the near-you string.
        assertEquals(activity.getString(R.string.Routes_found, "1") + " " + activity.getString(R.string.near_you), header)
        // Tapping the card opens RouteDetailFragment in the full-screen container.
        click(list.getChildAt(0).findViewById(R.id.routeCard))
        val detail = RouteSeeds.fullScreen(activity) as RouteDetailFragment
        assertEquals("Coast loop", detail.requireView().findViewById<TextView>(R.id.topBarTitle).text.toString())
        // The route belongs to another owner, so delete and trim are not shown.
        assertFalse(detail.requireView().findViewById<View>(R.id.deleteButton).isShown)
        assertFalse(detail.requireView().findViewById<View>(R.id.trimContainer).isShown)
    }

    /**
     * Liking and then unliking returns the count to 0 and leaves likedBy as an empty list rather
     * than removing the field.
     */
    @Test
    fun aSecondTapOnTheHeartTakesTheLikeBack() {
        RouteSeeds.route("r1", "Coast loop", "other")
        val heart = RouteSeeds.list(RouteSeeds.openRoutes(), "routeListDISCOVER").getChildAt(0).findViewById<View>(R.id.heart_icon)
        click(heart.findViewById(R.id.icon))
        assertEquals("1", heart.findViewById<TextView>(R.id.value).text.toString())
        click(heart.findViewById(R.id.icon))
        assertEquals("0", heart.findViewById<TextView>(R.id.value).text.toString())
        assertEquals(emptyList<String>(), RouteSeeds.db.document("v3_routes/r1").get().result["likedBy"])
    }

    @Test
    fun searchingAPlaceListsRoutesNearIt() {
        RouteSeeds.route("r1", "Coast loop", "other")
        RouteSeeds.route("g1", "West coast", "other", 57.70, 11.97)
        val activity = RouteSeeds.openRoutes()
        val search = activity.findViewById<EditText>(R.id.searchBarText)
        search.requestFocus()
        // Typing with focus on the search bar shows PlacesSearchResultFragment, and its first
        // result is tapped to search near that place.
        search.setText("Göteborg")
        AppTestSupport.idle()
        val results = RouteSeeds.laidOut(RouteSeeds.find(activity, PlacesSearchResultFragment::class.java)!!.requireView().findViewById(R.id.list))
        assertEquals("Göteborg, Västra Götaland County, Sweden", results.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        click(results.getChildAt(0))
        // Only g1, seeded at its own coordinates, remains, while r1 drops out.
        assertEquals(listOf("West coast"), names(RouteSeeds.list(activity, "routeListDISCOVER")))
        assertTrue(activity.findViewById<TextView>(R.id.searchAmountText).text.endsWith(activity.getString(R.string.near, "Göteborg, Västra Götaland County, Sweden")))
    }

    /**
     * Sort button 2 orders by duration, descending on the first tap. With Forest picked, r3 drops
     * out and the two forest routes list longest first. Both choices are saved as preference
     * strings.
     */
    @Test
    fun filterBySceneryAndSortByDurationAreAppliedAndSaved() {
        RouteSeeds.route("r1", "Short forest", "other", extra = mapOf("scenery" to arrayListOf("FOREST"), "duration" to 600.0))
        RouteSeeds.route("r2", "Long forest", "other", extra = mapOf("scenery" to arrayListOf("FOREST", "COAST"), "duration" to 9000.0))
        RouteSeeds.route("r3", "Coast only", "other")
        val activity = RouteSeeds.openRoutes()
        click(activity.findViewById(R.id.filterMenuIcon))
        val filter = RouteSeeds.fullScreen(activity) as FilterRoutesFragment
        // laidOut runs before the children are read so the sort buttons exist as child views.
        val sorts = RouteSeeds.laidOut(filter.requireView().findViewById(R.id.filterButtonContainer))
        click(sorts.getChildAt(2).findViewById(R.id.container))
        val sceneryGrid = RouteSeeds.laidOut(filter.requireView().findViewById(R.id.sceneryGrid))
        val forest = (0 until sceneryGrid.childCount).map { sceneryGrid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.value).text == activity.getString(R.string.Forest) }
        click(forest.findViewById(R.id.icon))
        click(filter.requireView().findViewById(R.id.accept_button))
        assertEquals(listOf("Long forest", "Short forest"), names(RouteSeeds.list(activity, "routeListDISCOVER")))
        // The name and mode 0 match the default shared preferences file that PreferenceManager
        // uses.
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", 0)
        assertEquals("duration;DESCENDING", prefs.getString("filterItem", null))
        assertEquals("FOREST", prefs.getString("filterSelectedSceneries", null))
    }

    /**
     * A second tap on the same sort button flips it to ascending, so the shorter ride lists first.
     */
    @Test
    fun tappingASortAgainMakesItAscending() {
        RouteSeeds.route("r1", "Short ride", "other", extra = mapOf("duration" to 600.0))
        RouteSeeds.route("r2", "Long ride", "other", extra = mapOf("duration" to 9000.0))
        val activity = RouteSeeds.openRoutes()
        click(activity.findViewById(R.id.filterMenuIcon))
        val filter = (RouteSeeds.fullScreen(activity) as FilterRoutesFragment).requireView()
        repeat(2) { click(RouteSeeds.laidOut(filter.findViewById(R.id.filterButtonContainer)).getChildAt(2).findViewById(R.id.container)) }
        click(filter.findViewById(R.id.accept_button))
        assertEquals(listOf("Short ride", "Long ride"), names(RouteSeeds.list(activity, "routeListDISCOVER")))
    }

    /**
     * Changing the sort, picking one scenery and choosing the small distance each add one to the
     * badge, giving 3.
     */
    @Test
    fun badgeCountsAChangedSortASceneryAndRoutesWithin() {
        RouteSeeds.route("r1", "Coast loop", "other")
        val activity = RouteSeeds.openRoutes()
        val badge = activity.findViewById<TextView>(R.id.badgeText)
        click(activity.findViewById(R.id.filterMenuIcon))
        val filter = (RouteSeeds.fullScreen(activity) as FilterRoutesFragment).requireView()
        click(RouteSeeds.laidOut(filter.findViewById(R.id.filterButtonContainer)).getChildAt(1).findViewById(R.id.container))
        click(RouteSeeds.laidOut(filter.findViewById(R.id.sceneryGrid)).getChildAt(0).findViewById(R.id.icon))
        click(filter.findViewById(R.id.smallDistanceButton))
        click(filter.findViewById(R.id.accept_button))
        assertEquals("3", badge.text.toString())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.filterBadge).visibility)
    }
}
