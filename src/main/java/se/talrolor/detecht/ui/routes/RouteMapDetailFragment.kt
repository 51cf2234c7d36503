/*
 * Shows a recorded route or a planned route on a map in one of three modes read from the fragment
 * arguments: viewing a recorded route, viewing a planned route, or editing a planned route's
 * waypoints. onCreateView fixes the mode and pulls the route or planned route from the
 * activity-scoped RoutesViewModel, then setupUI builds the header and buttons and adds a child map
 * fragment. That child map fragment's async callback loads a style, stores the map and wires the
 * gesture listeners. In edit mode the parent's PlannedRouteDetailViewModel drives the screen: its
 * waypoint list becomes markers through setMarkers, and its line string becomes a polyline and
 * camera fit. Marker clicks, drags and bottom-sheet actions write back into that view model. Each
 * marker's symbol sort key is its position among waypoints that have a location, and
 * getIndexFromSymbolSortKey turns it back into a position in the full waypoint list.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.firestore.GeoPoint
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

import java.util.Locale

import se.talrolor.detecht.R
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.toCoordinateString
import se.talrolor.detecht.data.model.CustomGeopoint
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.model.toPoint
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.utils.BetterBounceInterpolator
import se.talrolor.detecht.data.utils.animateToLocation
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertShortLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit
import se.talrolor.detecht.data.utils.getAddressFromPoint
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableShortDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableSpeedUnit
import se.talrolor.detecht.data.utils.getWaypointFromAnnotation
import se.talrolor.detecht.data.utils.onGetAddress
import se.talrolor.detecht.data.utils.pointsFromCustomGeopoints
import se.talrolor.detecht.data.utils.secondsToTimeString
import se.talrolor.detecht.data.utils.toDecimals
import se.talrolor.detecht.databinding.MapdetailsCalloutBinding
import se.talrolor.detecht.databinding.RouteMapDetailFragmentBinding
import se.talrolor.detecht.ui.CustomMapFragment
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.planroute.AddWaypointBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetDialogFragment
import se.talrolor.detecht.ui.planroute.SelectWaypointBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.SelectWaypointBottomSheetDialogFragment
import se.talrolor.detecht.ui.routes.RoutePlaceholderFragment.OnFragmentInteractionListener

/**
 * Mode and route data are set once in onCreateView and read by every setup step after it. The
 * internal members are reachable from the helper objects this fragment builds with itself, such as
 * RouteMapStyleLoadedListener, LongPressWaypointRunnable and the sheet listeners.
 */
class RouteMapDetailFragment : Fragment() {

    /**
     * Assigned only inside the getMapAsync callback, so it is unset until the map is ready.
     */
    internal lateinit var mapView: MapView
    /**
     * Assigned only when routesViewModel.route is non-null, which is why view-route code checks
     * isInitialized before reading it.
     */
    internal lateinit var route: Route
    /**
     * Created once by setupMapBoxMap; its isInitialized check keeps a second child map fragment
     * from being added.
     */
    private lateinit var mapFragment: CustomMapFragment
    private var routeDetailViewModel: RouteDetailViewModel? = null

    /**
     * Used only as the parent that supplies layout params when inflating the callout view; the
     * callout is never attached to it.
     */
    private lateinit var customContainer: ViewGroup

    /**
     * Assigned in the getMapAsync callback; the camera and marker methods return early while it is
     * unset.
     */
    private lateinit var mapBoxMap: MapboxMap

    private var listener: OnFragmentInteractionListener? = null
    private var activityCommunicator: ActivityCommunicator? = null
    private var parentActivity: MainActivity? = null

    // Callout annotations for the max speed and max elevation
    private var maxSpeedSymbol: PointAnnotation? = null
    private var maxElevationSymbol: PointAnnotation? = null

    /**
     * The route is drawn as two polylines with the same geometry: this narrower primary-colored
     * line and a wider, 0.6-opacity casing behind it. Both stay null until the first draw, and
     * later draws only swap their geometry.
     */
    private var line: PolylineAnnotation? = null
    private var casing: PolylineAnnotation? = null
    /**
     * Nothing in this class assigns the two annotation managers, so each use depends on them being
     * set first, and several methods guard with isInitialized.
     */
    internal lateinit var polylineManager: PolylineAnnotationManager
    internal lateinit var pointAnnotationManager: PointAnnotationManager

    /**
     * Compared with the time the drag finishes, so a drag that ends within 200 ms is handled
     * differently from a real move.
     */
    private var annotationTimestamp: Long = 0 // When the current symbol drag started

    /**
     * Filled as a side effect of createCalloutBitmap and read by setCallouts; it stays null when
     * the route has no matching coordinate.
     */
    private var maxSpeedCoordinate: CustomGeopoint? = null
    private var maxElevationCoordinate: CustomGeopoint? = null

    /**
     * Flipped by the max speed button and read when setting the callout opacity and the button
     * icon.
     */
    private var showMaxSpeed: Boolean = false

    private var showMaxElevation: Boolean = false

    /**
     * True from onAnnotationDragStarted until onAnnotationDragFinished.
     */
    internal var isLongPressingSymbol: Boolean = false

    // The annotation manager that already has the symbol click and drag listeners
    private var symbolListenersManager: PointAnnotationManager? = null

    /**
     * Any pan by the user reveals the recenter button, because the camera no longer matches the
     * fitted route.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            showRecenterButton()
        }

        // Returning false leaves the move unhandled here, so the map goes on panning as usual.
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    /**
     * Both view models are activity-scoped, so they share state with the other screens of the same
     * activity.
     */
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    internal val routesViewModel: RoutesViewModel by activityViewModels()
    private lateinit var plannedRoute: PlannedRoute
    /**
     * Set true when the road type sheet opens, and it switches bottomMapPadding to the larger
     * value.
     */
    internal var isBottomSheetUp: Boolean = false

    /**
     * These two are assigned only in EDIT_PLANNED_ROUTE mode, so any code that uses them in other
     * modes must check isInitialized.
     */
    internal lateinit var parentPlannedRouteDetail: PlannedRouteDetailFragment
    internal lateinit var plannedRouteViewModel: PlannedRouteDetailViewModel

    internal lateinit var binding: RouteMapDetailFragmentBinding
    internal var mapDetailMode = MapDetailMode.VIEW_ROUTE

    /**
     * The host activity must be a MainActivity and a TabActivityCommunicator, or the casts throw
     * ClassCastException, and it must implement OnFragmentInteractionListener or this throws
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentActivity = activity as MainActivity
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }

        activityCommunicator = activity as TabActivityCommunicator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.route_map_detail_fragment, container, false
        )
        // Scoped to this fragment, unlike the other view models, which are shared with the
        // activity or the parent fragment.
        routeDetailViewModel = ViewModelProvider(this).get(RouteDetailViewModel::class.java)
        arguments?.let {
            // Missing arguments or a missing key fall back to VIEW_ROUTE.
            mapDetailMode = it.getParcelable(MAP_DETAIL_MODE) ?: MapDetailMode.VIEW_ROUTE
        }

        // Edit mode requires a PlannedRouteDetailFragment parent. Its view model is scoped to that
        // parent, so edits made here are seen by the parent when it saves.
        if (mapDetailMode == MapDetailMode.EDIT_PLANNED_ROUTE) {
            parentPlannedRouteDetail = parentFragment as PlannedRouteDetailFragment
            plannedRouteViewModel = ViewModelProvider(parentPlannedRouteDetail).get(
                PlannedRouteDetailViewModel::class.java
            )
        }

        // A null container leaves customContainer unset.
        container?.let { customContainer = it }

        // The route and planned route must be assigned before setupUI, because every setup step
        // reads them.
        routesViewModel.route?.let {
            route = it
        }

        // plannedRoute is read without a check in setupTitle, setupMapBoxMap and
        // setupPlannedRouteHeader, so both planned modes need routesViewModel.plannedRoute to be
        // set.
        routesViewModel.plannedRoute?.let { plannedRoute = it }
        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, not only on first creation, so returning from a
        // bottom sheet or another screen reports the screen again.
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                MixpanelService.Screen.track(context = context, screen = Screen.ROUTE_DETAILS_MAP)
                EventService.setScreenName(EventScreen.routeMapDetailsScreen)
            }
            MapDetailMode.VIEW_PLANNED_ROUTE -> {
                MixpanelService.Screen.track(
                    context = context,
                    screen = Screen.PLANNED_ROUTE_DETAILS_MAP
                )
                EventService.setScreenName(EventScreen.plannedRouteMapDetailsScreen)
            }

            MapDetailMode.EDIT_PLANNED_ROUTE -> {
                MixpanelService.Screen.track(
                    context = context,
                    screen = Screen.EDIT_PLANNED_ROUTE_WAYPOINT_MAP
                )
                EventService.setScreenName(EventScreen.editPlannedRouteMapScreen)
            }
        }
    }

    // The padding size from the edges of the MapView to the route bounds.
    private val bottomMapPadding: Double
        get() {
            // Worked cases: VIEW_ROUTE always gets 550; a planned route with no sheet open gets
            // 300; edit mode after opening the road type sheet gets 550, which leaves room for the
            // sheet.
            return if (mapDetailMode == MapDetailMode.VIEW_ROUTE || isBottomSheetUp
            ) MAP_PADDING_BOTTOM
            else PLANNED_MAP_PADDING_BOTTOM
        }

    /**
     * Wraps the symbol in an AddWaypointSheetListener that keeps a reference back to this
     * fragment.
     */
    internal fun getAddWaypointBottomSheetClickListener(symbol: PointAnnotation): AddWaypointBottomSheetClickListener {
        return AddWaypointSheetListener(this, symbol)
    }

    /**
     * Sort key -2 keeps this marker apart from waypoint markers, whose keys start at 0. A click on
     * it maps to index -2 in onAnnotationClicked and fails the range check, so it opens no sheet.
     */
    internal fun createEmptyWaypointSymbol(
        position: Point,
        withAnimation: Boolean = true
    ): PointAnnotation {
        val symbol = pointAnnotationManager.create(
            PointAnnotationOptions()
                .withSymbolSortKey(-2.0)
                .withPoint(position)
                .withIconImage(MIDDLE_ICON_SELECTED)
                .withIconSize(
                    // If we want the symbol to appear with an animation, set initial size to 0.01.
                    if (withAnimation) 0.01
                    else 1.2
                )
                .withIconAnchor(IconAnchor.BOTTOM)
                .withDraggable(false)
        )
        // If we want an animation, initiate it.
        if (withAnimation) {
            // The animator runs from 0.01 to 1 over 800 ms with a bouncing curve, and each frame
            // goes to EmptyWaypointSymbolAnimatorUpdateListener together with the symbol.
            val bounce = ObjectAnimator.ofFloat(0.01f, 1f)

            bounce.duration = 800
            bounce.interpolator = BetterBounceInterpolator(2, 1.2)

            bounce.addUpdateListener(
                EmptyWaypointSymbolAnimatorUpdateListener(
                    symbol = symbol,
                    fragment = this
                )
            )
            bounce.start()
        }

        return symbol
    }

    internal fun drawRoute(polyLineString: String) {

        // Precision 6 must match the encoder of the polyline string; decoding a precision-5 string
        // this way would place every coordinate at a tenth of its value.
        val lineString = LineString.fromPolyline(polyLineString, 6)
        drawRouteFromLineString(lineString)
    }

    internal fun drawRoute(coordinates: ArrayList<Point>) {
        val lineString = LineString.fromLngLats(coordinates)
        drawRouteFromLineString(lineString = lineString)
    }

    /**
     * Reuses the two polylines when they exist and creates them otherwise. If the polyline manager
     * has not been set yet, nothing is drawn and nothing is stored.
     */
    private fun drawRouteFromLineString(lineString: LineString) {
        // Update the current lines...
        if (casing != null && line != null) {
            casing?.geometry = lineString
            line?.geometry = lineString
            // Changing the geometry on the objects alone is not enough; the manager has to push
            // the change to the map.
            polylineManager.update(listOf(casing!!, line!!))
            // ... or create a new line if the polyLineManager has been initialized
        } else if (this::polylineManager.isInitialized) {
            // The casing is created before the line and is wider (10 against 6), so a rim of it
            // shows on both sides of the line.
            casing =
                polylineManager.create(
                    PolylineAnnotationOptions()
                        .withGeometry(lineString)
                        .withLineWidth(CASING_LINE_WIDTH)
                        .withLineColor(requireActivity().getColor(R.color.colorCasing))
                        .withLineJoin(LineJoin.ROUND)
                        .withLineOpacity(0.6)
                )

            line =
                polylineManager.create(
                    PolylineAnnotationOptions()
                        .withGeometry(lineString)
                        .withLineWidth(LINE_WIDTH)
                        .withLineColor(requireActivity().getColor(R.color.colorPrimary))
                        .withLineJoin(LineJoin.ROUND)
                )
        }
    }

    // Sets the boundaries of the route with the given padding and ease animation.
    internal fun fitCameraToRoute(polyLineString: String) {
        // Returns quietly until the map is ready; otherwise the decoded coordinates go to the list
        // overload.
        if (!this::mapBoxMap.isInitialized) return

        // Make a new Linestring out of the string
        val lineString = LineString.fromPolyline(polyLineString, 6)
        // fit the camera to the new lineString
        fitCameraToRoute(ArrayList(lineString.coordinates()))
    }

    // Same as above but takes in a arraylist
    internal fun fitCameraToRoute(points: ArrayList<Point>) {
        // Only a line string with more than one point can be fitted.
        if (!this::mapBoxMap.isInitialized || !(points.size > 1)) return

        // Create the padding around the given route
        val padding = EdgeInsets(
            if (mapDetailMode == MapDetailMode.VIEW_ROUTE) MAP_PADDING_TOP else PLANNED_MAP_PADDING_TOP,
            MAP_PADDING_HORIZONTAL, bottomMapPadding,
            MAP_PADDING_HORIZONTAL
        )
        // Top padding is 290 for a recorded route and 460 for planned ones, sides are 100, and the
        // bottom comes from bottomMapPadding. Bearing 0 and pitch 0 give a north-up, flat camera
        // that frames every point.
        val cameraPosition: CameraOptions = mapBoxMap.cameraForCoordinates(
            points,
            padding,
            0.0,
            0.0
        )
        // Eases over MAP_EASE_DURATION (1000 ms). After the fit the recenter button is hidden, and
        // setupRouteSettingsButton relies on that hidden state to know the camera is still framed.
        mapBoxMap.easeTo(
            cameraPosition,
            MapAnimationOptions.Builder().duration(
                MAP_EASE_DURATION
            ).build()
        )
        // Hide the oval center route button
        binding.centerRouteIcon.visibility = View.GONE
    }

    // Draws the given view into a transparent bitmap
    private fun generateBitmap(view: View): Bitmap {

        // An UNSPECIFIED spec lets the view take its own natural size, and layout must run before
        // draw or the view would render at zero size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        view.layout(
            0, 0, measuredWidth,
            measuredHeight
        )
        // ARGB_8888 keeps an alpha channel, and erasing to transparent makes the area outside the
        // callout shape see-through on the map.
        val bitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight, Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Markers exist only for waypoints with a location, so a sort key counts located waypoints
     * only. Each location-less waypoint at or before the running index pushes the index one
     * further. Example: waypoints [A located, B no location, C located] and sort key 1 (C's
     * marker): at i=1 B has no location so index becomes 2; at i=2 C is located; the result is 2,
     * which is C.
     */
    private fun getIndexFromSymbolSortKey(
        symbolSortKey: Int,
        waypoints: ArrayList<WaypointModel>
    ): Int {
        var index = symbolSortKey

        waypoints.forEachIndexed { i, waypoint ->
            if (i <= index && waypoint.location == null) index++
        }

        return index
    }

    /**
     * Always returns true, so the click is treated as handled even when the waypoint list is null
     * or the index is out of range.
     */
    internal fun onAnnotationClicked(annotation: PointAnnotation): Boolean {
        val waypoints = plannedRouteViewModel.waypoints.value
        waypoints?.let {
            // A marker with no sort key is treated as the first marker.
            val symbolSortKey = annotation.symbolSortKey?.toInt() ?: 0
            val index = getIndexFromSymbolSortKey(
                symbolSortKey = symbolSortKey,
                it
            )
            // Guards against keys that point past the list, such as the -2 key of the empty
            // waypoint marker.
            if (index > -1 && index < it.size) {
                // The camera pans to the waypoint over 800 ms while keeping the current pitch and
                // zoom; a waypoint without a location is selected but not panned to.
                val clickedWaypoint = it[index]
                // animate to the annotation / point that was clicked
                clickedWaypoint.location?.let { location ->
                    animateToLocation(
                        mapBoxMap = mapBoxMap,
                        duration = 800,
                        location = location,
                        tilt = mapBoxMap.cameraState.pitch,
                        zoom = mapBoxMap.cameraState.zoom
                    )
                }

                // The highlight uses the marker's own sort key, not the converted list index,
                // because markers are looked up by their keys.
                updateSelectedWaypointState(
                    true,
                    clickedWaypoint,
                    symbolSortKey = symbolSortKey
                )

                // The LiveData itself is passed so the sheet can follow changes to the list while
                // it is open.
                val modifiedWaypoints = plannedRouteViewModel.waypoints

                // initialize the callback to get the clicks
                val bottomSheetClickListener =
                    object :
                        SelectWaypointBottomSheetClickListener {
                        // indexOfWaypoint is a marker position. Both the clicked annotation and
                        // any annotation with that key are removed, and the selection is cleared
                        // before the key is turned into a list index against the current list,
                        // which must be non-null here.
                        override fun onDeleteWaypointClicked(indexOfWaypoint: Int) {
                            pointAnnotationManager.delete(annotation)
                            val annotationToDelete =
                                pointAnnotationManager.annotations.firstOrNull {
                                    it.symbolSortKey?.toInt() == indexOfWaypoint
                                }
                            if (annotationToDelete != null) pointAnnotationManager.delete(
                                annotationToDelete
                            )
                            plannedRouteViewModel.selectedWaypoint = null

                            // the argument passed is based on the marker at the position 'indexOfWaypoint'
                            // so we need to adjust the index to be the one that matches the waypoint array so that we can remove it from there
                            val correctIndex = getIndexFromSymbolSortKey(
                                symbolSortKey = indexOfWaypoint,
                                plannedRouteViewModel.waypoints.value!!
                            )
                            plannedRouteViewModel.deleteWaypoint(position = correctIndex)
                        }

                        // The move actions pass the sheet's index to the view model unchanged.
                        override fun onMoveBackButtonClicked(indexOfWaypoint: Int) {
                            plannedRouteViewModel.moveWaypointEarlier(
                                currentPosition = indexOfWaypoint
                            )
                        }

                        override fun onMoveForwardButtonClicked(indexOfWaypoint: Int) {
                            plannedRouteViewModel.moveWaypointLater(
                                currentPosition = indexOfWaypoint
                            )
                        }

                        // Dismissing the sheet undoes the highlight applied when the marker was
                        // clicked.
                        override fun onCancel() {
                            updateSelectedWaypointState(
                                false,
                                clickedWaypoint,
                                symbolSortKey = symbolSortKey
                            )
                        }
                    }
                // show the bottom sheet and pass the callback in
                val selectWaypointBottomSheet = SelectWaypointBottomSheetDialogFragment(
                    clickedWaypoint,
                    waypointsLiveData = modifiedWaypoints as LiveData<ArrayList<WaypointModel>>,
                    symbolSortKey = symbolSortKey,
                    isInMainMap = false,
                    isInNavigationMode = false,
                    callback = bottomSheetClickListener
                )
                // Shown on this fragment's child manager, so the sheet is tied to this fragment's
                // lifecycle.
                selectWaypointBottomSheet.show(
                    childFragmentManager, selectWaypointBottomSheet.tag
                )
            }
        }
        return true
    }

    // This code sets the callouts for max speed and altitude.
    internal fun setCallouts() {
        // Both callouts start at opacity 0 and stay invisible until switchActiveCallouts shows
        // one. Nothing is created when the manager is unset or createCalloutBitmap has not yet
        // found a coordinate.
        if (this::pointAnnotationManager.isInitialized) {
            // Setup the max speed callout
            maxSpeedCoordinate?.let {
                val point = it.toPoint()
                maxSpeedSymbol = pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(MAX_SPEED)
                        .withIconSize(1.0)
                        .withIconAnchor(IconAnchor.BOTTOM)
                        .withIconOpacity(0.0)
                )
            }
            maxElevationCoordinate?.let {
                val point = it.toPoint()
                maxElevationSymbol = pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(MAX_ELEVATION)
                        .withIconSize(1.0)
                        .withIconAnchor(IconAnchor.BOTTOM)
                        .withIconOpacity(0.0)
                )
            }
        }
    }

    /**
     * The style is one of two fixed style URIs chosen by the activity's night mode.
     */
    private fun setMapStyle() {
        val  str = if (requireActivity().isUsingNightMode()) "mapbox://styles/example-user/ck6ryt7xy0ty51ir064sit6ct"
        else "mapbox://styles/example-user/cksriemdi00rx18o2ceah2se3"


        // setupMapBoxMap assigns mapFragment before calling this, so in that path the guard
        // passes.
        if (!this::mapFragment.isInitialized) return


        // A recorded route passes its full track (empty when no route was set); planned modes pass
        // only the waypoints that have a location.
        val points = when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                val coordinates =  if (this::route.isInitialized) route.routeDetails.coordinates
                else arrayListOf()
                pointsFromCustomGeopoints(coordinates)
            }
            else -> {
                plannedRoute.waypoints.mapNotNull { it.location }.toCollection(arrayListOf())
            }
        }

        // Everything in this callback runs only once the map is ready, which is when mapView and
        // mapBoxMap are first assigned.
        mapFragment.getMapAsync { map ->

            mapView = mapFragment.mapView
            mapBoxMap = map

            // The style-loaded listener receives the points computed above, so it uses the route
            // as it was when this method ran.
            map.loadStyleUri(
                str,
                RouteMapStyleLoadedListener(this, points)
            )

            // The logo, scale bar and compass are hidden so they do not clash with this screen's
            // own overlays.
            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false
            map.addOnMoveListener(onMoveListener)
            // Long-press waypoint creation is wired only when editing.
            if (mapDetailMode == MapDetailMode.EDIT_PLANNED_ROUTE) setupLongPress(map)

            // setCallouts is deferred 500 ms; if the annotation manager or the max coordinates are
            // still unset at that point, no callout is created and the call is not repeated.
            Handler(Looper.getMainLooper()).postDelayed(
                {setCallouts()},
                500
            )
        }

    }

    /**
     * Each long press schedules a LongPressWaypointRunnable 200 ms later with the pressed point
     * and this map.
     */
    private fun setupLongPress(
        map: MapboxMap
    ) {
        map.addOnMapLongClickListener(object : OnMapLongClickListener {
            override fun onMapLongClick(point: Point): Boolean {
                Handler(Looper.getMainLooper()).postDelayed(
                    LongPressWaypointRunnable(
                        this@RouteMapDetailFragment,
                        map,
                        point
                    ), 200
                )
                // Returning false leaves the long press unconsumed, so any other long-click
                // listeners on the map still receive it.
                return false
            }
        })
    }

    // Use the given coordinates to create two symbol annotations.
    internal fun setMarkers(startLocation: GeoPoint?, endLocation: GeoPoint?) {
        // Adds plain start and end icons, each only when its location is non-null.
        if (!this::mapBoxMap.isInitialized) return

        // Allows overlapping icons
        pointAnnotationManager.setIconAllowOverlap(true)

        // Setup the start symbol
        startLocation?.let {
            val point = it.toPoint()
            val symbol = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(START_ICON)
                    .withIconSize(1.0)
            )
        }
        // Setup the end symbol
        endLocation?.let {
            val point = it.toPoint()
            val symbol = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(END_ICON)
                    .withIconSize(1.0)
            )
        }
    }

    /**
     * Rebuilds every marker from scratch. deleteAll also removes any callouts or empty-waypoint
     * marker on the same manager.
     */
    internal fun setMarkers(coordinates: ArrayList<Point>) {
        if (this::pointAnnotationManager.isInitialized) pointAnnotationManager.deleteAll()

        // Allows overlapping icons
        pointAnnotationManager.setIconAllowOverlap(true)
        pointAnnotationManager.setTextAllowOverlap(true)

        // Worked icon choice with 3 points: index 0 gets the start icon, 2 the end icon, and 1 the
        // middle icon labelled "1". With a single point the first when branch matches, so it gets
        // the start icon. A point is highlighted when it equals the selected waypoint's location,
        // so two waypoints at the same spot are both highlighted.
        coordinates.forEachIndexed { index, it ->

            val isSelectedWaypoint = if (this::plannedRouteViewModel.isInitialized) {
                val selectedWaypoint = plannedRouteViewModel.selectedWaypoint
                selectedWaypoint?.location == it
            } else false
            val iconId = when (index) {
                0 -> if (isSelectedWaypoint) START_ICON_SELECTED else START_ICON
                coordinates.size - 1 -> if (isSelectedWaypoint) END_ICON_SELECTED else END_ICON
                else -> if (isSelectedWaypoint) MIDDLE_ICON_SELECTED else MIDDLE_ICON
            }

            // Setup the waypoint symbols
            pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(it)
                    .withIconImage(iconId)
                    .withIconOffset(if (isSelectedWaypoint) listOf(0.0, 1.1) else listOf(0.0, 0.0))
                    .withSymbolSortKey(index.toDouble())
                    .withTextField(if (index == 0 || index == coordinates.size - 1) "" else index.toString())
                    .withTextSize(
                        if (isSelectedWaypoint) 17.0 else 16.0
                    )
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withTextOffset(listOf(0.0, -1.75))
                    .withIconSize(if (isSelectedWaypoint) 1.2 else 1.0)
                    .withTextColor("#ffffff")
                    .withDraggable(mapDetailMode == MapDetailMode.EDIT_PLANNED_ROUTE)
            )
            // The identity check attaches the click and drag listeners once per manager instance,
            // so repeated rebuilds add no duplicates, while a new manager still gets its own. With
            // no coordinates the loop never runs and no listeners are added.
            if (mapDetailMode == MapDetailMode.EDIT_PLANNED_ROUTE && symbolListenersManager !== pointAnnotationManager) {
                setupOnSymbolClick()
                setupOnSymbolDrag()
                symbolListenersManager = pointAnnotationManager
            }

        }
    }


    private fun setupBackButton() {
        // Pops the parent's child back stack rather than the activity's, returning to the previous
        // screen inside the parent fragment.
        binding.backButtonContainer.setSafeOnClickListener { parentFragment?.childFragmentManager?.popBackStack() }
    }

    /**
     * Works only when the edit view model exists. Both observers are tied to the view lifecycle,
     * so they stop when the view is destroyed.
     */
    internal fun setupEditRouteListeners() {
        if (this::plannedRouteViewModel.isInitialized) {

            plannedRouteViewModel.waypoints.observe(
                this.viewLifecycleOwner,
                Observer {
                    // A null list becomes empty, which clears every marker. Waypoints without a
                    // location are dropped, which is what makes sort keys count located waypoints
                    // only.
                    setMarkers(it.orEmpty().mapNotNull { waypoint -> waypoint.location }.toCollection(arrayListOf()))
                }
            )
            // A null line string is ignored. Each new one is drawn, fitted, and rebound to the
            // recenter button so that button frames the latest route.
            plannedRouteViewModel.lineStringForMapDetails.observe(this.viewLifecycleOwner) { routeString ->
                if (routeString == null) return@observe
                drawRoute(polyLineString = routeString)
                fitCameraToRoute(polyLineString = routeString)
                binding.centerRouteIcon.setSafeOnClickListener(
                    CenterRouteViewAction(
                        fragment = this,
                        lineString = routeString
                    )
                )
            }
        }
    }

    private fun setupMapBoxMap() {
        // Gives the map its initial center. For a recorded route it is the start coordinate, or
        // null when there is none; planned modes call first(), which needs at least one waypoint.
        val point = when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> if (this::route.isInitialized) route.startCoordinate?.toPoint() else null
            else -> plannedRoute.waypoints.first().location

        }

        // setMapStyle runs before the commit so its getMapAsync callback is registered on the new
        // fragment right away.
        if (!this::mapFragment.isInitialized) {
            val transaction = childFragmentManager.beginTransaction()
            mapFragment = CustomMapFragment(point)
            setMapStyle()

            transaction.replace(
                R.id.map_view,
                mapFragment
            ).commit()
        }
    }

    /**
     * Only VIEW_ROUTE with showStatistics keeps the max buttons; that path returns early, and
     * every other path hides both containers.
     */
    private fun setupMaxStatisticsButtons() {
        if (mapDetailMode == MapDetailMode.VIEW_ROUTE) {
            if (this::route.isInitialized) {
                if (route.showStatistics) {

                    binding.maxSpeedIcon.setOnClickListener {
                        // Each tap flips the flag first, and both the icon and the callout opacity
                        // then read the new value.
                        showMaxSpeed = !showMaxSpeed
                        switchMaxButtonIcon(binding.maxSpeedIcon)
                        switchActiveCallouts(binding.maxSpeedIcon)
                    }

                    binding.maxElevationIcon.setOnClickListener {
                        showMaxElevation = !showMaxElevation
                        switchMaxButtonIcon(binding.maxElevationIcon)
                        switchActiveCallouts(binding.maxElevationIcon)
                    }
                    return
                }
            }
        }
        // We hide the max statistics icons if they are not being used
        binding.maxSpeedContainer.visibility = View.GONE
        binding.maxElevationContainer.visibility = View.GONE

    }

    /**
     * Delegates every marker click to onAnnotationClicked.
     */
    private fun setupOnSymbolClick() {
        pointAnnotationManager.addClickListener(object : OnPointAnnotationClickListener {
            override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
                return onAnnotationClicked(annotation)
            }
        })
    }

    /**
     * Only PointAnnotation drags are handled; other annotation types are ignored by the safe
     * casts.
     */
    private fun setupOnSymbolDrag() {
        pointAnnotationManager.addDragListener(object : OnPointAnnotationDragListener {
            override fun onAnnotationDrag(annotation: Annotation<*>) {}

            // A drag ending more than 200 ms after it started counts as a real move. The waypoint
            // at the marker's sort key is replaced with one built from the annotation, then its
            // address is fetched. A quicker release is passed to AnnotationDragFinishedRunnable
            // 200 ms later instead.
            override fun onAnnotationDragFinished(annotation: Annotation<*>) {
                isLongPressingSymbol = false
                val symbol = annotation as? PointAnnotation
                symbol?.let {
                    if (System.currentTimeMillis() - annotationTimestamp > 200) {
                        val symbolSortKey = it.symbolSortKey?.toInt() ?: 0

                        val waypoint =
                            getWaypointFromAnnotation(
                                it
                            )
                        plannedRouteViewModel.replaceWaypoint(
                            position = symbolSortKey,
                            waypointModel = waypoint
                        )
                        updateAnnotationAddress(
                            annotation = it,
                            waypoint = waypoint,
                            index = symbolSortKey
                        )
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed(
                            AnnotationDragFinishedRunnable(
                                fragment = this@RouteMapDetailFragment,
                                it
                            ),
                            200
                        )
                    }
                }
            }

            override fun onAnnotationDragStarted(annotation: Annotation<*>) {
                val symbol = annotation as? PointAnnotation
                symbol?.let {
                    // The start time and flag are recorded first, then empty waypoints are
                    // cleared. The marker gets a short 60 ms bounce from 1 to 1.8, applied by
                    // AnnotationDragStartedListener.
                    annotationTimestamp = System.currentTimeMillis()
                    isLongPressingSymbol = true
                    plannedRouteViewModel.clearEmptyWaypoints()
                    val bounce = ObjectAnimator.ofFloat(1f, 1.8f)
                    bounce.duration = 60
                    bounce.interpolator = BounceInterpolator()
                    bounce.addUpdateListener(AnnotationDragStartedListener(it))

                    bounce.start()
                }
            }
        })
    }

    /**
     * The unit comes from the current user profile and falls back to kilometres. Recorded routes
     * return before isPlannedRoute is set, so the planned header stays hidden for them.
     */
    private fun setupPlannedRouteHeader() {
        val user = mainViewModel.currentUserProfile.value

        val distanceUnit = getDistanceUnitFromString(user?.distanceUnit) ?: DistanceUnit.KILOMETER

        val stringResource = getPresentableDistanceUnit(distanceUnit)
        val distanceUnitStr = getString(stringResource)

        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> return // no header is being used
            MapDetailMode.VIEW_PLANNED_ROUTE -> {

                // The stored distance is converted to the user's unit and shown with no decimals;
                // the duration in seconds is formatted as a time string.
                val distance = convertLengthUnit(distanceUnit, plannedRoute.distance.toDouble())
                val distanceStr = distance.toDecimals(0)
                binding.plannedRouteDistance = "$distanceStr $distanceUnitStr"
                val duration = plannedRoute.duration.secondsToTimeString()
                binding.plannedRouteDuration = duration

            }
            MapDetailMode.EDIT_PLANNED_ROUTE -> {
                plannedRouteViewModel.distance.observe(viewLifecycleOwner) {
                    // An exact 0.0 shows "----". A null value is not equal to 0.0, so it falls
                    // through and shows "0" with the unit.
                    if (it == 0.0) {
                        binding.plannedRouteDistance = "----"
                    } else {
                        val distance = convertLengthUnit(distanceUnit, it ?: 0.0)
                        val distanceStr = distance.toDecimals(0)
                        binding.plannedRouteDistance = "$distanceStr $distanceUnitStr"
                    }
                }
                plannedRouteViewModel.duration.observe(viewLifecycleOwner) {
                    if (it == 0.0) {
                        binding.plannedRouteDuration = "----"
                    } else {
                        binding.plannedRouteDuration = it?.secondsToTimeString()
                    }

                }
            }
        }
        binding.isPlannedRoute = true

    }

    /**
     * Binds the recenter button to the route as it stands at setup. In edit mode
     * setupEditRouteListeners later rebinds it to each new line string, and a null line string
     * leaves the button without a listener.
     */
    private fun setupRecenterButton() {
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                if (!this::route.isInitialized) return
                val points = pointsFromCustomGeopoints(route.routeDetails.coordinates)
                binding.centerRouteIcon.setSafeOnClickListener {
                    fitCameraToRoute(points)
                }
            }
            MapDetailMode.VIEW_PLANNED_ROUTE -> {
                val lineString = routesViewModel.plannedRouteLineString

                lineString?.let { line ->
                    binding.centerRouteIcon.setSafeOnClickListener { fitCameraToRoute(line) }
                }
            }
            MapDetailMode.EDIT_PLANNED_ROUTE -> {
                val value = plannedRouteViewModel.lineStringForMapDetails.value

                value?.let { line ->
                    binding.centerRouteIcon.setSafeOnClickListener { fitCameraToRoute(line) }
                }
            }
        }
    }

    /**
     * The button label follows the view model through RoadTypeObserver. An unset road type opens
     * the sheet with AVOID_HIGHWAY.
     */
    private fun setupRouteSettingsButton() {
        binding.roadTypeButtonContainer.visibility = View.VISIBLE

        plannedRouteViewModel.roadType.observe(
            viewLifecycleOwner,
            RoadTypeObserver(binding, this)
        )

        binding.roadTypeButtonContainer.setSafeOnClickListener {
            // show the road type settings with the current road type
            val roadType = plannedRouteViewModel.roadType.value ?: RoadType.AVOID_HIGHWAY
            val roadTypeBottomSheetListener: RouteSettingsBottomSheetClickListener = RoadTypeBottomSheetListener(this)

            val roadTypeBottomSheet = RouteSettingsBottomSheetDialogFragment(
                startingRoadType = roadType,
                isEditingPlanned = true,
                callback = roadTypeBottomSheetListener
            )
            roadTypeBottomSheet.show(childFragmentManager, roadTypeBottomSheet.tag)

            // Setting the flag raises the bottom padding to 550. The camera is refitted only if it
            // is still framed, which the hidden recenter button shows, and a line string exists,
            // so a user who panned away keeps the view.
            isBottomSheetUp = true
            // ...and center the camera to the route
            if (binding.centerRouteIcon.visibility == View.GONE && plannedRouteViewModel.lineStringForMapDetails.value != null) fitCameraToRoute(
                plannedRouteViewModel.lineStringForMapDetails.value!!
            )
        }
    }

    /**
     * The current line string is copied into the activity-scoped RoutesViewModel before the parent
     * is asked to save, so the parent reads the new shape.
     */
    private fun setupSaveButton() {
        binding.saveContainer.visibility = View.VISIBLE
        binding.savePlannedRoute.title = getString(R.string.Save)
        binding.savePlannedRoute.setOnClick {
            plannedRouteViewModel.lineStringForMapDetails.value?.let {
                routesViewModel.plannedRouteLineString = it
            }

            parentPlannedRouteDetail.updatePlannedRoute()
        }
    }

    /**
     * The map step creates the child fragment and the async map setup. The later steps only bind
     * views and observers, and the save and road-type buttons exist only when editing.
     */
    fun setupUI() {
        setupTitle()
        setupBackButton()
        setupMapBoxMap()
        setupRecenterButton()
        setupMaxStatisticsButtons()
        setupPlannedRouteHeader()

        if (mapDetailMode == MapDetailMode.EDIT_PLANNED_ROUTE) {
            setupSaveButton()
            setupRouteSettingsButton()
        }
    }

    /**
     * A recorded route falls back to an empty title when none was set; planned modes need
     * plannedRoute.
     */
    private fun setupTitle() {
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                binding.title.text = if (this::route.isInitialized) route.name else ""
            }
            else -> {
                binding.title.text = plannedRoute.name
            }
        }
    }

    /**
     * Called on pan start; fitCameraToRoute hides the button again.
     */
    private fun showRecenterButton() {
        binding.centerRouteIcon.visibility = View.VISIBLE
    }

    // Switchs between showing no callouts or active callouts based on the user interaction
    internal fun switchActiveCallouts(imageButton: ImageButton) {
        if (maxSpeedSymbol == null || maxElevationSymbol == null) return
        maxSpeedSymbol?.iconOpacity = if (showMaxSpeed) 1.0 else 0.0
        maxElevationSymbol?.iconOpacity = if (showMaxElevation) 1.0 else 0.0

        // The callout of the clicked button is drawn on top
        when (imageButton) {
            binding.maxSpeedIcon -> {
                maxSpeedSymbol?.symbolSortKey = 5.0
                maxElevationSymbol?.symbolSortKey = 4.0
            }
            binding.maxElevationIcon -> {
                maxSpeedSymbol?.symbolSortKey = 4.0
                maxElevationSymbol?.symbolSortKey = 5.0
            }
        }

        pointAnnotationManager.update(maxSpeedSymbol!!)
        pointAnnotationManager.update(maxElevationSymbol!!)
    }

    // Changes between highlighted and regular icon
    private fun switchMaxButtonIcon(imageButton: ImageButton) {
        // Buttons other than the two max buttons have their image cleared.
        when (imageButton) {
            binding.maxSpeedIcon -> {
                val selectedIcon =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.mapdetails_speed_selected
                    )
                val nonselectedIcon =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.mapdetails_speed)

                if (showMaxSpeed) imageButton.setImageDrawable(selectedIcon)
                else if (!showMaxSpeed) imageButton.setImageDrawable(nonselectedIcon)
            }
            binding.maxElevationIcon -> {
                val selectedIcon =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.mapdetails_elevation_selected
                    )
                val nonselectedIcon =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.mapdetails_elevation
                    )

                if (showMaxElevation) imageButton.setImageDrawable(selectedIcon)
                else if (!showMaxElevation) imageButton.setImageDrawable(nonselectedIcon)
            }
            else -> imageButton.setImageDrawable(null)
        }
    }

    // Creates the callout bitmap for the max speed or the max elevation.
    internal fun createCalloutBitmap(type: String): Bitmap {
        var description = ""
        var data = ""
        val user = mainViewModel.currentUserProfile.value
        val distanceUnit = getDistanceUnitFromString(user?.distanceUnit) ?: DistanceUnit.KILOMETER
        if (this::route.isInitialized) {
            when (type) {
                MAX_SPEED -> {
                    description = getString(R.string.top_speed_caps)
                    val maxSpeed = route.routeDetails.speeds.maxOrNull() ?: 0.0
                    val index = route.routeDetails.speeds.indexOf(maxSpeed)
                    maxSpeedCoordinate = route.routeDetails.coordinates.getOrNull(index)
                    val speedValue = convertSpeedUnit(distanceUnit, maxSpeed)
                    // Locale.US with "%.0f" rounds to a whole number and keeps the digits the same
                    // whatever the device locale.
                    val speedStr = String.format(Locale.US, "%.0f", speedValue)
                    data = "$speedStr ${
                        context?.resources?.getString(getPresentableSpeedUnit(distanceUnit))
                    }"
                }
                MAX_ELEVATION -> {
                    description = getString(R.string.highest_altitude_caps)
                    val maxElevation = route.routeDetails.altitudes.maxOrNull() ?: 0.0
                    val index = route.routeDetails.altitudes.indexOf(maxElevation)
                    maxElevationCoordinate = route.routeDetails.coordinates.getOrNull(index)
                    val elevationValue = convertShortLengthUnit(distanceUnit, maxElevation)
                    val elevationStr = String.format(Locale.US, "%.0f", elevationValue)

                    data = "$elevationStr ${
                        context?.resources?.getString(getPresentableShortDistanceUnit(distanceUnit))
                    }"
                }
            }
        }

        // Inflated with customContainer only for layout params; the view is measured and drawn
        // into a bitmap by generateBitmap instead.
        val calloutBinding = DataBindingUtil.inflate<MapdetailsCalloutBinding>(
            layoutInflater, R.layout.mapdetails_callout, customContainer,
            false
        )

        calloutBinding.mapdetailTitle.text = description
        calloutBinding.mapdetailValue.text = data

        return generateBitmap(calloutBinding.root)
    }


    /**
     * Reverse-geocodes the annotation's current point in the device locale, then updates the
     * waypoint at index, which is the marker's sort key.
     */
    private fun updateAnnotationAddress(annotation: PointAnnotation, waypoint: WaypointModel, index: Int) {
        getAddressFromPoint(
            accessToken = getString(R.string.mapbox_access_token),
            point = annotation.point,
            locale = requireContext().getLocale(),
            listener =
                object : onGetAddress {
                    // On success the found address becomes both the name and the address.
                    override fun onSuccess(address: String) {
                        plannedRouteViewModel.updateWaypoint(address, index, address)
                    }

                    override fun onSuccess(feature: CarmenFeature) {
                        // not used
                    }

                    // On failure both fields fall back to the coordinate string of the waypoint's
                    // location; if the waypoint has no location, nothing changes.
                    override fun onFailure() {
                        // The waypoint will have the coordinate string as name and address
                        waypoint.location?.let {
                            plannedRouteViewModel.updateWaypoint(
                                it.toCoordinateString(),
                                index,
                                address = it.toCoordinateString()
                            )
                        }
                    }
                }
        )
    }

    /**
     * The last annotation with the matching key is restyled. A key equal to the last index of the
     * located waypoints gets the end icon. Example with 3 located waypoints: key 2 is the end, key
     * 1 a middle. Key 0 is checked first, so a single waypoint gets the start icon. Sizes and text
     * sizes match the ones setMarkers uses.
     */
    private fun updateSelectedWaypointState(
        isSelected: Boolean,
        waypoint: WaypointModel,
        symbolSortKey: Int
    ) {
        plannedRouteViewModel.selectedWaypoint = if (isSelected) waypoint else null
        val symbol = pointAnnotationManager.annotations.lastOrNull {
            it.symbolSortKey?.toInt() == symbolSortKey
        }
        symbol?.let {
            it.iconImage = when (symbolSortKey) {
                0 -> if (isSelected) START_ICON_SELECTED else START_ICON
                plannedRouteViewModel.waypoints.value?.filter { it.location != null }?.lastIndex -> if (isSelected) END_ICON_SELECTED else END_ICON
                else -> if (isSelected) MIDDLE_ICON_SELECTED else MIDDLE_ICON
            }
            it.iconOffset = listOf(0.0, 1.1)
            it.textSize =
                if (isSelected) 17.0 else 16.0
            it.iconSize = if (isSelected) 1.2 else 1.0
            pointAnnotationManager.update(it)
        }
    }

    /**
     * Icon names here are used as iconImage ids, so the loaded style must contain images
     * registered under the same names.
     */
    companion object {

        // For passing the current map detail mode into a new instance of RouteMapDetailFragment
        private const val MAP_DETAIL_MODE = "MAP_DETAIL_MODE"

        // The padding size from the view edges to the route bounds.
        private const val MAP_PADDING_BOTTOM = 550.0

        // The padding size from the view edges to the route bounds for planned routes.
        private const val PLANNED_MAP_PADDING_BOTTOM = 300.0

        // The padding size from the view edges to the route bounds.
        private const val MAP_PADDING_TOP = 290.0

        // The padding size from the view edges to the route bounds for planned routes.
        private const val PLANNED_MAP_PADDING_TOP = 460.0

        private const val MAP_PADDING_HORIZONTAL = 100.0

        // How long the "fly-in" lasts
        private const val MAP_EASE_DURATION: Long = 1000 // ms

        private const val START_ICON = "START_ICON"
        private const val START_ICON_SELECTED = "START_ICON_SELECTED"
        private const val END_ICON = "END_ICON"
        private const val END_ICON_SELECTED = "END_ICON_SELECTED"
        private const val MIDDLE_ICON = "MIDDLE_ICON"
        private const val MIDDLE_ICON_SELECTED = "MIDDLE_ICON_SELECTED"

        // The max speed/altitude callout image
        private const val MAX_ELEVATION = "MAX_ELEVATION"
        /**
         * MAX_SPEED and MAX_ELEVATION also act as the type keys that createCalloutBitmap switches
         * on.
         */
        private const val MAX_SPEED = "MAX_SPEED"

        // Line widths
        private const val LINE_WIDTH = 6.0
        private const val CASING_LINE_WIDTH = 10.0

        /**
         * The mode is stored as a parcelable under MAP_DETAIL_MODE and read back in onCreateView.
         */
        fun newInstance(mapDetailMode: MapDetailMode = MapDetailMode.VIEW_ROUTE) = RouteMapDetailFragment()
            .apply { arguments = Bundle().apply { putParcelable(MAP_DETAIL_MODE, mapDetailMode) } }

    }
}
