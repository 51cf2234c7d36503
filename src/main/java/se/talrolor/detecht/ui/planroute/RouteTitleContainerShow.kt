/*
 * Makes a route title container visible again, undoing RouteTitleContainerHide, which sets it to
 * GONE.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import android.widget.LinearLayout

/**
 * Shows the RouteTitleContainer
 */
@Suppress("ClassName")
internal object RouteTitleContainerShow : (LinearLayout) -> Unit {
    override fun invoke(linear: LinearLayout) {
        linear.visibility = View.VISIBLE
    }
}
