/*
 * Checks that FriendRepository lists only friendships whose isFriends flag is true, then loads
 * just those friends' non-private routes and non-hidden user posts, newest first, each post marked
 * with whether the signed-in rider liked it. The test writes all data straight into Firestore with
 * put before it creates the repository. It idles before reading friendModels, so the repository's
 * pending Firestore work has settled. fetchFriendsRoutes and fetchFriendsPosts run inside
 * runBlocking, so both lists are filled when the assertions read them.
 */
package se.talrolor.detecht.data.repositories

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport

/** The friends tab's data: accepted friends only, and their public routes and visible posts, newest first. */
@RunWith(RobolectricTestRunner::class)
class FriendRepositoryTest {
    /**
     * Uid of the signed-in rider, set in setUp. friendship and the like path read it, so it must
     * be assigned before any test data is written.
     */
    private lateinit var me: String

    /**
     * The Task returned by set is not awaited here, so each test idles or awaits the repository
     * before it checks what the writes produced.
     */
    private fun put(path: String, vararg fields: Pair<String, Any?>) { FirebaseFirestore.getInstance().document(path).set(hashMapOf(*fields)) }
    private fun at(seconds: Long) = Timestamp(seconds, 0)
    /**
     * Every friendship lists both uids, maps the other uid to its upper-cased form as the name,
     * and carries an already-read last message. Only isFriends differs between an accepted friend
     * and a pending one.
     */
    private fun friendship(id: String, other: String, isFriends: Boolean) = put("v3_friends/$id", "users" to listOf(me, other),
        "names" to mapOf(other to other.uppercase()), "isFriends" to isFriends, "lastMessage" to mapOf("read" to true, "sender" to other, "text" to "Hi"))

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn()
    }

    @Test
    fun friendsRoutesAndPostsArePublicOnesOfAcceptedFriendsNewestFirstWithTheRidersLikes() {
        friendship("f1", "sam", isFriends = true)
        // The pending friendship, whose routes and posts must not show up even though they are the
        // newest.
        friendship("f2", "kim", isFriends = false)
        fun route(id: String, user: String, start: Long, private: Boolean = false) =
            put("v3_routes/$id", "userId" to user, "name" to id, "privateRoute" to private, "startTimestamp" to at(start))
        route("sam-old", "sam", 100)
        route("sam-new", "sam", 300)
        // The private route's start of 200 lies between the two public ones, so if it leaked
        // through it would sit in the middle of the expected list.
        route("sam-private", "sam", 200, private = true)
        route("kim-route", "kim", 400)
        // The rider's own route has the latest start of all, so it would come first if the
        // repository did not limit the query to friends.
        route("my-route", me, 500)
        fun post(id: String, user: String, created: Long, hidden: Boolean = false) =
            put("v3_socialFeed/$id", "type" to "user", "userId" to user, "created" to at(created), "isHidden" to hidden)
        post("sam-first", "sam", 100)
        post("sam-latest", "sam", 300)
        // This hidden post is newer than every visible post of the same friend, so if it leaked
        // through it would head the list.
        post("sam-hidden", "sam", 400, hidden = true)
        post("kim-post", "kim", 500)
        // A like document keyed by the rider's uid under a post's likes collection is what makes
        // that post isLikedByMe. Only the older post has one.
        put("v3_socialFeed/sam-first/likes/$me", "created" to at(150))

        val friends = FriendRepository()
        AppTestSupport.idle()
        assertEquals(listOf("sam"), friends.friendModels.value!!.map { it.userId })
        runBlocking { friends.fetchFriendsRoutes(); friends.fetchFriendsPosts() }
        // The newer start (300) comes before the older one (100). The private route and the other
        // riders' routes are absent.
        assertEquals(listOf("sam-new", "sam-old"), friends.friendsRoutes.value.map { it.id })
        assertEquals(listOf("sam-latest" to false, "sam-first" to true), friends.friendsPosts.value.map { it.id to it.isLikedByMe })
    }
}
