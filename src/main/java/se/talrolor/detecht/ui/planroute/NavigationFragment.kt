/*
 * Drives the on-map navigation screen. onActivityCreated turns navigation mode on, starts tracking
 * if the state machine reports ENDED, and wires the buttons, info cards and recalculation overlay.
 * It plays the speedometer intro sweep, and only then hands the four Mapbox observers to
 * mapCommunicator.startNavigation. Those observers push route progress, instructions, voice
 * prompts and speed into the views as updates arrive. Most views exist twice, as a portrait and a
 * landscape copy: OrientationUtils.setOnBoth writes both, and setupOrientation only swaps which
 * root is visible, so a rotation shows values that were already written. Ending a ride tears down
 * tracking and navigation and swaps in MapFragment.
 */
package se.talrolor.detecht.ui.planroute

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.mapbox.api.directions.v5.models.BannerText
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.repositories.CurrentRideRepository
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getFutureDateString
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.secondsToTimeString
import se.talrolor.detecht.databinding.NavigationFragmentBinding
import se.talrolor.detecht.databinding.NavigationInfoCardBinding
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.safetytracking.SafetyTrackingFragment

/**
 * Turn-by-turn navigation on the map: route progress, banner and voice instructions, speed limit,
 * info cards and the ride's pause, resume and end.
 */
@AndroidEntryPoint
class NavigationFragment : Hilt_NavigationFragment() {

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    private lateinit var binding: NavigationFragmentBinding
    private val routeArrowApi = MapboxRouteArrowApi()
    /**
     * Holds one observer per card binding, so it can be detached from the card's old LiveData when
     * the card switches to another info item.
     */
    private val cardObservers = HashMap<NavigationInfoCardBinding, Observer<Any?>>()
    private var textToSpeech: TextToSpeech? = null
    private var isMuted = false
    /**
     * True while the intro sweep runs; during that time locationObserver leaves the circle's
     * progress alone, so live speed does not cut the animation short.
     */
    var isStartAnimating = false

    /**
     * Read anew on every access, so a change of unit shows up on the next speed or card update.
     */
    val distanceUnit: DistanceUnit get() = currentUserViewModel.getDistanceUnit()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.navigation_fragment, container, false)
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer
        BannerLogoFirstAction(binding.topViewIcon)
        BannerLogoSecondAction(binding.topViewIconLandscape)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mapCommunicator.setIsInNavigationMode(true)
        // Opening navigation with no ride in progress starts one, passing the user's
        // safety-tracking setting; a running or paused ride is left as it is.
        if (TrackingStateMachine.currentState.value == TrackingState.ENDED) {
            TrackingServiceManager.startTracking(activity, currentUserViewModel.isSafetyTrackingEnabled(), true, false) {}
        }
        listenToTrackingServiceUpdates()
        val collector = TrackingStateCollector(this)
        // Collecting in the view lifecycle's scope ends the collection when the view is destroyed,
        // so the collector never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch { TrackingStateMachine.currentState.collect { collector(it) } }
        // A fresh mutable boolean box goes to the observer together with this fragment, giving it
        // state that lasts across its calls.
        TrackingServiceManager.observeIsTrackingFileFailed(viewLifecycleOwner, TrackingFileFailedObserver(Ref.BooleanRef(), this))
        textToSpeech = TextToSpeech(requireContext()) {}
        setupButtons()
        setupInfoCards()
        setupRecalculation()
        startSpeedometerAnimation()
        // Registered last, after views, cards and the intro sweep are set up, so the first
        // callbacks find everything in place.
        mapCommunicator.startNavigation(routeProgressObserver, bannerInstructionsObserver, voiceInstructionsObserver, true, locationObserver)
    }

    private val routeProgressObserver = RouteProgressObserver { routeProgress ->
        viewModel.updateDistanceRemaining(routeProgress.distanceRemaining.toDouble())
        viewModel.updateDurationRemaining(routeProgress.durationRemaining)
        binding.durationValue.text = secondsToTimeString(routeProgress.durationRemaining)
        binding.arrivalTime.text = getFutureDateString(routeProgress.durationRemaining)
        tripPlannerViewModel.remainingWaypoints = routeProgress.remainingWaypoints
        tripPlannerViewModel.checkUserPassedWaypoints(routeProgress.remainingWaypoints)
        routeProgress.bannerInstructions?.primary()?.let { primary ->
            OrientationUtils.setOnBoth(binding.maneuverView, binding.maneuverViewLandscape, TurnIconStyleAction(this, primary.toPrimaryManeuver()))
        }
        routeProgress.currentLegProgress?.currentStepProgress?.let { step ->
            OrientationUtils.setOnBoth(binding.instructionDistanceText, binding.instructionDistanceTextLandscape, DistanceTextAction(this, step.distanceRemaining.toDouble()))
        }
        // upcomingManeuver yields null when any link from leg to banner is missing, and that null
        // is passed on as it is.
        viewModel.updateUpcomingBanner(upcomingManeuver(routeProgress))
        mapCommunicator.updateRouteArrowOnRouteProgress(routeArrowApi.addUpcomingManeuverArrow(routeProgress))
        // For each update in OFF_ROUTE state, triggerOffRoute gets a waypoint built from
        // mapCommunicator.getUserPosition() and flagged isUserPosition, plus the two label
        // strings.
        if (routeProgress.currentState == RouteProgressState.OFF_ROUTE) {
            tripPlannerViewModel.triggerOffRoute(
                WaypointModel(getString(R.string.Your_position), mapCommunicator.getUserPosition(), isUserPosition = true),
                getString(R.string.Choose_destination),
                getString(R.string.routing_point)
            )
        }
    }

    private val bannerInstructionsObserver = BannerInstructionsObserver { bannerInstructions ->
        binding.instructionText.text = bannerInstructions.primary().text()
        binding.instructionTextLandscape.text = bannerInstructions.primary().text()
    }

    private val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
        if (!isMuted) {
            // The value is converted to Float before dividing so integer division does not cut the
            // ratio to 0; a progress of 40 out of a max of 100 gives a volume of 0.4.
            val volume = binding.volumeSeekBar.progress.toFloat() / binding.volumeSeekBar.max
            val params = Bundle().apply { putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume) }
            // QUEUE_ADD makes a new announcement wait for the one being spoken. After
            // onDestroyView, textToSpeech is null and nothing is spoken.
            textToSpeech?.speak(voiceInstructions.announcement(), TextToSpeech.QUEUE_ADD, params, null)
        }
    }

    private val locationObserver = object : LocationObserver {
        override fun onNewRawLocation(rawLocation: Location) {}

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            // Location speed is in metres per second, and multiplying by 3.6 gives km/h, so 10 m/s
            // becomes 36 km/h.
            val speedKmh = locationMatcherResult.enhancedLocation.speed * 3.6
            // Null when the matched location carries no limit; the visibility and text actions
            // receive that null.
            val limitKmh = locationMatcherResult.speedLimit?.speedKmph
            val showSpeedometer = mapSettingsRepository.showSpeedometer
            OrientationUtils.setOnBoth(binding.speedometer, binding.speedometerLandscape) { speedometer ->
                speedometer.root.isVisible = showSpeedometer
                speedometer.speedText.text = convertSpeedUnit(distanceUnit, speedKmh).toInt().toString()
                speedometer.speedUnitText.text = getString(getPresentableSpeedUnit(distanceUnit))
                if (!isStartAnimating) speedometer.animatingCircle.progress = speedKmh.toInt()
            }
            // With showSpeedLimit off, both placements are GONE. With it on, the limit sits in
            // speedLimitContainer when the speedometer is shown and in the solo container
            // otherwise, and the other container is hidden.
            val shown = if (mapSettingsRepository.showSpeedLimit) SpeedLimitVisibilityAction(speedKmh, limitKmh) else ViewGroupVisibilityAction(View.GONE)
            val hidden = ViewGroupVisibilityAction(View.GONE)
            OrientationUtils.setOnBoth(binding.speedLimitContainer, binding.speedLimitContainerLandscape, if (showSpeedometer) shown else hidden)
            OrientationUtils.setOnBoth(binding.speedLimitSoloContainer, binding.speedLimitSoloContainerLandscape, if (showSpeedometer) hidden else shown)
            OrientationUtils.setOnBoth(binding.speedLimitText, binding.speedLimitTextLandscape, SpeedLimitTextAction(this@NavigationFragment, limitKmh))
            OrientationUtils.setOnBoth(binding.speedLimitSoloText, binding.speedLimitSoloTextLandscape, SpeedLimitTextAction(this@NavigationFragment, limitKmh))
        }
    }

    private fun BannerText.toPrimaryManeuver() = PrimaryManeuver(text = text(), type = type(), modifier = modifier())

    private fun upcomingManeuver(routeProgress: RouteProgress): PrimaryManeuver? =
        routeProgress.currentLegProgress?.upcomingStep?.bannerInstructions()?.firstOrNull()?.primary()?.toPrimaryManeuver()

    private fun setupButtons() {
        // The same button pauses a running ride and, once the ride is paused or auto-paused, ends
        // it; setCorrectTrackingUI relabels it to match.
        OrientationUtils.setOnBoth(binding.pauseButton, binding.pauseRideLandscape) { button ->
            button.setSafeOnClickListener {
                val state = TrackingStateMachine.currentState.value
                if (state == TrackingState.PAUSED || state == TrackingState.AUTO_PAUSED) endRide() else TrackingServiceManager.pauseTracking(activity)
            }
        }
        OrientationUtils.setOnBoth(binding.resumeButton, binding.resumeRideLandscape.container) { button ->
            button.setSafeOnClickListener {
                TrackingServiceManager.resumeTracking(activity, currentUserViewModel.isSafetyTrackingEnabled(), true)
            }
        }
        binding.endRideLandscape.container.setSafeOnClickListener { endRide() }
        binding.resumeRideLandscape.buttonText.text = getString(R.string.Resume_Session)
        binding.endRideLandscape.buttonText.text = getString(R.string.End_ride)
        OrientationUtils.setOnBoth(binding.skipWaypointContainer, binding.skipWaypointContainerLandscape) { container ->
            container.setSafeOnClickListener {
                if (tripPlannerViewModel.isCurrentRouteCurvy()) {
                    tripPlannerViewModel.getNextWaypointOrRoutingPointIndex()?.let { mapCommunicator.skipRoutingPointAndReset(it) }
                } else {
                    tripPlannerViewModel.getNextWaypointIndex()?.let { mapCommunicator.skipWaypointAndReset(it) }
                }
            }
        }
        // A tap toggles mute, and muting also stops any speech in progress; the icon's selected
        // state mirrors the mute flag.
        binding.soundContainer.setOnClickListener {
            isMuted = !isMuted
            binding.soundIcon.isSelected = isMuted
            if (isMuted) textToSpeech?.stop()
        }
        // A long press toggles the volume panel; returning true consumes the press, so the tap
        // handler does not also toggle mute.
        binding.soundContainer.setOnLongClickListener {
            binding.volumeControlContainer.isVisible = !binding.volumeControlContainer.isVisible
            true
        }
        // Volume starts at full. Each announcement reads the level from the seek bar, and
        // releasing the thumb hides the panel.
        binding.volumeSeekBar.progress = binding.volumeSeekBar.max
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) { binding.volumeControlContainer.isVisible = false }
        })
        binding.safetyIconContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(SafetyTrackingFragment.newInstance(), R.anim.slide_in_right, R.anim.slide_out_right)
        }
        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                binding.safetyIcon.imageTintList = ContextCompat.getColorStateList(
                    requireContext(), if (model.isSafetyTrackingEnabled) R.color.colorPrimary else R.color.textColor
                )
            }
        }
    }

    fun setCorrectTrackingUI() {
        val state = TrackingStateMachine.currentState.value
        // Paused and auto-paused both count as paused. Portrait then shows Resume and relabels
        // Pause as End ride, landscape swaps Pause for Resume plus End ride, and the auto-pause
        // bar appears only for AUTO_PAUSED.
        val paused = state == TrackingState.PAUSED || state == TrackingState.AUTO_PAUSED
        binding.pauseButton.text = getString(if (paused) R.string.End_ride else R.string.pause)
        binding.resumeButton.isVisible = paused
        binding.pauseRideLandscape.isVisible = !paused
        binding.resumeRideLandscape.container.isVisible = paused
        binding.endRideLandscape.container.isVisible = paused
        binding.autoPauseTopBar.isVisible = state == TrackingState.AUTO_PAUSED
        binding.autoPauseTopBarLandscape.isVisible = state == TrackingState.AUTO_PAUSED
    }

    private fun setupInfoCards() {
        // The speed card is dropped while the speedometer already shows speed and added otherwise,
        // before any index is chosen.
        if (mapSettingsRepository.showSpeedometer) viewModel.removeSpeedFromInfoCards() else viewModel.addSpeedToInfoCards()
        // Left cards start at index 0. Right cards start where getNextNavigationInfoIndex leads
        // from 0, with 0 as the partner's index. Portrait and landscape pairs share these start
        // indexes.
        val right = viewModel.getNextNavigationInfoIndex(0, arrayListOf(0))
        viewModel.infoCardDataSource = HashMap()
        viewModel.infoCardIndexes = hashMapOf(
            binding.leftInfoBox to 0, binding.rightInfoBox to right,
            binding.leftInfoBoxLandscape to 0, binding.rightInfoBoxLandscape to right,
        )
        setupInfoCardPair(binding.leftInfoBox, binding.rightInfoBox)
        setupInfoCardPair(binding.leftInfoBoxLandscape, binding.rightInfoBoxLandscape)
    }

    private fun setupInfoCardPair(first: NavigationInfoCardBinding, second: NavigationInfoCardBinding) {
        // Each card is wired once as the moving card. Its partner's index is read at click time
        // and passed in the list argument, and the card's first item is shown right away.
        for ((card, other) in listOf(first to second, second to first)) {
            card.onLeft = View.OnClickListener {
                showInfoCard(card, viewModel.getPreviousNavigationInfoIndex(viewModel.infoCardIndexes[card] ?: 0, arrayListOf(viewModel.infoCardIndexes[other] ?: 0)))
            }
            card.onRight = View.OnClickListener {
                showInfoCard(card, viewModel.getNextNavigationInfoIndex(viewModel.infoCardIndexes[card] ?: 0, arrayListOf(viewModel.infoCardIndexes[other] ?: 0)))
            }
            showInfoCard(card, viewModel.infoCardIndexes[card] ?: 0)
        }
    }

    private fun showInfoCard(card: NavigationInfoCardBinding, index: Int) {
        cardObservers[card]?.let { viewModel.infoCardDataSource[card]?.removeObserver(it) }
        val info = viewModel.getNavigationInfo(index)
        viewModel.infoCardIndexes[card] = index
        viewModel.infoCardDataSource[card] = info.data
        card.topText = info.nameResourceId?.let { getString(it) } ?: ""
        val observer = Observer<Any?> { value ->
            card.maneuverView.isVisible = value is PrimaryManeuver
            if (value is PrimaryManeuver) TurnIconStyleAction(this, value)(card.maneuverView)
            // The first available source wins: getFormattedDataString, then getFormattedData for
            // the current unit followed by the unit string when getDistanceUnit is set (data 12
            // with unit text km reads "12 km"), then the maneuver's text, then empty.
            card.bottomText = info.getFormattedDataString?.invoke()
                ?: info.getFormattedData?.invoke(distanceUnit)?.let { data ->
                    info.getDistanceUnit?.let { "$data ${getString(it(distanceUnit))}" } ?: data
                }
                ?: (value as? PrimaryManeuver)?.text ?: ""
        }
        cardObservers[card] = observer
        // info.data is taken to be a LiveData, and the cast is unchecked. Observation is bound to
        // the view lifecycle, so it ends with the view.
        @Suppress("UNCHECKED_CAST")
        (info.data as LiveData<Any?>).observe(viewLifecycleOwner, observer)
    }

    private fun setupRecalculation() {
        // The overlay, spinner and text show only during recalculation, and the spinner's drawable
        // animation runs only then. The skip icon gets RecalculatingButtonAlphaAction for the
        // current flag.
        tripPlannerViewModel.isRecalculatingRoute.observe(viewLifecycleOwner) { isRecalculating ->
            val visibility = if (isRecalculating) View.VISIBLE else View.GONE
            OrientationUtils.setOnBoth<ViewGroup>(binding.loadingCover, binding.loadingCoverLandscape, ViewGroupVisibilityAction(visibility))
            OrientationUtils.setOnBoth(binding.loadingSpinner, binding.loadingSpinnerLandscape, ImageViewVisibilityAction(visibility))
            OrientationUtils.setOnBoth(binding.loadingText, binding.loadingTextLandscape, TextViewVisibilityAction(visibility))
            OrientationUtils.setOnBoth(binding.loadingSpinner, binding.loadingSpinnerLandscape,
                if (isRecalculating) StartDrawableAnimationAction else StopDrawableAnimationAction)
            OrientationUtils.setOnBoth(binding.skipWaypointIcon, binding.skipWaypointIconLandscape, RecalculatingButtonAlphaAction(isRecalculating))
        }
    }

    private fun startSpeedometerAnimation() {
        // Set before the animators start, so location updates that arrive meanwhile do not drive
        // the circle.
        isStartAnimating = true
        OrientationUtils.setOnBoth(binding.speedometer, binding.speedometerLandscape) { speedometer ->
            val circle = speedometer.animatingCircle
            // ObjectAnimator drives the circle through its progress setter. The max-to-0 animator
            // is handed unstarted to CircleFirstAnimatorListener together with this fragment.
            val replay = ObjectAnimator.ofInt(circle, "progress", circle.max, 0)
            val first = ObjectAnimator.ofInt(circle, "progress", 0, circle.max)
            first.addListener(CircleFirstAnimatorListener(replay, this))
            first.start()
        }
    }

    private fun endRide() {
        // Listening stops before tracking ends; navigation mode is then finished and switched off
        // before quit replaces the screen.
        stopListeningToRideServiceUpdates()
        TrackingServiceManager.endTracking(activity)
        mapCommunicator.finishNavigationMode()
        mapCommunicator.setIsInNavigationMode(false)
        quit()
    }

    fun quit() {
        // Clears the route in both the trip planner and the map and marks the planner as not
        // started, then fades over to a new MapFragment.
        tripPlannerViewModel.clearRoute()
        tripPlannerViewModel.setIsTripPlannerStarted(false)
        mapCommunicator.clearRoute()
        mapRootFragment.replace(MapFragment.newInstance(), R.animator.fade_in, R.animator.fade_out)
    }

    private fun setupOrientation(orientation: Int) {
        // Both layouts stay inflated and only their visibility swaps, which is why updates write
        // both copies.
        val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.navigationFragment.isVisible = !landscape
        binding.navigationFragmentLandscape.isVisible = landscape
    }

    /**
     * Runs when the hosting activity handles configuration changes itself, so the fragment rotates
     * without being rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    override fun onStart() {
        super.onStart()
        // Resynced on every start, since orientation and tracking state may have changed while the
        // fragment was stopped.
        setupOrientation(resources.configuration.orientation)
        setCorrectTrackingUI()
    }

    override fun onPause() {
        super.onPause()
        // Stops the recalculation spinner's animation while the fragment is not resumed.
        OrientationUtils.setOnBoth(binding.loadingSpinner, binding.loadingSpinnerLandscape, RecalculatingStopAnimationAction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Shutting down frees the speech engine, and clearing the field turns the later ?. calls
        // into no-ops.
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    companion object {
        fun newInstance(): NavigationFragment = NavigationFragment()
    }
}
