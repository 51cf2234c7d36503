package se.talrolor.detecht.ui.planroute

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument reference bound to the fragment; each Int goes to onAddWaypoint.
 */
internal class OnAddWaypointReference(fragment: PlanRouteFragment) :
    FunctionReferenceImpl(1, fragment, PlanRouteFragment::class.java, "onAddWaypoint", "onAddWaypoint(I)V", 0),
    Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        (receiver as PlanRouteFragment).onAddWaypoint(p0)
    }
}
