/*
 * Hands a fragment's host-activity default ViewModel factory to callers, so view models can be
 * created at activity scope.
 */
package se.talrolor.detecht.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException unless the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
