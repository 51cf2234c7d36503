/*
 * Click action that hides the tapped recenter view and fits the fragment's camera to the given
 * line string.
 */
package se.talrolor.detecht.ui.routes

import android.view.View

class CenterRouteViewAction(
    private val fragment: RouteMapDetailFragment,
    private val lineString: String
): (View) -> Unit {
    override fun invoke(centerRouteView: View) {
        centerRouteView.visibility = View.GONE
        fragment.fitCameraToRoute(lineString)
    }
}
