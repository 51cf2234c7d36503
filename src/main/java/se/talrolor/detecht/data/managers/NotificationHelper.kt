/*
 * Subscribes the signed-in user's device to a Firebase Cloud Messaging topic named after the
 * user's uid, and unsubscribes it again. Creating a NotificationHelper subscribes at once through
 * init, while the companion's unsubscribe needs no instance. With no signed-in user both calls do
 * nothing, and unsubscribe then never invokes its callback.
 */
package se.talrolor.detecht.data.managers

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import com.google.firebase.messaging.FirebaseMessaging

class NotificationHelper(context: Context) : ContextWrapper(context) {
    companion object {
        private const val CHANNEL_ID = "se.detecht.android_v3.default_channel_id"
        private const val CHANNEL_NAME = "User Notifications"

        fun unsubscribe(onUnsubscribe: () -> Unit) {
            AuthManager.getCurrentUser()?.let { currentUser ->
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic(currentUser.uid)
                    .addOnCompleteListener { task ->
                        var msg = "Successfully Unsubscribed from topic: " + currentUser.uid
                        if (!task.isSuccessful) {
                            msg = "Unsubscribe to topic '" + currentUser.uid + "' failed"
                        }
                    }
                // Not held until FCM confirms: without Play services or a network it never does.
                onUnsubscribe.invoke()
            }
        }
    }

    // Android Built in class to manage all notifications
    private val notificationManager: NotificationManager =
        getSystemService(NotificationManager::class.java)

    /**
     * Runs during construction, so a user must already be signed in when the helper is created for
     * any subscription to be sent.
     */
    init {
        subscribe()
    }

    /**
     * The completion listener only reads the task result, so callers learn nothing about success
     * or failure.
     */
    fun subscribe() {
        AuthManager.getCurrentUser()?.let { currentUser ->
            FirebaseMessaging.getInstance()
                .subscribeToTopic(currentUser.uid)
                .addOnCompleteListener { task ->
                    task.isSuccessful
                }
        }
    }
}
