/*
 * Supplies the ViewModelStore of the fragment's host activity on each call, so view models built
 * from it are scoped to that activity.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ActivityViewModelStoreProducer
 * returns the ViewModelStore of a fragment's activity
 * */
internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
