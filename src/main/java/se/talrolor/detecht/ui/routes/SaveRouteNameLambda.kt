/*
 * Saves the planned route as a copy under the given name, which may be null.
 */
package se.talrolor.detecht.ui.routes

internal class SaveRouteNameLambda(
    private val fragment: PlannedRouteDetailFragment
) : Function1<String?, Unit> {
    override fun invoke(routeName: String?) {
        fragment.savePlannedRoute(isCopy = true, copyName = routeName)
    }
}
