/*
 * Returns the host activity's ViewModelStore whenever invoked; throws via requireActivity when not
 * attached.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderSecond(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
