package se.talrolor.detecht.ui.planroute

import android.view.View
import android.widget.RelativeLayout

class SpeedLimitVisibilityAction(
    private val currentSpeedInKPH: Double,
    private val speedLimitValue: Int?
) : (RelativeLayout) -> Unit {
    // Show the speed limit sign only when a limit is known and the speed is within 10 km/h of it or above
    override fun invoke(layout: RelativeLayout) {
        // E.g. 72 km/h with limit 80: 82 >= 80, so shown. A null limit compares against 0, then
        // hides.
        if (currentSpeedInKPH + 10 >= (speedLimitValue ?: 0)) {
            layout.visibility = if (speedLimitValue != null) View.VISIBLE else View.GONE
        } else {
            layout.visibility = View.GONE
        }
    }
}
