/*
 * Picks a display name for a route, falling back to a time-of-day label when the route's name is
 * empty.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import com.google.firebase.Timestamp
import java.util.Calendar
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Route

fun getDefaultRouteName(route: Route, activity: Activity): String {
    if (route.name.isEmpty()) {
        val timestamp = route.endTimestamp ?: Timestamp.now()
        val resourceId = getRouteNameFromTimestamp(timestamp)
        return activity.getString(resourceId)
    }

    return route.name
}

/**
 * The hour is taken in the device's default time zone. For example, an end time of 14:30 gives
 * hour 14, an afternoon ride, while 22:00 through 03:59 fall to night.
 */
private fun getRouteNameFromTimestamp(timestamp: Timestamp): Int {
    val calendar = Calendar.getInstance()
    calendar.time = timestamp.toDate()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)

    return when (hour) {
        in 4..12 -> R.string.morning_ride
        in 13..16 -> R.string.afternoon_ride
        in 17..21 -> R.string.evening_ride
        else -> R.string.night_ride
    }
}

@JvmName("defaultRouteNameOf")
fun Route.getDefaultRouteName(activity: Activity) = getDefaultRouteName(this, activity)
