/*
 * Handles the add-waypoint bottom sheet's result for a tapped map symbol. On confirm, the symbol
 * is deleted and the waypoint goes into the planned route view model through the call its type
 * selects. On cancel, the symbol shrinks over 100 ms and is deleted once the animation ends.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.local.WaypointType
import se.talrolor.detecht.ui.planroute.AddWaypointBottomSheetClickListener

class AddWaypointSheetListener(
    private val fragment: RouteMapDetailFragment,
    private val symbol: PointAnnotation
): AddWaypointBottomSheetClickListener {
    override fun onAddWaypointClicked(waypoint: WaypointModel, waypointType: WaypointType) {
        fragment.pointAnnotationManager.delete(symbol)
        when(waypointType) {
            // START replaces whatever is at index 0 instead of adding a new waypoint.
            WaypointType.START -> fragment.plannedRouteViewModel.replaceWaypoint(0, waypoint)
            WaypointType.VIA -> fragment.plannedRouteViewModel.addViaWaypoint(waypoint)
            WaypointType.END -> fragment.plannedRouteViewModel.addEndWaypoint(waypoint)
        }
    }

    override fun onCancel() {
        val animator = ValueAnimator.ofFloat(1.0f, 0.01f)
        animator.duration = 100L
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(SymbolShrinkAnimatorUpdateListener(symbol, fragment))
        // Deletion waits for the animation end so the symbol stays visible while it shrinks.
        animator.addListener(SymbolDeleteAnimatorListener(fragment, symbol))
        animator.start()
    }
}
