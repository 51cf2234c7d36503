/*
 * Function object passing its Int argument to the fragment's onAddWaypoint.
 */
package se.talrolor.detecht.ui.planroute

internal class OnAddWaypointReference(private val fragment: PlanRouteFragment) : Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        fragment.onAddWaypoint(p0)
    }
}
