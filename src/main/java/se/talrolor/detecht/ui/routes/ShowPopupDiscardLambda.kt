/*
 * Discard action that resets the planned route in the view model and then pops the child fragment
 * back stack.
 */
package se.talrolor.detecht.ui.routes

internal class ShowPopupDiscardLambda(
    private val fragment: PlannedRouteDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.resetPlannedRoute()
        fragment.childFragmentManager.popBackStack()
    }
}
