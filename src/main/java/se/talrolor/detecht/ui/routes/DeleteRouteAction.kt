package se.talrolor.detecht.ui.routes

/**
 * Action function reference class which deletes the route shown in the fragment; expects to be
 * passed the required dependencies to bind to the function.
 */
class DeleteRouteAction(private val fragment: RouteDetailFragment) : () -> Unit {

    /**
     * Delegates to the fragment, which owns the actual route deletion.
     */
    override fun invoke() = fragment.deleteRoute()
}
