package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Producer for activity-scoped view model factory
 *
 * requireActivity() - throws an exception.
 */
class RouteDetailActivityFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * This pairs with the activity store producer, so it also runs only while the fragment is
     * attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
