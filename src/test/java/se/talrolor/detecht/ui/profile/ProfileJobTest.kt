/*
 * Checks the profile screen under Robolectric with Firestore: the signed-in user's own profile on
 * tab 4, another user's profile opened through navigateToProfile, and the friend, block, report,
 * private-profile and friend-list flows reached from it. Each test seeds documents before opening
 * the activity so the screen reads them, and pumps the main looper with AppTestSupport.idle after
 * every action. Results are read back from Firestore collections or from the profile fragment's
 * data binding.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.socialfeed.SocialFeedAdapter
import se.talrolor.detecht.ui.socialfeed.SocialFeedListFragment

@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    /**
     * A getter, so each access fetches the instance after setUp has reset the app.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    private fun main(): MainActivity =
        AppTestSupport.openMain()

    /**
     * Another user's profile opens in the full-screen container, not inside ProfileRootFragment on
     * the tab; the cast fails if anything else is shown there.
     */
    private fun shown(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as ProfileFragment

    /**
     * Writes a user document with the fixed last name X; extra is merged with +, so its keys
     * override the base keys when they clash.
     */
    private fun user(id: String, first: String, extra: Map<String, Any> = emptyMap()) =
        db.collection("v3_users").document(id).set(hashMapOf<String, Any>("firstName" to first, "lastName" to "X") + extra)

    private fun confirmLatestAlert() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        AppTestSupport.idle()
    }

    @Test
    fun ownProfileShowsNameStatisticsAndCompletionCards() {
        // update needs an existing document, so this relies on the user document that signIn
        // leaves in place; the expected full name comes from that document.
        db.document("v3_users/$me").update("city", "Lund", "bio", "Rides all year")
        db.document("v3_users/$me/vehicles/v1").set(hashMapOf<String, Any>("brand" to "Honda"))
        // The statistics document typed total supplies the session count of 3 expected in the
        // first statistic.
        db.collection("v3_users/$me/statistics").document("total")
            .set(hashMapOf<String, Any>("type" to "total", "sessions" to 3, "distance" to 12000.0, "duration" to 3600.0))
        val activity = main()
        activity.setTab(4)
        AppTestSupport.idle()
        val root = activity.getCurrentRootFragment() as ProfileRootFragment
        val profile = root.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertEquals("Anna Tester", profile.binding.name.text.toString())
        assertEquals("Lund", profile.binding.location.text.toString())
        assertEquals("3", profile.binding.statistics1.topTextFirst)
        assertEquals(View.VISIBLE, profile.binding.containerCollapse.visibility)
        // The expected 75% completion and the single remaining card follow from the city, bio and
        // vehicle seeded above.
        assertEquals("75%", profile.binding.progressBarText.text.toString())
        assertEquals(1, profile.binding.viewpagerCollapsed.adapter!!.itemCount)
        // On the user's own profile the settings button shows and the friend button is gone.
        assertEquals(View.VISIBLE, profile.binding.settingsButton.visibility)
        assertEquals(View.GONE, profile.binding.friendButton.root.visibility)
    }

    @Test
    fun ownPostsTabListsMyPosts() {
        db.collection("v3_socialFeed").document("p1").set(hashMapOf<String, Any>("type" to "user", "userId" to me, "userName" to "Anna Tester",
            "created" to Timestamp.now(), "isHidden" to false, "numberOfLikes" to 0L, "numberOfComments" to 0L, "content" to hashMapOf("title" to "My ride")))
        val activity = main()
        activity.setTab(4)
        AppTestSupport.idle()
        val profile = (activity.getCurrentRootFragment() as ProfileRootFragment).childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // Page 4 of the profile pager holds the user's posts; jumping to it without smooth
        // scrolling lets its list fragment be created on the next idle.
        profile.binding.viewpager.setCurrentItem(4, false)
        AppTestSupport.idle()
        val posts = profile.childFragmentManager.fragments.filterIsInstance<SocialFeedListFragment>().single()
        assertEquals(listOf("My ride"), (posts.binding.socialFeedList.adapter as SocialFeedAdapter).currentList.map { it.content.title })
    }

    @Test
    fun otherProfileShowsMutualFriendsAndSendsAFriendRequest() {
        // Both users list the same third user in their friends maps, which should make the
        // mutual-friends section visible.
        user("bob", "Bob", mapOf("friends" to mapOf("carl" to mapOf("userName" to "Carl"))))
        db.document("v3_users/$me").update("friends", mapOf("carl" to mapOf("userName" to "Carl")))
        val activity = main()
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        val profile = shown(activity)
        assertEquals("Bob X", profile.binding.name.text.toString())
        assertEquals(View.VISIBLE, profile.binding.mutualFriendsContainer.visibility)
        assertEquals(View.GONE, profile.binding.settingsButton.visibility)
        profile.binding.friendButton.root.performClick()
        AppTestSupport.idle()
        val request = db.collection("v3_friends").get().result.documents.single()
        // A new request stores users with the sender first and isFriends false.
        assertEquals(listOf(me, "bob"), request.get("users"))
        assertEquals(false, request.getBoolean("isFriends"))
    }

    @Test
    fun acceptingAFriendRequestCountsTheFriendOnBothProfiles() {
        user("bob", "Bob")
        // A pending request with the other user first in users and as last sender, so the friend
        // button on their profile accepts it.
        db.document("v3_friends/f1").set(hashMapOf<String, Any>("users" to listOf("bob", me), "names" to mapOf("bob" to "Bob X", me to "Anna Tester"),
            "isFriends" to false, "lastMessage" to mapOf("read" to false, "sender" to "bob", "text" to "")))
        val activity = main()
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        shown(activity).binding.friendButton.root.performClick()
        AppTestSupport.idle()
        // The profile is opened again so it reloads the friend count after acceptance.
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        assertEquals("1", shown(activity).binding.friendsNumber.text.toString())
        // A second main activity is opened to check that the own profile counts the new friend
        // too.
        val own = main()
        own.setTab(4)
        AppTestSupport.idle()
        val root = own.getCurrentRootFragment() as ProfileRootFragment
        assertEquals("1", root.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().binding.friendsNumber.text.toString())
    }

    @Test
    fun blockUnblockAndReportFromTheMenuAfterConfirming() {
        user("bob", "Bob")
        val activity = main()
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        val menu = shown(activity).binding.profileToolbar.defaultToolbar.menu
        val blocked = db.document("v3_users/$me/private/properties/blockedUsers/bob")
        // Menu item 1 toggles blocking and item 0 reports; neither writes anything until the
        // alert's primary button is clicked.
        menu.performIdentifierAction(1, 0)
        AppTestSupport.idle()
        assertTrue(!blocked.get().result.exists())
        confirmLatestAlert()
        assertTrue(blocked.get().result.exists())
        // After blocking, the same menu item is relabelled to unblock.
        assertEquals(activity.getString(R.string.unblock_user), menu.findItem(1).title.toString())
        menu.performIdentifierAction(1, 0)
        confirmLatestAlert()
        assertTrue(!blocked.get().result.exists())
        menu.performIdentifierAction(0, 0)
        confirmLatestAlert()
        // The report is observed as exactly one document in v3_functionCalls, carrying the
        // function name and a data map with the reported user id.
        val call = db.collection("v3_functionCalls").get().result.documents.single()
        assertEquals("v3_onCallReportUser", call.getString("name"))
        assertEquals("bob", (call.get("data") as Map<*, *>)["reportedUserId"])
    }

    @Test
    fun aPrivateProfileOfANonFriendShowsThePrivateView() {
        // isPrivate set on a user who is no friend of the viewer should switch the binding to the
        // private view.
        user("bob", "Bob", mapOf("isPrivate" to true, "memberSince" to Timestamp.now()))
        val activity = main()
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        val profile = shown(activity)
        assertEquals(true, profile.binding.isPrivate)
        assertEquals(View.VISIBLE, profile.binding.privateButton.visibility)
    }

    @Test
    fun friendListAddsAFriendAndOpensTheirProfileAndTheAvatarOpensFullScreen() {
        // The friends map has two entries, one keyed with userName and one with name; both are
        // expected as rows in the friend list.
        user("bob", "Bob", mapOf("friends" to mapOf("carl" to mapOf("userName" to "Carl"), "dave" to mapOf("name" to "Dave"))))
        user("carl", "Carl")
        val activity = main()
        activity.navigateToProfile("bob")
        AppTestSupport.idle()
        val profile = shown(activity)
        // The avatar dialog is checked without idling the looper, then dismissed so the next
        // dialog lookup does not find it.
        profile.binding.avatar.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        profile.binding.friendsContainer.performClick()
        AppTestSupport.idle()
        // The friend list's RecyclerView has the id viewpager; it is laid out at 1000 by 2000 so
        // both rows bind.
        val list = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as ProfileFriendList
        val rows = list.requireView().findViewById<RecyclerView>(R.id.viewpager)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(2, rows.adapter!!.itemCount)
        val carl = (0 until 2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.userName).text.toString() == "Carl" }
        // The add button on a row sends a friend request with the viewer first in users, and the
        // row's photo opens that user's profile.
        carl.findViewById<View>(R.id.add).performClick()
        AppTestSupport.idle()
        assertEquals(listOf(me, "carl"), db.collection("v3_friends").get().result.documents.single().get("users"))
        carl.findViewById<View>(R.id.userPhoto).performClick()
        AppTestSupport.idle()
        assertEquals("carl", shown(activity).userId)
    }
}
