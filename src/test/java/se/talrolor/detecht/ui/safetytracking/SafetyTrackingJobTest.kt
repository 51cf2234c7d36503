/*
 * Checks safety tracking from the map and the Friends tab: enabling it without premium leads to
 * the premium screen, while a premium user gets the flag stored. A friend's active session can be
 * opened to a follow screen, and the info screen for a new safety contact closes on its button.
 * setUp resets the app, signs in, ends any tracking state, and writes one accepted friendship.
 * Screens are opened with performClick, and settle then runs one second of main-looper work. shown
 * reads whatever fragment is on top of the full-screen container.
 */
package se.talrolor.detecht.ui.safetytracking

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.machines.TrackingStateAction
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.ui.friends.FriendsFragment
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import java.util.Date
import java.util.concurrent.TimeUnit

/** Job 22: safety tracking enabled (premium only); a friend's safety tracking followed. */
@RunWith(RobolectricTestRunner::class)
class SafetyTrackingJobTest {
    /**
     * These getters run on each access. privateDoc therefore reads the stored document again every
     * time it is used.
     */
    private val app get() = AppTestSupport.app()
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String
    private lateinit var activity: MainActivity
    private val privateDoc get() = db.document("v3_users/$uid/private/safetyTracking").get().result

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn("Anna")
        // Pausing and then ending leaves the shared tracking state machine at its end state,
        // whatever an earlier test left behind.
        TrackingStateMachine.transition(TrackingStateAction.PAUSE)
        TrackingStateMachine.transition(TrackingStateAction.END)
        // An accepted friendship with the other user, which the following-a-friend test extends
        // with an active session.
        db.document("v3_friends/f1").set(hashMapOf("users" to listOf(uid, "bob"), "names" to mapOf(uid to "Anna Tester", "bob" to "Bob X"),
            "isFriends" to true, "updated" to Timestamp.now(), "lastMessage" to mapOf("read" to true, "sender" to "bob", "text" to "")))
    }

    /**
     * A premium entry that expires one day (86,400,000 ms) from now, so it is valid for the whole
     * test.
     */
    private fun premium() = db.document("v3_users/$uid/secret/premium").set(hashMapOf<String, Any>(
        "expires" to Timestamp(Date(System.currentTimeMillis() + 86_400_000L)), "productId" to "se.detecht.v3.premium_gold_1_month"))

    /**
     * Advances and runs the main looper by one second, so posted and delayed work has time to
     * happen after a click.
     */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun openMap(): MapFragment {
        activity = AppTestSupport.openMain()
        settle()
        // Opens MainActivity on its default tab. The map is the fragment that its current root
        // fragment is showing.
        return activity.getCurrentRootFragment().getShowingFragment() as MapFragment
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)

    private fun clickEnable() {
        openMap().requireView().findViewById<View>(R.id.safetyIconContainer).performClick()
        settle()
        // The safety icon leads to the safety tracking screen first. Its enable button is what the
        // tests check.
        assertTrue(shown() is SafetyTrackingFragment)
        shown()!!.requireView().findViewById<Button>(R.id.enableButton).performClick()
        settle()
    }

    @Test
    fun enablingSafetyTrackingIsPremiumOnly() {
        clickEnable()
        assertTrue(shown() is PremiumInfoFragment)
        // assertNotEquals with true lets both a missing flag and false pass.
        assertNotEquals(true, privateDoc.getBoolean("isSafetyTrackingEnabled"))
    }

    @Test
    fun aPremiumUserEnablesIt() {
        premium()
        clickEnable()
        assertEquals(true, privateDoc.getBoolean("isSafetyTrackingEnabled"))
    }

    @Test
    fun aFriendsSafetyTrackingCanBeFollowed() {
        // Maps the friend's id to the id of their safety-tracking session, which is written next.
        db.document("v3_friends/f1").update("currentlySafetyTracking", mapOf("bob" to "st1"))
        db.document("v3_safetyTracking/st1").set(hashMapOf("userId" to "bob", "userName" to "Bob X", "isPaused" to false, "hasEnded" to false,
            "totalRideTime" to 600, "totalDistance" to 12000.0, "batteryPercentage" to 0.8))
        openMap()
        activity.setTab(FriendsFragment.INDEX)
        settle()
        val friends = activity.getCurrentRootFragment() as FriendsFragment
        // The users list lives in the Friends root's second child fragment.
        val list = friends.fragments[1].requireView().findViewById<RecyclerView>(R.id.usersList)
        // single() requires that exactly one row shows the safety-tracking icon, the friend with
        // an active session.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<View>(R.id.safetyTrackingIcon)?.visibility == View.VISIBLE }
        row.findViewById<View>(R.id.safetyTrackingIcon).performClick()
        settle()
        val follow = (shown() as FollowSafetyTrackingFragment).requireView()
        assertEquals("Bob X", follow.findViewById<TextView>(R.id.nameText).text.toString())
        // The session is neither paused nor ended, and the status shows the crash-detection-on
        // text.
        assertEquals(app.getString(R.string.Crash_Detection_On), follow.findViewById<TextView>(R.id.trackingStatus).text.toString())
    }

    @Test
    fun aNewSafetyContactReadsWhatItMeansAndDismissesIt() {
        openMap()
        // Opens the info screen directly, as a new safety contact would see it.
        activity.navigateToSafetyTrackingInfo("bob", "Bob X")
        settle()
        val button = shown()!!.requireView().findViewById<View>(R.id.btn) as Button
        assertEquals(app.getString(R.string.got_it), button.text.toString())
        button.performClick()
        settle()
        assertTrue(shown() !is SafetyTrackingInfoFragment)
    }
}
