/*
 * Receives push messages and turns those sent to the signed-in user's topic into system
 * notifications that open MainActivity. onMessageReceived checks the topic and copies the
 * notification's title and body and the data payload's fields into a NotificationEvent.
 * getPendingIntent then packs those fields as extras on an activity intent. makeNotification
 * builds the notification and posts it on one high-importance channel. Messages for other topics,
 * and every message while no user is signed in, are dropped without a notification.
 */
package se.talrolor.detecht.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Date
import java.util.Random

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.NotificationType
import se.talrolor.detecht.data.model.NotificationEvent
import se.talrolor.detecht.data.model.NotificationField
import se.talrolor.detecht.ui.main.MainActivity

class DetechtFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * A refreshed registration token is only logged; it is neither stored nor sent anywhere.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
    }

    /**
     * The builder and the channel both use this id; on API 26 and later a notification shows only
     * on a channel that exists.
     */
    private val CHANNEL_ID: String = "se.detecht.android_v3.default_channel_id"
    private val CHANNEL_NAME: String = "se.detecht.android_v3.default_channel_name"
    
    private fun getPendingIntent(notificationEvent: NotificationEvent) : PendingIntent {
        val rand = Random()

        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            putExtra(NotificationField.NOTIFICATION_ID.rawValue, notificationEvent.notificationId)
            putExtra(NotificationField.EXTRA_ID.rawValue, notificationEvent.extraId)
            // When notificationType is null, this extra is stored as null.
            putExtra(NotificationField.NOTIFICATION_TYPE.rawValue, notificationEvent.notificationType?.type)
            putExtra(NotificationField.ACTIVITY_ID.rawValue, notificationEvent.activityId)
            putExtra(NotificationField.USER_ID.rawValue, notificationEvent.userId)
        }
        
        // The random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
        // doesn't overwrite the extras of an earlier notification's intent; extras alone don't
        // make two PendingIntents differ.
        return PendingIntent.getActivity(this, rand.nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
    
    private fun makeNotification(notificationEvent: NotificationEvent, pendingIntent: PendingIntent,
                                 notificationID: Int, notificationManager: NotificationManager) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)

        // Chat messages show the title above the body. All other types have no title and show the
        // body in an expandable big-text style.
        if (notificationEvent.notificationType == NotificationType.CHAT_MESSAGE)  mBuilder.setContentTitle(
            notificationEvent.title)
            .setContentText(notificationEvent.body)
        else mBuilder.setContentText(notificationEvent.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationEvent.body))

        // Channels exist only from API 26. Repeating the call with the same id for each message
        // doesn't create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notificationID, mBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Seconds since the epoch, taken modulo Integer.MAX_VALUE so they fit an Int. For example,
        // 2,147,483,650,000 ms gives 2,147,483,650 s, which wraps to 3. Two messages in the same
        // second share an id, so the later one replaces the earlier.
        val notificationID = (Date().time / 1000L % Integer.MAX_VALUE).toInt()
        // A sender without the "/topics/" prefix is kept whole, so it matches only if it equals
        // the uid.
        val topic = remoteMessage.from?.removePrefix("/topics/")
        val currentUser: FirebaseUser? = AuthManager.currentUser

        // Only show messages sent to the signed-in user's own topic
        if (currentUser != null && topic == currentUser.uid) {
            val event = NotificationEvent()
            // Data-only messages have no notification part, which leaves title and body null.
            remoteMessage.notification?.let {
                event.title = it.title
                event.body = it.body
            }
            remoteMessage.data.let {
                event.notificationId = it[NotificationField.NOTIFICATION_ID.rawValue]
                // A missing type is passed to enumFrom as an empty string rather than null.
                event.notificationType = NotificationType.enumFrom(it[NotificationField.NOTIFICATION_TYPE.rawValue] ?: "")
                event.userId = it[NotificationField.USER_ID.rawValue]
                event.activityId = it[NotificationField.ACTIVITY_ID.rawValue]
                event.extraId = it[NotificationField.EXTRA_ID.rawValue]
            }

            val pendingIntent = getPendingIntent(event)
            makeNotification(event, pendingIntent, notificationID, notificationManager)
        }
    }

    companion object {
        private const val TAG = "DetechtMessagingService"
    }
}
