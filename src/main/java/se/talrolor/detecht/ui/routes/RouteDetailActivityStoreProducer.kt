package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Producer for activity-scoped view model store
 * requireActivity() - throws an exception.
 */
class RouteDetailActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Must run only while the fragment is attached. The activity's store is shared by all of its
     * fragments.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
