/*
 * Gives back the host activity's ViewModelStore per call; requireActivity throws while the
 * fragment is detached.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderThird(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
