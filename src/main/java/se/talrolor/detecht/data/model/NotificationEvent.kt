/*
 * Holds one notification's fields as nullable, mutable properties defaulting to null, so any
 * subset may be filled.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.managers.NotificationType

data class NotificationEvent(
    var title: String? = null,
    var body: String? = null,
    var userId: String? = null,
    var notificationType: NotificationType? = null,
    var notificationId: String? = null,
    var activityId: String? = null,
    var extraId: String? = null,
)
