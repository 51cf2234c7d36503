/*
 * Function object passing its Int argument to the fragment's onClickWaypoint.
 */
package se.talrolor.detecht.ui.planroute

internal class OnWaypointClickReference(private val fragment: PlanRouteFragment) : Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        fragment.onClickWaypoint(p0)
    }
}
