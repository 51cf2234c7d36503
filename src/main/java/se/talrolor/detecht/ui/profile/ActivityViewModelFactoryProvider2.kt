/*
 * Returns, on each call, the default ViewModel factory of the fragment's host activity;
 * requireActivity throws if the fragment is detached.
 */
package se.talrolor.detecht.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryProvider2(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
