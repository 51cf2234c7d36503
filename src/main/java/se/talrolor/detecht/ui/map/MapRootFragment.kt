/*
 * Hosts the map tab's screens: it starts on MapFragment, switches to a preview-route screen when
 * the activity signals one, and routes back presses for the planning and preview screens.
 * shouldInterceptOnBackPressed decides whether a press is claimed, and onBackPressed then acts
 * according to the type of the showing fragment.
 */
package se.talrolor.detecht.ui.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.MapRootFragmentBinding
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.main.MainViewModel
import se.talrolor.detecht.ui.planroute.PlanRouteFragment
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment

class MapRootFragment : RootFragment(R.id.map_view) {

    private lateinit var binding: MapRootFragmentBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Claims every back press unless MapFragment is the showing screen.
     */
    override fun shouldInterceptOnBackPressed(): Boolean {

        val fragment = getShowingFragment()
        if (fragment is MapFragment) {

            return false
        }

        return true

    }

    /**
     * On the planner, pops its nested back stack if it has child fragments, otherwise calls
     * goBack; on preview, deletes the route; always returns false.
     */
    override fun onBackPressed(): Boolean {
        val fragment = getShowingFragment()
        if (fragment is PlanRouteFragment) {
            val fragments = fragment.childFragmentManager.fragments
            if (fragments.size > 0) {
                fragment.childFragmentManager.popBackStack()
            }
            else {
                fragment.goBack()
            }
        } else if (fragment is PreviewRouteFragment) {
            fragment.deleteRoute()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.map_root_fragment,
            container,
            false
        )

        // The cast throws if the activity is missing or does not implement MapCommunicator.
        mapCommunicator = activity as MapCommunicator

        // Preview replaces the current screen with no transition animation.
        mapCommunicator.addPreviewRouteListener {

            replace(
                PreviewRouteFragment(),
                R.animator.none, R.animator.none
            )

        }

        replace(MapFragment())
        return binding.root
    }

    companion object {
        const val INDEX = 2

        fun newInstance() =
            MapRootFragment()
    }
}
