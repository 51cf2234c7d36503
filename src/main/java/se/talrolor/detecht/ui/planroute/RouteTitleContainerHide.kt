/*
 * Hides a route title container as GONE, so it stops taking any layout space.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import android.widget.LinearLayout

/**
 * Hides the RouteTitleContainer
 */
@Suppress("ClassName")
internal object RouteTitleContainerHide : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        view.visibility = View.GONE
    }
}
