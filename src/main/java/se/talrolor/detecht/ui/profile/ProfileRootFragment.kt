/*
 * Root container for the profile tab. It pushes a ProfileFragment as its first screen when its
 * view is created, and it asks to intercept back presses whenever another fragment is showing
 * instead.
 */
package se.talrolor.detecht.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.ProfileRootFragmentBinding
import se.talrolor.detecht.ui.common.RootFragment

class ProfileRootFragment: RootFragment(R.id.map_view) {
    private lateinit var binding: ProfileRootFragmentBinding

    companion object {
        fun newInstance(): ProfileRootFragment {
            return ProfileRootFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_root_fragment, container, false)

        // Runs every time the view is created, not only the first time.
        push(ProfileFragment.newInstance())

        return binding.root
    }

    /**
     * Returns false only while ProfileFragment is showing. Any fragment pushed on top of it, such
     * as ProfileImageFragment, makes this return true.
     */
    override fun shouldInterceptOnBackPressed(): Boolean {
            return if (getShowingFragment() is ProfileFragment) {
                false
            } else {
                true
            }
    }
}
