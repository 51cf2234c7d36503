/*
 * Two-value mode persisted in shared preferences, where each entry stores its sharedPrefValue
 * under the single key waypointPriorityMode. The companion turns a stored string back into an
 * entry.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable
import se.talrolor.detecht.data.interfaces.SharedPrefableCompanion

enum class WaypointPriorityMode(override val sharedPrefValue: String): SharedPrefable {
    KEEP("keep"),
    FORGET("forget");

    companion object: SharedPrefableCompanion<WaypointPriorityMode> {
        private const val SHARED_PREF_KEY = "waypointPriorityMode"

        override val sharedPrefKey = SHARED_PREF_KEY

        override fun parseFromSharedPref(value: String): WaypointPriorityMode? {
            // Returns null when the string matches no entry, such as an unknown or mistyped value.
            return values().firstOrNull { it.sharedPrefValue == value }
        }
    }
}
