/*
 * Robolectric tests for the social feed lists. They cover the global list's order and hidden
 * posts, and the pills that switch the pager to friends' or own posts. They also cover the local
 * list, filtered by the rider's country or asking for location when none is known, and paging with
 * pull-to-refresh. Posts are seeded with an age in minutes, so order can be checked by title. Each
 * test resets and signs in, opens the main screen on the feed tab, and reads the adapters'
 * submitted lists.
 */
package se.talrolor.detecht.ui.socialfeed

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.UserCameraManager
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SocialFeedJobTest {
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * created is minutesAgo * 60_000 ms before now, e.g. 30 gives 1,800,000 ms, so a smaller
     * minutesAgo means a newer post; extra replaces default keys.
     */
    private fun post(id: String, userId: String, title: String, minutesAgo: Int, extra: Map<String, Any> = emptyMap()) {
        db.collection("v3_socialFeed").document(id).set(hashMapOf<String, Any>("type" to "user", "userId" to userId,
            "userName" to "$userId X", "created" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000L)),
            "isHidden" to false, "numberOfLikes" to 0L, "numberOfComments" to 0L, "content" to hashMapOf("title" to title)) + extra)
    }

    private fun feed(): SocialFeedFragment {
        val activity = AppTestSupport.openMain(0)
        return activity.getCurrentRootFragment() as SocialFeedFragment
    }

    /** Taps after the app's one-second double-tap guard has passed. */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        AppTestSupport.idle()
    }

    /**
     * Each list is tagged "socialFeedList" followed by its enum name, e.g. "socialFeedListGLOBAL".
     */
    private fun list(feed: SocialFeedFragment, type: SocialFeedListType) = feed.requireView().findViewWithTag<RecyclerView>("socialFeedList$type")

    private fun titles(list: RecyclerView) = (list.adapter as SocialFeedAdapter).currentList.map { it.content.title }

    @Test
    fun globalFeedShowsVisiblePostsNewestFirst() {
        post("p1", "bob", "Old ride", 30)
        post("p2", "carl", "New ride", 5)
        // p3 is the newest post but hidden, so the global list holds only the two visible ones,
        // the 5-minute post before the 30-minute one.
        post("p3", "bob", "Hidden", 1, mapOf("isHidden" to true))
        val global = list(feed(), SocialFeedListType.GLOBAL)
        assertEquals(listOf("New ride", "Old ride"), titles(global))
        assertEquals(View.VISIBLE, global.visibility)
    }

    @Test
    fun pillsSwitchToFriendsPostsAndToOwnPostsWithHiddenOnes() {
        // Only bob is a friend, so carl's post must not reach the friends list.
        db.collection("v3_friends").add(hashMapOf<String, Any>("users" to listOf(me, "bob"), "names" to mapOf(me to "Anna", "bob" to "Bob"),
            "isFriends" to true, "lastMessage" to mapOf("read" to true, "sender" to "bob", "text" to "Hi")))
        post("p1", "bob", "Bob's ride", 30)
        post("p2", "carl", "Carl's ride", 20)
        // Own posts show even when hidden, unlike in the global list.
        post("p3", me, "My hidden ride", 10, mapOf("isHidden" to true))
        val feed = feed()
        val pager = feed.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        click(feed.requireView().findViewById<View>(R.id.friendsButton))
        assertEquals(SocialFeedListType.FRIENDS.index, pager.currentItem)
        assertEquals(listOf("Bob's ride"), titles(list(feed, SocialFeedListType.FRIENDS)))
        click(feed.requireView().findViewById<View>(R.id.myPostsButton))
        assertEquals(SocialFeedListType.YOU.index, pager.currentItem)
        assertEquals(listOf("My hidden ride"), titles(list(feed, SocialFeedListType.YOU)))
    }

    @Test
    fun localFeedShowsPostsFromTheRidersCountry() {
        // Posts are tagged with country codes DK and SE; only the DK one is expected to show.
        post("p1", "bob", "Copenhagen ride", 30, mapOf("location" to mapOf("country" to "DK", "region" to "Hovedstaden")))
        post("p2", "carl", "Malmö ride", 20, mapOf("location" to mapOf("country" to "SE", "region" to "Skåne län")))
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = AppTestSupport.openMain()
        // The fix is stamped with the current wall-clock and elapsed times, so it reads as a fresh
        // fix.
        shadowOf(AppTestSupport.app().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.68; longitude = 12.57; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // The fix is delivered before the feed tab is opened, so the local list can use it when it
        // loads.
        AppTestSupport.idle()
        activity.setTab(0)
        AppTestSupport.idle()
        val feed = activity.getCurrentRootFragment() as SocialFeedFragment
        click(feed.requireView().findViewById<View>(R.id.localButton))
        assertEquals(listOf("Copenhagen ride"), titles(list(feed, SocialFeedListType.LOCAL)))
    }

    @Test
    fun localFeedWithoutAPositionAsksToTurnOnLocation() {
        // Clearing the cached location forces the local list into its no-position state.
        UserCameraManager.latestLocation = null
        val feed = feed()
        click(feed.requireView().findViewById<View>(R.id.localButton))
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here the
        // list's index.
        val local = feed.childFragmentManager.findFragmentByTag("f${SocialFeedListType.LOCAL.index}")!!.requireView()
        assertEquals(View.VISIBLE, (local.findViewById<View>(R.id.btn).parent as View).visibility)
        click(local.findViewById(R.id.btn))
        // The button opens the app's settings screen, started for a result.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(feed.requireActivity()).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun draggingNearTheEndLoadsTheNextPageAndPullToRefreshReloads() {
        (1..55).forEach { post("p$it", "bob", "Ride $it", it) }
        val feed = feed()
        val global = list(feed, SocialFeedListType.GLOBAL)
        // The first load is one page of 50 posts.
        assertEquals(50, titles(global).size)
        val t = SystemClock.uptimeMillis()
        // A down event then a 100 px upward move put the list into a user drag, which the test
        // name ties to loading the next page.
        global.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        global.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, 200f, 0))
        // Position 40 of 50 is near the end of the first page.
        global.scrollToPosition(40)
        AppTestSupport.idle()
        // The next page adds the last 5 posts, ending with the oldest one, Ride 55.
        assertEquals(55, titles(global).size)
        assertEquals("Ride 55", titles(global).last())

        // The zero-minute post is newer than all others, so a reload must put it first.
        post("new", "carl", "Brand new ride", 0)
        global.scrollToPosition(0)
        AppTestSupport.idle()
        // The pull gesture ends in the library's spinner animation, which Robolectric never draws; its listener is the app's.
        val swipe = feed.requireView().findViewById<SwipeRefreshLayout>(R.id.feed_swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppTestSupport.idle()
        assertEquals("Brand new ride", titles(global).first())
        // A refresh reloads only the first page: 50 items starting with the new post, not 56.
        assertEquals(50, titles(global).size)
    }
}
