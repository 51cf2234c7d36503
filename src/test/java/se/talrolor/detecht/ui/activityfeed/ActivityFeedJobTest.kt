/*
 * Seeds Firestore with activity, post, friend-request and user documents addressed to the
 * signed-in user, opens the main screen, then drives the activity feed with clicks and checks both
 * the views and the documents written back. setUp resets the shared test state and signs in before
 * every test, so `me` is ready before any seeding helper runs. start must run before openFeed,
 * because openFeed reads the activity it stores. Every click and list lookup is followed by looper
 * idling, so queued work and list layout finish before an assertion reads a row or a document.
 */
package se.talrolor.detecht.ui.activityfeed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import q.rorbin.badgeview.QBadgeView
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.socialfeed.SocialFeedPostDetailFragment
import java.util.Date
import java.util.concurrent.TimeUnit

/** Job 41: the activity feed, its badge, opening what an activity is about, answering friend requests. */
@RunWith(RobolectricTestRunner::class)
class ActivityFeedJobTest {
    /**
     * A getter, so each use asks FirebaseFirestore for its instance anew rather than keeping one
     * from before setUp.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * The signed-in user's id from setUp. It is the sole receiver and the key of the seen and
     * acknowledged maps in every seeded activity.
     */
    private lateinit var me: String
    /**
     * Set only by start(). openFeed and the assertions read it, so a test must call start() first.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The reset runs before signIn, so the sign-in lands on fresh state rather than on what an
        // earlier test left.
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * Writes a version-2 activity that is unseen and unacknowledged for `me`, dated minutesAgo
     * before now. For example, 5 gives now minus 300,000 ms, and the Long literal keeps the
     * product in Long.
     */
    private fun activityDoc(id: String, type: String, from: String, minutesAgo: Int, details: Map<String, Any>) =
        db.collection("v3_activities").document(id).set(hashMapOf<String, Any>("type" to type, "userId" to from, "userName" to "$from X",
            "created" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000L)), "receivers" to listOf(me),
            "seen" to mapOf(me to false), "acknowledged" to mapOf(me to false), "details" to details, "version" to 2L))

    /**
     * A pending request: isFriends is false, and an unread, empty last message comes from the
     * requester.
     */
    private fun friendRequest(id: String, from: String) =
        db.collection("v3_friends").document(id).set(hashMapOf<String, Any>("users" to listOf(from, me), "names" to mapOf(from to "$from X", me to "Anna"),
            "isFriends" to false, "lastMessage" to mapOf("read" to false, "sender" to from, "text" to ""), "updated" to Timestamp.now()))

    /** Runs what is posted and the next frames (15 ms apart on the looper clock), which lay the lists out. */
    private fun settle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /**
     * Advances the looper clock a full second before the tap, so work posted with a delay of up to
     * that long has run first.
     */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        settle()
    }

    /**
     * openMain(0) comes from AppTestSupport. The returned root-fragment view holds the toolbar
     * button that openFeed taps.
     */
    private fun start(): View {
        activity = AppTestSupport.openMain(0)
        return activity.getCurrentRootFragment().requireView()
    }

    /**
     * Depth-first search that returns the first QBadgeView in the tree, or null. badgeText's `!!`
     * turns a missing badge into a failure.
     */
    private fun badge(view: View): QBadgeView? = when (view) {
        is QBadgeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { badge(view.getChildAt(it)) }
        else -> null
    }

    /** The label the badge draws (null when hidden). */
    private fun badgeText(view: View) = QBadgeView::class.java.getDeclaredMethod("getBadgeText").apply { isAccessible = true }.invoke(badge(view)!!)

    /**
     * The cast fails unless the tap put ActivityFeedFragment in the full-screen container. The
     * second settle lets the list lay out rows, so `row` can find their holders.
     */
    private fun openFeed(feed: View): RecyclerView {
        click(feed.findViewById(R.id.toolbar_noti_btn_container))
        val list = (activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as ActivityFeedFragment)
            .requireView().findViewById<RecyclerView>(R.id.activityList)
        settle()
        return list
    }

    /**
     * Only laid-out positions have a holder, and the `!!` fails on any other position.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Null when the seen map has no entry for `me`.
     */
    private fun seen(id: String) = (db.document("v3_activities/$id").get().result.get("seen") as Map<*, *>)[me]

    @Test
    fun unseenActivitiesShowABadgeUntilTheFeedIsOpenedAndATapOpensThePost() {
        db.document("v3_socialFeed/p1").set(hashMapOf<String, Any>("type" to "user", "userId" to me, "userName" to "Anna Tester",
            "created" to Timestamp.now(), "isHidden" to false, "content" to mapOf("title" to "My ride")))
        activityDoc("a1", "socialPostLiked", "bob", 5, mapOf("postId" to "p1", "postUserId" to me))
        activityDoc("a2", "rideStarted", "carl", 10, emptyMap())
        // This is the newest document, but its type is unknown. The expected count of 2, in both
        // the badge and the list, shows it is left out.
        activityDoc("a3", "somethingNew", "dan", 1, emptyMap())
        val feed = start()
        assertEquals("2", badgeText(feed))
        val list = openFeed(feed)
        assertEquals(2, list.adapter!!.itemCount)
        // Row 0 is a1 (5 minutes old) ahead of a2 (10 minutes old), so the list is expected to run
        // newest first.
        assertTrue(row(list, 0).findViewById<TextView>(R.id.text_1).text.toString().startsWith(activity.getString(R.string.userName_liked_your_post, "bob X")))
        // Opening the feed marks every listed activity seen for `me`, and that is what hides the
        // badge.
        assertEquals(true, seen("a1"))
        assertEquals(true, seen("a2"))
        assertEquals(null, badgeText(feed))

        // A tap on the row both acknowledges the activity and opens the post named by its postId
        // detail.
        click(row(list, 0).findViewById(R.id.activity_item_container_1))
        assertEquals(true, (db.document("v3_activities/a1").get().result.get("acknowledged") as Map<*, *>)[me])
        val detail = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as SocialFeedPostDetailFragment
        assertEquals("My ride", detail.requireView().findViewById<TextView>(R.id.content_title).text.toString())
    }

    @Test
    fun aFriendRequestCanBeAcceptedOrDeclinedFromTheFeed() {
        friendRequest("f1", "bob")
        friendRequest("f2", "carl")
        db.document("v3_users/bob").set(hashMapOf<String, Any>("firstName" to "bob", "lastName" to "X"))
        activityDoc("a1", "friendRequestReceived", "bob", 5, mapOf("friendsModelId" to "f1", "answered" to false))
        activityDoc("a2", "friendRequestReceived", "carl", 10, mapOf("friendsModelId" to "f2", "answered" to false))
        val list = openFeed(start())
        // a1 is newer than a2, so row 0 is the request from f1. Accepting it flips isFriends,
        // writes the R.string.detecht text as the last message's sender, and turns the button into
        // Chat.
        click(row(list, 0).findViewById(R.id.primary_btn))
        val accepted = db.document("v3_friends/f1").get().result
        assertEquals(true, accepted.getBoolean("isFriends"))
        assertEquals(activity.getString(R.string.detecht), (accepted.get("lastMessage") as Map<*, *>)["sender"])
        assertEquals(activity.getString(R.string.Chat), row(list, 0).findViewById<Button>(R.id.primary_btn).text.toString())

        // Declining deletes the friend document and removes `me` from the activity's receivers, so
        // the list shrinks to the one accepted row.
        click(row(list, 1).findViewById(R.id.secondary_btn))
        assertFalse(db.document("v3_friends/f2").get().result.exists())
        assertFalse((db.document("v3_activities/a2").get().result.get("receivers") as List<*>).contains(me))
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.Chat), row(list, 0).findViewById<Button>(R.id.primary_btn).text.toString())

        // The second container on a row opens the sender's profile.
        click(row(list, 0).findViewById(R.id.activity_item_container_2))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) is ProfileFragment)
    }
}
