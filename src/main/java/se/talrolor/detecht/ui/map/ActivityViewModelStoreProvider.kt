/*
 * Returns the host activity's ViewModelStore on each call, so view models are shared at activity
 * scope; throws when detached.
 */
package se.talrolor.detecht.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore

    }

}
