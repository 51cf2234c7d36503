/*
 * Applies the turn-icon maneuver theme to the view, draws the given primary maneuver and makes the
 * view visible.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View

import androidx.appcompat.view.ContextThemeWrapper

import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver

import se.talrolor.detecht.R

class TurnIconStyleAction(
    private val fragment: NavigationFragment,
    private val maneuver: Any
) : (MapboxTurnIconManeuver) -> Unit {
    override fun invoke(turnIcon: MapboxTurnIconManeuver) {
        turnIcon.updateTurnIconStyle(
            ContextThemeWrapper(
                fragment.requireContext(),
                R.style.MapboxStyleTurnIconManeuver
            )
        )
        // The maneuver must be a PrimaryManeuver, or this cast throws ClassCastException and the
        // view is not made visible.
        turnIcon.renderPrimaryTurnIcon(maneuver as PrimaryManeuver)
        turnIcon.visibility = View.VISIBLE
    }
}
