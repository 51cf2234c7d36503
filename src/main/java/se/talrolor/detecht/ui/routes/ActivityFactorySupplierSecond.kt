package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * View model factory function reference supplier class for the route detail fragment secondary
 * ActivityViewModel view model delegate instance.
 */
class ActivityFactorySupplierSecond(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * Fetches the host activity default view model factory to supply to the view model provider.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Pairs with the activity store, so view models are shared with the host activity. Throws
        // if detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
