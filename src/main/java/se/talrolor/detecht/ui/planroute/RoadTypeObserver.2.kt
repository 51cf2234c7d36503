package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.Observer

import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding

/**
 * Observes changes to the roadType and updates the road type settings
 * used in portrait mode (bottom sheet) and landscape mode
 */
internal class RoadTypeObserver(private val binding: PlanRouteFragmentBinding) : Observer<RoadType> {
    /**
     * Updates both layouts so each orientation matches; a null type is forwarded unchanged.
     */
    override fun onChanged(type: RoadType?) {
        binding.bottomSheet.setRoadType(type)
        binding.roadTypeSettingsContainerLandscape.setRoadType(type)
    }
}
