/*
 * Each entry pairs a friend-list section with its heading; declaration order fixes ordinal and
 * values() order.
 */
package se.talrolor.detecht.ui.friends

import se.talrolor.detecht.R

/** The friend list's sections; type is the string resource of the section's heading. */
enum class Sections(val type: Int) {
    SAFETY_TRACKING(R.string.Safety_Tracking),
    FRIEND_REQUESTS(R.string.friend_requests),
    FRIENDS(R.string.Friends)
}
