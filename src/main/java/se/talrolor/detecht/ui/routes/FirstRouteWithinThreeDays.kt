package se.talrolor.detecht.ui.routes

import com.google.firebase.Timestamp
import java.util.Date
import java.util.concurrent.TimeUnit

/** True when now is at most three days after memberSince. */
fun isFirstRouteWithinThreeDays(now: Date, memberSince: Timestamp): Boolean =
    now.time - memberSince.toDate().time <= TimeUnit.DAYS.toMillis(3)
