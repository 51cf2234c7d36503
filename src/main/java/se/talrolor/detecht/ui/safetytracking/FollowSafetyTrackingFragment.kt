/*
 * Shows another user's live safety tracking session: a map with a marker at their position, plus
 * status, duration, distance, speed, GPS and battery readouts. onCreateView asks the view model to
 * load the session by id, then setupUI adds the map child, observes trackingData and wires the
 * back and follow buttons. Each trackingData update starts the marker bitmap load (only the first
 * time), moves the marker and refreshes the text views through setInfo. The map fields are filled
 * only after getMapAsync and the style load, so positions that come earlier are dropped and the
 * latest one is replayed from the style callback. isFollowing is shared by camera moves, pan
 * gestures and the follow button.
 */
package se.talrolor.detecht.ui.safetytracking

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.navigation.ui.utils.internal.extensions.getBitmap
import java.util.Locale
import se.talrolor.detecht.R
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.SafetyTrackingModel
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.flyToPoint
import se.talrolor.detecht.data.utils.getAccuracyLevel
import se.talrolor.detecht.data.utils.getAddressFromLatLng
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.onGetAddress
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.FollowSafetyTrackingFragmentBinding
import se.talrolor.detecht.ui.CustomMapFragment
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator

class FollowSafetyTrackingFragment : Fragment() {
    /**
     * Picks the follow button drawable from isFollowing; it is called after each change to that
     * flag so the icon always matches whether the camera tracks the marker.
     */
    fun setCorrectFollowButtonIcon() {
        binding.followButtonIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                when (isFollowing) {
                    true -> R.drawable.tracking_icon

                    else -> R.drawable.no_tracking_icon
                }
            )
        )
    }

    companion object {
        private const val TRACKING_ID = "TRACKING_ID"
        /**
         * Puts the tracking id into the arguments bundle under TRACKING_ID, which is where
         * onCreateView reads it back before loading the session.
         */
        fun newInstance(trackingId: String): FollowSafetyTrackingFragment {
            return FollowSafetyTrackingFragment().apply {
                arguments = Bundle().apply {
                    putString(TRACKING_ID, trackingId)
                }
            }
        }
    }

    /**
     * The one point annotation for the tracked user; setMarker creates it once per map and
     * afterwards only moves it.
     */
    private var marker: PointAnnotation? = null
    /**
     * Null means no annotation manager exists yet for the current map view; setMarker uses this to
     * choose between creating the marker and updating it.
     */
    private var symbolManager: PointAnnotationManager? = null
    private lateinit var viewModel: FollowSafetyTrackingViewModel
    private lateinit var binding: FollowSafetyTrackingFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var trackingId: String
    private var customMapFragment: CustomMapFragment? = null
    private var mapView: MapView? = null
    private var mapBoxMap: MapboxMap? = null
    private val TAG = "FollowSafetyTracking"
    private val ANIMATE_DURATION = 200
    /**
     * When true, each new position flies the camera to the marker; a pan gesture sets it false and
     * the follow button toggles it.
     */
    var isFollowing = true
    /**
     * Guards the header image load in setInfo so it runs on the first tracking update only.
     */
    private var profileImageLoaded = false
    /**
     * Set before the Glide request starts, so later updates never start another load, even while
     * the first is still running or after it fails.
     */
    private var hasLoadedProfileBitmap = false
    private var profileBitmap: Bitmap? = null

    /**
     * Loads the user's image as a circle-cropped bitmap for the map marker. If the marker already
     * exists when the bitmap arrives, its icon is swapped and its size set to 0.7; either way the
     * bitmap is kept in profileBitmap so setMarker can use it when it creates the marker later.
     */
    private fun loadProfileBitmap(userId: String) {
        if (hasLoadedProfileBitmap) return
        hasLoadedProfileBitmap = true

        val context = requireContext()
        val userImageRef = StorageManager.getUserImageRef(userId)

        Glide.with(context)
            .asBitmap()
            .load(userImageRef)
            .circleCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    profileBitmap = resource
                    marker?.setIconImageBitmap(resource)
                    marker?.iconSize = 0.7
                }

                // Nothing is released here; the bitmap stays in profileBitmap and on the marker.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun setInfo(trackingData: SafetyTrackingModel) {
        // The cached image is used when CacheService already holds one for this user; otherwise
        // the storage reference goes through checkIfNewAndGlideLoad. Both paths fall back to the
        // helmet drawable.
        if (!profileImageLoaded) {
            val userImageRef = StorageManager.getUserImageRef(trackingData.userId)
            if (CacheService.profileImages.contains(trackingData.userId)) {
                Glide.with(requireContext())
                    .load(CacheService.profileImages[trackingData.userId])
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .into(binding.profileImage)
            } else {
                checkIfNewAndGlideLoad(
                    userImageRef,
                    Glide.with(requireContext())
                        .load(userImageRef)
                        .placeholder(R.drawable.helmet_v2)
                        .error(R.drawable.helmet_v2)
                        .circleCrop(),
                    binding.profileImage
                )
            }
            profileImageLoaded = true
        }

        // Set name and tracking status
        binding.nameText.text = trackingData.userName
        // Crashed sessions show the end time, or the current time when endTimestamp is null; other
        // sessions show paused when paused or ended and on otherwise.
        binding.trackingStatus.text = if (trackingData.hasCrashed) {
            timestampToDateString(trackingData.endTimestamp ?: Timestamp.now());
        } else {
            if (trackingData.isPaused || trackingData.hasEnded) getString(R.string.Crash_Detection_Paused) ?: "" else getString(
                R.string.Crash_Detection_On
            )
        }
        if (trackingData.hasCrashed) {
            binding.trackingStatus.setTextColor(resources.getColor(R.color.textColor))
            // Only a crashed session with a known last coordinate swaps the bottom info row for
            // the position column, whose bottom text is filled later by reverse geocoding.
            trackingData.lastCoordinate?.let { coordinates ->
                binding.bottomInfo.visibility = View.GONE
                binding.positionColumn.container.visibility = View.VISIBLE
                binding.positionColumn.setTopTextFirst(getString(R.string.Position) ?: "")

                val point = Point.fromLngLat(coordinates.longitude, coordinates.latitude)
                val accessToken = getString(R.string.mapbox_access_token)
                getAddressFromLatLng(
                    accessToken,
                    point,
                    getLocale(requireContext()),
                    object : onGetAddress {
                        // Only the address string callback is used; the feature and failure
                        // callbacks leave the position text as it was.
                        override fun onSuccess(feature: CarmenFeature) {

                        }

                        override fun onSuccess(address: String) {
                            binding.positionColumn.setBottomText(address)
                        }

                        override fun onFailure() {

                        }
                    }
                )
            }
        }

        // The header shows for paused, ended or crashed sessions. Its tint is the primary colour
        // only when the session is neither crashed nor ended, so a session that is only paused
        // gets primary, while an ended or crashed one gets the alarm colour.
        binding.crashHeader.visibility =
            if (trackingData.isPaused || trackingData.hasEnded || trackingData.hasCrashed) View.VISIBLE else View.GONE
        binding.crashHeader.backgroundTintList =
            when (!trackingData.hasCrashed && !trackingData.hasEnded) {
                true -> {
                    ContextCompat.getColorStateList(
                        requireActivity().applicationContext,
                        R.color.colorPrimary
                    )
                }
                else -> {
                    ContextCompat.getColorStateList(
                        requireActivity().applicationContext,
                        R.color.colorAlarm
                    )
                }
            }
        // Crashed sessions get the SOS text with the user's name; ended and paused sessions both
        // show the same paused string.
        binding.crashHeaderStatus.text = when (trackingData.hasCrashed) {
            true -> {
                getString(R.string.notify_SOSFriends_body, trackingData.userName)
            }
            else -> when (trackingData.hasEnded) {
                true -> {
                    getString(R.string.Live_tracking_paused)
                }
                else -> {
                    getString(R.string.Live_tracking_paused)
                }
            }
        }

        // The unit comes from the viewer's own profile, not the tracked user's; a missing profile
        // or an unrecognised string falls back to kilometres.
        var distanceUnit = getDistanceUnitFromString(mainViewModel.currentUserProfile.value?.distanceUnit)

        if (distanceUnit == null) distanceUnit = DistanceUnit.KILOMETER

        binding.durationColumn.setTopTextFirst(secondsToElapsedTimeString(trackingData.totalRideTime))
        binding.durationColumn.setBottomText(getString(R.string.Time) ?: "")

        // Locale.US keeps a dot as the decimal separator on any device; a converted distance of
        // 12.345 becomes "12.3" followed by a space and the unit label.
        binding.distanceColumn.setTopTextFirst(
            String.format(
                Locale.US, "%.1f",
                convertLengthUnit(distanceUnit, trackingData.totalDistance)
            ) + " " + getString(getPresentableDistanceUnit(distanceUnit))
        )
        binding.distanceColumn.setBottomText(getString(R.string.Distance) ?: "")

        // The speed column's top text is only the number; the unit label goes into its bottom
        // text.
        binding.speedColumn.setTopTextFirst(
            String.format(
                Locale.US, "%.1f",
                convertSpeedUnit(distanceUnit, trackingData.currentSpeed)
            )
        )
        binding.speedColumn.setBottomText(getString(getPresentableSpeedUnit(distanceUnit)))

        binding.gpsIndicator.level = getAccuracyLevel(trackingData.gpsSignal)
        // batteryPercentage is treated as a fraction and truncated after scaling, so 0.456 gives
        // level 45.
        binding.batteryIndicator.level = (trackingData.batteryPercentage * 100).toInt()
    }

    private fun setMapPosition(location: GeoPoint?) {
        // mapBoxMap and mapView are set only inside the getMapAsync callback. Positions that
        // arrive before that are replayed once the map style has loaded.
        if (mapBoxMap == null || mapView == null || location == null) return

        val point = Point.fromLngLat(location.longitude, location.latitude)
        // Update or set marker
        setMarker(location)

        // The marker moves on every update, but the camera moves only while following.
        if (isFollowing) {
            flyToPoint(mapBoxMap!!, ANIMATE_DURATION, point)
        }
    }

    /**
     * Chooses the day or night style from the current night mode, then waits for the map. mapView
     * and mapBoxMap are assigned only in this callback. After the style loads, the move listener
     * is attached and the current tracking position is replayed, since setMapPosition dropped any
     * update that came before.
     */
    private fun setMapStyle(callback: ((style: Style) -> Unit)? = null) {
        val isUsingNightMode = isUsingNightMode(requireActivity())
        val mapStyle = when (isUsingNightMode) {
            true -> "mapbox://styles/example-user/ck6ryt7xy0ty51ir064sit6ct"
            else -> "mapbox://styles/example-user/cksriemdi00rx18o2ceah2se3"
        }
        customMapFragment?.getMapAsync { mapboxMap ->
            mapView = customMapFragment!!.mapView
            mapBoxMap = mapboxMap
            mapboxMap.loadStyleUri(mapStyle) { style ->
                callback?.invoke(style)
                mapboxMap.addOnMoveListener(onMoveListener)
                viewModel.trackingData.value?.let { setMapPosition(it.lastCoordinate ?: it.startCoordinate) }
            }
        }
    }

    /**
     * The first call with a ready map creates the annotation manager and the marker, using
     * profileBitmap at size 0.7 if it has loaded, else the helmet drawable at 0.5. Later calls
     * move the existing marker and push the update to the manager. If the map isn't ready, nothing
     * happens and the next position tries again.
     */
    private fun setMarker(location: GeoPoint?) {
        if (location == null) return

        val point = Point.fromLngLat(location.longitude, location.latitude)

        val manager = symbolManager
        if (manager != null) {
            marker?.let { m ->
                m.point = point
                manager.update(m!!)
            }
        } else {
            if (mapBoxMap != null) {
                mapView?.let {
                    it.annotations.also { annotationPlugin ->
                        symbolManager = annotationPlugin.createPointAnnotationManager(it)
                        val pointAnnotationOptions: PointAnnotationOptions =
                            PointAnnotationOptions()
                                .withPoint(point)
                                .withIconImage(
                                    profileBitmap ?: resources.getDrawable(R.drawable.helmet_v2).getBitmap()
                                )
                                .withIconSize(if (profileBitmap != null) .7 else .5)
                        marker = symbolManager!!.create(pointAnnotationOptions)
                    }
                }
            }
        }
    }

    /**
     * Any user pan stops following and updates the icon; onMove returns false so the gesture isn't
     * consumed and the map keeps panning.
     */
    val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            isFollowing = false
            setCorrectFollowButtonIcon()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    /**
     * Both the container and the button pop the back stack, so a tap on either area goes back.
     */
    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            activityCommunicator.popStack()
        }
        binding.backButton.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    /**
     * Turning following on flies straight to the marker's current point without waiting for the
     * next update; turning it off leaves the camera where it is. The final call syncs the icon
     * with isFollowing, a fragment field that keeps its value when the view is recreated.
     */
    private fun setupFollowButton() {
        binding.followButtonContainer.setOnClickListener {
            isFollowing = !isFollowing
            setCorrectFollowButtonIcon()
            if (isFollowing) {
                // Fly to the marker's location with animation
                marker?.let { m ->
                    m.point?.let { point ->
                        flyToPoint(
                            mapBoxMap!!,
                            ANIMATE_DURATION,
                            point
                        )
                    }
                }
            }
        }
        setCorrectFollowButtonIcon()
    }

    private fun setupListener() {
        // The observer is tied to the view lifecycle, so it is removed with the view and added
        // again on the next onCreateView. The bitmap load starts first so a marker created later
        // can use it, then the map moves, then the text views refresh.
        viewModel.trackingData.observe(viewLifecycleOwner, Observer { trackingData ->
            if (trackingData != null) {
                // A null userId is passed on as an empty string.
                loadProfileBitmap(trackingData.userId ?: "")
                setMapPosition((trackingData.lastCoordinate ?: trackingData.startCoordinate))
                setInfo(trackingData)
            }
        })
    }

    private fun setupMap() {
        // The map child is added only the first time for this fragment instance. Later view
        // creations reuse the existing customMapFragment.
        if (customMapFragment == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                CustomMapFragment().let {
                    customMapFragment = it
                    it
                }
            ).commit()
        }

        // The map view is recreated with this fragment's view, so the old map bindings are dropped.
        marker = null
        symbolManager = null
        mapView = null
        mapBoxMap = null
        // Requests the map again, so the new map view assigns fresh map fields and replays the
        // position once its style has loaded.
        setMapStyle()
    }

    /**
     * The map is set up before the observer, so the map fields are reset before any tracking
     * update arrives.
     */
    private fun setupUI() {
        setupMap()
        setupListener()
        setupBackButton()
        setupFollowButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setupUI, because the observers and click listeners all use
        // it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.follow_safety_tracking_fragment, container, false
        )

        // The view model is scoped to this fragment, so it outlives the view and is shared across
        // view recreations.
        viewModel = ViewModelProvider(this).get(FollowSafetyTrackingViewModel::class.java)
        // The host activity must implement both ActivityCommunicator and MapCommunicator, or these
        // casts throw; the loading indicator is hidden as soon as this screen opens.
        activityCommunicator = activity as ActivityCommunicator
        activityCommunicator.setLoading(false)
        mapCommunicator = activity as MapCommunicator

        arguments?.getString(TRACKING_ID)?.let {
            trackingId = it
        }

        // The observer added later in setupUI still gets the latest value, since LiveData delivers
        // its current value to a newly active observer.
        viewModel.loadTrackingData(trackingId)

        setupUI()

        return binding.root
    }

    /**
     * The screen view is reported to Mixpanel and EventService on every resume, including returns
     * from other screens.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.FOLLOW_SAFETY_TRACKING)
        EventService.setScreenName(EventScreen.followSafetyTrackingScreen)
    }
}
