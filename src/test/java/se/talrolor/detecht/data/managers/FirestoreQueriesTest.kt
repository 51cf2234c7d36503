/*
 * Seeds Firestore documents with plain set() calls, then runs the managers' queries and fetches
 * and compares document ids and their order. Query results are read straight from get().result,
 * which requires the task to be complete already. Callback-based fetches are followed by
 * AppTestSupport.idle() before any assertion. The id returned by signIn is the rider who owns
 * routes, receives activities, sends messages and likes posts.
 */
package se.talrolor.detecht.data.managers

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.data.managers.FirestoreSubManagers.ActivityFeedManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.DealsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.detecht.data.model.ActivityModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType

/** The managers' queries and fetches against the Firestore stand-in: which documents, in which order. */
@RunWith(RobolectricTestRunner::class)
class FirestoreQueriesTest {
    /**
     * A getter, so the instance is looked up after each reset instead of once at construction.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    /**
     * Captured once, so every deal window below is measured from the same second.
     */
    private val now = Timestamp.now().seconds

    private fun at(seconds: Long) = Timestamp(seconds, 0)
    /**
     * set() replaces the whole document with exactly the given fields.
     */
    private fun put(path: String, vararg fields: Pair<String, Any?>) { db.document(path).set(hashMapOf(*fields)) }
    private fun ids(query: Query) = query.get().result.documents.map { it.id }

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn()
    }

    @Test
    fun routeQueriesGiveTheOwnerAllOwnRoutesOthersOnlyPublicOnesAndFavouritesOfVersionOne() {
        put("v3_routes/mine-public", "userId" to me, "privateRoute" to false, "favoritedBy" to listOf("u2"), "version" to 1)
        put("v3_routes/mine-private", "userId" to me, "privateRoute" to true, "version" to 1)
        put("v3_routes/other-public", "userId" to "u2", "privateRoute" to false, "favoritedBy" to listOf(me), "version" to 1)
        // Same owner and favourite as other-public, but version 0, so the favourites query must
        // leave it out.
        put("v3_routes/other-old", "userId" to "u2", "privateRoute" to false, "favoritedBy" to listOf(me), "version" to 0)
        put("v3_plannedRoutes/p1", "userId" to me)
        put("v3_plannedRoutes/p2", "userId" to "u2")
        // Compared as a set because this query's order is not asserted. The owner flag set to true
        // adds private routes.
        assertEquals(setOf("mine-public", "mine-private"), ids(FirestoreManager.getUserRouteQuery(me, true)).toSet())
        assertEquals(listOf("mine-public"), ids(FirestoreManager.getUserRouteQuery(me, false)))
        // mine-public is favourited only by u2, and other-old fails the version check, so only
        // other-public remains.
        assertEquals(listOf("other-public"), ids(FirestoreManager.getUserFavoriteRoutesQuery(me)))
        assertEquals(listOf("p1"), ids(FirestoreManager.getUserPlannedRoutesQuery(me)))
    }

    @Test
    fun friendsQueryHoldsTheRidersRequestsAndFriendsAndChatMessagesComeNewestFirst() {
        put("v3_friends/f1", "users" to listOf(me, "u2"), "isFriends" to true)
        put("v3_friends/f2", "users" to listOf("u3", me), "isFriends" to false)
        put("v3_friends/f3", "users" to listOf(me, "u4"))
        put("v3_friends/f4", "users" to listOf("u2", "u3"), "isFriends" to true)
        // f3 has no isFriends field and f4 does not include the rider. Both are left out, while
        // the open request f2 is kept alongside the friendship f1.
        assertEquals(listOf("f2", "f1"), ids(FirestoreManager.getFriendsQuery()))

        listOf("m1" to 100L, "m2" to 300L, "m3" to 200L).forEach { (id, t) -> put("v3_friends/f1/messages/$id", "created" to at(t), "text" to id) }
        // The sent message's created time is later than 300, so it sorts first. Sending also
        // writes the parent document's lastMessage map, checked below.
        FirestoreManager.sendChatMessage("On my way", "f1")
        val messages = FirestoreManager.getMessagesQuery("f1").get().result.documents
        assertEquals(listOf("On my way", "m2", "m3", "m1"), messages.map { it.getString("text") })
        assertEquals(mapOf("read" to false, "sender" to me, "text" to "On my way"), db.document("v3_friends/f1").get().result.get("lastMessage"))
    }

    @Test
    fun activityFeedPagesTheReceiversActivitiesAndTheListenerKeepsOnlyKnownTypesUpToVersion2() {
        fun activity(id: String, t: Long, version: Long, type: String = "rideStarted", receivers: List<String> = listOf(me, "u2")) =
            put("v3_activities/$id", "type" to type, "userId" to "u2", "userName" to "Sam", "created" to at(t), "receivers" to receivers, "version" to version)
        // a4 is not addressed to the rider, a5 has version 3, and a6 has an unknown type but
        // version 2.
        activity("a1", 100, 2)
        activity("a2", 300, 1)
        activity("a3", 200, 2)
        activity("a4", 400, 2, receivers = listOf("u2"))
        activity("a5", 500, 3)
        activity("a6", 50, 2, type = "somethingNew")

        val pages = arrayListOf<List<String>>()
        var cursor: DocumentSnapshot? = null
        // Pages of two, each starting after the cursor handed back by the previous call. The
        // result puts version-2 documents first, newest first (200, 100, 50), then a2 with version
        // 1. The third page is empty.
        repeat(3) {
            ActivityFeedManager.getActivities(cursor, 2, { page -> pages += page.map { it.id } }, { cursor = it })
            AppTestSupport.idle()
        }
        assertEquals(listOf(listOf("a3", "a1"), listOf("a6", "a2"), listOf()), pages)

        var feed = listOf<ActivityModel>()
        // The listener drops a6's unknown type as well as a4 and a5, and orders the rest newest
        // first: 300, 200, 100.
        val registration = ActivityFeedManager.getActivityListener { feed = it }
        AppTestSupport.idle()
        assertEquals(listOf("a2", "a3", "a1"), feed.map { it.id })
        // Removes the registration so the listener does not outlive the test.
        registration.remove()
    }

    @Test
    fun socialFeedPagesVisiblePostsNewestFirstByCountryAndTheRidersOwnListAlsoHoldsHiddenOnes() {
        fun post(id: String, t: Long, user: String = "u2", hidden: Boolean = false, country: String = "SE") =
            put("v3_socialFeed/$id", "type" to "user", "userId" to user, "userName" to "Sam", "created" to at(t), "isHidden" to hidden,
                "content" to hashMapOf("description" to id), "location" to hashMapOf("country" to country))
        (0..50).forEach { post("g%02d".format(it), 1000L + it) }
        post("mine-hidden", 2000, user = me, hidden = true)
        // The rider's own post, older than every gNN post and in a different country.
        post("mine", 900, user = me, country = "NO")
        // A like stored under the post's likes subcollection, keyed by the rider's id.
        put("v3_socialFeed/g50/likes/$me", "created" to at(1100))

        fun fetch(type: SocialFeedListType, after: DocumentSnapshot? = null, country: String? = null): Pair<List<FeedPostModel>, DocumentSnapshot?> {
            var posts = listOf<FeedPostModel>()
            var last: DocumentSnapshot? = null
            SocialFeedManager.getPosts(after, type, country, me, null, { last = it }, { posts = it })
            AppTestSupport.idle()
            return posts to last
        }
        val (first, cursor) = fetch(SocialFeedListType.GLOBAL)
        // The first page holds 50 posts, g50 down to g01. mine-hidden is newer than all of them
        // but hidden, so it is absent.
        assertEquals((50 downTo 1).map { "g%02d".format(it) }, first.map { it.id })
        assertEquals(listOf("g50"), first.filter { it.isLikedByMe }.map { it.id })
        // The page after the cursor holds g00 and then the rider's own post. GLOBAL ignores the
        // country.
        assertEquals(listOf("g00", "mine"), fetch(SocialFeedListType.GLOBAL, cursor).first.map { it.id })
        assertEquals(listOf("mine"), fetch(SocialFeedListType.LOCAL, country = "NO").first.map { it.id })
        val own = fetch(SocialFeedListType.YOU).first
        // The rider's own list includes the hidden post and keeps the newest-first order.
        assertEquals(listOf("mine-hidden", "mine"), own.map { it.id })
        assertEquals(listOf(true, true), own.map { it.isCurrentUsersPost })
    }

    @Test
    fun dealsAreOnlyThoseShownAlreadyStartedAndNotYetEnded() {
        fun deal(id: String, start: Long, end: Long, hidden: Boolean = false) =
            put("v3_deals/$id", "name" to id, "hidden" to hidden, "dateStart" to at(now + start), "dateEnd" to at(now + end))
        deal("running", -86400, 86400)
        deal("hidden", -86400, 86400, hidden = true)
        // Ended an hour ago; coming starts an hour from now.
        deal("ended", -86400, -3600)
        deal("coming", 3600, 86400)
        var deals = listOf<String?>()
        DealsManager.getDeals { list -> deals = list.map { it.name } }
        AppTestSupport.idle()
        assertEquals(listOf("running"), deals)
    }
}
