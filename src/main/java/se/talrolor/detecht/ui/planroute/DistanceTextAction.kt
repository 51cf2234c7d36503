/*
 * Writes the given distance into a text view as styled text, with the unit taken from the current
 * user's view model.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.TextView

import se.talrolor.detecht.data.utils.getStyledSpannedWithDistanceUnitIncluded

class DistanceTextAction(
    private val fragment: NavigationFragment,
    private val distance: Double
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = getStyledSpannedWithDistanceUnitIncluded(
            fragment.activity,
            fragment.currentUserViewModel.getDistanceUnit(),
            distance
        )
    }
}
