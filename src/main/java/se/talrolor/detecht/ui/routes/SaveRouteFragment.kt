/*
 * Shows a just-recorded ride for review, lets the user edit its name, description, region,
 * ratings, scenery, privacy, photos and trim range, and then either saves it or deletes it.
 * onCreateView works out the route id, starts the map, builds the views with no route yet and asks
 * the view model to load data. Once the map style has loaded, getTrackingData reads the route from
 * file, stores it in `route` and runs setupViews again, which now also enables photos and charts.
 * Edits go straight into `viewModel.route.value`, and `viewModel.trimmedRoute` redraws the map,
 * stats and charts on every emission. saveRoute copies the form into the trimmed route (or the
 * base route if there is none), logs analytics and hands the route to `viewModel.saveRoute`.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.charts.LineChart
import com.google.firebase.firestore.GeoPoint
import com.innovattic.rangeseekbar.RangeSeekBar
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.detecht.R
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.local.UploadableRouteImage
import se.talrolor.detecht.data.local.getSceneries
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FileType
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.model.CustomGeopoint
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.MetaData
import se.talrolor.detecht.data.model.RatingModel
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.getAmountOfImagesValue
import se.talrolor.detecht.data.model.getAverageSpeedValue
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.getDurationValue
import se.talrolor.detecht.data.model.getNumericeDurationValue
import se.talrolor.detecht.data.model.getRatingValue
import se.talrolor.detecht.data.model.getRouteDistanceValue
import se.talrolor.detecht.data.model.getSceneryValues
import se.talrolor.detecht.data.model.toPoint
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.services.RidingOrientationTracker
import se.talrolor.detecht.data.utils.MILLISECONDS_PER_SECOND
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.data.utils.convertAccelerationUnit
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertShortLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getAdjustedTimeFromDuration
import se.talrolor.detecht.data.utils.getDefaultRouteName
import se.talrolor.detecht.data.utils.getNameString
import se.talrolor.detecht.data.utils.getPresentableAccelerationUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableElevationUnit
import se.talrolor.detecht.data.utils.getPresentableShortDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.getScaledByteArrayFromPath
import se.talrolor.detecht.data.utils.getTimeUnitFromDuration
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.setChart
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.LineChartLayoutBinding
import se.talrolor.detecht.databinding.RouteDetailFragmentBinding
import se.talrolor.detecht.ui.CustomMapFragment
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.LightBoxOverlay
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.RouteImageListAdapter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Hilt-injected fragment for saving a finished ride. It implements BackPressHandler so the host
 * activity can route back presses to it.
 */
@AndroidEntryPoint
class SaveRouteFragment : Hilt_SaveRouteFragment(), BackPressHandler {
    
    /**
     * Holds the argument key, the marker image ids, the line widths and the camera padding and
     * timing used by the map preview.
     */
    companion object {
        /**
         * Bundle key for the route id that newInstance writes and onCreateView reads.
         */
        const val ROUTE_ID = "ROUTE_ID"
        /**
         * Image id registered on the map style in setMapStyle and used by setMarkers for the start
         * annotation; the id must match in both places.
         */
        const val START_MARKER = "START_MARKER"
        /**
         * Image id for the end marker, registered and used the same way as START_MARKER.
         */
        const val END_MARKER = "END_MARKER"

        /**
         * Width of the casing line; with LINE_WIDTH at 6.0 it shows (10 − 6) / 2 = 2 units on each
         * side of the main line.
         */
        const val CASING_LINE_WIDTH = 10.0
        const val LINE_WIDTH = 6.0

        /**
         * MAP_PADDING_TOP, MAP_PADDING_BOTTOM and MAP_PADDING_HORIZONTAL are the EdgeInsets that
         * fitCameraToRoute keeps clear around the route. The horizontal value is used for both
         * left and right.
         */
        const val MAP_PADDING_TOP = 60.0
        const val MAP_PADDING_BOTTOM = 150.0
        const val MAP_PADDING_HORIZONTAL = 50.0

        /**
         * Camera ease duration in milliseconds, so the map eases to the route over 2 seconds.
         */
        const val MAP_EASE_DURATION = 2000L

        /**
         * routeId may be null; in that case onCreateView falls back to the id of the current ride.
         */
        fun newInstance(routeId: String?) = SaveRouteFragment().apply {
            arguments = Bundle().apply {
                putString(ROUTE_ID, routeId)
            }
        }
    }

    /**
     * Hilt injects this during super.onAttach, so it must not be read before the fragment is
     * attached.
     */
    @Inject lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Set in onAttach by casting the context, so the host activity must implement
     * TabActivityCommunicator. It drives navigation, tab switching and the loading indicator.
     */
    lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var parentActivity: MainActivity
    /**
     * Comes from the arguments or the current ride. Image uploads and upload analytics read it,
     * and they fall back to an empty string when it is null.
     */
    var routeId: String? = null
    /**
     * Stays null until getTrackingData reads the route file. Several setup methods check it to
     * tell the first, empty pass from the pass with a loaded route.
     */
    var route: Route? = null
    /**
     * Assigned inside the getMapAsync callback; fitCameraToRoute checks isInitialized so that
     * calls made before then do nothing.
     */
    private lateinit var mapBoxMap: MapboxMap
    /**
     * casing and line are created together by drawRouteFromLineString and are updated together
     * afterwards.
     */
    private var casing: PolylineAnnotation? = null
    private var line: PolylineAnnotation? = null
    lateinit var mapView: MapView
    /**
     * startAnnotation and endAnnotation are created once by setMarkers and then moved in place on
     * later calls.
     */
    private var startAnnotation: PointAnnotation? = null
    private var endAnnotation: PointAnnotation? = null
    /**
     * Created only after the map style has loaded; setMarkers checks isInitialized before using
     * it.
     */
    lateinit var pointAnnotationManager: PointAnnotationManager
    /**
     * Created after style load alongside pointAnnotationManager; drawRouteFromLineString checks
     * isInitialized before using it.
     */
    lateinit var polylineManager: PolylineAnnotationManager
    /**
     * Replaced with a new adapter each time the scenery selection changes.
     */
    private var sceneryAdapter: SceneryAdapter? = null
    private lateinit var binding: RouteDetailFragmentBinding
    private var mapFragment: CustomMapFragment? = null
    internal val viewModel: SaveRouteViewModel by viewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private var routeImageListAdapter: RouteImageListAdapter? = null
    /**
     * Kept on the fragment so the overlay's close action can close the gallery that is currently
     * open.
     */
    var viewer: StfalconImageViewer<Any>? = null

    /**
     * Shared click handler passed to every SceneryAdapter, so each rebuilt grid still toggles the
     * selection.
     */
    private val sceneryClicked = object : OnClickScenery {
        override fun onClick(sceneryItem: SceneryItem) {
            toggleSceneryItem(sceneryItem)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement
        // TabActivityCommunicator.
        activityCommunicator = context as TabActivityCommunicator
    }

    override fun onBackPress() {
        // Do nothing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The route id is resolved before anything else so that later uploads and analytics can
        // read it.
        routeId = arguments?.getString(ROUTE_ID)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.route_detail_fragment, container, false)
        // The cast requires MainActivity as host; closeToRoutesAndShowInAppReview uses it to show
        // the in-app review.
        parentActivity = activity as MainActivity

        if (routeId == null) {
            routeId = viewModel.getRouteIdFromCurrentRide()
        }

        // The map is set up first so the asynchronous style load, which ends in getTrackingData,
        // starts as early as possible. setupViews then runs while `route` is still null, so photos
        // and charts wait for the second pass.
        setupMapBoxMap()
        setupViews()
        setupCharts()
        viewModel.loadUserSavedRoute()

        return binding.root
    }

    /**
     * Deletes the ride through the view model, clears the stored log file name, and resets
     * analytics and camera state before leaving the screen. The delete event is only tracked when
     * a route has been loaded.
     */
    internal fun deleteAndQuit() {
        viewModel.handleDelete()

        this.sharedPrefManager.clearCurrentLogFileName()
        route?.let { route -> MixpanelService.Event.Route.DeleteRoute(true, route).track(context) }
        MixpanelEntryPoints.resetSaveRouteEntryPoint()
        activity?.let { activity -> UserCameraManager.resetCameraToTrackingModeNone(activity) }

        activityCommunicator.popStack()
        activityCommunicator.setTab(2)
    }

    /**
     * Called once from onCreateView with null and again from getTrackingData with the loaded
     * route. Passing a route turns on the photo section and rebuilds the charts.
     */
    private fun setupViews(updatedRoute: Route? = null) {
        setupToolbar()
        setupMapImage()
        setupUserInfo()
        setupDescriptionInputs()
        setupAddImageContainer(updatedRoute)
        setupRouteInfoViews()
        setupSceneryInfo()
        setupRatings()
        setupSwitchContainer()
        setupBottomView()
        setupTrimRoute()
        if (updatedRoute != null) setupCharts()
    }

    private fun setupUserInfo() {
        // The user info row is always hidden on this screen.
        binding.userInfoGroup.visibility = View.GONE
    }

    /**
     * Each watcher writes its field into `viewModel.route.value` after every edit. This needs that
     * LiveData to hold a route, otherwise the `!!` throws on the first keystroke. saveRoute later
     * reads the same inputs directly, so both paths end up with the same text.
     */
    private fun setupDescriptionInputs() {
        // Description container
        binding.descriptionInputContainer.visibility = View.VISIBLE
        binding.nameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* do nothing */ }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { /* do nothing */ }
            override fun afterTextChanged(s: Editable?) { viewModel.route.value!!.name = s.toString() }
        })
        binding.descriptionInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* do nothing */ }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { /* do nothing */ }
            override fun afterTextChanged(s: Editable?) { viewModel.route.value!!.description = s.toString() }
        })
        binding.regionInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { /* do nothing */ }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { /* do nothing */ }
            override fun afterTextChanged(s: Editable?) { viewModel.route.value!!.region = s.toString() }
        })
    }

    private fun setupToolbar() {
        binding.topBarTitle.text = resources.getString(R.string.Check_and_save_route)

        binding.saveButton.text = getString(R.string.Save)
        // This toolbar button and the bottom ride button both lead to saveRoute.
        binding.saveButton.setOnClickListener {
            saveRoute()
        }

        binding.topBarDismissBtn.setImageResource(R.drawable.trashcan)
        binding.topBarDismissBtnContainer.setOnClickListener {
            // The event is logged when the trash icon is tapped, before confirmation, so it is
            // also logged when the user cancels.
            EventService.logEvent(Event.routeDeletedDirectlyAfterCompleted)

            DetechtAlert.Builder(requireActivity())
                .setTitle(getString(R.string.Delete_route))
                .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) {
                    // Only the primary "Delete" button deletes; the secondary button just closes
                    // the alert.
                    deleteAndQuit()
                }
                .setSecondaryButton()
                .build().show()
        }
    }

    /**
     * Redraws the line, markers and camera on every trimmed route. At least two points are
     * required, because a line and a camera fit need two coordinates and first() and last() need a
     * non-empty list.
     */
    private fun setupMapImage() {
        viewModel.trimmedRoute.observe(viewLifecycleOwner, { route ->
            if (route != null && route.routeDetails.points.size > 1) {
                drawRoute(route.routeDetails.points)
                setMarkers(
                    startLocation = GeoPoint(
                        route.routeDetails.points.first().latitude(),
                        route.routeDetails.points.first().longitude()),
                    endLocation = GeoPoint(
                        route.routeDetails.points.last().latitude(),
                        route.routeDetails.points.last().longitude()))
                fitCameraToRoute(route.routeDetails.points)
            }
        })
    }

    /**
     * The photo section is set up only once a route exists, either already stored in `route` or
     * passed in from getTrackingData. In the first pass, with neither, it stays as the layout
     * defines it.
     */
    private fun setupAddImageContainer(updatedRoute: Route?) {
        val existingRoute = route
        if (existingRoute != null || updatedRoute != null) {
            binding.addImageContainer.visibility = View.VISIBLE
            binding.separator4.visibility = View.VISIBLE

            // The button and the whole container both open the same image picker.
            binding.addImageButton.setOnClickListener {
                pickImage()
            }

            binding.addImageContainer.setOnClickListener {
                pickImage()
            }

            // Builds the gallery from the media refs of the current uploads and skips uploads
            // without one. It opens the gallery at the tapped position. The loader only displays
            // Uri sources, so any other type leaves the image view empty.
            val onClickedImage: (Int) -> Unit = { position: Int ->
                val imageSources = arrayListOf<Any>()
                viewModel.imageUploads.value?.forEach { image: UploadableRouteImage ->
                    image.mediaRef?.let { filePath ->
                        imageSources.add(filePath)
                    }
                }

                viewer = StfalconImageViewer.Builder<Any>(
                    context, imageSources,
                    ImageLoader<Any> { imageView, image ->
                        if (image is Uri) imageView.setImageURI(image)
                    }
                )
                    .withBackgroundColorResource(R.color.colorBackgroundDark)
                    .withOverlayView(
                        LightBoxOverlay(requireContext()).apply {
                            update(true)
                            // Closes the gallery that is currently stored in `viewer`.
                            onCloseClick = {
                                viewer?.close()
                            }

                            // The delete action gets a reference to this fragment.
                            onDeleteClick = DeleteRouteImageConfirmAction(this@SaveRouteFragment)
                        })
                    .withStartPosition(position)
                    .withHiddenStatusBar(true)
                    .show()

                MixpanelService.Screen.track(context, Screen.ROUTE_DETAILS_PHOTOS_GALLERY)
            }

            // Every emission rebuilds the adapter with a copy of the list. The "add image" hint is
            // only ever hidden here, once there is at least one image; nothing in this method
            // shows it again.
            viewModel.imageUploads.observe(viewLifecycleOwner, { images: ArrayList<UploadableRouteImage> ->
                this.routeImageListAdapter = RouteImageListAdapter(requireActivity(), ArrayList(images), onClickedImage, false)
                binding.imageList.adapter = this.routeImageListAdapter
                if (images.size > 0) {
                    binding.addImageText.visibility = View.GONE
                }
            })
        }
    }

    private fun setupSceneryInfo() {
        // Starts with an empty selection; toggling later rebuilds the adapter through
        // setSceneryGrid.
        this.sceneryAdapter =
            SceneryAdapter(requireActivity(), getSceneries(), arrayListOf(), sceneryClicked)
        binding.sceneryGrid.adapter = this.sceneryAdapter
        // With HORIZONTAL orientation, a span count of 2 means two rows that scroll sideways.
        binding.sceneryGrid.layoutManager = GridLayoutManager(requireActivity(), 2, GridLayoutManager.HORIZONTAL, false)
    }

    /**
     * Shows the route's ratings, or a default RatingModel while no route is loaded, and makes all
     * three bars editable. Changes are written to `viewModel.route.value` as Int, so a bar value
     * of 3.5 is stored as 3.
     */
    private fun setupRatings() {
        route.let {
            val rating = it?.rating ?: RatingModel()

            binding.ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.funny.toFloat()
            binding.ratingBar1.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Funny)
            binding.ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
            binding.ratingBar1.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, value, _ ->
                viewModel.route.value!!.rating.funny = value.toInt()
            }

            binding.ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.scenery.toFloat()
            binding.ratingBar2.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Scenery)
            binding.ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
            binding.ratingBar2.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, value, _ ->
                viewModel.route.value!!.rating.scenery = value.toInt()
            }

            binding.ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).rating = rating.roadConditions.toFloat()
            binding.ratingBar3.linearLayout3.findViewById<TextView>(R.id.textView).text = getString(R.string.Road_conditions)
            binding.ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setIsIndicator(false)
            binding.ratingBar3.linearLayout3.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, value, _ ->
                viewModel.route.value!!.rating.roadConditions = value.toInt()
            }
        }
    }

    /**
     * Shows the privacy and statistics switches, which default to off while no route is loaded.
     * Each toggle is mirrored into `viewModel.route.value`.
     */
    private fun setupSwitchContainer() {
        binding.switchesContainer.visibility = View.VISIBLE
        binding.separator6.visibility = View.VISIBLE
        binding.separator7.visibility = View.VISIBLE
        binding.privateSwitch.isChecked = route?.privateRoute ?: false
        binding.statisticsSwitch.isChecked = route?.showStatistics ?: false
        binding.privateSwitch.setOnCheckedChangeListener { _, value -> viewModel.route.value!!.privateRoute = value }
        binding.statisticsSwitch.setOnCheckedChangeListener { _, value -> viewModel.route.value!!.showStatistics = value }
    }

    private fun setupBottomView() {
        // The bottom bar keeps only the save button; favourite, export and share are hidden.
        binding.bottomView.rideButton.setTitle(getString(R.string.Save_route))
        binding.bottomView.favorite.container.visibility = View.GONE
        binding.bottomView.export.container.visibility = View.GONE
        binding.bottomView.share.container.visibility = View.GONE
        binding.bottomView.rideButton.setOnClick(SafeClickListener { saveRoute() })
    }
    /**
     * The slider's maximum is the last index of the timestamps, so 120 timestamps give a range of
     * 0..119. This needs at least one timestamp, because indices.last throws on an empty range.
     * Before the route is loaded, the maximum keeps its layout value.
     */
    private fun setupTrimRoute() {
        binding.trimContainer.visibility = View.VISIBLE
        binding.trimDivider.visibility = View.VISIBLE

        if (route != null) {
            binding.trimSlider.max = route!!.routeDetails.timestamps.indices.last
        }

        // The max and min observers and the slider listener all get the binding and this fragment,
        // so they can update the slider and call back into the fragment.
        viewModel.getMaxTrimIndex().observe(viewLifecycleOwner, TrimMaxObserver(binding, this))
        viewModel.minTrimIndex.observe(viewLifecycleOwner, TrimMinObserver(binding, this))
        binding.trimSlider.setSeekBarChangeListener(TrimSeekBarListener(binding, this))
    }

    private fun setupRouteInfoViews() {
        // Density is truncated to an Int, so a density of 2.75 becomes 2 and the icons end up 72
        // px square. The value comes from the system display metrics, not from the fragment's
        // context.
        val density = Resources.getSystem().displayMetrics.density.toInt()
        val iconSize: Int = density * 36
        // The unit comes from the user profile string and falls back to kilometres when the
        // profile or its unit is missing.
        val speedUnit: DistanceUnit = currentUserViewModel.currentUserProfile.value?.distanceUnit.getDistanceUnitFromString()
            ?: DistanceUnit.KILOMETER

        binding.distance.icon.setImageResource(R.drawable.ic_road)
        binding.speed.icon.setImageResource(R.drawable.ic_speed)
        binding.duration.icon.setImageResource(R.drawable.ic_duration)
        binding.altitude.icon.setImageResource(R.drawable.altitude_icon)

        resizeIcon(binding.distance.icon, iconSize)
        resizeIcon(binding.speed.icon, iconSize)
        resizeIcon(binding.duration.icon, iconSize)
        // The altitude icon is wider (46 × density) than the others but just as tall.
        binding.altitude.icon.layoutParams.width = density * 46
        binding.altitude.icon.layoutParams.height = iconSize

        // Fills the stats right away if a route is already loaded; the observer below refills them
        // on every trim.
        route?.let { route: Route ->
            setRouteInfo(speedUnit, route)
        }

        viewModel.trimmedRoute.observe(viewLifecycleOwner, { route ->
            route?.let { setRouteInfo(speedUnit, it) }
        })
    }

    /**
     * Converts distance, speed and elevation into the user's unit and rounds them with "%.0f" in
     * Locale.US, so 12.6 km shows as "13" followed by the unit label. If the fragment is detached,
     * context is null and the label becomes the text "null".
     */
    internal fun setRouteInfo(speedUnit: DistanceUnit, route: Route) {
        binding.distance.value.text = "${String.format(Locale.US, "%.0f", convertLengthUnit(speedUnit, route.distance))} ${context?.resources?.getString(speedUnit.getPresentableDistanceUnit())}"
        binding.duration.value.text = route.duration.secondsToElapsedTimeString()
        binding.speed.value.text = "${String.format(Locale.US, "%.0f", convertSpeedUnit(speedUnit, route.averageSpeed))} ${context?.resources?.getString(speedUnit.getPresentableSpeedUnit())}"
        binding.altitude.value.text = "${String.format(Locale.US, "%.0f", convertShortLengthUnit(speedUnit, route.elevation))} ${context?.resources?.getString(speedUnit.getPresentableShortDistanceUnit())}"
        binding.routeDescription.text = route.description
        // With no start timestamp the date is empty, so the line reads "name, ".
        val formattedDate = if (route.startTimestamp == null) ""
        else (route.startTimestamp!!).timestampToDateString()
        binding.userName.text = "${route.userName}, $formattedDate"
    }

    /**
     * Assigning layoutParams back to the view makes it lay itself out again with the new size.
     */
    private fun resizeIcon(view: View, iconSize: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = iconSize
        layoutParams.height = iconSize
        view.layoutParams = layoutParams
    }

    /**
     * Picks a light or dark style from the activity's night mode and turns the map into a static
     * preview with no gestures, logo, scale bar or compass. After the style loads it creates the
     * annotation managers, registers the marker images and only then calls getTrackingData. This
     * order means drawing and markers have their managers ready when the loaded route arrives.
     */
    private fun setMapStyle() {
        val stylePath = if (requireActivity().isUsingNightMode()) "mapbox://styles/example-user/DARK_STYLE_ID"
         else "mapbox://styles/example-user/LIGHT_STYLE_ID"

        mapFragment?.getMapAsync { map ->
            mapView = mapFragment!!.mapView
            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false
            mapView.gestures.apply {
                pitchEnabled = false
                rotateEnabled = false
                pinchToZoomEnabled = false
                doubleTapToZoomInEnabled = false
                scrollEnabled = false
            }
            mapBoxMap = map
            map.loadStyleUri(stylePath) { style ->
                pointAnnotationManager = mapView.annotations.createPointAnnotationManager()
                polylineManager = mapView.annotations.createPolylineAnnotationManager()

                // Lets the start and end markers show even when they overlap, as on a round trip.
                pointAnnotationManager.iconAllowOverlap = true
                style.addImage(START_MARKER, BitmapFactory.decodeResource(resources, R.drawable.leaflet_marker_icon))
                style.addImage(END_MARKER, BitmapFactory.decodeResource(resources, R.drawable.second_marker))

                // On the first load `route` is usually still null, so markers are normally placed
                // later through trimmedRoute.
                val waypointList = route?.routeDetails?.points
                if (waypointList != null && waypointList.size > 1) {
                    val startMarker = waypointList.first()
                    val endMarker = waypointList.last()

                    setMarkers(
                        startLocation = GeoPoint(startMarker.latitude(), startMarker.longitude()),
                        endLocation = GeoPoint(endMarker.latitude(), endMarker.longitude()))
                }
                // The route file is read only after the style and managers are ready.
                getTrackingData()
            }
        }
    }

    /**
     * Adds the scenery field name if it is missing and removes it if it is present, so a field
     * never appears twice. It then rebuilds the grid to show the new selection.
     */
    private fun toggleSceneryItem(sceneryItem: SceneryItem) {
        val route: Route? = viewModel.route.value
        val fieldName = sceneryItem.scenery.fieldName
        if (!isSceneryChosen(sceneryItem)) {
            route?.scenery?.add(fieldName)
        } else {
            route?.scenery?.remove(fieldName)
        }

        setSceneryGrid()
    }

    /**
     * By default checks the live `viewModel.route` selection, which requires that route to be set.
     */
    private fun isSceneryChosen(sceneryItem: SceneryItem, sceneries: ArrayList<String> = viewModel.route.value!!.scenery): Boolean {
        return sceneries.any { it == sceneryItem.scenery.fieldName }
    }

    /**
     * Runs the post-save steps: analytics, resetting the orientation tracker, incrementing the
     * saved-routes counter, clearing the log file name and resetting the camera, then navigating
     * away. A null saved-routes count is read as -1, so the first-route event fires only when the
     * count is known to be 0.
     */
    internal fun onRouteSaved(route: Route, showInAppReview: Boolean, fileSize: Long?) {
        MixpanelService.Event.Route.SaveRoute(MixpanelEntryPoints.getSaveRouteEntryPoint(), route)
            .track(context)
        MixpanelEntryPoints.resetSaveRouteEntryPoint()
        MixpanelService.Event.RouteUpload.routeFileSaved(context, routeId ?: "", fileSize ?: 0L)

        RidingOrientationTracker.reset()

        if ((viewModel.getCurrentUserSavedRoutes().value ?: -1) == 0) {
            MixpanelService.User.Routes.FirstSavedRoute(context, Date())
        }

        FirestoreManager.incrementSavedRoutes()
        sharedPrefManager.clearCurrentLogFileName()
        UserCameraManager.resetCameraToTrackingModeNone(requireActivity())

        // Both paths switch to the tracked-routes tab; only this one also asks the activity for an
        // in-app review.
        if (showInAppReview) {
            closeToRoutesAndShowInAppReview()
        } else {
            closeToRoutesFromAsync()
        }
    }

    private fun saveRoute() {
        // Saves the trimmed route when a trim exists and otherwise the base route, which must be
        // present.
        val route = viewModel.trimmedRoute.value ?: viewModel.route.value!!

        // Reads the form fields again, so the saved values match what is on screen even if a
        // watcher was missed.
        route.name = binding.nameInput.text.toString()
        route.description = binding.descriptionInput.text.toString()
        route.region = binding.regionInput.text.toString()
        route.privateRoute = binding.privateSwitch.isChecked
        route.showStatistics = binding.statisticsSwitch.isChecked
        // The name from the input is set first, then replaced by whatever getDefaultRouteName
        // returns for this route.
        route.name = route.getDefaultRouteName(requireActivity())

        // Requires a signed-in user and a loaded profile; either being null throws here.
        route.userId = AuthManager.currentUser!!.uid
        route.userName = currentUserViewModel.currentUserProfile.value!!.getNameString()
        route.photos = viewModel.getRouteImageUuids()

        // Scenery toggles edit `viewModel.route`, not the trimmed copy, so the selection is copied
        // over from there.
        route.scenery = viewModel.route.value?.scenery ?: arrayListOf()

        // Stores the log file name and the device time zone. rawOffset is in milliseconds and does
        // not include daylight saving time, and it is converted with MILLISECONDS_PER_SECOND.
        route.routeDetails.metadata = MetaData(
            sharedPrefManager.currentLogFileName ?: "",
            TimeZone.getDefault().id,
            TimeZone.getDefault().rawOffset / MILLISECONDS_PER_SECOND)
        // With 3 or more saved routes the in-app review is requested; an unknown count counts as
        // 0. firstRoute is true when the count is 0 or unknown.
        val showInAppRating = (viewModel.getCurrentUserSavedRoutes().value ?: 0) > 2
        val firstRoute = (viewModel.getCurrentUserSavedRoutes().value ?: 0) == 0

        // memberSince is captured only for a first route and turns on the three-day check in the
        // save callback.
        val memberSince = if (firstRoute) currentUserViewModel.currentUserProfile.value?.memberSince
        else null

        // The flags become 0/1 for analytics; isPublic is the inverse of privateRoute.
        val isPublic = if (route.privateRoute) 0 else 1
        val isStatistics = if (route.showStatistics) 1 else 0

        val parameters = hashMapOf(
            EventParameterKey.funnyRating to route.rating.funny.getRatingValue(),
            EventParameterKey.sceneryRating to route.rating.scenery.getRatingValue(),
            EventParameterKey.conditionyRating to route.rating.roadConditions.getRatingValue(),
            EventParameterKey.totalDistanceNumber to convertLengthUnit(DistanceUnit.KILOMETER, route.distance),
            EventParameterKey.totalDistance to route.distance.getRouteDistanceValue(),
            EventParameterKey.totalTimeNumber to route.duration.getNumericeDurationValue(),
            EventParameterKey.totalTime to route.duration.getDurationValue(),
            EventParameterKey.averageSpeed to route.averageSpeed.getAverageSpeedValue(),
            EventParameterKey.picuresAdded to viewModel.getRouteImageUuids().size.getAmountOfImagesValue(),
            EventParameterKey.isPublic to isPublic,
            EventParameterKey.showStatistics to isStatistics,
            EventParameterKey.routeUserId to AuthManager.currentUser!!.uid
        )

        // Scenery values are added to the same event parameter map after the fixed keys.
        parameters.putAll(route.scenery.getSceneryValues())
        val eventParameters = EventParameters(parameters)

        EventService.logEvent(Event.saveCompletedRoute, eventParameters)
        // The save result and file size go to SaveRouteResultHandler. After that, for a first
        // route only, the first-route-within-three-days event is tracked when
        // isFirstRouteWithinThreeDays returns true.
        viewModel.saveRoute(route) { success: Boolean, fileSize: Long? ->
            SaveRouteResultHandler(memberSince, this, isPublic, route, showInAppRating)(success, fileSize)
            if (memberSince != null) {
                val currentDate = Date()
                if (isFirstRouteWithinThreeDays(currentDate, memberSince)) {
                    MixpanelService.User.Routes.FirstSavedRouteWithinThreeDays(context, currentDate, memberSince)
                }
            }
        }
    }

    /**
     * Sets the titles and unit labels of the three charts and fills them from the loaded route, if
     * there is one. It also registers an observer that redraws them on every trim. unitsMap and
     * rotationMap are keyed by the chart view, so setCharts can look up each chart's settings.
     */
    private fun setupCharts() {
        with (binding) {
            val chart1 = binding.chart1
            val chart2 = binding.chart2
            val chart3 = binding.chart3

            // A missing route gives a duration of 0.0, which decides the time unit label.
            val duration = route?.duration ?: 0.0

            val timeUnit = activity?.resources?.getString(duration.getTimeUnitFromDuration())
            val unitsMap = hashMapOf(
                chart1.chart to getString(currentUserViewModel.distanceUnit.getPresentableSpeedUnit()),
                chart2.chart to getString(currentUserViewModel.distanceUnit.getPresentableElevationUnit()),
                chart3.chart to getString(currentUserViewModel.distanceUnit.getPresentableAccelerationUnit())
            )

            val rotationMap = hashMapOf(
                chart1.chart to true,
                chart2.chart to true,
                chart3.chart to false
            )

            chart1.title.text = getString(R.string.Speed)
            chart1.yAxis.text = getString(currentUserViewModel.distanceUnit.getPresentableSpeedUnit())
            chart1.setTimeUnitText(timeUnit)
            chart1.setTimeUnitText(timeUnit)
            chart2.title.text = getString(R.string.Altitude)
            chart2.yAxis.text = getString(currentUserViewModel.distanceUnit.getPresentableElevationUnit())
            chart2.setTimeUnitText(timeUnit)

            chart3.title.text = getString(R.string.Acceleration)
            chart3.yAxis.text = getString(currentUserViewModel.distanceUnit.getPresentableAccelerationUnit())
            chart3.setTimeUnitText(timeUnit)

            val distanceUnit = currentUserViewModel.currentUserProfile.value?.distanceUnit.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER

            // Max values are set only from the loaded route; the trim observer below only redraws
            // the charts, so the maxima keep showing the full ride.
            route?.let {
                setCharts(chart1, chart2, chart3, distanceUnit, unitsMap, rotationMap, it)
                setMaxValues(distanceUnit, it)
            }

            viewModel.trimmedRoute.observe(viewLifecycleOwner, { route: Route? ->
                route?.let { setCharts(chart1, chart2, chart3, distanceUnit, unitsMap, rotationMap, it) }
            })
        }
    }

    /**
     * Rounds speeds and altitudes with Math.rint, which rounds ties to even (2.5 → 2.0, 3.5 →
     * 4.0), and leaves accelerations unrounded. Each series goes to setChart with the same time
     * axis.
     */
    internal fun setCharts(chart1: LineChartLayoutBinding, chart2: LineChartLayoutBinding, chart3: LineChartLayoutBinding, distanceUnit: DistanceUnit, unitsMap: HashMap<LineChart, String>, rotationMap: HashMap<LineChart, Boolean>, route: Route) {
        // The time axis uses the passed route's duration only when the fragment's own `route` is
        // set; otherwise it uses 0.0.
        val loopDuration = if (this.route != null) route.duration else 0.0

        val adjustedTimeData = loopDuration.getAdjustedTimeFromDuration()

        val chartMap = hashMapOf(
            chart1.chart to ArrayList(route.routeDetails.speeds.map { Math.rint(convertSpeedUnit(distanceUnit, it)) }), //Round speed
            chart2.chart to ArrayList(route.routeDetails.altitudes.map { Math.rint(convertShortLengthUnit(distanceUnit, it)) }), //Round elevation
            chart3.chart to ArrayList(route.routeDetails.accelerations.map { convertAccelerationUnit(distanceUnit, it) })
        )

        for (entry in chartMap) {
            val unitKey = entry.key
            val unit = unitsMap[unitKey] ?: ""
            // A chart missing from rotationMap is treated as true.
            val rotation = rotationMap[unitKey] ?: true

            setChart(requireActivity(), adjustedTimeData, entry.value, entry.key, unit, rotation)
        }
    }

    /**
     * Shows the maximum speed, altitude and acceleration in the user's unit, rounded with "%.0f".
     * An empty series counts as 0.0, so a route with no speed samples shows "0".
     */
    internal fun setMaxValues(distanceUnit: DistanceUnit, route: Route) {
        val maxSpeed = route.routeDetails.speeds.maxOrNull() ?: 0.0
        val maxAltitude = route.routeDetails.altitudes.maxOrNull() ?: 0.0
        val maxAcceleration = route.routeDetails.accelerations.maxOrNull() ?: 0.0

        val maxAccelerationString = String.format(Locale.US, "%.0f", convertAccelerationUnit(distanceUnit, maxAcceleration))
        val maxSpeedString = String.format(Locale.US, "%.0f", convertSpeedUnit(distanceUnit, maxSpeed))
        val maxAltitudeString = String.format(Locale.US, "%.0f", convertShortLengthUnit(distanceUnit, maxAltitude))

        binding.maxSpeedValue.text = maxSpeedString + " " + context?.resources?.getString(distanceUnit.getPresentableSpeedUnit())
        binding.maxAltitudeValue.text = maxAltitudeString + " " + context?.resources?.getString(distanceUnit.getPresentableShortDistanceUnit())
        binding.maxAccelerationValue.text = maxAccelerationString + " " + context?.resources?.getString(distanceUnit.getPresentableAccelerationUnit())
    }

    /**
     * Creates the map fragment only once, centred on the latest known location. setMapStyle
     * registers its callback before the transaction commits the fragment into mapImageContainer.
     */
    private fun setupMapBoxMap( ) {
        if (mapFragment == null) {
            childFragmentManager.beginTransaction().let {

                mapFragment = CustomMapFragment(UserCameraManager.latestLocation)
                setMapStyle()
                it.replace(R.id.mapImageContainer, mapFragment!!)
                it.commit()
            }
        }
    }

    /**
     * Rebuilds the grid with the current selection, so chosen items show as selected; this needs
     * `viewModel.route` to be set.
     */
    private fun setSceneryGrid() {
        this.sceneryAdapter =
            SceneryAdapter(requireActivity(), getSceneries(), viewModel.route.value!!.scenery, sceneryClicked)
        binding.sceneryGrid.adapter = this.sceneryAdapter
    }

    /**
     * Registers the result callback before opening the picker. Each picked image is scaled to
     * bytes and uploaded under the current routeId; images that cannot be read are skipped. Picker
     * failures are ignored.
     */
    private fun pickImage() {
        MediaManager.start(requireActivity(), object : MediaCallback {
            override fun onSuccess(uriList: ArrayList<Uri>) {
                uriList.forEach { filePath ->
                    val imageBytes = requireActivity().getScaledByteArrayFromPath(filePath) ?: return@forEach
                    viewModel.addRouteImageAndUpload(routeId, filePath, imageBytes)
                }
            }

            override fun onFailure() {}
        })

        // Passes the fragment's tag to the picker.
        MediaManager.openMediaPicker(tag, MediaManagerOptions.Builder()
            .withMultiPick(true)
            .setMediaType(FileType.IMAGE)
            .build())
    }


    /**
     * Looks up a region name for the start coordinate and puts it into the region input. That
     * fires the input's watcher and stores it on `viewModel.route`. If the view is gone or no
     * region comes back, nothing changes.
     */
    private fun getRegion(startingPoint: CustomGeopoint?) {
        startingPoint?.toPoint()?.let {
            CloudFunctionsManager.getRegionFromCoordinate(it) { region ->
                region?.let {
                    view?.findViewById<EditText>(R.id.regionInput)?.setText(region)
                }
            }
        }
    }

    /**
     * Reads the route file. On success it stores the route, rebuilds the views with it and looks
     * up the region. On failure it logs an analytics event and shows an alert that cannot be
     * cancelled, whose button tries once more. The retry does not look up the region, and a second
     * failure only clears the loading indicator.
     */
    internal fun getTrackingData() {
        viewModel.getRouteFromFile { file: Route? ->
            activityCommunicator.setLoading(false)
            file?.let {
                route = file
                setupViews(it)
                getRegion(file.startCoordinate)
                return@getRouteFromFile
            }

            MixpanelService.Event.RouteUpload.errorReadingRouteFileForSaving(context, routeId ?: "")
            DetechtAlert.Builder(requireActivity())
                .setIcon(R.drawable.error_triangle)
                .setTitle(getString(R.string.no_tracking_data_error_title))
                .setDescription(getString(R.string.no_tracking_data_error_description))
                .setIsCancellable(false)
                .setPrimaryButton {
                    viewModel.getRouteFromFile { file ->
                        activityCommunicator.setLoading(false)
                        file?.let {
                            route = file
                            setupViews(it)
                        }
                    }
                }
                .build().show()
        }
    }

    /**
     * Moves the existing markers only when both already exist. Otherwise it creates them, but only
     * once the annotation manager is ready, so calls made before the style has loaded do nothing.
     * A null location leaves that marker unchanged.
     */
    internal fun setMarkers(
        startLocation: GeoPoint?,
        endLocation: GeoPoint?,
    ) {
        if (startAnnotation != null && endAnnotation != null) {
            if (startLocation != null) {
                startAnnotation!!.point = startLocation.toPoint()
                pointAnnotationManager.update(startAnnotation!!)
            }

            if (endLocation != null) {
                endAnnotation!!.point = endLocation.toPoint()
                pointAnnotationManager.update(endAnnotation!!)
            }
        } else if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.iconAllowOverlap = true
            if (startLocation != null) startAnnotation = pointAnnotationManager.create(
                PointAnnotationOptions().withPoint(startLocation.toPoint()).withIconImage(START_MARKER).withIconSize(1.0))
            if (endLocation != null) endAnnotation = pointAnnotationManager.create(
                PointAnnotationOptions().withPoint(endLocation.toPoint()).withIconImage(END_MARKER).withIconSize(1.0))
        }
    }

    /**
     * Updates both line annotations in place once they exist; otherwise it creates them when the
     * manager is ready. The casing is wider and semi-transparent (opacity 0.6) compared with the
     * main line.
     */
    private fun drawRouteFromLineString(lineString: LineString) {
        if (casing != null && line != null) {
            casing!!.geometry = lineString
            line!!.geometry = lineString
            polylineManager.update(listOf(casing!!, line!!))
        } else if (::polylineManager.isInitialized) {
            casing = polylineManager.create(
                PolylineAnnotationOptions()
                    .withGeometry(lineString)
                    .withLineWidth(CASING_LINE_WIDTH)
                    .withLineColor(requireActivity().getColor(R.color.colorCasing))
                    .withLineJoin(LineJoin.ROUND)
                    .withLineOpacity(0.6)
            )
            line = polylineManager.create(
                PolylineAnnotationOptions()
                    .withGeometry(lineString)
                    .withLineWidth(LINE_WIDTH)
                    .withLineColor(requireActivity().getColor(R.color.colorPrimary))
                    .withLineJoin(LineJoin.ROUND)
            )
        }
    }

    internal fun drawRoute(coordinates: ArrayList<Point>) {
        // The Points are used as longitude and latitude pairs.
        val lineString = LineString.fromLngLats(coordinates)
        drawRouteFromLineString(lineString)
    }

    /**
     * Fits the camera around the route with the padding constants, bearing 0 and pitch 0, then
     * eases there over MAP_EASE_DURATION. It does nothing until the map is ready or when there are
     * fewer than two points.
     */
    internal fun fitCameraToRoute(points: ArrayList<Point>) {
        if (::mapBoxMap.isInitialized && points.size > 1) {
            val cameraPosition = mapBoxMap.cameraForCoordinates(
                points,
                EdgeInsets(MAP_PADDING_TOP, MAP_PADDING_HORIZONTAL, MAP_PADDING_BOTTOM, MAP_PADDING_HORIZONTAL),
                0.0,
                0.0
            )

            mapBoxMap.easeTo(cameraPosition, MapAnimationOptions.Builder().duration(MAP_EASE_DURATION).build())
        }
    }

    /**
     * Switches to the tracked-routes tab first, then pops this fragment 300 ms later on the main
     * thread.
     */
    private fun closeToRoutesFromAsync() {
        activityCommunicator.goToSpecificRouteTab(RoutesQuery.MY_TRACKED.index)
        Handler(Looper.getMainLooper()).postDelayed({
            activityCommunicator.popStack()
        }, 300)
    }

    /**
     * Same navigation as closeToRoutesFromAsync, and it also shows the in-app review after the
     * stack is popped.
     */
    private fun closeToRoutesAndShowInAppReview() {
        activityCommunicator.goToSpecificRouteTab(RoutesQuery.MY_TRACKED.index)
        Handler(Looper.getMainLooper()).postDelayed({
            activityCommunicator.popStack()
            parentActivity.showInAppReview()
        }, 300)
    }

    /**
     * Tracks the save-route screen each time the fragment resumes, not just on first display.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.SAVE_ROUTE)
        EventService.setScreenName(EventScreen.saveRouteScreen)
    }
}
