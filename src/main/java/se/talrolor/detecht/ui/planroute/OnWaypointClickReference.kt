package se.talrolor.detecht.ui.planroute

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference bound to the fragment; each Int goes to onClickWaypoint.
 */
internal class OnWaypointClickReference(fragment: PlanRouteFragment) :
    FunctionReferenceImpl(1, fragment, PlanRouteFragment::class.java, "onClickWaypoint", "onClickWaypoint(I)V", 0),
    Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        (receiver as PlanRouteFragment).onClickWaypoint(p0)
    }
}
