/*
 * Runs the social feed's post flows under Robolectric with Firestore: creating a post with a
 * mention, a video or a link preview, editing and deleting it, liking and listing likers,
 * accepting a friend from the likers, commenting, reporting, blocking and opening one post. open
 * starts the activity with argument 0, keeps the root fragment as feed and selects a feed tab;
 * list, row and titles then read that feed's lists by tag. Every tap goes through click, and
 * results are checked in Firestore documents, toasts, dialogs and the fragment in the full-screen
 * container. The activity and feed fields are set by open, or directly in the recreation test.
 */
package se.talrolor.detecht.ui.socialfeed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.common.ImagePickerBottomSheetDialogFragment
import se.talrolor.detecht.ui.main.MainActivity
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/** Jobs 39 (create, edit, delete a post) and 40 (likes, likers, comments, report, one post). */
@RunWith(RobolectricTestRunner::class)
class PostJobTest {
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    private lateinit var activity: MainActivity
    private lateinit var feed: SocialFeedFragment

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * Seeds a user post created one minute ago; the author name depends on whether userId is the
     * signed-in user, and extra overrides any base key.
     */
    private fun post(id: String, userId: String, title: String, extra: Map<String, Any> = emptyMap()) {
        db.collection("v3_socialFeed").document(id).set(hashMapOf<String, Any>("type" to "user", "userId" to userId,
            "userName" to if (userId == me) "Anna Tester" else "Bob X", "created" to Timestamp(Date(System.currentTimeMillis() - 60_000L)),
            "isHidden" to false, "numberOfLikes" to 0L, "numberOfComments" to 0L, "content" to hashMapOf("title" to title)) + extra)
    }

    /**
     * Clicks the chosen tab button after opening, the global tab by default.
     */
    private fun open(tab: Int = R.id.globalButton) {
        activity = AppTestSupport.openMain(0)
        feed = activity.getCurrentRootFragment() as SocialFeedFragment
        click(feed.requireView().findViewById(tab))
    }

    /** Taps after the app's one-second double-tap guard has passed. */
    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        AppTestSupport.idle()
    }

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)

    /**
     * Each feed list is found by the tag socialFeedList followed by the list type's toString.
     */
    private fun list(type: SocialFeedListType) = feed.requireView().findViewWithTag<RecyclerView>("socialFeedList$type")

    /**
     * The !! fails the test when no holder is bound at that position.
     */
    private fun row(type: SocialFeedListType, position: Int = 0): View = list(type).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the adapter's submitted list rather than views, so unbound rows count too.
     */
    private fun titles(type: SocialFeedListType) = (list(type).adapter as SocialFeedAdapter).currentList.map { it.content.title }

    /**
     * Opens a row's overflow popup and runs an item by id: on an own post 0 edits and 1 deletes,
     * and on another user's post 2 reports.
     */
    private fun menu(row: View, itemId: Int) {
        click(row.findViewById(R.id.falafel_container))
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        AppTestSupport.idle()
    }

    /** Pastes the text, the cursor at its end. */
    private fun type(edit: EditText, text: String) {
        edit.setText(text)
        edit.setSelection(text.length)
        AppTestSupport.idle()
    }

    /** Types at the cursor, one key at a time. */
    private fun keys(edit: EditText, text: String) {
        // Inserts at selectionEnd one character at a time, so a text watcher sees each character
        // as a separate change.
        text.forEach { edit.text.insert(edit.selectionEnd, it.toString()) }
        AppTestSupport.idle()
    }

    private fun stored(id: String) = db.collection("v3_socialFeed").document(id).get().result

    @Test
    fun createAPostWithAMentionStoresItAndShowsItFirstInOwnPosts() {
        // The accepted friendship seeded here is the source of the single mention suggestion
        // expected below.
        db.collection("v3_friends").add(hashMapOf<String, Any>("users" to listOf(me, "bob"), "names" to mapOf(me to "Anna", "bob" to "Bob"),
            "isFriends" to true, "lastMessage" to mapOf("read" to true, "sender" to "bob", "text" to "Hi")))
        open()
        click(feed.requireView().findViewById(R.id.toolbar_create_post_btn_container))
        val form = (shown() as SocialFeedCreatePostFragment).requireView()
        val postButton = form.findViewById<View>(R.id.post_btn_container)
        // The post button starts unclickable and dimmed to alpha 0.4 while the form is empty.
        assertFalse(postButton.isClickable)
        assertEquals(0.4f, postButton.alpha)
        // The title carries trailing spaces; the stored title is expected trimmed.
        type(form.findViewById(R.id.post_title_input), "Sunday ride  ")
        val text = form.findViewById<EditText>(R.id.post_desc_input)
        // Typing @ and the first letters narrows suggestions to one; choosing it replaces the
        // partial name with the full name plus a space and puts that user's id in the content
        // mentions.
        keys(text, "Great roads with @Bo")
        val suggestions = form.findViewById<RecyclerView>(R.id.user_list)
        assertEquals(1, suggestions.adapter!!.itemCount)
        click(suggestions.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Great roads with Bob ", text.text.toString())
        assertTrue(postButton.isClickable)
        click(postButton)
        val doc = db.collection("v3_socialFeed").get().result.documents.single()
        assertEquals(me, doc.getString("userId"))
        assertEquals(false, doc.getBoolean("isHidden"))
        val content = doc.get("content") as Map<*, *>
        assertEquals("Sunday ride", content["title"])
        assertEquals("bob", ((content["mentions"] as List<*>).single() as Map<*, *>)["userId"])
        assertEquals(activity.getString(R.string.post_published), ShadowToast.getTextOfLatestToast())
        // After publishing, the pager switches to the own-posts page and the new post is listed
        // first there.
        assertEquals(SocialFeedListType.YOU.index, feed.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("Sunday ride", titles(SocialFeedListType.YOU).first())
    }

    @Test
    fun aVideoPickedFromTheGalleryIsPostedAsAVideo() {
        // Storage permission is granted up front, so picking from the gallery needs no permission
        // prompt.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        open()
        click(feed.requireView().findViewById(R.id.toolbar_create_post_btn_container))
        val form = (shown() as SocialFeedCreatePostFragment).requireView()
        click(form.findViewById(R.id.add_video))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ImagePickerBottomSheetDialogFragment>().single()
        click(sheet.requireView().findViewById<RecyclerView>(R.id.options_list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.option_container))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals("video/*", pick.intent.type)
        // Two results are fed back: the picked video URI, then the result of the next started
        // activity, whose OutputUri extra points to a 16 by 9 PNG written to the cache directory.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/7")))
        val frame = File(activity.cacheDir, "frame.png").apply { outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(frame)))
        AppTestSupport.idle()
        type(form.findViewById(R.id.post_title_input), "Clip")
        click(form.findViewById(R.id.post_btn_container))
        val content = db.collection("v3_socialFeed").get().result.documents.single().get("content") as Map<*, *>
        assertEquals("video", ((content["media"] as List<*>).single() as Map<*, *>)["type"])
    }

    @Test
    fun aLinkInTheTextGetsAPreviewThatIsPostedWithIt() {
        open()
        click(feed.requireView().findViewById(R.id.toolbar_create_post_btn_container))
        val form = (shown() as SocialFeedCreatePostFragment).requireView()
        // A YouTube link in the description should produce a preview labelled YouTube, dim the
        // add-image button to 0.4, and store the link's video id as youtubeId.
        type(form.findViewById(R.id.post_desc_input), "Watch https://www.youtube.com/watch?v=abc123")
        assertEquals("YouTube", form.findViewById<android.widget.TextView>(R.id.link_url).text.toString())
        assertEquals(0.4f, form.findViewById<View>(R.id.add_image).alpha)
        click(form.findViewById(R.id.post_btn_container))
        val content = db.collection("v3_socialFeed").get().result.documents.single().get("content") as Map<*, *>
        assertEquals("abc123", (content["link"] as Map<*, *>)["youtubeId"])
    }

    @Test
    fun editAndDeleteOwnPostFromItsMenu() {
        post("mine", me, "First title")
        open(R.id.myPostsButton)
        // Item 0 on an own post opens the create form filled with the post for editing.
        menu(row(SocialFeedListType.YOU), 0)
        val form = (shown() as SocialFeedCreatePostFragment).requireView()
        assertEquals("First title", form.findViewById<EditText>(R.id.post_title_input).text.toString())
        type(form.findViewById(R.id.post_title_input), "Better title")
        click(form.findViewById(R.id.post_btn_container))
        assertEquals("Better title", (stored("mine").get("content") as Map<*, *>)["title"])
        // The edit keeps the document id and adds an updated timestamp.
        assertNotNull(stored("mine").getTimestamp("updated"))
        assertEquals(activity.getString(R.string.post_edited), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Better title"), titles(SocialFeedListType.YOU))

        // Item 1 deletes without a confirm dialog, and the own-posts list empties.
        menu(row(SocialFeedListType.YOU), 1)
        assertFalse(stored("mine").exists())
        assertEquals(emptyList<String>(), titles(SocialFeedListType.YOU))
    }

    @Test
    fun closingAStartedPostAsksFirstAndStoresNothing() {
        open()
        click(feed.requireView().findViewById(R.id.toolbar_create_post_btn_container))
        val form = (shown() as SocialFeedCreatePostFragment).requireView()
        type(form.findViewById(R.id.post_title_input), "Half a thought")
        // Closing a form with text first shows a dialog and leaves the form shown; only the
        // dialog's primary button closes it, and nothing is stored.
        click(form.findViewById(R.id.close_btn_container))
        assertTrue(shown() is SocialFeedCreatePostFragment)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        AppTestSupport.idle()
        assertFalse(shown() is SocialFeedCreatePostFragment)
        assertTrue(db.collection("v3_socialFeed").get().result.isEmpty)
    }

    @Test
    fun likeAPostSeeItsLikersAndUnlikeIt() {
        post("p1", "bob", "Bob's ride")
        // One existing like an hour old, with numberOfLikes set to 1 by hand to match it.
        db.document("v3_socialFeed/p1/likes/carl").set(hashMapOf<String, Any>("userId" to "carl", "userName" to "Carl Y",
            "created" to Timestamp(Date(System.currentTimeMillis() - 3_600_000L))))
        db.document("v3_socialFeed/p1").update("numberOfLikes", 1L)
        open()
        // Liking writes a like document keyed by the user id and raises the count from 1 to 2,
        // both in Firestore and on the row.
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.thumb_icon_container))
        assertEquals("Anna Tester", db.document("v3_socialFeed/p1/likes/$me").get().result.getString("userName"))
        assertEquals(2L, stored("p1").getLong("numberOfLikes"))
        assertEquals("2", row(SocialFeedListType.GLOBAL).findViewById<TextView>(R.id.number_of_likes).text.toString())

        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.likes))
        val likers = (shown() as SocialFeedLikesFragment).requireView().findViewById<RecyclerView>(R.id.likes_list)
        // Likers are expected newest first: the new like comes before the hour-old one.
        assertEquals(listOf("Anna Tester", "Carl Y"), (0 until likers.adapter!!.itemCount).map {
            likers.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.userName).text.toString() })
        click(shown()!!.requireView().findViewById(R.id.back_btn_container))

        // A second tap on the thumb removes the like and brings the count back to 1.
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.thumb_icon_container))
        assertFalse(db.document("v3_socialFeed/p1/likes/$me").get().result.exists())
        assertEquals(1L, stored("p1").getLong("numberOfLikes"))
    }

    @Test
    fun aLikerWhoAskedToBeMyFriendIsAcceptedFromTheLikers() {
        post("p1", "bob", "Bob's ride")
        db.document("v3_socialFeed/p1/likes/carl").set(hashMapOf<String, Any>("userId" to "carl", "userName" to "Carl Y", "created" to Timestamp.now()))
        // A pending request in which the liker is first in users and is the last sender, so that
        // liker's row should offer accept, which sets isFriends true.
        db.collection("v3_friends").document("f1").set(hashMapOf<String, Any>("users" to listOf("carl", me), "names" to mapOf("carl" to "Carl Y", me to "Anna"),
            "isFriends" to false, "lastMessage" to mapOf("read" to false, "sender" to "carl", "text" to ""), "updated" to Timestamp.now()))
        open()
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.likes))
        val likers = (shown() as SocialFeedLikesFragment).requireView().findViewById<RecyclerView>(R.id.likes_list)
        val accept = likers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.accept)
        assertEquals(View.VISIBLE, accept.visibility)
        click(accept)
        assertEquals(true, db.document("v3_friends/f1").get().result.getBoolean("isFriends"))
    }

    @Test
    fun theLikersAndCommentsPagesAreRebuiltWhenTheScreenIs() {
        post("p1", "bob", "Bob's ride")
        db.document("v3_socialFeed/p1/likes/carl").set(hashMapOf<String, Any>("userId" to "carl", "userName" to "Carl Y", "created" to Timestamp.now()))
        // Built through the controller so recreate can rebuild the activity while the likers and
        // comments pages are open.
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(AppTestSupport.app())).setup()
        activity = screen.get()
        activity.setTab(0)
        AppTestSupport.idle()
        feed = activity.getCurrentRootFragment() as SocialFeedFragment
        click(feed.requireView().findViewById(R.id.globalButton))
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.likes))
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.comments_icon_container))
        // recreate replaces the activity instance, so get is called again to take the new one.
        activity = screen.recreate().get()
        AppTestSupport.idle()
        val pages = activity.supportFragmentManager.fragments
        // Both pages must come back with views after recreation.
        assertNotNull(pages.filterIsInstance<SocialFeedCommentsFragment>().single().view)
        assertNotNull(pages.filterIsInstance<SocialFeedLikesFragment>().single().view)
    }

    @Test
    fun aPostByAUserBlockedMeanwhileCannotBeLiked() {
        post("p1", "bob", "Bob's ride")
        db.document("v3_users/bob").set(hashMapOf<String, Any>("firstName" to "Bob", "lastName" to "X"))
        open()
        // Opens the author's profile from the row, blocks them through menu item 1 and its confirm
        // dialog, then popStack returns to the feed.
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.user_name))
        (shown() as se.talrolor.detecht.ui.profile.ProfileFragment).binding.profileToolbar.defaultToolbar.menu.performIdentifierAction(1, 0)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        activity.popStack()
        AppTestSupport.idle()
        // The like is refused: no like document is written and an alert with the blocked-user
        // title is shown.
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.thumb_icon_container))
        assertFalse(db.document("v3_socialFeed/p1/likes/$me").get().result.exists())
        val alert = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.you_have_blocked_user), alert.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun commentOnAPostThenDeleteTheComment() {
        post("p1", "bob", "Bob's ride")
        open()
        click(row(SocialFeedListType.GLOBAL).findViewById(R.id.comments_icon_container))
        val screen = (shown() as SocialFeedCommentsFragment).requireView()
        val input = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.input).editText!!
        // Sending with an empty input must store nothing.
        click(screen.findViewById(R.id.send_button))
        assertTrue(db.collection("v3_socialFeed/p1/comments").get().result.isEmpty)
        type(input, "Nice roads!")
        click(screen.findViewById(R.id.send_button))
        val comment = db.collection("v3_socialFeed/p1/comments").get().result.documents.single()
        assertEquals("Nice roads!", comment.getString("comment"))
        assertEquals(me, comment.getString("userId"))
        // Each comment moves numberOfComments on the post, up to 1 here and back to 0 after the
        // delete.
        assertEquals(1L, stored("p1").getLong("numberOfComments"))
        val comments = screen.findViewById<RecyclerView>(R.id.comments_list)
        val shownRow = comments.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Nice roads!", shownRow.findViewById<TextView>(R.id.commentText).text.toString())

        click(shownRow.findViewById(R.id.deleteButton))
        // Deleting a comment asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.primary_button))
        assertTrue(db.collection("v3_socialFeed/p1/comments").get().result.isEmpty)
        assertEquals(0L, stored("p1").getLong("numberOfComments"))
        assertEquals(0, comments.adapter!!.itemCount)
    }

    @Test
    fun reportAPostOnceATypeIsChecked() {
        post("p1", "bob", "Bob's ride")
        open()
        menu(row(SocialFeedListType.GLOBAL), 2)
        val form = (shown() as SocialFeedReportFragment).requireView()
        val report = form.findViewById<View>(R.id.reportBtn)
        // Report stays disabled until a type is checked; checking spam enables it, and the stored
        // types list holds exactly that one entry.
        assertFalse(report.isEnabled)
        click(form.findViewById(R.id.spam))
        assertTrue(report.isEnabled)
        type(form.findViewById(R.id.additional_info_input), "Selling things")
        click(report)
        val stored = db.collection("v3_socialFeedReports").get().result.documents.single()
        assertEquals("p1", stored.getString("reportedPostId"))
        assertEquals(me, stored.getString("reporterUserId"))
        assertEquals("Selling things", stored.getString("additionalInformation"))
        assertEquals(1, (stored.get("types") as List<*>).size)
        assertEquals(activity.getString(R.string.post_reported), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAPostOpensItWithItsComments() {
        post("p1", "bob", "Bob's ride")
        db.collection("v3_socialFeed/p1/comments").add(hashMapOf<String, Any>("comment" to "First!", "userId" to "carl",
            "userName" to "Carl Y", "created" to Timestamp.now()))
        open()
        // A tap on the row itself, not one of its buttons, opens the post detail with its comments
        // loaded.
        click(row(SocialFeedListType.GLOBAL))
        val detail = (shown() as SocialFeedPostDetailFragment).requireView()
        assertEquals("Bob's ride", detail.findViewById<TextView>(R.id.content_title).text.toString())
        val comments = detail.findViewById<RecyclerView>(R.id.comments_list)
        assertEquals("First!", comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.commentText).text.toString())
    }
}
