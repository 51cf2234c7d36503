/*
 * Hosts either a planned-routes list or a placeholder as a child fragment, depending on whether
 * the activity-scoped FirestoreViewModel reports any planned routes for the user. Arguments set by
 * newInstance are read in onCreate, so userId and the profile flag are in place before
 * onActivityCreated starts observing. Each emission swaps the child in the container, and scroll
 * requests are passed down to the children that can take them.
 */
package se.talrolor.detecht.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.ui.common.ScrollController

class PlannedRoutesListRootFragment : Fragment(), ScrollController {

    private var userId: String? = null
    private var isOnProfileScreen = false
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null list
        // is treated the same as an empty one.
        firestoreViewModel.getUserPlannedRoutes(userId)
            .observe(viewLifecycleOwner, Observer {
                // No planned routes yet: show the placeholder instead of the list
                if (it.isNullOrEmpty()) {
                    showPlaceholderFragment()
                } else {
                    showListFragment()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, userId stays null and isOnProfileScreen stays false.
        arguments?.let {
            userId = it.getString(ARG_USER_ID)
            isOnProfileScreen = it.getBoolean(ARG_GO_BACK_TO_PROFILE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.fragment_route_root, container, false
    )

    override fun setScrollEnabled(enabled: Boolean, event: MotionEvent?) {
        // Only children that implement ScrollController get the call; with no children it does
        // nothing.
        childFragmentManager.fragments.forEach {
            if (it is ScrollController) {
                it.setScrollEnabled(enabled, event)
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // The isAdded check keeps late LiveData emissions from touching the child manager or view
        // of a detached fragment.
        if (isAdded) {
            (view?.findViewById<View>(R.id.container) as ConstraintLayout).visibility = View.VISIBLE
            // Every call replaces the child and pushes a back-stack entry; commitAllowingStateLoss
            // lets the swap go through after state is saved, where commit would throw.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun showListFragment() {
        showFragment(PlannedRoutesListFragment.newInstance(userId))
    }

    private fun showPlaceholderFragment() {
        showFragment(PlannedRoutePlaceholderFragment.newInstance(isOnProfileScreen))
    }

    companion object {
        private const val ARG_USER_ID = "USER_ID"
        private const val ARG_GO_BACK_TO_PROFILE = "IS_ON_PROFILE_SCREEN"

        /**
         * The profile flag is only forwarded to the placeholder child, never to the list.
         */
        @JvmStatic
        fun newInstance(userId: String? = null, isOnProfileScreen: Boolean = false) =
            PlannedRoutesListRootFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                    putBoolean(ARG_GO_BACK_TO_PROFILE, isOnProfileScreen)
                }
            }
    }
}
