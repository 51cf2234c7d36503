/*
 * Handles a check change on the main avoid-ferries switch. It mirrors the value onto that switch,
 * stores it, and then asks the map to check for route updates.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.CompoundButton
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding

internal class AvoidFerriesToggleListener(
    private val binding: PlanRouteFragmentBinding,
    private val fragment: PlanRouteFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // CompoundButton.setChecked only notifies listeners when the state changes, so setting the
        // switch that fired does not recurse.
        binding.avoidFerriesSwitch.setChecked(isChecked)
        // In preview mode the value stays in the view model's preview settings; otherwise it is
        // saved to the map settings repository.
        if (fragment.tripPlannerViewModel.isPreviewRouteSettings()) {
            fragment.tripPlannerViewModel.updatePreviewSettingsAvoidFerries(isChecked)
        } else {
            fragment.mapSettingsRepository.saveAvoidFerries(isChecked)
        }
        fragment.mapCommunicator.checkForRouteUpdates()
    }
}
