/*
 * Maps Android Configuration orientation ints to portrait or landscape.
 */
package se.talrolor.detecht.data.enums

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT

enum class ScreenOrientation(val orientationValue: Int) {
    PORTRAIT(ORIENTATION_PORTRAIT),
    LANDSCAPE(ORIENTATION_LANDSCAPE);

    companion object {
        /**
         * Any other value, such as ORIENTATION_UNDEFINED, returns null, so callers must handle a
         * missing orientation.
         */
        fun parseFromConfig(orientationValue: Int): ScreenOrientation? {
            return when (orientationValue) {
                PORTRAIT.orientationValue -> PORTRAIT
                LANDSCAPE.orientationValue -> LANDSCAPE
                else -> null
            }
        }
    }
}
