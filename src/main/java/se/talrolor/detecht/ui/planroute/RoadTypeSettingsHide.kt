package se.talrolor.detecht.ui.planroute

import android.view.View

/**
 * Hides a view of the road type selector
 */
@Suppress("ClassName")
internal object RoadTypeSettingsHide : (View) -> Unit {
    /**
     * GONE rather than INVISIBLE, so the hidden view gives up its layout space too.
     */
    override fun invoke(view: View) {
        view.visibility = View.GONE
    }
}
