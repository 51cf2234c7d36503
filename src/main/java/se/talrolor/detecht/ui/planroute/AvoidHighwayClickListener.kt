/*
 * On a click, reads the given switch and sets the view model's road type to AVOID_HIGHWAY if the
 * switch is checked, or FAST if it is not.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import se.talrolor.detecht.data.enums.RoadType

internal class AvoidHighwayClickListener(
    private val fragment: PlanRouteFragment,
    private val switchCompat: SwitchCompat
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.tripPlannerViewModel.changeSelectedRoadType(
            if (switchCompat.isChecked) RoadType.AVOID_HIGHWAY else RoadType.FAST
        )
    }
}
