/*
 * Gives back the host activity's default view model factory per call; throws via requireActivity
 * while the fragment is detached.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderThird(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
