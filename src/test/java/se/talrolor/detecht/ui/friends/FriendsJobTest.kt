/*
 * Robolectric tests of the friends tab and chat, driven through documents written to v3_friends
 * and v3_users. Each test signs in as Anna, seeds friendships or users, and opens the main screen
 * on FriendsFragment. It then reads rows from the pager's child fragments or types into the
 * SearchView, and checks both the views and the Firestore documents that taps write. Row lookups
 * always scroll the row into view and settle first, because RecyclerView only binds rows that are
 * laid out. settle, click and search advance the paused main looper by fixed amounts so that
 * posted and delayed work has run before an assertion.
 */
package se.talrolor.detecht.ui.friends

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import java.util.Date
import java.util.concurrent.TimeUnit

/** Jobs 43 (friends list, user search, friend requests) and 44 (chat with a friend). */
@RunWith(RobolectricTestRunner::class)
class FriendsJobTest {
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * The uid returned by signIn; it fills the users and names fields so the signed-in user takes
     * part in each friendship.
     */
    private lateinit var me: String
    private lateinit var activity: MainActivity
    private lateinit var friends: FriendsFragment

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * A Timestamp the given number of minutes before the wall clock.
     */
    private fun ago(minutes: Int) = Timestamp(Date(System.currentTimeMillis() - minutes * 60_000L))

    /**
     * users is written as [from, to] and names is keyed by uid. isFriends false makes the document
     * a pending request from the first user, which the tests expect to show accept and decline
     * buttons.
     */
    private fun friendship(id: String, from: String, to: String, isFriends: Boolean, minutesAgo: Int, last: Map<String, Any>) =
        db.collection("v3_friends").document(id).set(hashMapOf<String, Any>("users" to listOf(from, to),
            "names" to mapOf(from to name(from), to to name(to)), "isFriends" to isFriends, "lastMessage" to last, "updated" to ago(minutesAgo)))

    /**
     * The signed-in user becomes "Anna Tester"; any other uid is capitalised with " X" added, so
     * "bob" becomes "Bob X", the text rowOf matches.
     */
    private fun name(uid: String) = if (uid == me) "Anna Tester" else uid.replaceFirstChar { it.uppercase() } + " X"

    /** Runs what is posted and the next frames (15 ms apart on the looper clock), which lay the lists out. */
    private fun settle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        settle()
    }

    private fun openFriendsTab() {
        activity = AppTestSupport.openMain(FriendsFragment.INDEX)
        settle()
        friends = activity.getCurrentRootFragment() as FriendsFragment
    }

    /**
     * As the tests use them, page 0 holds users found by search and page 1 holds friends and
     * requests.
     */
    private fun list(page: Int) = friends.fragments[page].requireView().findViewById<RecyclerView>(R.id.usersList)

    /**
     * Binds every position by scrolling to it, so this works for lists taller than the screen.
     * Some returned item views have no userName view, which is why callers use ?. and mapNotNull.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it) }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * single throws when no row or more than one row carries the name.
     */
    private fun rowOf(list: RecyclerView, name: String) = rows(list).single { it.findViewById<TextView>(R.id.userName)?.text?.toString() == name }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)

    /**
     * Expands the SearchView if it is iconified and sets the query without submitting it. It then
     * advances 700 ms of looper time, so that search work scheduled with a delay has run.
     */
    private fun search(text: String) {
        val searchView = friends.requireView().findViewById<SearchView>(R.id.searchView)
        if (searchView.isIconified) click(searchView.findViewById(androidx.appcompat.R.id.search_button))
        searchView.setQuery(text, false)
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        settle()
    }

    @Test
    fun friendsAndRequestsAreListedAndRequestsCanBeAcceptedOrDeclined() {
        friendship("f1", "bob", me, true, 30, mapOf("read" to false, "sender" to "bob", "text" to "Ride tomorrow?"))
        friendship("f2", "carl", me, false, 10, mapOf("read" to false, "sender" to "carl", "text" to ""))
        friendship("f3", "dan", me, false, 20, mapOf("read" to false, "sender" to "dan", "text" to ""))
        openFriendsTab()
        // The tab is expected to open on page 1, the friends page.
        assertEquals(1, friends.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).currentItem)
        val list = list(1)
        // Three documents give five items here, because the list also holds rows without a
        // userName view.
        assertEquals(5, list.adapter!!.itemCount)
        // Bob's unread chat row is expected to show the sender's name in front of the text.
        assertEquals("Bob: Ride tomorrow?", rowOf(list, "Bob X").findViewById<TextView>(R.id.message).text.toString())
        assertEquals(View.VISIBLE, rowOf(list, "Bob X").findViewById<View>(R.id.indicator).visibility)

        click(rowOf(list, "Carl X").findViewById(R.id.accept))
        val accepted = db.document("v3_friends/f2").get().result
        assertEquals(true, accepted.getBoolean("isFriends"))
        // Accepting is expected to set isFriends to true and replace lastMessage's text with the
        // Start_chatting string.
        assertEquals(activity.getString(R.string.Start_chatting), (accepted.get("lastMessage") as Map<*, *>)["text"])
        click(rowOf(list, "Dan X").findViewById(R.id.decline))
        // Declining deletes the request document.
        assertFalse(db.document("v3_friends/f3").get().result.exists())
        // Dan's row is gone, and Carl, now a friend, is expected above Bob.
        assertEquals(listOf("Carl X", "Bob X"), rows(list).mapNotNull { it.findViewById<TextView>(R.id.userName)?.text?.toString() })
    }

    @Test
    fun theFriendsTabBadgeCountsReceivedRequestsAndUnreadChats() {
        friendship("f1", "bob", me, true, 30, mapOf("read" to false, "sender" to "bob", "text" to "Ride tomorrow?"))
        friendship("f2", "carl", me, true, 20, mapOf("read" to true, "sender" to "carl", "text" to "Ok"))
        // This request from dan has no names or lastMessage, yet it still counts as a received
        // request.
        db.document("v3_friends/f3").set(hashMapOf<String, Any>("users" to listOf("dan", me), "isFriends" to false, "updated" to ago(10)))
        activity = AppTestSupport.openMain()
        // Expected badge is 2: Bob's unread chat plus Dan's request. Carl's chat is already read,
        // so it does not count.
        assertEquals(2, activity.binding.bnv.getBadge(R.id.nav_friends)?.takeIf { it.isVisible }?.number)
    }

    @Test
    fun searchingFindsAUserWhoCanBeSentAFriendRequest() {
        db.document("v3_users/erik").set(hashMapOf<String, Any>("firstName" to "Erik", "lastName" to "Z"))
        openFriendsTab()
        // The search page's placeholder is not shown before any search.
        assertFalse(friends.fragments[0].requireView().findViewById<View>(R.id.placeholderContainer).isShown)
        // A one-letter query is expected to show the textView on the friends fragment.
        search("e")
        assertEquals(View.VISIBLE, friends.requireView().findViewById<View>(R.id.textView).visibility)
        search("Erik Z")
        // A query that matches a user who is not a friend moves the pager to page 0.
        assertEquals(0, friends.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).currentItem)
        val row = rowOf(list(0), "Erik Z")
        click(row.findViewById(R.id.add))
        val request = db.collection("v3_friends").get().result.documents.single()
        // The new request lists the sender first, then the receiver, with isFriends false; the row
        // then shows its sent marker.
        assertEquals(listOf(me, "erik"), request.get("users"))
        assertEquals(false, request.getBoolean("isFriends"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.sent).visibility)
    }

    @Test
    fun searchingMyOwnNameListsNoneOfMyFriends() {
        friendship("f1", "bob", me, true, 30, mapOf("read" to true, "sender" to "bob", "text" to "Hi"))
        openFriendsTab()
        search("bob")
        assertEquals(listOf("Bob X"), rows(list(1)).mapNotNull { it.findViewById<TextView>(R.id.userName)?.text?.toString() })
        // f1's names map also holds "Anna Tester", so an empty list shows the search does not
        // match a friendship on the signed-in user's own name.
        search("anna")
        assertEquals(emptyList<String>(), rows(list(1)).mapNotNull { it.findViewById<TextView>(R.id.userName)?.text?.toString() })
    }

    @Test
    fun aBlockedUserCannotBeSentAFriendRequest() {
        db.document("v3_users/erik").set(hashMapOf<String, Any>("firstName" to "Erik", "lastName" to "Z"))
        // Blocking is stored under the signed-in user's private properties, keyed by the blocked
        // uid.
        db.document("v3_users/$me/private/properties/blockedUsers/erik").set(hashMapOf<String, Any>("name" to "Erik Z", "created" to Timestamp.now()))
        openFriendsTab()
        search("erik")
        click(rowOf(list(0), "Erik Z").findViewById(R.id.add))
        // No friendship document is written; instead a dialog titled with you_have_blocked_user is
        // shown.
        assertTrue(db.collection("v3_friends").get().result.isEmpty)
        assertEquals(activity.getString(R.string.you_have_blocked_user),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun chatWithAFriendReadsTheirMessagesAndSendsNewOnes() {
        // Seeded messages are m0 (image, 6 min ago), m1 (unread text, 5 min) and m2 (route, 4
        // min). Since the list is newest first, rows 0, 1 and 2 are m2, m1 and m0.
        friendship("f1", "bob", me, true, 5, mapOf("read" to false, "sender" to "bob", "text" to "Hi Anna"))
        db.collection("v3_friends/f1/messages").document("m1")
            .set(hashMapOf<String, Any>("created" to ago(5), "read" to false, "text" to "Hi Anna", "userId" to "bob"))
        db.collection("v3_friends/f1/messages").document("m2").set(hashMapOf<String, Any>("created" to ago(4), "read" to true, "userId" to "bob",
            "media" to mapOf("type" to "route", "id" to "r1", "name" to "Coast road", "userId" to "bob")))
        db.collection("v3_friends/f1/messages").document("m0").set(hashMapOf<String, Any>("created" to ago(6), "read" to true, "userId" to "bob",
            "media" to mapOf("type" to "image", "images" to arrayListOf(hashMapOf<String, Any>("id" to "img1", "width" to 400L, "height" to 300L)))))
        openFriendsTab()
        // Opening the chat is expected to mark both the friendship's lastMessage and m1 as read.
        click(rowOf(list(1), "Bob X"))
        val chat = (shown() as ChatFragment).requireView()
        settle()
        assertEquals(true, (db.document("v3_friends/f1").get().result.get("lastMessage") as Map<*, *>)["read"])
        assertEquals(true, db.document("v3_friends/f1/messages/m1").get().result.getBoolean("read"))
        val messages = chat.findViewById<RecyclerView>(R.id.messageList)
        assertEquals("Coast road", row(messages, 0).findViewById<TextView>(R.id.route_name).text.toString())
        assertEquals("Hi Anna", row(messages, 1).findViewById<TextView>(R.id.textView).text.toString())
        // Tapping the image message opens a dialog, which is dismissed so the input below can be
        // reached.
        click(row(messages, 2).findViewById(R.id.image_container))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        val input = chat.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInput).editText!!
        // A message of only spaces is not sent, so the count stays at the three seeded messages.
        input.setText("   ")
        click(chat.findViewById(R.id.send_button))
        assertEquals(3, db.collection("v3_friends/f1/messages").get().result.size())
        input.setText("See you at nine")
        click(chat.findViewById(R.id.send_button))
        val sent = db.collection("v3_friends/f1/messages").whereEqualTo("userId", me).get().result.documents.single()
        assertEquals("See you at nine", sent.getString("text"))
        assertEquals(false, sent.getBoolean("read"))
        assertEquals("See you at nine", (db.document("v3_friends/f1").get().result.get("lastMessage") as Map<*, *>)["text"])
        // The new message is the newest, so it takes row 0.
        val own = row(messages, 0)
        assertEquals("See you at nine", own.findViewById<TextView>(R.id.textView).text.toString())
        // Tapping one's own message reveals seen_text, which reads Sent because the message's read
        // is still false.
        click(own)
        assertEquals(View.VISIBLE, row(messages, 0).findViewById<View>(R.id.seen_text).visibility)
        assertEquals(activity.getString(R.string.Sent), row(messages, 0).findViewById<TextView>(R.id.seen_text).text.toString())
    }
}
