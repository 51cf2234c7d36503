package se.talrolor.detecht.ui.routes

/**
 * Action that deletes the planned route
 */
internal class DeletePlannedRouteAction(private val fragment: PlannedRouteDetailFragment) :
    () -> Unit {
    /**
     * Wraps the fragment call so it can be passed as a plain () -> Unit.
     */
    override fun invoke() = fragment.deletePlannedRoute()
}
