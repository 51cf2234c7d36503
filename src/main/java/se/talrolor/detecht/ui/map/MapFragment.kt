/*
 * Drives the main ride map screen: it maps the tracking state machine's state to a UiState and
 * redraws the ride buttons, crash detection banner, speedometer and ride stats for that state, in
 * both portrait and landscape layouts. Taps on the ride buttons go through checkSettingsAndStart,
 * start, pause and end. These call TrackingServiceManager, record analytics and, when safety
 * tracking is on, begin or end a safety tracking session. onStart wires the listeners each time
 * the fragment starts, and onStop cancels the two coroutine jobs: trackingStateJob writes uiState,
 * and uiStateJob reads it back on the main thread to call setupUi. The fields
 * isBackgroundLocationCorrect, isBatteryOptimizationCorrect and hasMissingSensors are written on
 * the start path and read by the permission flow chooser and the crash detection banner.
 */
package se.talrolor.detecht.ui.map

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager

import com.google.firebase.firestore.GeoPoint

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.talrolor.detecht.R
import se.talrolor.detecht.expandViewHitAreaBy
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.toGeoPoint
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.managers.SensorErrorType
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.model.CurrentRideTrackingState
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.SafetyTrackingModel
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.repositories.CurrentRideRepository
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getScreenSize
import se.talrolor.detecht.data.utils.getSizeInDp
import se.talrolor.detecht.data.utils.isBackgroundLocationCorrect
import se.talrolor.detecht.data.utils.isBatteryOptimizationCorrect
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.toDecimals
import se.talrolor.detecht.data.utils.toFormattedDataString
import se.talrolor.detecht.databinding.MapFragmentBinding
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.permission.InitialPermissionMode
import se.talrolor.detecht.ui.permission.PermissionFlowFragment
import se.talrolor.detecht.ui.planroute.PlanRouteFragment
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment
import se.talrolor.detecht.ui.routes.RoutesViewModel
import se.talrolor.detecht.ui.routes.SaveRouteFragment
import se.talrolor.detecht.ui.safetytracking.SafetyTrackingFragment

import timber.log.Timber

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {
    /**
     * Assigned only in onCreateView; any method here that touches binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MapFragmentBinding
    /**
     * Scoped to the activity, so the shouldOpenSaveRoute flag that end() sets is seen by every
     * screen that gets the same activity-scoped model.
     */
    private val routesViewModel: RoutesViewModel by activityViewModels()

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Filled in onCreateView by a hard cast of the host activity, so a host that does not
     * implement TabActivityCommunicator throws ClassCastException there.
     */
    private var tabActivityCommunicator: TabActivityCommunicator? = null

    /**
     * Both jobs are created anew in setupUiStateListeners on every onStart and cancelled in
     * onStop, so no collector keeps calling setupUi while the fragment is stopped.
     */
    private var trackingStateJob: Job? = null
    private var uiStateJob: Job? = null

    /**
     * These two flags hold the result of the last settings check; checkSettingsAndStart and
     * updateTopView refresh them, and openCorrectPermissionFlow and setupCrashDetectionBanner only
     * read them.
     */
    private var isBackgroundLocationCorrect = false
    private var isBatteryOptimizationCorrect = false
    /**
     * Set true by handleMissingSensors and back to false when startTracking reports no sensor
     * error; it switches the banner text and what a tap on the banner does.
     */
    private var hasMissingSensors = false

    /**
     * Holds the most recent speedometer animator; each animateCircle call replaces the reference
     * without stopping the previous animator.
     */
    private var circleAnimator: ObjectAnimator? = null
    /**
     * Starts at DEFAULT and is written by the state collector and by the waypoints observer. A
     * StateFlow drops a value equal to the current one, so setupUi reruns only when the state
     * actually changes.
     */
    internal val uiState = MutableStateFlow(UiState.DEFAULT)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false)
        tabActivityCommunicator = activity as TabActivityCommunicator
        // Hands the gpsInfo views to the navigate and compass properties, which resetCamera and
        // the navigate button code read later.
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The state listeners come first so that the current uiState is collected and drawn as
        // soon as the fragment starts.
        setupUiStateListeners()
        listenForDistanceUnitChanges()
        addExtendedTouchArea()
        setupRemoveLineIcon()
        setupSafetyTracking()
        updateNavigateButton()

        // Removing before observing keeps repeated onStart calls from stacking a second observer
        // on the same owner.
        getTripPlannerViewModel().isTripPlannerStarted.removeObservers(viewLifecycleOwner)
        getTripPlannerViewModel().isTripPlannerStarted.observe(viewLifecycleOwner) {
            // The preview is pushed only while this fragment is the one shown in the map root, so
            // a start flag raised while another screen is on top does not swap that screen out.
            if (it && mapRootFragment.getShowingFragment() == this@MapFragment) {
                mapRootFragment.replace(
                    PreviewRouteFragment(),
                    R.animator.fade_in,
                    R.animator.fade_out
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // uiState keeps its last value after the jobs stop, so the next collector started in
        // onStart receives it at once and redraws.
        trackingStateJob?.cancel()
        uiStateJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the portrait or landscape placement once the views exist.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After the base class has taken the map communicator, which start() uses.
        checkForBackupResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the placement on a rotation that does not recreate the views.
        setupOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        setupOrientation(resources.configuration.orientation)
        // SCREEN_ORIENTATION_UNSPECIFIED lets the system choose the orientation again, so this
        // screen can rotate.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Only ENDED counts as the default screen; every other tracking state, paused ones
        // included, is reported as TRACKING.
        if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
        } else {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)
        }

        EventService.setScreenName(EventScreen.rideScreen)
    }

    /**
     * Keeps the base listeners and adds the tracking-file failure observer; start() calls this on
     * every start or resume.
     */
    override fun listenToTrackingServiceUpdates() {
        super.listenToTrackingServiceUpdates()
        listenToIsTrackingFileFailed()
    }

    /**
     * Each non-null safety tracking value from the current user model sets the service toggle and
     * the icon tint. During a ride that has not ended, it also begins or ends a session.
     */
    private fun setupSafetyTracking() {
        binding.safetyIconContainer.setOnClickListener {
            getActivityCommunicator().navigateFullscreen(
                SafetyTrackingFragment.newInstance(),
                R.animator.slide_up,
                R.animator.slide_down
            )
            EventService.logEvent(Event.safetyTrackingIconClicked)
        }

        // Remove-then-observe prevents duplicate observers across repeated onStart calls.
        getCurrentUserViewModel().currentUserSafetyTracking.removeObservers(viewLifecycleOwner)
        getCurrentUserViewModel().currentUserSafetyTracking.observe(viewLifecycleOwner) {
            if (it != null) {
                // With the state at ENDED no session is begun or ended here; start() opens the
                // session when the next ride begins.
                if (TrackingStateMachine.getCurrentState().value != TrackingState.ENDED) {
                    if (!it.isSafetyTrackingEnabled) {
                        // Turning safety tracking off mid-ride ends the session and clears the
                        // ride's safety tracking id by writing an empty string.
                        SafetyTrackingManager.endSafetyTracking {}
                        RidesManager.updateRideSafetyTrackingId("")
                    } else if (it.currentSafetyTrackingId == null && it.isSafetyTrackingEnabled) {
                        val country = requireContext().getLocale().country

                        // An empty name is sent when no profile is loaded.
                        val name =
                            getCurrentUserViewModel().currentUserProfile.value?.fullName
                                ?: ""
                        val userId = AuthManager.getCurrentUser()?.uid
                        val position =
                            getMapCommunicator().getUserPosition()

                        // The start coordinate is set only when the map knows a user position;
                        // SafetyTrackingIdUpdater is passed as the callback that receives the new
                        // id.
                        SafetyTrackingManager.beginSafetyTracking(
                            SafetyTrackingModel().also { safetyTracking ->
                                safetyTracking.userId = userId
                                safetyTracking.userName = name
                                position?.let { position ->
                                    safetyTracking.startCoordinate = position.toGeoPoint()
                                }
                            }, country,
                            SafetyTrackingIdUpdater
                        )
                    }
                }
                // Runs for every non-null value, whether or not a ride is active.
                TrackingServiceManager.toggleSafetyTracking(it.isSafetyTrackingEnabled)
                binding.safetyIcon.imageTintList = if (it.isSafetyTrackingEnabled) {
                    ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                } else {
                    ContextCompat.getColorStateList(requireContext(), R.color.textColor)
                }
            }
        }
    }

    /**
     * end() reaches this only when the ride was not long enough. It logs the position, shows a
     * centred long toast, then clears the view model and the drawn route through reset().
     */
    private fun onRouteTooShort() {
        val position = getMapCommunicator().getUserPosition()
        MixpanelService.Event.Map.TooShortRide(position).track(context)

        Toast.makeText(
            context?.applicationContext,
            getString(R.string.Alert_routeTooShort),
            Toast.LENGTH_LONG
        ).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }

        reset()
    }

    /**
     * Both checks are read fresh and stored in the fields. Tracking starts only when both pass;
     * otherwise the matching permission flow opens. With no context, when detached, nothing
     * happens.
     */
    internal fun checkSettingsAndStart() {
        context?.let {
            isBackgroundLocationCorrect = it.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = it.isBatteryOptimizationCorrect()
            if (isBackgroundLocationCorrect && isBatteryOptimizationCorrect) {
                // Empty waypoint entries are dropped before tracking begins.
                getTripPlannerViewModel().clearEmptyWaypoints()
                start()
            } else {
                openCorrectPermissionFlow()
            }
        }
    }

    /**
     * Picks the permission screen from the two stored flags. For example, background location
     * false and battery optimization true gives BACKGROUND_LOCATION_ONLY, and both false gives
     * BOTH. A banner tap calls this without refreshing the flags, so it uses the values from the
     * last updateTopView or checkSettingsAndStart.
     */
    private fun openCorrectPermissionFlow() {
        val selectedMode =
            if (!isBackgroundLocationCorrect && isBatteryOptimizationCorrect) {
                InitialPermissionMode.BACKGROUND_LOCATION_ONLY
            } else if (isBackgroundLocationCorrect && !isBatteryOptimizationCorrect) {
                InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY
            } else if (!isBackgroundLocationCorrect && !isBatteryOptimizationCorrect) {
                InitialPermissionMode.BOTH
            } else {
                InitialPermissionMode.BOTH
            }
        getActivityCommunicator().navigateFullscreen(
            PermissionFlowFragment.newInstance(selectedMode),
            R.animator.slide_up,
            R.animator.slide_down
        )

        // The answer is cleared before observing because LiveData hands its current value to a new
        // observer at once, and a leftover answer from an earlier flow would otherwise trigger
        // start immediately.
        getViewModel().updateShouldStartAfterPermissionFlow(null)
        getViewModel().shouldStartAfterPermissionFlow.observe(viewLifecycleOwner) {
            if (it != null) {
                // A one-shot observer: the first non-null answer removes the observer and clears
                // the value again. true starts the ride; false leaves it stopped.
                getViewModel().shouldStartAfterPermissionFlow.removeObservers(viewLifecycleOwner)
                getViewModel().updateShouldStartAfterPermissionFlow(null)
                if (it) {
                    start()
                }
            }
        }
    }

    /**
     * The state checks below all read the state as it was before this call. startTracking and
     * resumeTracking run last, so a fresh ride is still ENDED while analytics and uploads are
     * decided. fromBackup carries on a ride restored by checkForBackupResume.
     */
    fun start(fromBackup: Boolean = false) {
        val fullName =
            getCurrentUserViewModel().currentUserProfile.value?.fullName ?: ""
        // The map leaves tracking mode here; setupUi puts it back into user tracking mode once the
        // state reaches TRACKING.
        getMapCommunicator().setIsInTrackingMode(false)
        // These listeners are registered on every call, resumes included, not only for a fresh
        // ride.
        listenForRideInfo()
        listenForCoordinateChanges()
        listenToTrackingServiceUpdates()

        // With the state still at ENDED this is a new ride, a restored backup included, so the
        // start analytics and the TRACKING screen state are recorded once.
        if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
            val position = getMapCommunicator().getUserPosition()
            MixpanelService.Event.Map.StartRide(
                position,
                getCurrentUserViewModel().isSafetyTrackingEnabled()
            ).track(context)
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)
        }

        if (getCurrentUserViewModel().isSafetyTrackingEnabled()) {
            val safetyTracking =
                getCurrentUserViewModel().currentUserSafetyTracking.value
            val userProfile =
                getCurrentUserViewModel().currentUserProfile.value

            // The service gets the safety tracking data and the user's name on every start and
            // resume, not only on a new ride.
            TrackingServiceManager.setupSafetyTracking(safetyTracking, userProfile?.fullName)

            // Only a new ride opens a session. The ride-start upload waits for the callback so it
            // can carry the new session id, and it is skipped if no user position is known when
            // the callback runs.
            if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
                val userId = AuthManager.getCurrentUser()?.uid

                val position =
                    getMapCommunicator().getUserPosition()?.let {
                        GeoPoint(it.latitude(), it.longitude())
                    }

                val model = SafetyTrackingModel().apply {
                    this.userId = userId
                    this.userName = fullName
                    position?.let {
                        startCoordinate = it
                    }
                }

                val country = requireContext().getLocale().country

                SafetyTrackingManager.beginSafetyTracking(
                    model, country
                ) { safetyTrackingId ->
                    getMapCommunicator().getUserPosition()?.let {
                        RidesManager.uploadRideStarted(
                            fullName, false, it, safetyTrackingId
                        )
                    }
                }
                EventService.logEvent(Event.startRideWithSafetyTracking)
            }
        } else {
            // Without safety tracking, a new ride is uploaded with an empty safety tracking id,
            // and only when a position is known.
            if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
                getMapCommunicator().getUserPosition()?.let {
                    RidesManager.uploadRideStarted(
                        fullName, false, it, ""
                    )
                }
            }
        }

        // PAUSED and AUTO_PAUSED resume the service and ENDED starts it. For RIDING or STOPPED
        // neither branch runs, so the call only re-registers the listeners.
        if (TrackingStateMachine.getCurrentState().value == TrackingState.PAUSED || TrackingStateMachine.getCurrentState().value == TrackingState.AUTO_PAUSED) {
            val position = getMapCommunicator().getUserPosition()
            MixpanelService.Event.Map.ResumeRide(
                position,
                getCurrentUserViewModel().isSafetyTrackingEnabled()
            ).track(context)
            resumeTracking()
        } else if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
            startTracking(fromBackup)
        }
    }

    /**
     * Records analytics and asks the service to pause. No views are changed here; the screen
     * follows whatever state the state collector receives.
     */
    internal fun pause() {
        val position = getMapCommunicator().getUserPosition()
        MixpanelService.Event.Map.PauseRide(
            position,
            getCurrentUserViewModel().isSafetyTrackingEnabled()
        ).track(context)
        TrackingServiceManager.pauseTracking(activity)
        EventService.logEvent(Event.pauseRouteClicked)
    }

    fun end() {
        // Ride service updates stop first, so later updates do not redraw the stats while the ride
        // is being closed.
        stopListeningToRideServiceUpdates()
        TrackingServiceManager.endTracking(activity)
        getMapCommunicator().setIsInTrackingMode(false)

        val position = getMapCommunicator().getUserPosition()
        // The metrics are read before reset(); missing values count as 0.0 metres and 0
        // coordinates.
        MixpanelService.Event.Map.endRide(
            requireContext(),
            position,
            getCurrentUserViewModel().isSafetyTrackingEnabled(),
            TrackingService.metersTraveled.value ?: 0.0,
            getViewModel().coordinates.value?.size ?: 0
        )
        EventService.logEvent(Event.endRouteClicked)

        // A safety tracking session is closed whenever the setting is on; end() does not check
        // whether a session id exists.
        if (getCurrentUserViewModel().isSafetyTrackingEnabled()) {
            SafetyTrackingManager.endSafetyTracking {}
            EventService.logEvent(Event.endRideWithSafetyTracking)
        }

        // For a ride long enough to keep, the ride is marked as saving so checkForBackupResume
        // will not offer the unsaved-route alert for it. The crash detection log is uploaded and
        // the distance and duration go to the route-ended function, with the seconds converted
        // from Long to Double. The screen is reset and SaveRouteFragment opens with the current
        // ride's route id, which may be null.
        if (getViewModel().isRideLongEnough()) {
            getActivityCommunicator().setLoading(true)
            currentRideRepository.isSaving = true
            TrackingServiceManager.uploadAndClearCrashDetectionLogFile(activity)

            routesViewModel.shouldOpenSaveRoute = true
            CloudFunctionsManager.onRouteEnded(
                TrackingService.getMetersTraveled().value ?: 0.0,
                TrackingService.getTimerInSeconds().value?.toDouble() ?: 0.toDouble()
            )
            reset()
            getActivityCommunicator().navigateFullscreen(
                SaveRouteFragment.newInstance(currentRideRepository.currentRide?.routeId),
                R.animator.slide_up,
                R.animator.slide_down
            )
        } else {
            // A short ride is thrown away: the log file name is cleared, the camera is reset, the
            // stored ride is deleted, and onRouteTooShort shows the toast and resets the view.
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
            sharedPrefManager.clearCurrentLogFileName()
            resetCamera()
            currentRideRepository.deleteCurrentRide()
            onRouteTooShort()
        }
    }

    /**
     * Clears the ride data in the view model and removes the drawn route from the map; the camera
     * is left unchanged.
     */
    fun reset() {
        getViewModel().reset()
        getMapCommunicator().clearRoute()
    }

    /**
     * Each of the three observers redraws all the stats, using its own new value and reading the
     * other two from the service. A missing distance or time counts as 0.
     */
    private fun listenForRideInfo() {
        TrackingServiceManager.observeMetersTraveled(this@MapFragment.viewLifecycleOwner) {
            setupRideInfo(
                it,
                TrackingServiceManager.getCurrentSpeed(),
                TrackingService.getTimerInSeconds().value ?: 0,
                TrackingService.getDistanceUnit()
            )
        }

        TrackingServiceManager.observeCurrentSpeed(this@MapFragment.viewLifecycleOwner) {
            setupRideInfo(
                TrackingService.getMetersTraveled().value ?: 0.0,
                it,
                TrackingService.getTimerInSeconds().value ?: 0,
                TrackingService.getDistanceUnit()
            )
        }

        TrackingServiceManager.observeTimerInSeconds(this@MapFragment.viewLifecycleOwner) {
            // The elapsed time is also stored in the view model before the stats are drawn.
            getViewModel().setTimeElapsed(it)
            setupRideInfo(
                TrackingService.getMetersTraveled().value ?: 0.0,
                TrackingServiceManager.getCurrentSpeed(),
                it,
                TrackingService.getDistanceUnit()
            )
        }
    }

    /**
     * Every profile update pushes its distance unit to the service and redraws the stats. If the
     * unit string does not convert, the service receives null, while the stats fall back to
     * kilometres.
     */
    private fun listenForDistanceUnitChanges() {
        getCurrentUserViewModel().currentUserProfile.observe(viewLifecycleOwner) {
            val distanceUnit = getDistanceUnitFromString(it.distanceUnit)
            TrackingServiceManager.updateDistanceUnit(distanceUnit)
            setupRideInfo(
                TrackingService.getMetersTraveled().value ?: 0.0,
                TrackingServiceManager.getCurrentSpeed(),
                TrackingService.getTimerInSeconds().value ?: 0L,
                distanceUnit ?: DistanceUnit.KILOMETER
            )
        }
    }

    /**
     * Coordinates are drawn only during a ride that has not ended. Each update also pushes the
     * current auto-pause setting to the service.
     */
    private fun listenForCoordinateChanges() {
        getViewModel().coordinates.observe(viewLifecycleOwner) { coordinates ->
            if (TrackingStateMachine.getCurrentState().value != TrackingState.ENDED) {
                getMapCommunicator().drawTrackingRoute(coordinates)
                TrackingServiceManager.toggleAutoPause(mapSettingsRepository.autoPause)
            }
        }
    }

    private fun listenToIsTrackingFileFailed() {
        // A fresh BooleanRef is passed on each registration, together with this fragment.
        TrackingServiceManager.observeIsTrackingFileFailed(viewLifecycleOwner, TrackingFileFailedObserver(Ref.BooleanRef(), this))
    }

    private fun addExtendedTouchArea() {
        // Widens the touch area of the navigate icon and the safety icon by 50 on each side.
        binding.gpsInfo.navigateIcon.expandViewHitAreaBy(50, 50, 50, 50)
        binding.safetyIconContainer.expandViewHitAreaBy(50, 50, 50, 50)
    }

    /**
     * m is in metres and time is in seconds. Portrait distance comes from convertLengthUnit, while
     * the landscape distance comes from the view model's presentable distance plus a unit label.
     * The speedometer ring gets half of the converted speed, using integer division: 47.8 km/h
     * becomes 47, and 47 / 2 gives a progress of 23.
     */
    private fun setupRideInfo(m: Double, speed: Double, time: Long, distanceUnit: DistanceUnit) {
        binding.rideInfo1.setTopTextSecond(convertLengthUnit(distanceUnit, m).toFormattedDataString())
        binding.rideInfo1Landscape.setTopTextSecond(
            "${
                getViewModel().getPresentableDistance(
                    distanceUnit
                )
            }${if (distanceUnit == DistanceUnit.KILOMETER) " ${getString(R.string.km)}" else "${getString(R.string.Miles)}"}"
        )
        binding.rideInfo2.setTopTextSecond(convertSpeedUnit(distanceUnit, speed).toDecimals(0))
        binding.speedometer.speedText.text =
            convertSpeedUnit(distanceUnit, speed).toDecimals(0).toString()
        animateCircle(
            convertSpeedUnit(distanceUnit, speed).toInt() / 2
        )
        binding.rideInfo3.setTopTextSecond(time.toDouble().secondsToElapsedTimeString())
        binding.rideInfo3Landscape.setTopTextSecond(
            time.toDouble()
                .secondsToElapsedTimeString()
        )
        // The float setter of TextView.textSize takes scaled pixels, so the speed shows at 28sp
        // whatever the layout set.
        binding.rideInfo2.topTextViewSecond.textSize = 28f

        binding.rideInfo1.setBottomText(
            if (distanceUnit == DistanceUnit.KILOMETER) getString(R.string.km) else getString(R.string.Miles)
        )
        binding.rideInfo2.setBottomText(
            getString(
                if (distanceUnit == DistanceUnit.KILOMETER) R.string.km_h else R.string.mph
            )
        )
        binding.rideInfo3.setBottomText(getString(R.string.Time).lowercase(Locale.getDefault()))
    }

    /**
     * Animates the ring's progress from its current value to the target over 200 ms at a constant
     * rate. ObjectAnimator reaches it through the view's setProgress.
     */
    private fun animateCircle(toPercentValue: Int) {
        val animation = ObjectAnimator.ofInt(
            binding.speedometer.animatingCircle,
            "progress",
            binding.speedometer.animatingCircle.progress,
            toPercentValue
        )
        animation.duration = 200
        animation.interpolator = LinearInterpolator()
        animation.start()

        circleAnimator = animation
    }

    private fun setupRemoveLineIcon() {
        // The button shows only while the view model's shouldShowRemoveBtn is true. A tap clears
        // the follow line and sets that flag back to false, which hides the button.
        getViewModel().shouldShowRemoveBtn.observe(viewLifecycleOwner) {
            binding.removeLineIconContainer.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding.removeLineIconContainer.setOnClickListener {
            getMapCommunicator().clearFollowLine()
            getViewModel().setShouldShowRemoveBtn(false)
        }
    }

    /**
     * Runs once the activity is created. If tracking is already running, nothing is done. A stored
     * ride in DRIVING or PAUSED is resumed with start(true). An ENDED ride that is not being saved
     * raises the unsaved-route alert. Any other state, or no stored ride, does nothing.
     */
    private fun checkForBackupResume() {
        if (TrackingStateMachine.isTracking()) return

        currentRideRepository.currentRide?.let { ride ->
            when (ride.state) {
                CurrentRideTrackingState.DRIVING, CurrentRideTrackingState.PAUSED -> start(true)
                CurrentRideTrackingState.ENDED -> if (!currentRideRepository.isSaving) {
                    showUnsavedRouteAlert(ride.routeId)
                }
                else -> {}
            }
        }
    }

    /**
     * The alert cannot be dismissed, so the user must choose. Save marks the ride as saving and
     * opens SaveRouteFragment for routeId; Delete removes the stored ride and resets the
     * save-route entry point.
     */
    private fun showUnsavedRouteAlert(routeId: String) {
        activity?.let {
            DetechtAlert.Builder(it)
                .setTitle(getString(R.string.unsaved_route))
                .setDescription(getString(R.string.unsaved_route_alert_description))
                .setPrimaryButton(getString(R.string.save), onClick = {
                    MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, true)
                    currentRideRepository.isSaving = true
                    (it as? TabActivityCommunicator)?.navigateFullscreen(
                        SaveRouteFragment.newInstance(routeId),
                        R.animator.slide_up,
                        R.animator.slide_down
                    )
                })
                .setSecondaryButton(
                    getString(R.string.Delete),
                    textColor = R.color.colorAlarm,
                    onClick = {
                        MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, false)
                        currentRideRepository.deleteCurrentRide()
                        MixpanelEntryPoints.resetSaveRouteEntryPoint()
                    }
                )
                .setIsCancellable(false)
                .build()
                .show()
        }
    }

    /**
     * The callback gets null when all needed sensors are present, which clears hasMissingSensors
     * and logs the start. Any SensorErrorType goes to handleMissingSensors instead.
     */
    private fun startTracking(fromBackup: Boolean) {
        TrackingServiceManager.startTracking(
            activity,
            getCurrentUserViewModel().isSafetyTrackingEnabled(),
            false,
            fromBackup
        ) { errorType ->
            if (errorType == null) {
                hasMissingSensors = false
                MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRACKING)
                EventService.logEvent(Event.startRouteClicked)
            } else {
                handleMissingSensors(errorType)
            }
        }
    }

    /**
     * Each of the three sensor error types is logged with its own type parameter. The dialog
     * stores its don't-show-again choice under the "missingSensors" key. Continue starts tracking
     * through startTrackingAfterAlert and logs the same start events as a normal start;
     * hasMissingSensors stays true for the banner.
     */
    private fun handleMissingSensors(errorType: SensorErrorType) {
        hasMissingSensors = true
        val eventParameters = when (errorType) {
            SensorErrorType.NO_ACCELEROMETER -> EventParameters(
                hashMapOf(
                    EventParameterKey.type to EventParameterValue.noAccelerometer
                )
            )

            SensorErrorType.NO_GYROSCOPE -> EventParameters(
                hashMapOf(
                    EventParameterKey.type to EventParameterValue.noGyroscope
                )
            )

            SensorErrorType.NO_GYROSCOPE_AND_ACCELEROMETER -> EventParameters(
                hashMapOf(
                    EventParameterKey.type to EventParameterValue.noGyroscopeAndAccelerometer
                )
            )
        }
        EventService.logEvent(Event.noSensorsAlertDisplayed, eventParameters)
        PopupDialog(requireActivity()).showErrorDialogWithShowAgainCheckbox(
            title = getString(R.string.crash_detection_not_available),
            message = getString(R.string.missing_sensors_alert),
            sharedPrefString = "missingSensors",
            affirmText = getString(R.string.Continue),
            denyText = getString(R.string.Cancel),
            onPressedContinue = {
                TrackingServiceManager.startTrackingAfterAlert(
                    activity,
                    getCurrentUserViewModel().isSafetyTrackingEnabled(),
                    false
                )
                MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRACKING)
                EventService.logEvent(Event.startRouteClicked)
            }
        )
    }

    /**
     * The FrameLayout.LayoutParams(ViewGroup.LayoutParams) constructor copies only width and
     * height, so margins that are not set here reset to zero. Portrait puts both containers 15% of
     * the screen height from the top: for a height of 2400 px that is 360 px. Landscape uses a
     * fixed 50 px. Any other orientation value leaves the layout unchanged.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val layoutParams =
                    FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                layoutParams.topMargin = (requireActivity().getScreenSize().heightPixels * 0.15).toInt()
                layoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = layoutParams

                val layoutParams2 =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                layoutParams2.topMargin = (requireActivity().getScreenSize().heightPixels * 0.15).toInt()
                layoutParams2.marginStart = requireContext().getSizeInDp(16)
                layoutParams2.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = layoutParams2

                // Exactly one of the two layouts is visible, matching the orientation.
                binding.mapFragmentLandscape.isVisible = false
                binding.mapFragment.isVisible = true
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                val layoutParams =
                    FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                layoutParams.topMargin = 50
                layoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = layoutParams

                val layoutParams2 =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                layoutParams2.topMargin = 50
                layoutParams2.marginStart = requireContext().getSizeInDp(16)
                layoutParams2.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = layoutParams2

                binding.mapFragmentLandscape.isVisible = true
                binding.mapFragment.isVisible = false
            }
        }
    }

    /**
     * Resumes the service for a paused ride, passing the current safety tracking setting.
     */
    private fun resumeTracking() {
        TrackingServiceManager.resumeTracking(
            activity,
            getCurrentUserViewModel().isSafetyTrackingEnabled(),
            false
        )
    }

    /**
     * Returns the camera to no tracking mode, refreshes the navigate button and turns the compass
     * icon back to north.
     */
    private fun resetCamera() {
        UserCameraManager.resetCameraToTrackingModeNone(requireActivity())
        updateNavigateButton()
        compassIcon.rotation = 0f
    }

    /**
     * When sensors are missing, only an error dialog is shown, since no setting can help.
     * Otherwise the permission flow opens, and a ride in progress is paused first.
     */
    private fun onCrashDetectionDeactivatedBannerClicked() {
        if (hasMissingSensors) {
            getActivityCommunicator().popup.showErrorDialog(
                getString(R.string.missing_sensors_error_alert)
            )
        } else {
            openCorrectPermissionFlow()
            if (TrackingStateMachine.isTracking()) {
                pause()
            }
        }
    }

    /**
     * With both settings correct and all sensors present, the banner reads On in the primary
     * colour and does not react to taps. Otherwise it turns dark and tappable, and reads
     * deactivated when sensors are missing or not optimal when only a setting is wrong.
     */
    private fun setupCrashDetectionBanner() {
        if (isBackgroundLocationCorrect && isBatteryOptimizationCorrect && !hasMissingSensors) {
            binding.topViewText.text = getString(R.string.Crash_Detection_On)
            binding.topViewTextLandscape.text = getString(R.string.Crash_Detection_On)

            binding.topViewContainer.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bottom_rounded_card
                )
            binding.topViewContainer.setOnClickListener(null)

            binding.topViewContainerLandscape.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.top_rounded_card
                )
            binding.topViewContainerLandscape.setOnClickListener(null)

            binding.topViewContainer.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorPrimary
                )
            binding.topViewText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            binding.topViewIcon.setImageResource(R.drawable.detecht)

            binding.topViewContainerLandscape.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorPrimary
                )
            binding.topViewTextLandscape.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            binding.topViewIconLandscape.setImageResource(R.drawable.detecht)

        } else {
            val text = getString(
                if (hasMissingSensors) R.string.crash_detection_deactivated
                else R.string.crash_detection_not_optimal
            )
            binding.topViewText.text = text
            binding.topViewTextLandscape.text = text

            binding.topViewContainer.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorBackgroundDark
                )
            binding.topViewText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColor
                )
            )
            binding.topViewIcon.setImageResource(R.drawable.detecht)

            binding.topViewContainerLandscape.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.colorBackgroundDark
                )
            binding.topViewTextLandscape.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textColor
                )
            )
            binding.topViewIconLandscape.setImageResource(R.drawable.detecht)

            binding.topViewContainer.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bottom_rounded_card_ripple
                )
            binding.topViewContainer.setOnClickListener {
                onCrashDetectionDeactivatedBannerClicked()
            }

            binding.topViewContainerLandscape.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.top_rounded_card
                )
            binding.topViewContainerLandscape.setOnClickListener {
                onCrashDetectionDeactivatedBannerClicked()
            }
        }
    }

    /**
     * Redraws the whole screen for one state. The ride info, dark bottom bar, speedometer and top
     * views show only in PAUSED_TRACKING, TRACKING and AUTO_PAUSED_TRACKING. The top view, ride
     * buttons, search bar and navigate button are then updated in that order.
     */
    internal fun setupUi(state: UiState) {
        if (state == UiState.TRACKING) getMapCommunicator().setUserTrackingMode()

        binding.rideInfoContainer.isVisible = when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING -> true
        }

        binding.bottomView.setBackgroundColor(
            when (state) {
                UiState.DEFAULT, UiState.PRE_PLANNING ->
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTransparent
                    )

                UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING ->
                    ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark)
            }
        )

        binding.speedometer.root.isVisible = when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING -> true
        }

        // The light mode image is hidden when the "darkMode" preference is true. When the
        // preference was never stored, the system night mode decides.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val isDarkMode = requireContext().isUsingNightMode()
        if (sharedPref.getBoolean("darkMode", isDarkMode)) {
            binding.speedometer.imageViewLightmode.visibility = View.GONE
        } else {
            binding.speedometer.imageViewLightmode.visibility = View.VISIBLE
        }

        when (state) {
            // The tab bar is shown at once in DEFAULT and the paused states. In TRACKING and
            // PRE_PLANNING it is hidden after 250 ms.
            UiState.DEFAULT, UiState.AUTO_PAUSED_TRACKING, UiState.PAUSED_TRACKING -> {
                getActivityCommunicator().animateTabBarVisibility(true)
            }

            else -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    getActivityCommunicator().animateTabBarVisibility(false)
                }, 250)
            }
        }

        updateTopView(state)
        setupRideButtons(state)
        setupSearchBar(state)
        setupNavigateButton()
    }

    /**
     * The settings flags are read again on each redraw, so the banner matches settings changed
     * while the user was away.
     */
    private fun updateTopView(state: UiState) {
        context?.let {
            isBackgroundLocationCorrect = it.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = it.isBatteryOptimizationCorrect()
        }

        binding.topView.isVisible = when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING -> true
        }
        binding.topViewLandscape.isVisible = when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING -> true
        }

        when (state) {
            UiState.DEFAULT, UiState.PRE_PLANNING -> {
                binding.autoPauseTopBar.isVisible = false
                binding.autoPauseTopBarLandscape.isVisible = false
            }

            // The paused state only sets the paused text and dark colours; it does not change the
            // auto-pause bars.
            UiState.PAUSED_TRACKING -> {
                binding.topViewText.text = getString(R.string.Crash_Detection_Paused)
                binding.topViewTextLandscape.text = getString(R.string.Crash_Detection_Paused)

                binding.topViewContainer.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )
                binding.topViewText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
                binding.topViewIcon.setImageResource(R.drawable.detecht)

                binding.topViewContainerLandscape.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )
                binding.topViewTextLandscape.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textColor
                    )
                )
            }

            // In TRACKING and AUTO_PAUSED_TRACKING the banner is rebuilt from the settings flags.
            // The auto-pause bars and the landscape corner backgrounds then show which of the two
            // states is active.
            UiState.TRACKING -> {
                setupCrashDetectionBanner()

                binding.autoPauseTopBar.isVisible = false
                binding.autoPauseTopBarLandscape.isVisible = false

                binding.topViewLandscapeLeft.background =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bottom_left_info_navigation
                    )
                binding.topViewLandscapeRight.background =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bottom_right_info_navigation
                    )
            }

            UiState.AUTO_PAUSED_TRACKING -> {
                setupCrashDetectionBanner()

                binding.autoPauseTopBar.isVisible = true
                binding.autoPauseTopBarLandscape.isVisible = true

                binding.topViewLandscapeLeft.background =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )
                binding.topViewLandscapeRight.background =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )
            }
        }
    }

    /**
     * The labels, styles and click handlers are rebuilt on every setupUi call, and each handler
     * captures that call's state. A tap therefore acts on the state that was last drawn.
     */
    private fun setupRideButtons(state: UiState) {
        binding.rideButton1.apply {
            setTitle(
                when (state) {
                    UiState.DEFAULT -> {
                        getString(R.string.start_ride)
                    }

                    UiState.TRACKING -> {
                        getString(R.string.Pause_Session)
                    }

                    UiState.PRE_PLANNING -> {
                        getString(R.string.calculate_route)
                    }

                    UiState.AUTO_PAUSED_TRACKING, UiState.PAUSED_TRACKING -> {
                        getString(R.string.Resume_Session)
                    }
                }
            )
        }

        binding.rideButton2.setTitle(getString(R.string.End_ride))

        binding.startRideLandscape.buttonText.text = getString(R.string.start_ride)

        // Both paused states use the bordered shape with primary-coloured text; all others use the
        // filled shape with white text.
        binding.rideButton1.button.background = when (state) {
            UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.rounded_shape_with_border
                )
            }

            UiState.DEFAULT, UiState.TRACKING, UiState.PRE_PLANNING -> AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.rounded_shape
            )
        }
        binding.rideButton1.button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                when (state) {
                    UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                        R.color.colorPrimary
                    }

                    UiState.DEFAULT, UiState.TRACKING, UiState.PRE_PLANNING -> R.color.colorWhite
                }
            )
        )

        // The end button shows only in PAUSED_TRACKING and AUTO_PAUSED_TRACKING, so a ride must be
        // paused before it can be ended.
        binding.rideButton2.button.isVisible = when (state) {
            UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> true
            UiState.DEFAULT, UiState.TRACKING, UiState.PRE_PLANNING -> false
        }
        binding.startRideLandscape.container.isVisible = when (state) {
            UiState.DEFAULT -> true
            UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING -> false
            UiState.TRACKING -> false
            UiState.AUTO_PAUSED_TRACKING -> false
        }
        binding.pauseRideLandscape.isVisible = when (state) {
            UiState.DEFAULT -> false
            UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING -> false
            UiState.TRACKING -> true
            UiState.AUTO_PAUSED_TRACKING -> false
        }
        binding.resumeRideLandscape.container.isVisible = when (state) {
            UiState.DEFAULT -> false
            UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING -> true
            UiState.TRACKING -> false
            UiState.AUTO_PAUSED_TRACKING -> true
        }
        binding.endRideLandscape.container.isVisible = when (state) {
            UiState.DEFAULT -> false
            UiState.PRE_PLANNING -> false
            UiState.PAUSED_TRACKING -> true
            UiState.TRACKING -> false
            UiState.AUTO_PAUSED_TRACKING -> true
        }

        // The landscape resume and end buttons get the same text and style in every state; only
        // their visibility above depends on the state.
        binding.resumeRideLandscape.buttonText.text =
            resources.getString(R.string.Resume_Session)
        binding.resumeRideLandscape.container.background = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.rounded_shape_dark_landscape
        )
        binding.resumeRideLandscape.buttonText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.resumeRideLandscape.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ride_icon_button_orange
            )
        )

        binding.endRideLandscape.buttonText.text =
            resources.getString(R.string.End_Session)
        binding.endRideLandscape.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.finishflag_icon
            )
        )

        binding.pauseRideLandscape.setSafeOnClickListener {
            pause()
        }
        binding.resumeRideLandscape.container.setSafeOnClickListener {
            EventService.logEvent(Event.resumeAfterPausedRouteClicked)
            start()
        }

        binding.rideButton1.setOnClick(SafeClickListener {
            when (state) {
                UiState.DEFAULT -> {
                    // When a route should be calculated, the search bar card is clicked and
                    // calculateRoute runs; otherwise the settings check and start begin. In both
                    // cases the new-route analytics is sent only when waypoints exist, the first
                    // waypoint is the user's location and a position is known.
                    if (getTripPlannerViewModel().shouldShowCalculateRoute()) {
                        binding.searchBarCardView.performClick()
                        calculateRoute()
                    } else {
                        checkSettingsAndStart()
                    }

                    getTripPlannerViewModel().waypoints.value?.let { waypoints ->
                        getMapCommunicator().isFirstWaypointUserLocation()
                            .takeIf { it }?.also {
                                getMapCommunicator().getUserPosition()?.also { position ->
                                    MixpanelService.Event.Map.StartNewRoute(
                                        context,
                                        false,
                                        waypoints,
                                        position
                                    )
                                }
                            }
                    }
                }

                // A tap while riding pauses; a tap in either paused state logs the resume and
                // calls start(), which resumes the service.
                UiState.TRACKING -> pause()

                UiState.PRE_PLANNING -> {
                    binding.searchBarCardView.performClick()
                    calculateRoute()
                }

                UiState.AUTO_PAUSED_TRACKING, UiState.PAUSED_TRACKING -> {
                    EventService.logEvent(Event.resumeAfterPausedRouteClicked)
                    start()
                }
            }
        })

        binding.startRideLandscape.container.setSafeOnClickListener {
            when (state) {
                UiState.DEFAULT -> {
                    if (getTripPlannerViewModel().shouldShowCalculateRoute()) {
                        binding.searchBarCardView.performClick()
                        calculateRoute()
                    } else {
                        checkSettingsAndStart()
                    }

                    getTripPlannerViewModel().waypoints.value?.let { waypoints ->
                        getMapCommunicator().isFirstWaypointUserLocation()
                            .takeIf { it }?.also {
                                getMapCommunicator().getUserPosition()?.also { position ->
                                    MixpanelService.Event.Map.StartNewRoute(
                                        context,
                                        false,
                                        waypoints,
                                        position
                                    )
                                }
                            }
                    }
                }

                // The landscape start button is visible only in DEFAULT, so the other states do
                // nothing.
                UiState.PRE_PLANNING, UiState.PAUSED_TRACKING, UiState.TRACKING, UiState.AUTO_PAUSED_TRACKING -> {}
            }
        }

        OrientationUtils.setOnBoth(
            binding.rideButton2.root,
            binding.endRideLandscape.container,
            action = {})

        // The portrait and landscape end buttons both call end().
        binding.rideButton2.setOnClick(SafeClickListener { end() })

        binding.endRideLandscape.container.setSafeOnClickListener {
            end()
        }
    }

    /**
     * In DEFAULT and PRE_PLANNING both search bars open the route planner; during a ride their
     * listeners are removed.
     */
    private fun setupSearchBar(state: UiState) {
        OrientationUtils.setOnBoth(
            binding.searchBarContainer,
            binding.searchBarContainerLandscape,
            action = { view ->
                when (state) {
                    UiState.DEFAULT, UiState.PRE_PLANNING ->
                        view.setOnClickListener { toggleFakePressOnSearchBar() }

                    UiState.TRACKING, UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING ->
                        view.setOnClickListener(null)
                }
            }
        )
    }

    private fun setupUiStateListeners() {
        Timber.tag("TrackingStateMachine").d("start")
        // Maps each tracking state to a UI state. RIDING and STOPPED both show TRACKING. ENDED
        // shows PRE_PLANNING when a route should be calculated and DEFAULT otherwise.
        trackingStateJob = CoroutineScope(Dispatchers.Default).launch {
            TrackingStateMachine.getCurrentState().collectLatest { state ->
                uiState.value = when (state) {
                    TrackingState.ENDED -> {
                        if (getTripPlannerViewModel().shouldShowCalculateRoute()) UiState.PRE_PLANNING
                        else UiState.DEFAULT
                    }

                    TrackingState.RIDING, TrackingState.STOPPED -> UiState.TRACKING
                    TrackingState.PAUSED -> UiState.PAUSED_TRACKING
                    TrackingState.AUTO_PAUSED -> UiState.AUTO_PAUSED_TRACKING
                }
            }
        }

        // collectLatest lets a newer state replace an older one still waiting for the main thread.
        // Once setupUi has started it runs to the end, because it does not suspend.
        uiStateJob = CoroutineScope(Dispatchers.Default).launch {
            uiState.collectLatest {
                // Views may only be touched on the main thread
                withContext(Dispatchers.Main) {
                    setupUi(it)
                }
            }
        }

        // While no ride is active, editing waypoints switches the screen between DEFAULT and
        // PRE_PLANNING. During a ride this observer changes nothing.
        getTripPlannerViewModel().waypoints.observe(viewLifecycleOwner) {
            if (TrackingStateMachine.getCurrentState().value == TrackingState.ENDED) {
                // On a MutableStateFlow tryEmit always succeeds and works like setting value.
                uiState.tryEmit(
                    if (getTripPlannerViewModel().shouldShowCalculateRoute()) UiState.PRE_PLANNING
                    else UiState.DEFAULT
                )
            }
        }
    }

    /**
     * Marks the trip planner as started, which the onStart observer turns into the route preview
     * while this fragment is shown. If the route starts at the user's position, a your-position
     * waypoint is added through addEndWaypoint. If the waypoints are not searchable, the user's
     * position is inserted at index 0 before empties are cleared and the order is updated.
     * Otherwise only the clearing and reordering run. The position may be null.
     */
    internal fun calculateRoute() {
        getTripPlannerViewModel().setIsTripPlannerStarted(true)

        if (getTripPlannerViewModel().isStartingAtUserPosition()) {
            getTripPlannerViewModel().addEndWaypoint(
                WaypointModel(
                    getString(R.string.Your_position),
                    getMapCommunicator().getUserPosition(),
                    isUserPosition = true
                )
            )
        } else if (!getTripPlannerViewModel().areWaypointsSearchable()) {
            val waypoints = getTripPlannerViewModel().waypoints.value
            if (waypoints != null) {
                waypoints.add(
                    0,
                    WaypointModel(
                        getString(R.string.Your_position),
                        getMapCommunicator().getUserPosition(),
                        isUserPosition = true
                    )
                )

                getTripPlannerViewModel().setWaypointsAndToggleStart(waypoints)
            }

            getTripPlannerViewModel().clearEmptyWaypointsAndUpdateOrder(true)
        } else {
            getTripPlannerViewModel().clearEmptyWaypointsAndUpdateOrder(true)
        }
    }

    /**
     * Shows both search bars as pressed, sets the map's first waypoint, then pushes the route
     * planner onto the map root.
     */
    fun toggleFakePressOnSearchBar() {
        OrientationUtils.setOnBoth(
            binding.searchBarContainer,
            binding.searchBarContainerLandscape,
            action = { it.isPressed = true },
        )
        getMapCommunicator().setFirstWaypoint()
        mapRootFragment.push(
            PlanRouteFragment.newInstance(),
            R.anim.slide_in_right,
            R.animator.fade_out
        )
    }

    /**
     * newInstance takes no arguments and passes none to the fragment.
     */
    companion object {
        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }
}
