package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Activity-scoped view model store function reference supplier class for the route detail fragment
 * top-level ActivityViewModel delegate instance.
 */
class ActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * Fetches the host activity view model store to supply to the view model provider.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
