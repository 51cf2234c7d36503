/*
 * Lazily returns the host activity's default ViewModel factory on each call; requireActivity
 * throws if the fragment is detached.
 */
package se.talrolor.detecht.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }

}
