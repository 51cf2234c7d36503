package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.Observer
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding

/**
 * Observes changes to the roadType and updates the road type settings
 * used in portrait mode (bottom sheet) and landscape mode
 */
internal class RoadTypeObserver(private val binding: PlanRouteFragmentBinding) : Observer<RoadType?> {

    /**
     * Applies the road type to both the bottom-sheet switch and the landscape switch so both
     * layouts agree, and to both road type selectors; a null type is forwarded unchanged.
     */
    override fun onChanged(type: RoadType?) {
        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch,
            binding.avoidHighwaySwitchLandscape.settingsSwitch,
            RoadTypeSwitchSetter(type)
        )
        binding.bottomSheet.setRoadType(type)
        binding.roadTypeSettingsContainerLandscape.setRoadType(type)
    }
}
