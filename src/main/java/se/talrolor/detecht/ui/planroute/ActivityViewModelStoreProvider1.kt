package se.talrolor.detecht.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of the fragment's hosting activity.
 */
class ActivityViewModelStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if called while the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
