/*
 * Confirm action for a popup. When shouldUpdate is set it updates the planned route; otherwise it
 * resets the route and shows a generic error. In both cases it then pops the child back stack.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.R

internal class ShowPopupConfirmLambda(
    private val shouldUpdate: Boolean,
    private val fragment: PlannedRouteDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        if (shouldUpdate) {
            fragment.updatePlannedRoute()
        } else {
            fragment.viewModel.resetPlannedRoute()
            fragment.activityCommunicator.showErrorPopup(fragment.getString(R.string.Something_went_wrong))
        }
        fragment.childFragmentManager.popBackStack()
    }
}
