package se.talrolor.detecht.ui.map

import android.view.View
import android.widget.LinearLayout
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.ui.planroute.PlanRouteFragment

/**
 * Shows the search bar only in DEFAULT and PRE_PLANNING state; a click on it opens
 * [PlanRouteFragment] starting from the first waypoint.
 */
internal class SearchBarVisibilityListener(
    private val state: UiState,
    private val fragment: MapFragment,
) : (LinearLayout) -> Unit {

    override fun invoke(layout: LinearLayout) {
        // The search bar is hidden in every tracking and paused state.
        layout.visibility = when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> View.VISIBLE
            else -> View.GONE
        }

        // The listener is set even while the bar is hidden, so it works as soon as the bar is
        // shown again.
        layout.setSafeOnClickListener {
            // The first waypoint is set before the planning screen is pushed.
            fragment.mapCommunicator.setFirstWaypoint()
            fragment.mapRootFragment.push(
                PlanRouteFragment.newInstance(),
                R.anim.slide_in_right,
                R.animator.fade_out
            )
        }
    }
}
