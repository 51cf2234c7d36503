/*
 * Shows a routes list in a child container under an upload bar and reflects ride upload progress
 * from RideUploadViewModel. onCreateView assigns the binding first, then shows a tracked-routes
 * list, registers LiveData observers tied to the view lifecycle and wires the upload bar buttons.
 * showFragment and stopDotsAnimation read the binding, so it must be set before either runs.
 * Upload emissions start decoding observation for each item. When an upload finishes and the user
 * has exactly one route, the list is replaced once per view with the user-routes query. onResume
 * sets the analytics entry point from the parent fragment and, under RoutesFragment, also retries
 * uploads.
 */
package se.talrolor.detecht.ui.routes

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import se.talrolor.detecht.databinding.FragmentUploadMenuRoutesRootBinding
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel

@AndroidEntryPoint
class UploadMenuRoutesRootFragment : Hilt_UploadMenuRoutesRootFragment() {

    private val rideUploadViewModel: RideUploadViewModel by viewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private lateinit var routesFragment: RoutesListRootFragment
    private var dotsAnimator: ValueAnimator? = null
    /**
     * Guards the one-time swap to the user-routes list; onCreateView resets it, so each new view
     * may swap once.
     */
    private var userRoutesShown = false

    private lateinit var binding: FragmentUploadMenuRoutesRootBinding

    /**
     * Captured when the fragment is constructed; nothing in this class reassigns it afterwards.
     */
    private var userId: String? = AuthManager.currentUser?.uid

    companion object {
        @JvmStatic
        fun newInstance() =
            UploadMenuRoutesRootFragment()
    }

    private fun observeRideUploads() {
        rideUploadViewModel.rideUploads.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.state == RideTrackingUploadState.DECODING) {
                        // Each emission asks again for decoding observation of every item still in
                        // DECODING.
                        rideUploadViewModel.startObservingDecoding(it.routeId)
                    }
                }

                // Runs once per emission when any item is finished. The list is swapped
                // only once per view, and only when the user has exactly one route.
                if (list.any { it.progress == 100 || it.state == RideTrackingUploadState.DECODED }) {
                    firestoreViewModel.getUserRoutes(userId) { routes ->
                        if (routes.size == 1 && !userRoutesShown) {
                            userRoutesShown = true
                            routesFragment = RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId, true)
                            // The swap runs 500 ms later on the main looper; showFragment
                            // re-checks the binding and isAdded, so a call arriving after detach
                            // does nothing.
                            Handler(Looper.getMainLooper()).postDelayed({
                                showFragment(routesFragment)
                            }, 500)
                        }
                    }
                }
            } else {
                // An empty list means there is nothing to upload, so the dots animation is
                // stopped.
                stopDotsAnimation()
            }
        }

        rideUploadViewModel.uploadsState.observe(viewLifecycleOwner) { state ->
            if (state == RideTrackingUploadState.UPLOADING || state == RideTrackingUploadState.DECODING) {
                // The null check keeps repeated active emissions, for example UPLOADING followed
                // by DECODING, on the one animator already running.
                if (dotsAnimator == null) {
                    dotsAnimator = binding.uploadBar.dots.startDotsAnimation("")
                }
                // Posts false to isUploadsOpened on every UPLOADING or DECODING emission.
                rideUploadViewModel.isUploadsOpened.postValue(false)
            } else {
                stopDotsAnimation()
            }
        }
    }

    private fun setupUploadBarButtons() {
        binding.uploadBar.containerLayout.setOnClickListener {
            // Tapping the bar toggles the menu only in QUEUED or ERROR; in any other state the tap
            // is ignored.
            when (rideUploadViewModel.uploadsState.value) {
                RideTrackingUploadState.QUEUED, RideTrackingUploadState.ERROR -> rideUploadViewModel.toggleUploadsMenu()
                else -> {}
            }
        }
        
        binding.uploadMenu.setOnClickListener {
            rideUploadViewModel.toggleUploadsMenu()
        }

        binding.uploadBar.refreshButton.setSafeOnClickListener {
            // Reloads the user's routes, then forces a retry. Decoding failures show an alert and
            // log a retry with true; upload failures only log, with false.
            firestoreViewModel.getUserRoutes(userId)
            rideUploadViewModel.retryUploads(
                forced = true,
                failedDecodingCallback = { id ->
                    DetechtAlert.showErrorAlert(
                        requireActivity(),
                        getString(R.string.something_went_wrong_on_our_end),
                        getString(R.string.route_decoding_error_description)
                    )
                    MixpanelService.Event.RouteUpload.routeUploadRetry(
                        context,
                        id,
                        true,
                    )
                },
                failedUploadingCallback = { id ->
                    MixpanelService.Event.RouteUpload.routeUploadRetry(
                        context,
                        id,
                        false,
                    )
                }
            )
        }
    }

    internal fun showFragment(fragment: Fragment) {
        // Skips the transaction before onCreateView has set the binding or once the fragment is no
        // longer added.
        if (::binding.isInitialized && isAdded) {
            binding.container.visibility = View.VISIBLE
            // Each call replaces the container and adds a back-stack entry, so the later swap to
            // user routes stacks on top of the tracked list. commitAllowingStateLoss lets a
            // delayed call commit even after state has been saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun stopDotsAnimation() {
        dotsAnimator?.end()
        dotsAnimator = null
        // Reads the binding, so this is only safe to reach from the observers registered after the
        // binding is set.
        binding.uploadBar.dots.text = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each new view starts with the MY_TRACKED query; the user-routes query only replaces it
        // later, from the upload observer.
        routesFragment = RoutesListRootFragment.newInstance(RoutesQuery.MY_TRACKED, userId, true)
        userRoutesShown = false

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_upload_menu_routes_root,
            container, false
        )

        binding.viewModel = rideUploadViewModel
        // Lets data-binding expressions that read the view model's LiveData update with the view
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Installs a callback on the view model for delete requests; activity?.let shows nothing
        // when the fragment has no activity.
        rideUploadViewModel.onDeleteAlert = { rideId ->
            activity?.let {
                DetechtAlert.Builder(it)
                    .setTitle(getString(R.string.Delete_route))
                    .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                    .setPrimaryButton(
                        getString(R.string.Delete),
                        textColor = R.color.colorAlarm,
                        onClick = {
                            rideUploadViewModel.removeRide(rideId)
                            MixpanelService.Event.RouteUpload.routeUploadDeleted(
                                context = context,
                                routeId = rideId,
                            )
                        }
                    )
                    .setSecondaryButton()
                    .build()
                    .show()
            }
        }

        // Must follow the binding assignment above, or the guard in showFragment skips the
        // transaction.
        showFragment(routesFragment)
        observeRideUploads()
        setupUploadBarButtons()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        when (parentFragment) {
            is RoutesFragment -> {
                // Retries without forcing only when hosted in RoutesFragment; under
                // ProfileFragment only the entry point is set, and other parents do neither.
                rideUploadViewModel.retryUploads(forced = false)
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.MY_PLANNED_ROUTES)
            }
            is ProfileFragment -> {
                MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTES)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps layout-change animations inside routesContainer instead of also animating its
        // parent views; the safe calls do nothing if the binding has no such view or no
        // transition.
        binding.routesContainer?.layoutTransition?.setAnimateParentHierarchy(false)
    }
}
