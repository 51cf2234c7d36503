package se.talrolor.detecht.ui.planroute

import android.view.View

/**
 * Shows a view of the road type selector
 */
@Suppress("ClassName")
internal object RoadTypeSettingsShow : (View) -> Unit {
    /**
     * Stateless singleton, reusable wherever a (View) -> Unit action is expected.
     */
    override fun invoke(view: View) {
        view.visibility = View.VISIBLE
    }
}
