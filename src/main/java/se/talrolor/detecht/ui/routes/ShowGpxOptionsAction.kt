package se.talrolor.detecht.ui.routes

/**
 * Action function reference class which shows the GPX options alert; expects to be
 * passed the required dependencies to bind to the function.
 */
class ShowGpxOptionsAction(private val fragment: RouteDetailFragment) : () -> Unit {

    /**
     * Delegates to the fragment, which builds and shows the alert.
     */
    override fun invoke() = fragment.showGPXOptionsAlert()
}
