package se.talrolor.detecht.ui.planroute

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of the fragment's hosting activity.
 */
class ActivityViewModelStoreProvider5(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Same activity store as above; throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
