package se.talrolor.detecht.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.RoutePlaceholderBinding
import se.talrolor.detecht.ui.common.TabActivityCommunicator

/**
 * A Fragment that displays a placeholder for an empty planned routes screen.
 * It can also display an alternative layout if it's used on the user's own profile screen without any routes.
 */
class PlannedRoutePlaceholderFragment : Fragment() {

    // Flag to indicate if the fragment is being used on the current user's profile page
    private var isOnProfileScreen = false

    /**
     * This is set in onAttach only when the host implements TabActivityCommunicator; the
     * profile-screen click reads it.
     */
    private lateinit var tabActivityCommunicator: TabActivityCommunicator

    companion object {
        /**
         * This is the argument key; the flag travels in arguments so it is restored when the
         * fragment is re-created.
         */
        private const val IS_ON_PROFILE_SCREEN = "IS_ON_PROFILE_SCREEN"

        /**
         * Factory method to create a new instance of this fragment.
         * @param isOnProfileScreen `true` if the fragment should display the "empty profile" layout.
         */
        fun newInstance(isOnProfileScreen: Boolean = false): PlannedRoutePlaceholderFragment {
            return PlannedRoutePlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ON_PROFILE_SCREEN, isOnProfileScreen)
                }
            }
        }
    }

    private lateinit var binding: RoutePlaceholderBinding

    /**
     * Configures views based on whether the placeholder is for a profile screen.
     */
    private fun setupViews() {
        // Profile mode hides the generic container and shows the empty-profile layout instead.
        if (isOnProfileScreen) {
            binding.container.visibility = View.GONE
            binding.currentProfilePlannedEmpty.visibility = View.VISIBLE
            binding.currentProfileRoutesEmptyTrackRide.setOnClick {
                tabActivityCommunicator.setTab(2)
            }
        } else {
            binding.container.visibility = View.VISIBLE
            binding.mainText.text = getString(R.string.planned_routes)
            binding.subText.text = getString(R.string.current_profile_planned_empty_description)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TabActivityCommunicator) {
            tabActivityCommunicator = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag stays false and the generic placeholder is shown.
        arguments?.let {
            isOnProfileScreen = it.getBoolean(IS_ON_PROFILE_SCREEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.route_placeholder,
            container,
            false
        )
        // This must run after binding is assigned, since setupViews reads it; isOnProfileScreen
        // was already set in onCreate.
        setupViews()
        return binding.root
    }
}
