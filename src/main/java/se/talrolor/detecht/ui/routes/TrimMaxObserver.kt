/*
 * Refreshes the max trim label from the view model on each change, ignoring the emitted value
 * itself.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer

import se.talrolor.detecht.databinding.RouteDetailFragmentBinding

class TrimMaxObserver(val binding: RouteDetailFragmentBinding, val fragment: SaveRouteFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        binding.trimMaxValue.text = fragment.viewModel.getMaxTrimTime()
    }
}
