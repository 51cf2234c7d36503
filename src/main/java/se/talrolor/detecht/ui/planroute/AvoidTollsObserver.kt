/*
 * Mirrors each observed avoid-tolls value onto both the main switch and the bottom-sheet switch so
 * the two controls match.
 */
package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.Observer
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding

internal class AvoidTollsObserver(private val binding: PlanRouteFragmentBinding) : Observer<Boolean> {

    override fun onChanged(enabled: Boolean) {
        binding.avoidTollsSwitch.setChecked(enabled)
        binding.bottomSheet.avoidTollsSwitch.setChecked(enabled)
    }
}
