/*
 * Lists the two rerouting modes and maps each to the string stored in shared preferences under the
 * key reroutingMode.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable
import se.talrolor.detecht.data.interfaces.SharedPrefableCompanion

enum class ReroutingMode : SharedPrefable {
    SMART {
        override val sharedPrefValue = "smart"
    },
    RECALCULATE {
        override val sharedPrefValue = "recalculate"
    };

    companion object : SharedPrefableCompanion<ReroutingMode> {
        override val sharedPrefKey = "reroutingMode"

        /**
         * Scans every mode for an exact, case-sensitive match, so any unknown or stale stored
         * string yields null.
         */
        override fun parseFromSharedPref(value: String): ReroutingMode? {
            for (setting in values()) {
                if (setting.sharedPrefValue == value)
                    return setting
            }
            return null
        }
    }
}
