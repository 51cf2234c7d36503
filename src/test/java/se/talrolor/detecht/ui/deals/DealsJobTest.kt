/*
 * Robolectric tests that seed deal documents in the v3_deals collection and check three things:
 * which deals the deals list shows, that tapping a deal loads its url in a WebViewFragment, and
 * that a deal pinned by minIndex and maxIndex lands at that spot in the global social feed. setUp
 * resets AppTestSupport and signs in before each test. Tests write deals either before or after
 * feed() opens the main screen. click and settle advance the paused main looper so that posted
 * work and layout have run before a view is looked up. shown() reads whichever fragment the
 * full-screen container holds at that moment.
 */
package se.talrolor.detecht.ui.deals

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType
import se.talrolor.detecht.ui.common.webview.WebViewFragment
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.socialfeed.SocialFeedAdapter
import java.util.Date
import java.util.concurrent.TimeUnit

/** Job 42: the deals list, a deal's page, and deals placed among the feed's posts. */
@RunWith(RobolectricTestRunner::class)
class DealsJobTest {
    /**
     * A getter, so every access calls getInstance() again after the reset done in setUp.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var activity: MainActivity
    /**
     * One day in milliseconds; deal offsets are added to the wall clock, so -day to day means
     * running now.
     */
    private val day = 86_400_000L

    @Before
    fun setUp() {
        AppTestSupport.reset()
        AppTestSupport.signIn("Anna")
    }

    /**
     * Stamps dateStart and dateEnd as now plus the offsets, so startsIn = -day and endsIn = day
     * give a window from yesterday to tomorrow. extra is added last with +, so its keys override
     * the defaults.
     */
    private fun deal(id: String, name: String, startsIn: Long, endsIn: Long, hidden: Boolean = false, extra: Map<String, Any> = emptyMap()) {
        val now = System.currentTimeMillis()
        db.collection("v3_deals").document(id).set(hashMapOf<String, Any>("name" to name, "hidden" to hidden,
            "dateStart" to Timestamp(Date(now + startsIn)), "dateEnd" to Timestamp(Date(now + endsIn)),
            "imageUrl" to mapOf("en" to "https://deals.example.invalid/$id.jpg"), "url" to mapOf("en" to "https://deals.example.invalid/$id")) + extra)
    }

    /** Runs what is posted and the next frames (15 ms apart on the looper clock), which lay the lists out. */
    private fun settle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /**
     * Idles a full second of looper time first, so delayed work posted earlier has run before the
     * tap.
     */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        settle()
    }

    /**
     * Replaces activity with a new main screen on tab 0, so later shown() calls read that
     * activity.
     */
    private fun feed(): View {
        activity = AppTestSupport.openMain(0)
        settle()
        return activity.getCurrentRootFragment().requireView()
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)

    @Test
    fun runningDealsOpenFromTheToolbarAndATapOpensTheDealsPage() {
        // Only d1 is both running and not hidden; d2 is hidden, d3 ended yesterday and d4 starts
        // tomorrow, so exactly one row is expected.
        deal("d1", "Helmet deal", -day, day)
        deal("d2", "Hidden deal", -day, day, hidden = true)
        deal("d3", "Old deal", -2 * day, -day)
        deal("d4", "Coming deal", day, 2 * day)
        click(feed().findViewById(R.id.toolbar_deal_btn_container))
        val list = (shown() as DealsFragment).requireView().findViewById<RecyclerView>(R.id.dealsList)
        assertEquals(1, list.adapter!!.itemCount)
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.image))
        val page = (shown() as WebViewFragment).requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://deals.example.invalid/d1", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aDealThatEndsWhileTheAppRunsIsNoLongerListed() {
        // Opens the deals list again from the current root fragment on each call, so the count
        // comes from a fresh list.
        fun listed(): Int {
            click(activity.getCurrentRootFragment().requireView().findViewById(R.id.toolbar_deal_btn_container))
            return (shown() as DealsFragment).requireView().findViewById<RecyclerView>(R.id.dealsList).adapter!!.itemCount
        }
        feed()
        // Written after the feed is open, ending 1.5 s from now; ends is read after the write, so
        // it is never earlier than the stored dateEnd.
        deal("d1", "Last-minute deal", -day, 1_500L)
        val ends = System.currentTimeMillis() + 1_500L
        assertEquals(1, listed())
        // Sleeps in real time rather than looper time, because dateEnd was stamped from
        // System.currentTimeMillis; coerceAtLeast(0) covers an end that has already passed.
        Thread.sleep((ends - System.currentTimeMillis()).coerceAtLeast(0))
        // Reopens the main screen so the deals are loaded again after the end time.
        feed()
        assertEquals(0, listed())
    }

    @Test
    fun aDealIsPlacedInItsSlotAmongMoreThanTwentyPosts() {
        // minIndex and maxIndex are both 3, which pins the deal to position 3 among the posts.
        deal("d1", "Helmet deal", -day, day, extra = mapOf("minIndex" to 3L, "maxIndex" to 3L))
        (1..25).forEach {
            // Post p1 is one minute old and p25 is 25 minutes old, so p1 is the newest.
            db.collection("v3_socialFeed").document("p$it").set(hashMapOf<String, Any>("type" to "user", "userId" to "bob", "userName" to "Bob X",
                "created" to Timestamp(Date(System.currentTimeMillis() - it * 60_000L)), "isHidden" to false, "content" to mapOf("title" to "Ride $it")))
        }
        val list = feed().findViewWithTag<RecyclerView>("socialFeedListGLOBAL")
        val items = (list.adapter as SocialFeedAdapter).currentList
        // 25 posts plus the one deal.
        assertEquals(26, items.size)
        assertEquals(FeedPostType.DEAL, items[3].type)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // test scrolls to the row and settles first.
        list.scrollToPosition(3)
        settle()
        click(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById(R.id.image))
        assertEquals("https://deals.example.invalid/d1", shadowOf((shown() as WebViewFragment).requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
