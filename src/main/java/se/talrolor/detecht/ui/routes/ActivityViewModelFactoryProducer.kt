package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ActivityViewModelFactoryProducer
 * returns the default ViewModelProvider.Factory of a fragment's activity
 * */
internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolved again on every invoke; throws IllegalStateException if the fragment is not
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
