/*
 * Defines two camera angle choices, each stored in shared preferences under the cameraAngleSetting
 * key by its own string value.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable
import se.talrolor.detecht.data.interfaces.SharedPrefableCompanion

enum class CameraAngleSetting: SharedPrefable {
    CLASSIC {
        override val sharedPrefValue: String = "classic"
    },
    DYNAMIC {
        override val sharedPrefValue: String = "dynamic"
    };

    companion object: SharedPrefableCompanion<CameraAngleSetting> {
        override val sharedPrefKey: String = "cameraAngleSetting"

        override fun parseFromSharedPref(value: String): CameraAngleSetting? {
            // Matching is exact and case-sensitive, so an unknown or differently cased value such
            // as Classic yields null.
            return values().firstOrNull { item ->
                item.sharedPrefValue == value
            }
        }

    }
}
