package se.talrolor.detecht.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default [ViewModelProvider.Factory] of the fragment's hosting activity.
 */
class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Activity-level factory; requireActivity throws IllegalStateException when the fragment is
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
