/*
 * Switches a child container between a tracked-routes list and a planned-routes list for one user,
 * and shows an upload bar driven by RideUploadViewModel. onCreate reads the user id, onCreateView
 * binds the layout and wires the delete alert, upload observers and bar buttons, and
 * onActivityCreated builds both child lists, shows the tracked one and arms the segmented buttons.
 * onClick maps the tapped button's index to the child it shows and the analytics entry point it
 * records. Upload states start and stop a dots animation, and a finished upload can rebuild the
 * tracked list once the user has exactly one route.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.startDotsAnimation
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.RideTrackingUploadState
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.databinding.FragmentTrackedAndPlannedRootBinding
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel

@AndroidEntryPoint
class TrackedAndPlannedRoutesRootFragment : Hilt_TrackedAndPlannedRoutesRootFragment(),
    View.OnClickListener {

    /**
     * Set in onCreateView; showFragment checks isInitialized so calls made before the view exists
     * do nothing.
     */
    private lateinit var binding: FragmentTrackedAndPlannedRootBinding

    /**
     * Stays null when the fragment was created without arguments, and is passed on unchanged to
     * both child lists and the route query.
     */
    private var userId: String? = null
    private var plannedRoutesFragment: PlannedRoutesListRootFragment? = null
    /**
     * Created in onActivityCreated and rebuilt by the upload observer, so a tab tap always shows
     * the latest instance.
     */
    internal lateinit var routesFragment: RoutesListRootFragment
    /**
     * Order is the tab index used by onClick: 0 is the tracked button, 1 the planned button.
     */
    private val segmentedControlButtons = arrayListOf<Button>()
    /**
     * Non-null while the upload dots run; the null check in the state observer keeps a second
     * animator from starting on top.
     */
    private var dotsAnimator: ValueAnimator? = null

    /**
     * Scoped to this fragment, while firestoreViewModel is shared with the hosting activity.
     */
    internal val rideUploadViewModel: RideUploadViewModel by viewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(userId: String = AuthManager.currentUser?.uid!!): TrackedAndPlannedRoutesRootFragment {
            val fragment = TrackedAndPlannedRoutesRootFragment()
            val args = Bundle()
            args.putString("USER_ID", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("USER_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tracked_and_planned_root,
            container,
            false
        )
        binding.viewModel = rideUploadViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model calls this with a ride id; only the primary button deletes the ride and
        // logs the deletion, and nothing shows if the fragment has no activity.
        rideUploadViewModel.onDeleteAlert = { rideId ->
            activity?.let {
                val mAlert = DetechtAlert.Builder(it)
                    .setTitle(getString(R.string.Delete_route))
                    .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                    .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm, {
                        rideUploadViewModel.removeRide(rideId)
                        MixpanelService.Event.RouteUpload.routeUploadDeleted(
                            context = context,
                            routeId = rideId
                        )
                    })
                    .setSecondaryButton()
                    .build()
                mAlert.show()
            }
        }
        observeRideUploads()
        setupUploadBarButtons()

        return binding.root
    }

    private fun observeRideUploads() {
        rideUploadViewModel.rideUploads.observe(viewLifecycleOwner) { uploads ->
            if (uploads.isNotEmpty()) {
                // Runs on every emission, so an upload still in DECODING asks the view model to
                // observe its decoding again each time the list changes.
                uploads.forEach { upload ->
                    if (upload.state == RideTrackingUploadState.DECODING) {
                        rideUploadViewModel.startObservingDecoding(upload.routeId)
                    }
                    // Either finished condition triggers a routes query; when it returns exactly
                    // one route, a new tracked list replaces the shown child 500 ms later on the
                    // main looper.
                    if (upload.progress == 100 || upload.state == RideTrackingUploadState.DECODED) {
                        firestoreViewModel.getUserRoutes(userId) { routes ->
                            if (routes.size == 1) {
                                routesFragment = RoutesListRootFragment.newInstance(
                                    routesQuery = RoutesQuery.USER_ROUTES,
                                    userId = userId,
                                    true
                                )
                                Handler(Looper.getMainLooper()).postDelayed({
                                    showFragment(routesFragment)
                                }, 500)
                            }
                        }
                    }
                }
            } else {
                // An empty upload list ends any running dots animation.
                stopDotsAnimation()
            }
        }
        rideUploadViewModel.uploadsState.observe(viewLifecycleOwner) { uploadsState ->
            if (uploadsState == RideTrackingUploadState.UPLOADING || uploadsState == RideTrackingUploadState.DECODING) {
                if (dotsAnimator == null) {
                    dotsAnimator = binding.uploadBar.dots.startDotsAnimation("")
                }
                rideUploadViewModel.isUploadsOpened.postValue(false)
            } else {
                stopDotsAnimation()
            }
        }
    }

    private fun stopDotsAnimation() {
        // Ending and clearing the field lets the next active state start a fresh animator, and
        // blanking the text removes leftover dots.
        dotsAnimator?.end()
        dotsAnimator = null
        binding.uploadBar.dots.text = ""
    }

    private fun setupUploadBarButtons() {
        binding.uploadBar.containerLayout.setOnClickListener {
            // Bar taps toggle the menu only in QUEUED or ERROR; in other states they are ignored,
            // while the upload menu itself toggles on every tap.
            if (rideUploadViewModel.uploadsState.value == RideTrackingUploadState.QUEUED || rideUploadViewModel.uploadsState.value == RideTrackingUploadState.ERROR) {
                rideUploadViewModel.toggleUploadsMenu()
            }
        }

        binding.uploadMenu.setOnClickListener {
            rideUploadViewModel.toggleUploadsMenu()
        }

        binding.uploadBar.refreshButton.setSafeOnClickListener {
            // A forced retry; the decoding-failure callback shows an error alert, and both
            // callbacks log a retry event with the route id.
            rideUploadViewModel.retryUploads(
                forced = true,
                failedDecodingCallback = { routeId ->
                    DetechtAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.something_went_wrong_on_our_end),
                        getString(R.string.route_decoding_error_description)
                    )
                    MixpanelService.Event.RouteUpload.routeUploadRetry(
                        context = context,
                        routeId = routeId,
                        success = true,
                    )
                },
                failedUploadingCallback = { routeId ->
                    MixpanelService.Event.RouteUpload.routeUploadRetry(
                        context = context,
                        routeId = routeId,
                        success = false
                    )
                }
            )
        }
    }

    internal fun showFragment(fragment: Fragment) {
        // Each call shows the container, replaces its child and adds a back-stack entry;
        // commitAllowingStateLoss lets delayed calls commit even after state has been saved.
        if (::binding.isInitialized) {
            binding.container.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both children are built fresh here, after onCreateView, so binding is ready for
        // showFragment and the button list.
        routesFragment = RoutesListRootFragment.newInstance(
            routesQuery = RoutesQuery.USER_ROUTES,
            userId = userId,
            true
        )
        plannedRoutesFragment =
            PlannedRoutesListRootFragment.newInstance(
                userId
            )
        showFragment(routesFragment)
        // Clearing first keeps a recreated view from adding the same buttons twice.
        segmentedControlButtons.clear()
        segmentedControlButtons.addAll(listOf(binding.trackedButton, binding.plannedButton))
        for (button in segmentedControlButtons) {
            button.isSelected = false
            button.setOnClickListener(this)
        }
        // Matches the initial selection to the tracked list just shown.
        binding.trackedButton.isSelected = true
    }

    override fun onClick(v: View) {
        val button = v as Button
        // Returns -1 for a view not in the list, which deselects every button and matches no
        // branch below.
        val indexOfButton = segmentedControlButtons.indexOf(v)
        segmentedControlButtons.forEachIndexed { i, b ->
            b.isSelected = (i == indexOfButton)
        }
        when (indexOfButton) {
            0 -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_ROUTES)
                // Skips the swap if onActivityCreated has not yet built the tracked list.
                if (::routesFragment.isInitialized) {
                    showFragment(routesFragment)
                }
            }
            1 -> {
                // Planned routes in RoutesFragment
                when (parentFragment) {
                    is RoutesFragment -> {
                        MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)
                    }
                    is ProfileFragment -> {
                        MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
                    }
                }
                plannedRoutesFragment?.let { showFragment(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Under RoutesFragment, resuming retries uploads without forcing and records the entry
        // point; under ProfileFragment it only records the entry point.
        when (parentFragment) {
            is RoutesFragment -> {
                rideUploadViewModel.retryUploads(false)
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)
            }
            is ProfileFragment -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
            }
        }
    }
}
