/*
 * Forwards a toolbar back click to the plan-route fragment's goBack, ignoring the clicked view.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View

internal class ToolbarBackClickListener(private val fragment: PlanRouteFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.goBack()
    }
}
