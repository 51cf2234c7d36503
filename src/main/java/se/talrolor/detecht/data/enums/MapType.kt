/*
 * Map styles that can be stored in shared preferences under the key "mapType" as a lowercase
 * string and read back through the companion.
 */
package se.talrolor.detecht.data.enums

import se.talrolor.detecht.data.interfaces.SharedPrefable
import se.talrolor.detecht.data.interfaces.SharedPrefableCompanion

enum class MapType: SharedPrefable {
    DEFAULT {
        override val sharedPrefValue: String = "default"
    },
    LIGHT {
        override val sharedPrefValue: String = "light"
    },
    DARK {
        override val sharedPrefValue: String = "dark"
    },
    SATELLITE {
        override val sharedPrefValue: String = "satellite"
    };

    companion object: SharedPrefableCompanion<MapType> {
        override val sharedPrefKey: String = "mapType"

        /**
         * Matches the stored string exactly, so "Dark" or an unknown value gives null rather than
         * a default.
         */
        override fun parseFromSharedPref(value: String): MapType? {
            return values().firstOrNull { it.sharedPrefValue == value }
        }
    }
}
