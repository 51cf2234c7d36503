/*
 * Base fragment that links on-map controls (compass, camera-mode toggle, map settings) to the
 * activity's map through MapCommunicator, and feeds tracking service data into view models shared
 * across the activity. In onActivityCreated it casts the host activity and parent fragment and
 * binds click handlers, so a subclass must assign the container and icon views before then.
 * onResume refreshes the icons and registers the rotate, camera-change and move listeners, and
 * onPause removes them. onStart subscribes once to coordinate and crash alarm updates while
 * tracking is active. The camera mode lives in UserCameraManager, so every fragment and listener
 * reads and changes the same value.
 */
package se.talrolor.detecht.ui.map

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import javax.inject.Inject
import se.talrolor.detecht.R
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.CameraMode
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.services.RidingOrientationTracker
import se.talrolor.detecht.ui.alarm.AlarmFragment
import se.talrolor.detecht.ui.alarm.AlarmTriggeredFragment
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.planroute.TripPlannerViewModel

abstract class MapCommunicatingFragment : Fragment() {

    val viewModel: MapViewModel by activityViewModels()
    val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    val tripPlannerViewModel: TripPlannerViewModel by activityViewModels()

    /**
     * Guards against adding a second set of tracking observers. listenToTrackingServiceUpdates
     * sets it and stopListeningToRideServiceUpdates clears it.
     */
    private var isListeningToTrackingService = false
    lateinit var mapCommunicator: MapCommunicator
    lateinit var activityCommunicator: TabActivityCommunicator
    lateinit var mapRootFragment: RootFragment
    @Inject
    lateinit var mapSettingsRepository: MapSettingsRepository
    /**
     * These views are bound in onActivityCreated, so reading one the subclass has not assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigateContainer: View
    lateinit var navigateIcon: ImageView
    lateinit var compassContainer: View
    lateinit var compassIcon: ImageView
    lateinit var mapSettingsContainer: View

    /**
     * -1 is passed when the caller has no elapsed alarm time. Accuracy is truncated by toInt and
     * becomes 0 when the view model has none.
     */
    private fun openAlarmScreen(passedTime: Int = -1) {
        hideKeyboard()
        val accuracy = viewModel.accuracy.value?.toInt() ?: 0
        activityCommunicator.navigateFullscreen(
            AlarmFragment.newInstance(accuracy, false, passedTime),
            R.animator.slide_up,
            R.animator.slide_down
        )
    }

    /**
     * Refreshes the compass icon on each rotate step and again at the end, so it follows the
     * gesture as it happens.
     */
    private val onMapRotateListener = object : OnRotateListener {
        override fun onRotate(detector: RotateGestureDetector) {
            updateGpsButton()
        }

        override fun onRotateBegin(detector: RotateGestureDetector) {
            // no-op
        }

        override fun onRotateEnd(detector: RotateGestureDetector) {
            updateGpsButton()
        }
    }

    /**
     * Leaves heading-follow for FOLLOW before resetting rotation; FOLLOW and NONE stay as they
     * are. The icon is set to 0 straight away rather than waiting for a camera change.
     */
    private fun setupCompassButton() {
        compassContainer.setOnClickListener {
            if (UserCameraManager.cameraMode == CameraMode.FOLLOW_WITH_HEADING) {
                UserCameraManager.changeCameraMode(CameraMode.FOLLOW, requireActivity())
            }
            mapCommunicator.setMapRotation()
            compassIcon.rotation = 0f
        }
    }

    private fun setupMapSettingsButton() {
        mapSettingsContainer.setSafeOnClickListener {
            activityCommunicator.navigateFullscreen(
                MapSettingsFragment.newInstance(),
                R.animator.slide_up,
                R.animator.slide_down
            )
        }
    }

    /**
     * Returning false does not claim the move, so the map still pans. Any pan switches the camera
     * to NONE, so it stops following the user.
     */
    private val onCameraMoveListener = object : OnMoveListener {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveBegin(detector: MoveGestureDetector) {
            UserCameraManager.changeCameraMode(CameraMode.NONE, requireActivity())
            updateNavigateButton()
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
            // no-op
        }
    }

    /**
     * Runs on every camera change, including pans and zooms, to keep the compass current and
     * recheck the zoom level for routing points.
     */
    private val onCameraTrackingListener = object : OnCameraChangeListener {
        override fun onCameraChanged(it: CameraChangedEventData) {
            updateGpsButton()
            mapCommunicator.checkZoomLevelToShowRoutingPoints()
        }
    }

    fun isActivityCommunicatorInitialized() = ::activityCommunicator.isInitialized

    /**
     * Turns the icon against the map bearing. A bearing of 90 gives -90, so the icon keeps
     * pointing north.
     */
    private fun updateGpsButton() {
        compassIcon.rotation = mapCommunicator.getMapRotation().toFloat() * (-1)
    }

    /**
     * Tracking state is checked only when the fragment starts. The flag stops a restart from
     * adding duplicate observers.
     */
    override fun onStart() {
        super.onStart()
        if (TrackingStateMachine.isTracking()) {
            if (!isListeningToTrackingService) {
                listenToTrackingServiceUpdates()
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they end when the fragment's view is
     * destroyed.
     */
    open fun listenToTrackingServiceUpdates() {
        isListeningToTrackingService = true
        TrackingServiceManager.observeCoordinates(viewLifecycleOwner, Observer {
            // The service empties the list when a ride starts: points held from an earlier ride go.
            if (it != null && it.isEmpty()) viewModel.reset()
            if ((it != null) && (it.size > 0)) {
                // Only the tail the view model lacks is appended. For example, 12 points from the
                // service and 9 held gives sizeDiff 3, so the last 3 are added.
                val sizeDiff = it.size - (viewModel.coordinates.value?.size ?: 0)
                if (sizeDiff > 0) {
                    for (coordinate in it.takeLast(sizeDiff)) {
                        viewModel.addCoordinate(coordinate)
                    }
                    // The latest location is sent only when new points were appended.
                    TrackingServiceManager.latestLocation?.let { location ->
                        viewModel.addLatestLocation(location)
                    }
                }
                // Runs on each emission whose size is a multiple of 10 (10, 20, 30…), even if
                // nothing new was appended. The current screen orientation is recorded each time.
                if (it.size % 10 == 0) {
                    RidingOrientationTracker.incrementTracker(resources.configuration.orientation)
                }
            }
        })
        // The observer removes itself the first time it receives true, so one alarm opens only one
        // screen.
        TrackingServiceManager.observeIsCrashAlarmRunning(viewLifecycleOwner, Observer {
            if (it) {
                TrackingServiceManager.removeIsCrashAlarmRunningObserver(viewLifecycleOwner)
                // If the alarm has already fired, the background alarm is stopped and the
                // triggered screen opens with the stored address. Otherwise the alarm screen opens
                // with the elapsed time (-1 when there is none) and the service is told it was
                // opened.
                if (TrackingServiceManager.isCrashAlarmTriggered) {
                    val sendToSOS = TrackingServiceManager.shouldSendToSOSAlarm()
                    TrackingServiceManager.stopBackgroundCrashAlarm(activity)
                    activityCommunicator.navigateFullscreen(
                        AlarmTriggeredFragment.newInstance(TrackingServiceManager.userAddress, sendToSOS, true),
                        R.animator.slide_up,
                        R.animator.slide_down
                    )
                } else {
                    currentUserViewModel.setFetchingAddress(true)
                    currentUserViewModel.setShouldNotifyICEAndIsSimulated(false)
                    val passedTime = TrackingServiceManager.getCrashAlarmPassedTime() ?: -1
                    openAlarmScreen(passedTime)
                    TrackingServiceManager.onCrashAlarmOpen(activity)
                }
            }
        })
    }

    /**
     * Throws ClassCastException if the activity is not a MapCommunicator and
     * TabActivityCommunicator, or the parent is not a MapRootFragment. An activityCommunicator
     * assigned earlier is kept.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mapCommunicator = activity as MapCommunicator
        mapRootFragment = parentFragment as MapRootFragment
        if (!isActivityCommunicatorInitialized()) {
            activityCommunicator = activity as TabActivityCommunicator
        }
        setupCompassButton()
        setupNavigateButton()
        setupMapSettingsButton()
    }

    /**
     * Removes exactly the three listeners added in onResume, so they are never registered twice
     * across pause and resume cycles.
     */
    override fun onPause() {
        super.onPause()
        mapCommunicator.removeRotationListener(onMapRotateListener)
        mapCommunicator.removeCameraTrackingListener(onCameraTrackingListener)
        mapCommunicator.removeCameraMoveListener(onCameraMoveListener)
    }

    /**
     * Icons are refreshed first because the camera mode or map rotation may have changed while the
     * fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        updateNavigateButton()
        updateGpsButton()
        mapCommunicator.setRotationListener(onMapRotateListener)
        mapCommunicator.setCameraTrackingListener(onCameraTrackingListener)
        mapCommunicator.setCameraMoveListener(onCameraMoveListener)
    }

    /**
     * Order is NONE to FOLLOW to FOLLOW_WITH_HEADING and back to NONE. For example, a tap in
     * FOLLOW switches to FOLLOW_WITH_HEADING and shows the bearing icon.
     */
    open fun setupNavigateButton() {
        navigateContainer.setOnClickListener {
            val currentMode = UserCameraManager.cameraMode
            // Cycle to the next camera mode
            val newMode = when (currentMode) {
                CameraMode.FOLLOW_WITH_HEADING -> {
                    CameraMode.NONE
                }
                CameraMode.FOLLOW -> {
                    CameraMode.FOLLOW_WITH_HEADING
                }
                CameraMode.NONE -> {
                    CameraMode.FOLLOW
                }
            }
            UserCameraManager.changeCameraMode(newMode, requireActivity())
            updateNavigateButton()
        }
    }

    /**
     * Clearing the flag lets the next onStart subscribe again while tracking. It reads
     * viewLifecycleOwner, which throws if the fragment has no view.
     */
    fun stopListeningToRideServiceUpdates() {
        isListeningToTrackingService = false
        TrackingServiceManager.removeAllTrackingObservers(viewLifecycleOwner)
    }

    /**
     * The icon is changed only if the subclass has assigned navigateIcon; otherwise the chosen
     * drawable is dropped.
     */
    open fun updateNavigateButton() {
        val drawable = when (UserCameraManager.cameraMode) {
            CameraMode.FOLLOW_WITH_HEADING -> {
                AppCompatResources.getDrawable(requireActivity(), R.drawable.tracking_bearing_icon)
            }
            CameraMode.FOLLOW -> {
                AppCompatResources.getDrawable(requireActivity(), R.drawable.tracking_icon)
            }
            CameraMode.NONE -> {
                AppCompatResources.getDrawable(requireActivity(), R.drawable.no_tracking_icon)
            }
        }
        if (::navigateIcon.isInitialized) {
            navigateIcon.setImageDrawable(drawable)
        }
    }
}

// Java-style accessors for the properties above, as MapFragment reads them.
internal fun MapCommunicatingFragment.getMapCommunicator() = mapCommunicator
internal fun MapCommunicatingFragment.getViewModel() = viewModel
internal fun MapCommunicatingFragment.getCurrentUserViewModel() = currentUserViewModel
internal fun MapCommunicatingFragment.getTripPlannerViewModel() = tripPlannerViewModel
/**
 * activityCommunicator and mapCommunicator are lateinit, so these accessors throw if called before
 * onActivityCreated assigns them.
 */
internal fun MapCommunicatingFragment.getActivityCommunicator() = activityCommunicator
