/*
 * Robolectric tests that drive the app's route-sharing flows end to end: sharing a tracked route
 * as a link, saving it as an image and sharing that, and sending a planned route to a friend in
 * chat. Each test resets the app and signs in first. It then seeds data in Firestore and reaches
 * the share screen through real clicks. The started share intent or the stored chat message is
 * then checked. For the image case, the Gallery provider and a registered output stream give the
 * save step a MediaStore target that accepts the write.
 */
package se.talrolor.detecht.ui.shareroute

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.planroute.PlanningTestSupport
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.click
import se.talrolor.detecht.ui.planroute.PlanningTestSupport.row
import se.talrolor.detecht.ui.routes.RouteDetailFragment
import java.io.ByteArrayOutputStream

/** The phone's gallery (MediaStore), where the shared image is saved (its bytes go to a registered stream). */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    /**
     * The returned uri ends in "/1", the same uri the image test registers an output stream for;
     * if the two differ, writing the image bytes has nowhere to go.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
    /**
     * Always reports one row changed, so any follow-up update made after the image is written
     * succeeds.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    /**
     * No cursor is ever returned, so the gallery always looks empty to any query.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String = "image/jpeg"
}

@RunWith(RobolectricTestRunner::class)
class ShareRouteJobTest {
    /**
     * Set in setUp and later used both as a friendship participant and as the expected sender of
     * the chat message.
     */
    private lateinit var uid: String
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        // Reset comes before signing in so each test starts with no data and a fresh user.
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
    }

    /** The main screen, after another rider saved a tracked route near Stockholm. */
    private fun startWithARoute(): MainActivity {
        // Seeded before the main screen starts, so the Discover list already holds this route (id
        // "r1") when it first loads.
        se.talrolor.detecht.ui.routes.RouteSeeds.route("r1", "Coast loop", "other")
        return PlanningTestSupport.startMain()
    }

    /** The route opened from Discover: its share sheet. */
    private fun openShareSheet(activity: MainActivity): ShareBottomSheetDialogFragment {
        // Tab 1 must be shown and the looper idled before the list can be found by its tag and has
        // rows.
        activity.setTab(1)
        AppTestSupport.idle()
        val list = activity.window.decorView.findViewWithTag<RecyclerView>("routeListDISCOVER")
        // Row 0 is the only seeded route.
        click(row(list, 0).findViewById(R.id.routeCard))
        // single() fails the test unless exactly one detail screen opened.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<RouteDetailFragment>().single()
        click(detail.requireView().findViewById(R.id.share))
        return activity.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheetDialogFragment>().single()
    }

    /**
     * The share goes through a chooser, so the intent under test is wrapped in EXTRA_INTENT; the
     * !! fails the test if no chooser was started.
     */
    private fun chosen(activity: MainActivity): Intent =
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Test
    fun shareATrackedRouteAsALink() {
        val activity = startWithARoute()
        val sheet = openShareSheet(activity)
        // Share rows are found by position, so this test depends on the link option being the
        // third row.
        click(row(sheet.requireView().findViewById(R.id.shareList), 2).findViewById(R.id.iconBackground))
        // The link carries the route id "r1".
        assertEquals("https://www.routes-app.example/routes/r1", chosen(activity).getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareATrackedRouteAsAnImageWithoutItsDistance() {
        // The storage permission is granted up front so saving the image is not blocked on a
        // permission prompt.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Installs Gallery under the MediaStore authority, so MediaStore inserts reach it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(AppTestSupport.app().contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), ByteArrayOutputStream())
        val activity = startWithARoute()
        // The second share row is the image option; it opens ShareRouteFragment rather than a
        // chooser.
        click(row(openShareSheet(activity).requireView().findViewById(R.id.shareList), 1).findViewById(R.id.iconBackground))
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ShareRouteFragment>().single().requireView()
        // Flips the toggle on the second data row, which per the test name takes the distance out
        // of the image.
        click(row(screen.findViewById(R.id.shareDataList), 1).findViewById(R.id.toggle))
        click(screen.findViewById(R.id.shareButton))
        val shared = chosen(activity)
        assertEquals("image/*", shared.type)
        // The shared text still carries the route id "r1" together with a show parameter.
        assertEquals("https://share.example.invalid/route/r1?show=101", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareAPlannedRouteToAFriendInChat() {
        // A friendship document holding both users, their names and a last message, so the friend
        // list has one entry ("Bo Friend").
        db.document("v3_friends/f1").set(mapOf("isFriends" to true, "users" to listOf(uid, "bo"), "names" to mapOf("bo" to "Bo Friend", uid to "Rider Tester"),
            "lastMessage" to mapOf("read" to true, "sender" to "bo", "text" to "Hi"), "updated" to Timestamp.now()))
        val activity = PlanningTestSupport.startMain()
        // savePlannedRoute returns the screen for the newly saved planned route; its share button
        // opens ShareToFriendsFragment.
        click(PlanningTestSupport.savePlannedRoute(activity, "Uppsala").requireView().findViewById(R.id.shareButton))
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ShareToFriendsFragment>().single().requireView()
        val share = screen.findViewById<Button>(R.id.shareButton)
        assertEquals("Select a friend", share.text.toString())
        // The share button stays disabled and asks for a friend until one is picked.
        assertFalse(share.isEnabled)
        click(row(screen.findViewById(R.id.friends_list), 0).findViewById(R.id.container))
        click(share)
        // single() proves exactly one message was written to the friendship's messages.
        val message = db.collection("v3_friends/f1/messages").get().result.documents.single()
        assertEquals(uid, message["userId"])
        // The message's media id must equal the id of the one planned route stored.
        assertEquals(db.collection("v3_plannedRoutes").get().result.documents.single().id, (message["media"] as Map<*, *>)["id"])
        // Sharing also overwrites the friendship's lastMessage text.
        assertEquals("[Planned route]", (db.document("v3_friends/f1").get().result["lastMessage"] as Map<*, *>)["text"])

        // The shared route is deleted before the message is opened: nothing opens.
        val shown = activity.supportFragmentManager.fragments.toList()
        db.document("v3_plannedRoutes/" + (message["media"] as Map<*, *>)["id"]).delete()
        activity.navigateToPlannedRoute((message["media"] as Map<*, *>)["id"] as String)
        AppTestSupport.idle()
        assertEquals(shown, activity.supportFragmentManager.fragments)
    }
}
