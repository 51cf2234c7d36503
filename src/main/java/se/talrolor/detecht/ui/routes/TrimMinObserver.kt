/*
 * Refreshes the min trim label from the view model's min trim time on each change, ignoring the
 * emitted value itself.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer

import se.talrolor.detecht.databinding.RouteDetailFragmentBinding

class TrimMinObserver(val binding: RouteDetailFragmentBinding,
                      val fragment : SaveRouteFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        binding.trimMinValue.text = fragment.viewModel.getMinTrimTime()
    }
}
