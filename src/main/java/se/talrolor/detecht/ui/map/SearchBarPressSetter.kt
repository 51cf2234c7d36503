/*
 * Marks the given search bar layout as pressed, showing its pressed state.
 */
package se.talrolor.detecht.ui.map

import android.widget.LinearLayout

internal object SearchBarPressSetter: (LinearLayout) -> Unit {

    override fun invoke(it: LinearLayout) {
        it.isPressed = true
    }

}
