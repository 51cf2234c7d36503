/*
 * Feeds RemoteMessages built from a Bundle straight into
 * DetechtFirebaseMessagingService.onMessageReceived. It then reads the posted notifications from
 * Robolectric's NotificationManager shadow and replays each content intent into MainActivity to
 * see which screen opens. A post-like message opens SocialFeedPostDetailFragment. A chat message
 * opens ChatFragment, either in a running activity through newIntent or on a cold start. A message
 * whose topic is not the rider's uid is dropped. Each test writes the target post or friendship to
 * Firestore first, so the opened screen can show its title or the friend's name.
 */
package se.talrolor.detecht.data.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.friends.ChatFragment
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.socialfeed.SocialFeedPostDetailFragment
import java.util.concurrent.TimeUnit

/** Job 52: a push message to the rider's topic is shown as a notification that opens its target. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest {
    /**
     * The signed-in rider's uid. Messages count as addressed to the rider only when their topic
     * equals it.
     */
    private lateinit var me: String

    @Before
    fun setUp() {
        AppTestSupport.reset()
        me = AppTestSupport.signIn("Anna")
    }

    /**
     * Builds the Bundle the way FCM delivers it. "from" carries /topics/<topic>. notificationType,
     * extraId and userId are the app's data fields. The gcm.n. keys make up the notification part,
     * with its title and body.
     */
    private fun receive(topic: String, type: String, extraId: String, title: String, body: String) {
        val bundle = Bundle().apply {
            putString("from", "/topics/$topic")
            putString("notificationType", type); putString("extraId", extraId); putString("userId", "bob")
            putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", body)
        }
        // A new service is built through Robolectric for every message, so its creation runs
        // before onMessageReceived.
        Robolectric.buildService(DetechtFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Every notification posted since the test began. The tests call single on this list to check
     * that exactly one was posted.
     */
    private fun shown(): List<Notification> =
        shadowOf(AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aLikeOnMyPostIsShownAndOpensThePost() {
        // A post owned by the rider. Its content title is what the detail screen must display
        // after the tap.
        FirebaseFirestore.getInstance().document("v3_socialFeed/p1").set(hashMapOf<String, Any>("type" to "user", "userId" to me,
            "userName" to "Anna Tester", "created" to Timestamp.now(), "isHidden" to false, "content" to mapOf("title" to "My ride")))
        receive(me, "socialPostLiked", "p1", "News", "Bob X liked your post")
        val notification = shown().single()
        assertEquals("Bob X liked your post", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the Intent wrapped by the notification's PendingIntent, which is what a
        // tap would send.
        val intent = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Gives the activity a second to route to the post and load it before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<SocialFeedPostDetailFragment>().single()
        assertEquals("My ride", detail.requireView().findViewById<TextView>(R.id.content_title).text.toString())
    }

    @Test
    fun aChatMessageShowsItsSenderAndOpensTheChatInTheRunningAppAndMessagesToOtherTopicsAreDropped() {
        FirebaseFirestore.getInstance().document("v3_friends/f1").set(hashMapOf<String, Any>("users" to listOf("bob", me),
            "names" to mapOf("bob" to "Bob X", me to "Anna Tester"), "isFriends" to true, "updated" to Timestamp.now(),
            "lastMessage" to mapOf("read" to false, "sender" to "bob", "text" to "Hi Anna")))
        // The activity is set up before the message arrives, so the later tap reaches it through
        // newIntent rather than a new launch.
        val app = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(AppTestSupport.app())).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Addressed to another topic, so no notification may be posted.
        receive("someoneElse", "chatMessage", "f1", "Bob X", "Hi Anna")
        assertTrue(shown().isEmpty())
        receive(me, "chatMessage", "f1", "Bob X", "Hi Anna")
        val notification = shown().single()
        assertEquals("Bob X", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Hi Anna", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Delivers the tapped intent to the already running activity, as a tap on the notification
        // would.
        app.newIntent(shadowOf(notification.contentIntent).savedIntent)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val chat = app.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        assertEquals("Bob X", chat.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun aChatMessageTappedWhileTheAppIsClosedOpensTheChatOnceTheFriendsHaveLoaded() {
        // No lastMessage this time. The friendship alone is enough for the chat to open.
        FirebaseFirestore.getInstance().document("v3_friends/f1").set(hashMapOf<String, Any>("users" to listOf("bob", me),
            "names" to mapOf("bob" to "Bob X", me to "Anna Tester"), "isFriends" to true, "updated" to Timestamp.now()))
        receive(me, "chatMessage", "f1", "Bob X", "Hi Anna")
        val intent = shadowOf(shown().single().contentIntent).savedIntent
        // A cold start from the notification intent. The chat can open only once the friendship
        // has loaded, which the second of idle below allows for.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        assertEquals("Bob X", chat.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
