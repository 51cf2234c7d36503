/*
 * Shows the speed limit as text, converting the km/h value with the fragment's distance unit and
 * then calling toString on the result.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.TextView

import se.talrolor.detecht.data.utils.convertKPHSpeedUnit

class SpeedLimitTextAction(
    private val fragment: NavigationFragment,
    private val speedLimitValue: Int?
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = convertKPHSpeedUnit(fragment.distanceUnit, speedLimitValue).toString()
    }
}
