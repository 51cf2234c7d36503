package se.talrolor.detecht.ui.planroute

import androidx.appcompat.widget.SwitchCompat

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.model.RouteSettings

/**
 * Checks the highway switch unless the road type is FAST
 */
internal class HighwaySwitchChecker(private val routeSettings: RouteSettings) : (SwitchCompat) -> Unit {
    override fun invoke(switch: SwitchCompat) {
        // The switch is on for every road type other than FAST; FAST alone leaves it off.
        switch.isChecked = routeSettings.roadType != RoadType.FAST
    }
}
