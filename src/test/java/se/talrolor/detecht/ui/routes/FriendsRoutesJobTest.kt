/*
 * Checks that the Friends pill on the routes tab lists routes only from accepted friends, and only
 * their public ones. It seeds one friendship, a public and a private route by the friend, and a
 * route by someone who is not a friend, then compares the list's route names in order.
 */
package se.talrolor.detecht.ui.routes

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.routes.RouteSeeds.db
import se.talrolor.detecht.ui.routes.RouteSeeds.names

/** Job 33: the Friends' routes pill lists an accepted friend's public routes. */
@RunWith(RobolectricTestRunner::class)
class FriendsRoutesJobTest {
    @Test
    fun friendsRoutesListTheFriendsPublicRoute() {
        val me = RouteSeeds.start()
        // The friendship document lists both user ids, and isFriends marks the friendship as
        // accepted.
        db.collection("v3_friends").document("f1").set(hashMapOf<String, Any>("users" to listOf(me, "bob"), "names" to mapOf(me to "Rider", "bob" to "Bob"),
            "isFriends" to true, "lastMessage" to mapOf("read" to true, "sender" to "bob", "text" to "Hi")))
        RouteSeeds.route("b1", "Bob's ride", "bob")
        // A private route by the friend, which must not appear in the list.
        RouteSeeds.route("b2", "Bob's secret", "bob", private = true)
        // A route by a user with no friendship document, which must not appear either.
        RouteSeeds.route("c1", "Stranger's ride", "carl")
        val activity = RouteSeeds.openRoutes()
        // R.id.friendsButton also names the social feed's pill, so the routes tab's own one is clicked.
        RouteSeeds.click(RouteSeeds.find(activity, RoutesFragment::class.java)!!.requireView().findViewById<View>(R.id.friendsButton))
        // names reads each laid-out row's route name in list order, so any extra row fails the
        // equality check.
        assertEquals(listOf("Bob's ride"), names(RouteSeeds.list(activity, "routeListFRIENDS")))
    }
}
