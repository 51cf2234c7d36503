/*
 * Shows a calculated route before driving starts, with portrait and landscape copies of every
 * control kept in one binding and switched by orientation. Trip planner LiveData streams
 * (duration, distance, arrival time, road type, recalculation state, waypoints, failures) are
 * observed with the view lifecycle and written into both layouts at once. Taps either change
 * planner state and ask the map communicator to react, or move on through mapRootFragment
 * replacements and fullscreen navigations. Starting goes through a permission check before
 * NavigationFragment replaces this screen, unless the route starts elsewhere, which opens the
 * navigate-via panel instead. A failed route calculation shows an alert that either reverts the
 * planner or clears the route.
 */
package se.talrolor.detecht.ui.planroute

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.mapbox.geojson.Point

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.startDotsAnimation
import se.talrolor.detecht.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.detecht.data.extensions.stopDrawableAnimation
import se.talrolor.detecht.data.local.PlanRouteType
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getSizeInDp
import se.talrolor.detecht.data.utils.isBackgroundLocationCorrect
import se.talrolor.detecht.data.utils.isBatteryOptimizationCorrect
import se.talrolor.detecht.databinding.PreviewRouteFragmentBinding
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.DetechtImageAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.permission.InitialPermissionMode
import se.talrolor.detecht.ui.permission.PermissionFlowFragment
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment
import se.talrolor.detecht.ui.routes.RouteDetailMode
import se.talrolor.detecht.ui.routes.RoutesViewModel
import se.talrolor.detecht.ui.safetytracking.SafetyTrackingFragment

@AndroidEntryPoint
class PreviewRouteFragment : Hilt_PreviewRouteFragment() {

    /**
     * Inflated in onCreateView and used by every setup method, so none of them may run before it
     * is assigned.
     */
    private lateinit var binding: PreviewRouteFragmentBinding

    private lateinit var tabActivityCommunicator: TabActivityCommunicator
    /**
     * Scoped to the activity, so the planned route stored here by the save button is the same
     * instance the route detail screen reads.
     */
    private val routesViewModel: RoutesViewModel by activityViewModels()
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Returned by startDotsAnimation and kept only so the next recalculation emission can end it
     * before another one starts.
     */
    private var dotsTextAnimator: ValueAnimator? = null
    private var dotsTextAnimatorLandscape: ValueAnimator? = null

    /**
     * Wires views, host interfaces and observers before returning the root, so setupUI and
     * updateNavigateButton need the binding and communicators assigned first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.preview_route_fragment, container, false)
        // Hands the included gpsInfo views to the shared fields before updateNavigateButton runs
        // at the end of this method.
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer

        // The host activity must implement both interfaces; otherwise the cast throws.
        mapCommunicator = activity as MapCommunicator
        tabActivityCommunicator = activity as TabActivityCommunicator

        // Only a true value reacts; false emissions are ignored.
        tripPlannerViewModel.calculateRouteHasFailed.observe(viewLifecycleOwner) { didFail ->
            if (didFail) {
                // Logs the settings of the request that failed; with no current search settings,
                // nothing is tracked but the alert still shows.
                tripPlannerViewModel.getNowSearchingRouteSettings()?.let { settings ->
                    MixpanelService.Event.Routing.routeRequestError(
                        ctx = context,
                        waypoints = settings.coordinates,
                        roadType = settings.roadType,
                        avoidFerries = settings.avoidFerries,
                        avoidTolls = settings.avoidTolls,
                        avoidUnpaved = settings.avoidUnpaved
                    )
                }
                // activity is null once the fragment is detached, in which case no alert is built.
                activity?.let { context ->
                    DetechtAlert.Builder(context)
                        .setIcon(R.drawable.error_triangle)
                        .setTitle(getString(R.string.error_calculating_route))
                        .setDescription(getString(R.string.error_calculating_route_description))
                        .setPrimaryButton()
                        .setOnDismiss {
                            // Tries to restore the last route that calculated correctly; if
                            // nothing could be restored, the route is cleared without resetting
                            // the camera (false), so the camera stays where the user left it.
                            val hasReverted = tripPlannerViewModel.resetToLatestCorrectOnError()
                            if (!hasReverted) {
                                deleteAndClearRoute(false)
                            }
                        }.build().show()
                }
            }
        }

        setupUI()
        updateNavigateButton()

        return binding.root
    }

    /**
     * Shows a one-time road type introduction when the curvy feature is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The seen list is read and extended with "roadType" before the delayed post, so a later
        // onViewCreated finds it and skips the popup even if this post later finds no activity.
        val seenPopups = sharedPrefManager.getHasSeenPopups()
        if (!seenPopups.contains("roadType") && CurvySettings.isCurvyAvailable()) {
            sharedPrefManager.setHasSeenPopups(seenPopups + listOf("roadType"))
            // Waits 400 ms on the main looper and checks activity again inside, so a fragment
            // detached in that time shows nothing.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    activity?.let { context ->
                        DetechtImageAlert(
                            title = getString(R.string.road_type),
                            description = getString(R.string.road_type_new_feature_description),
                            imageResourceId = R.drawable.road_type_new_feature,
                            isCancellable = true,
                        ).show(context)
                    }
                },
                400,
            )
        }
    }

    /**
     * Order here only groups the wiring; each step registers its own observers or click handlers
     * on the same binding.
     */
    private fun setupUI() {
        setupStartButton()
        setupDuration()
        setupDistance()
        setupArrival()
        setupReverseButton()
        setupDeleteButton()
        setupBackButton()
        setupSegmentedControl()
        setupSafetyIcon()
        setupSavePlannedRouteIcon()
        setupRouteLoadingAnimations()
        setupRoadTypeIcon()
    }

    /**
     * Keeps the road type button icon in sync from two sources and opens the road type sheet on
     * tap.
     */
    private fun setupRoadTypeIcon() {
        // Each road type change also asks the planner whether a new route request is needed,
        // before the icon is chosen.
        tripPlannerViewModel.roadType.observe(viewLifecycleOwner) { roadType ->
            tripPlannerViewModel.checkIfRouteShouldBeRequested()
            binding.roadTypeButtonIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(), when (roadType) {
                        RoadType.AVOID_HIGHWAY -> R.drawable.avoid_highway_button_icon_selected
                        RoadType.FAST -> {
                            R.drawable.fast_button_icon_selected
                        }
                        RoadType.CURVY, RoadType.TWISTY -> {
                            R.drawable.twisty_button_icon_selected
                        }
                        else -> return@observe
                    }
                )
            )
        }
        // A null settings value is ignored; otherwise the route check runs and the icon follows
        // the preview settings' road type.
        tripPlannerViewModel.previewRouteSettings.observe(viewLifecycleOwner) { newSettings ->
            newSettings?.let {
                tripPlannerViewModel.checkIfRouteShouldBeRequested()
                when (it.roadType) {
                    RoadType.AVOID_HIGHWAY -> binding.roadTypeButtonIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.avoid_highway_button_icon_selected,
                                )
                            )
                    RoadType.FAST -> binding.roadTypeButtonIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.fast_button_icon_selected,
                                )
                            )
                    RoadType.CURVY, RoadType.TWISTY -> binding.roadTypeButtonIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.twisty_button_icon_selected,
                                )
                            )
                }
            }
        }
        binding.roadTypeButtonContainer.setSafeOnClickListener {
            // Preview settings win over the plain road type value, and AVOID_HIGHWAY is used when
            // both are null; for example, a null preview with roadType FAST opens the sheet on
            // FAST.
            val currentRoadType = tripPlannerViewModel.previewRouteSettings.value?.roadType ?: tripPlannerViewModel.roadType.value ?: RoadType.AVOID_HIGHWAY
            val routeSettingsBottomSheetDialog = RouteSettingsBottomSheetDialogFragment(
                currentRoadType,
                false,
                object : RouteSettingsBottomSheetClickListener {
                    // Updates the planner first, then asks the map to check for route updates, so
                    // the map sees the new road type.
                    override fun onRoadTypeSelected(roadType: RoadType) {
                        tripPlannerViewModel.changeSelectedRoadType(roadType)
                        mapCommunicator.checkForRouteUpdates()
                    }

                    override fun onDismiss() {
                    }
                },
            )
            // Shown with childFragmentManager, so the sheet belongs to this fragment.
            routeSettingsBottomSheetDialog.show(childFragmentManager, routeSettingsBottomSheetDialog.tag)
        }
    }

    /**
     * Writes the arrival text into both layouts, so switching orientation shows the same value.
     */
    private fun setupArrival() {
        tripPlannerViewModel.arrivalTime.observe(viewLifecycleOwner) { arrivalTime ->
            binding.rightInfoBottomText.text = arrivalTime
            binding.rightInfoBottomTextLandscape.text = arrivalTime
        }
    }

    /**
     * Shows the layout that matches the orientation and hides the other, then moves the icons and
     * road type button below the visible header.
     */
    private fun setupOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.previewRouteFragment.isVisible = true
                binding.previewRouteFragmentLandscape.isVisible = false
                // The header height is known only after layout, hence the post; for example, a
                // header of 200 with getSizeInDp(16) returning 42 gives a top margin of 242 for
                // both the icons and the road type button.
                binding.header.post {
                    val newMargin = binding.header.height + requireContext().getSizeInDp(16)
                    // New LayoutParams are copied from the current ones and reassigned, so the
                    // width and height are kept while the margin and gravity change.
                    val layoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                    layoutParams.topMargin = newMargin
                    layoutParams.gravity = Gravity.END
                    binding.iconsContainer.layoutParams = layoutParams
                    val roadTypeButtonContainerLayoutParams = FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                    roadTypeButtonContainerLayoutParams.topMargin = newMargin
                    roadTypeButtonContainerLayoutParams.marginStart = requireContext().getSizeInDp(16)
                    roadTypeButtonContainerLayoutParams.gravity = Gravity.START
                    binding.roadTypeButtonContainer.layoutParams = roadTypeButtonContainerLayoutParams
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.previewRouteFragmentLandscape.isVisible = true
                binding.previewRouteFragment.isVisible = false
                // In landscape the icons use a fixed top margin of 50 set right away; only the
                // road type button waits for the landscape header to measure.
                val newMargin = 50
                val layoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                layoutParams.topMargin = newMargin
                layoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = layoutParams
                binding.headerLandscape.post {
                    val routeTypeLayoutParams = FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                    routeTypeLayoutParams.topMargin = binding.headerLandscape.height + requireContext().getSizeInDp(24)
                    routeTypeLayoutParams.marginStart = requireContext().getSizeInDp(8)
                    routeTypeLayoutParams.gravity = Gravity.START
                    binding.roadTypeButtonContainer.layoutParams = routeTypeLayoutParams
                }
            }
        }
    }

    /**
     * Applies the same layout switch as onStart whenever the configuration change reaches this
     * fragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupOrientation(newConfig.orientation)
    }

    /**
     * Both start buttons share one handler, and their label follows the waypoints: "start
     * navigation" when the route begins at the user, otherwise a prompt to choose a starting
     * option.
     */
    private fun setupStartButton() {
        binding.startButton.setOnClick {
            showNavigateViaOrStart()
        }
        binding.startButtonLandscape.setOnClick {
            showNavigateViaOrStart()
        }

        tripPlannerViewModel.waypoints.observe(viewLifecycleOwner) {
            val label = if (tripPlannerViewModel.isStartingAtUserPosition()) {
                getString(R.string.Start_navigation)
            } else {
                getString(R.string.choose_starting_option)
            }
            binding.startButton.title = label
            binding.startButtonLandscape.title = label
        }
    }

    /**
     * From the user's position this goes straight to the permission check; otherwise it caches the
     * waypoints and opens the navigate-via panel to pick how to start.
     */
    private fun showNavigateViaOrStart() {
        if (tripPlannerViewModel.isStartingAtUserPosition()) {
            checkSettingsAndStart()
        } else {
            tripPlannerViewModel.setWaypointsToCache()
            // Old observers are removed first so repeated taps do not stack handlers; the new one
            // hides the panel in both layouts and clears the bottom background once the route has
            // changed.
            tripPlannerViewModel.navigateViaHasRouteChanged.removeObservers(viewLifecycleOwner)
            tripPlannerViewModel.navigateViaHasRouteChanged.observe(viewLifecycleOwner) { hasChanged ->
                if (hasChanged) {
                    OrientationUtils.setOnBoth(binding.navigateViaContainer, binding.navigateViaContainerLandscape) {
                        it.isVisible = false
                    }
                    binding.bottomView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTransparent))
                }
            }
            // Reset to false after observing, so only a later true from the planner closes the
            // panel that the next lines open.
            tripPlannerViewModel.setNavigateViaHasRouteChanged(false)
            OrientationUtils.setOnBoth(binding.navigateViaContainer, binding.navigateViaContainerLandscape) {
                it.isVisible = true
            }
            binding.bottomView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark))
            mapCommunicator.toggleStartFromPosition()
        }
    }

    /**
     * Navigation starts only when background location is granted and battery optimization is
     * correct; otherwise the permission flow opens, limited to what is missing.
     */
    private fun checkSettingsAndStart() {
        context?.let { ct ->
            val isBackgroundLocationGranted = ct.isBackgroundLocationCorrect()
            val isBatteryOptimizationDisabled = ct.isBatteryOptimizationCorrect()

            if (isBackgroundLocationGranted && isBatteryOptimizationDisabled) {
                startNavigation()
            } else {
                // For example, background location missing with battery fine gives
                // BACKGROUND_LOCATION_ONLY, the reverse gives BATTERY_OPTIMIZATION_ONLY, and both
                // missing gives BOTH.
                val mode = when {
                    !isBackgroundLocationGranted && isBatteryOptimizationDisabled -> InitialPermissionMode.BACKGROUND_LOCATION_ONLY
                    !isBatteryOptimizationDisabled && isBackgroundLocationGranted -> InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY
                    else -> InitialPermissionMode.BOTH
                }
                activityCommunicator.navigateFullscreen(
                    fragment = PermissionFlowFragment.newInstance(mode),
                    enterAnimation = R.animator.slide_up,
                    exitAnimation = R.animator.slide_down,
                )

                // Cleared to null before observing, so a result left over from an earlier flow
                // cannot start navigation at once.
                viewModel.updateShouldStartAfterPermissionFlow(null)
                // Acts only on the first non-null result, then detaches and clears the flag;
                // navigation starts only when it is true, and false just ends the wait.
                viewModel.shouldStartAfterPermissionFlow.observe(viewLifecycleOwner) { shouldStart ->
                    shouldStart?.let { permissionsGranted ->
                        viewModel.shouldStartAfterPermissionFlow.removeObservers(viewLifecycleOwner)
                        viewModel.updateShouldStartAfterPermissionFlow(null)
                        if (permissionsGranted) {
                            startNavigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty waypoints are removed before counting, so the tracked waypoint count excludes them; a
     * null list counts as 0.
     */
    private fun startNavigation() {
        tripPlannerViewModel.clearEmptyWaypoints()

        val mapCenterPosition: Point? = mapCommunicator.getUserPosition()
        val waypointSize = tripPlannerViewModel.waypoints.value?.size
        val isSafetyTrackingEnabled = currentUserViewModel.isSafetyTrackingEnabled()

        MixpanelService.Event.Map.StartNavigation(
            entryPoint = MixpanelEntryPoints.getStartNavigationEntryPoint(),
            point = mapCenterPosition,
            waypoints = waypointSize ?: 0,
            safetyTracking = isSafetyTrackingEnabled,
        ).track(context)

        // The entry point is reset after the event is tracked, so the next start does not reuse
        // it; NavigationFragment then replaces this screen.
        MixpanelEntryPoints.resetStartNavigationEntryPoint()
        mapRootFragment.replace(NavigationFragment.newInstance(), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    private fun setupDuration() {
        tripPlannerViewModel.routeDuration.observe(viewLifecycleOwner) { duration ->
            binding.title.text = duration
            binding.titleLandscape.text = duration
        }
    }

    /**
     * The unit comes from the current user profile, with kilometers when the profile or its unit
     * is missing or unknown; for example, distance "12.3" with a unit string "km" shows "12.3 km".
     */
    private fun setupDistance() {
        tripPlannerViewModel.routeDistance.observe(viewLifecycleOwner) { distance ->
            val userSettings = currentUserViewModel.currentUserProfile.value
            val distanceUnit = getDistanceUnitFromString(userSettings?.distanceUnit) ?: DistanceUnit.KILOMETER
            val unit = getString(getPresentableDistanceUnit(distanceUnit))
            binding.leftInfoBottomText.text = "$distance $unit"
            binding.leftInfoBottomTextLandscape.text = "$distance $unit"
        }
    }

    private fun setupReverseButton() {
        binding.reverseIconContainer.setOnClickListener {
            tripPlannerViewModel.reverseRoute()
        }
    }

    /**
     * Both delete buttons ask for confirmation before anything is cleared.
     */
    private fun setupDeleteButton() {
        binding.deleteIconContainer.setOnClickListener {
            deleteRoute()
        }
        binding.deleteIconContainerLandscape.setOnClickListener {
            deleteRoute()
        }
    }

    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            goBack()
        }
        binding.backButtonContainerLandscape.setOnClickListener {
            goBack()
        }
    }

    /**
     * Start-from-position is selected at setup in each layout; each tap selects one button, clears
     * its partner and tells the map which start mode to use.
     */
    private fun setupSegmentedControl() {
        binding.startFromPositionButton.isSelected = true
        binding.startFromPositionButton.setOnClickListener {
            binding.startFromPositionButton.isSelected = true
            binding.jumpInButton.isSelected = false
            mapCommunicator.toggleStartFromPosition()
        }
        binding.jumpInButton.isSelected = false
        binding.jumpInButton.setOnClickListener {
            binding.startFromPositionButton.isSelected = false
            binding.jumpInButton.isSelected = true
            mapCommunicator.toggleJumpIn()
        }

        binding.startFromPositionButtonLandscape.isSelected = true
        binding.startFromPositionButtonLandscape.setOnClickListener {
            binding.startFromPositionButtonLandscape.isSelected = true
            binding.jumpInButtonLandscape.isSelected = false
            mapCommunicator.toggleStartFromPosition()
        }
        binding.jumpInButtonLandscape.isSelected = false
        binding.jumpInButtonLandscape.setOnClickListener {
            binding.startFromPositionButtonLandscape.isSelected = false
            binding.jumpInButtonLandscape.isSelected = true
            mapCommunicator.toggleJumpIn()
        }
    }

    /**
     * The icon opens safety tracking fullscreen and logs the click; its tint is the primary color
     * when tracking is on and the text color when off, and null models leave the tint unchanged.
     */
    private fun setupSafetyIcon() {
        binding.safetyIconContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                SafetyTrackingFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right,
            )
            EventService.logEvent(Event.safetyTrackingIconClicked)
        }
        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                val isSafetyTrackingEnabled = model.isSafetyTrackingEnabled
                binding.safetyIcon.imageTintList = if (isSafetyTrackingEnabled) {
                    ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                } else {
                    ContextCompat.getColorStateList(requireContext(), R.color.textColor)
                }
            }
        }
    }

    /**
     * Saving needs a drivable route on the map, otherwise an error popup is shown.
     */
    private fun setupSavePlannedRouteIcon() {
        binding.saveIconContainer.setOnClickListener {
            if (mapCommunicator.hasDrivableRoute()) {
                // The entry point is set before the route is built; if the planner returns null,
                // no detail screen opens.
                MixpanelEntryPoints.setSavePlannedRouteEntryPoint(EntryPoint.MAP_PREVIEW)
                val newPlannedRoute = tripPlannerViewModel.createPlannedRouteFromCurrentSettings()

                newPlannedRoute?.let {
                    routesViewModel.plannedRoute = it

                    activityCommunicator.navigateFullscreen(
                        PlannedRouteDetailFragment.newInstance(RouteDetailMode.NEW_ROUTE),
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                    )
                }
            } else {
                activityCommunicator.showErrorPopup(getString(R.string.cant_save_planned_route_alert))
            }
        }
    }

    /**
     * Runs deleteAndClearRoute with its default camera reset only after the user confirms.
     */
    fun deleteRoute() {
        activityCommunicator.popup.showChoiceDialog(
            title = getString(R.string.Cancel_route_planning),
            message = getString(R.string.Alert_CancelRoutePlanning),
            affirmText = getString(R.string.Yes),
            denyText = getString(R.string.No),
            onPressedContinue = {
                deleteAndClearRoute()
            },
        )
    }

    /**
     * Resets all three entry points, clears the planner route and marks the planner not started,
     * then brings back MapFragment and clears the route on the map.
     */
    internal fun deleteAndClearRoute(resetCamera: Boolean = true) {
        MixpanelEntryPoints.resetSavePlannedRouteEntryPoint()
        MixpanelEntryPoints.resetSaveRouteEntryPoint()
        MixpanelEntryPoints.resetStartNavigationEntryPoint()
        tripPlannerViewModel.clearRoute()
        tripPlannerViewModel.setIsTripPlannerStarted(false)
        mapRootFragment.replace(MapFragment.newInstance(), R.animator.fade_in, R.animator.fade_out)
        // Only the reset-camera path moves the camera back to tracking mode none and refreshes the
        // navigate button; the failure alert passes false to skip both.
        if (resetCamera) {
            UserCameraManager.resetCameraToTrackingModeNone(requireActivity())
            updateNavigateButton()
        }
        mapCommunicator.clearRoute()
    }

    /**
     * With the navigate-via panel open in either layout, the plan type is set to WAYPOINTS_ONLY
     * before returning to PlanRouteFragment.
     */
    private fun goBack() {
        if (binding.navigateViaContainer.isVisible || binding.navigateViaContainerLandscape.isVisible) {
            tripPlannerViewModel.setPlanRouteType(PlanRouteType.WAYPOINTS_ONLY)
        }
        mapRootFragment.replace(PlanRouteFragment.newInstance(), R.anim.slide_in_right, R.animator.fade_out)
    }

    /**
     * While a route recalculates, the start mode buttons and save icon are disabled and dimmed,
     * the info texts are blanked and both loading buttons show spinners and animated text.
     */
    private fun setupRouteLoadingAnimations() {
        tripPlannerViewModel.isRecalculatingRoute.observe(viewLifecycleOwner) { isLoading ->
            dotsTextAnimator?.end()
            dotsTextAnimatorLandscape?.end()
            listOf(
                binding.startFromPositionButton,
                binding.startFromPositionButtonLandscape,
                binding.jumpInButton,
                binding.jumpInButtonLandscape,
            ).forEach { view ->
                view.isEnabled = !isLoading
                // Dimmed to 0.5 alpha while loading and restored to 1.0 afterwards.
                view.alpha = if (isLoading) 0.5f else 1.0f
            }
            binding.saveIconContainer.isEnabled = !isLoading
            binding.saveIcon.alpha = if (isLoading) 0.5f else 1.0f
            if (isLoading) {
                listOf(
                    binding.leftInfoBottomText,
                    binding.rightInfoBottomText,
                    binding.leftInfoBottomTextLandscape,
                    binding.rightInfoBottomTextLandscape,
                ).forEach { it.text = "----" }
                binding.title.text = ""
                binding.titleLandscape.text = ""
                binding.loadingButton.visibility = View.VISIBLE
                binding.loadingButtonLandscape.visibility = View.VISIBLE
                OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
                    it.visibility = View.VISIBLE
                    it.startInfiniteDrawableAnimation()
                }
                dotsTextAnimator = binding.loadingButtonText.startDotsAnimation(requireActivity().getString(R.string.generating_route))
                dotsTextAnimatorLandscape = binding.loadingButtonTextLandscape.startDotsAnimation(requireActivity().getString(R.string.generating_route))
            } else {
                OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
                    it.visibility = View.GONE
                    it.stopDrawableAnimation()
                }
                binding.loadingButton.visibility = View.GONE
                binding.loadingButtonLandscape.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applies the current orientation each time the fragment becomes visible, since
        // onConfigurationChanged covers only later changes.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Lets the activity rotate freely while this screen is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        MixpanelService.Screen.track(
            context,
            Screen.MAIN_MAP,
            ScreenState.TRIP_PLANNER,
        )
    }

    /**
     * Stops the spinner drawables without hiding them; the next recalculation emission starts them
     * again.
     */
    override fun onPause() {
        super.onPause()
        OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
            it.stopDrawableAnimation()
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view models.
         */
        fun newInstance(): PreviewRouteFragment =
            PreviewRouteFragment()
    }
}
