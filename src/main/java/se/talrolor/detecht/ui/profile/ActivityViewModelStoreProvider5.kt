/*
 * Returns, on each call, the fragment's host activity's ViewModelStore; requireActivity throws if
 * the fragment is detached.
 */
package se.talrolor.detecht.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProvider5(
  private val fragment: Fragment,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
