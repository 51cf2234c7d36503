/*
 * Shows one planned route in the RouteDetailMode read from the fragment's arguments. The modes
 * cover viewing, viewing your own route, a partner's route, a new route and editing. The fragment
 * fetches the route's geometry, distance and duration, and lets the user edit info, waypoints and
 * dates, save, copy, share, delete or ride the route. onCreateView takes the route from the
 * activity-scoped RoutesViewModel, seeds PlannedRouteDetailViewModel and starts getRoute before
 * inflating the layout and calling setupViews, which runs the setup for the current mode. Routing
 * results return through callback objects into the onRouteCallbackForViewing or
 * onRouteCallbackForEditing overloads. These update the view model and then carry out a ride tap
 * or bigger-map request made while loading. Edit screens are added to the child fragment manager
 * under the back-stack name "start", and onBackPress decides whether to pop them, leave the screen
 * or ask to save changes.
 */
package se.talrolor.detecht.ui.routes

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ListenerRegistration
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelEvent
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.toCoordinateString
import se.talrolor.detecht.data.interfaces.RouteRequesterService
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteAvoid
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.DetechtRoutingApiService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.dateToFormat
import se.talrolor.detecht.data.utils.getAddressFromPoint
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding
import se.talrolor.detecht.ui.CustomMapFragment
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.DetechtTextInputAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.planroute.EditPlannedWaypointsFragment
import se.talrolor.detecht.ui.shareroute.ShareToFriendsFragment

/**
 * Hilt injects both routing services. BackPressHandler lets the host forward back presses to
 * onBackPress, which walks this fragment's child stack before leaving the screen.
 */
@AndroidEntryPoint
class PlannedRouteDetailFragment : Hilt_PlannedRouteDetailFragment(), BackPressHandler {
    /**
     * Handles fast routes. It also handles curvy routes that already carry stored routing points
     * and waypoint indices, which it passes along to keep the earlier route shape.
     */
    @Inject
    lateinit var mapboxRouteRequesterService: RouteRequesterService<DirectionsRoute>

    /**
     * Handles curvy road types when no stored routing points and waypoint indices are available.
     * Results arrive through RouteDetailsReceivedLambda as a polyline with integer distance and
     * duration.
     */
    @Inject
    lateinit var detechtRequesterService: DetechtRoutingApiService

    /**
     * Activity-scoped; supplies the user's distance unit for setupMutualInfo and the premium
     * status that gates curvy routes.
     */
    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Firestore registration made by setupHasImageListener. It is removed after its first success
     * or error and again in onDetach.
     */
    private var imageUpdatedListener: ListenerRegistration? = null
    /**
     * Assigned in onCreateView. In EDIT_ROUTE it is scoped to the parent
     * PlannedRouteDetailFragment, so the nested edit screen and its parent read and write the same
     * state.
     */
    lateinit var viewModel: PlannedRouteDetailViewModel
    internal val firestoreViewModel: FirestoreViewModel by activityViewModels()
    lateinit var binding: PlannedRouteDetailFragmentBinding
    /**
     * Source of the route shown here (plannedRoute). The routing callbacks also write the latest
     * encoded route line into it as plannedRouteLineString.
     */
    internal val routesViewModel: RoutesViewModel by activityViewModels()
    /**
     * Assigned in onAttach, which throws when the host does not implement the interface.
     * shouldRideRoute notifies it before previewing the route.
     */
    private var listener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    /**
     * Cast from the host activity in both onAttach and onActivityCreated; used for loading,
     * navigation, popups and back-stack control.
     */
    lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var parentActivity: MainActivity
    /**
     * Set only for EDIT_ROUTE instances in onActivityCreated. The back button and
     * updatePlannedRoute route through it so the parent closes the edit screen.
     */
    private var parentPlannedRouteDetail: PlannedRouteDetailFragment? = null
    /**
     * Stays null until setMapStyle receives the map from mapFragment; fitCameraToRoute does
     * nothing while it is null.
     */
    private var mapBoxMap: MapboxMap? = null
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Set by shouldRideRoute when the user taps ride while a route request is in flight. The
     * viewing callbacks check it to start the ride once the route arrives.
     */
    private var hasTappedDriveRoute = false
    lateinit var mapView: MapView
    lateinit var plannedRoute: PlannedRoute
    /**
     * A live map is only created for NEW_ROUTE, by setupMapBoxMap. Its null check keeps a second
     * CustomMapFragment from being added.
     */
    private var mapFragment: CustomMapFragment? = null
    /**
     * Defaults to VIEW_ROUTE and is overwritten from the ROUTE_MODE argument at the start of
     * onCreateView.
     */
    private var routeMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE
    /**
     * drawRoute checks isInitialized and does nothing until this manager has been assigned.
     */
    lateinit var polylineManager: PolylineAnnotationManager
    lateinit var pointAnnotationManager: PointAnnotationManager
    /**
     * Kept after the first draw so later drawRoute calls move the same two annotations instead of
     * stacking new ones.
     */
    private var line: PolylineAnnotation? = null
    private var casing: PolylineAnnotation? = null
    /**
     * True from the moment getRoute sends a request until a routing callback returns;
     * shouldRideRoute defers the ride while it is set.
     */
    var isLoadingRoute = false
    var hasOpenedMap = false
    /**
     * Result of the last editing request: true once a route came back, false on a null result. It
     * decides the doAction value passed to the save prompt for waypoint edits.
     */
    var isNewRouteDrivable = false
    /**
     * Both formats use the device's default locale. The second puts the time on its own line below
     * the date.
     */
    internal val fullDayFormat = SimpleDateFormat("dd MMMM yyyy")
    internal val dateAndTimeFormat = SimpleDateFormat("dd MMMM yyyy\nHH:mm")

    private fun closeToRoutesFromAsync() {
        Handler(Looper.getMainLooper()).post {
            activityCommunicator.popStack()
            activityCommunicator.setTab(1)
            activityCommunicator.navigateFullscreen(
                newInstance(RouteDetailMode.VIEW_OWN_ROUTE),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    /**
     * On success the returned id removes the route from the cached list in firestoreViewModel and
     * clears the back stack. On error the exception message, or a generic string, is shown in a
     * snackbar.
     */
    internal fun deletePlannedRoute() {
        RouteManager.deletePlannedRoute(plannedRoute, object :
            UpdateCallback {
            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }

            override fun onSuccess(id: String?) {
                firestoreViewModel.deleteCurrentUserPlannedRouteWithId(id)
                activityCommunicator.clearBackStack()
            }

            override fun onError(exception: Exception?) {
                showSnackbarMessage(exception?.localizedMessage ?: getString(R.string.Something_went_wrong))
            }
        })
    }

    /**
     * Decodes the encoded line with six-digit precision, meaning coordinates are stored times
     * 1,000,000. The first call creates a wide translucent casing and then the narrower coloured
     * line, so the line draws on top. Later calls only move both annotations. If exactly one of
     * them is null, nothing is drawn.
     */
    internal fun drawRoute(polyLineString: String) {
        if (::polylineManager.isInitialized) {
            val routeLineString =
                LineString.fromPolyline(polyLineString, Constants.PRECISION_6)

            if (casing == null && line == null) {
                casing = polylineManager.create(
                    PolylineAnnotationOptions()
                        .withGeometry(routeLineString)
                        .withLineColor(requireActivity().getColor(R.color.colorCasing))
                        .withLineWidth(CASING_LINE_WIDTH)
                        .withLineJoin(LineJoin.ROUND)
                        .withLineOpacity(0.6)
                )
                line = polylineManager.create(
                    PolylineAnnotationOptions()
                        .withGeometry(routeLineString)
                        .withLineColor(requireActivity().getColor(R.color.colorPrimary))
                        .withLineWidth(LINE_WIDTH)
                        .withLineJoin(LineJoin.ROUND)
                )
            } else if (casing != null && line != null) {
                // Both geometries are replaced, then pushed to the manager in a single update so
                // the casing and the line change together.
                casing!!.geometry = routeLineString
                line!!.geometry = routeLineString
                polylineManager.update(listOf(casing!!, line!!))
            }
        }
    }

    /**
     * Reverse-geocodes every waypoint marked as the user's position that has a location but an
     * empty address. The callback gets a copy of the waypoint, this fragment, the index in the
     * list and the original waypoint, so it can replace the right entry. Waypoints that already
     * have an address are skipped.
     */
    private fun fetchAndUpdateMyPositionWaypoints(){
        viewModel.waypoints.value?.forEachIndexed {index, waypoint ->
            if(waypoint.isUserPosition && waypoint.location != null && waypoint.address.isEmpty()) {
                val tempWaypoint = WaypointModel(waypoint.title, waypoint.location, waypoint.address)
                getAddressFromPoint(
                    getString(R.string.mapbox_access_token),
                    waypoint.location!!,
                    getLocale(requireContext()),
                    FetchAndUpdateMyPositionWaypointsCallback(tempWaypoint, this, index, waypoint)
                )
            }
        }
    }

    /**
     * Needs a ready map and at least two decoded coordinates. The camera is fitted with 110
     * padding at the top, 130 at the bottom and 50 on each side, bearing and pitch 0, then eased
     * over 2000 ms.
     */
    internal fun fitCameraToRoute(polyLineString: String) {
        val routeLineString =
            LineString.fromPolyline(polyLineString, Constants.PRECISION_6).coordinates()
        if (mapBoxMap != null && routeLineString.size > 1) {
            val mapboxMap = mapBoxMap!!
            val cameraPosition = mapboxMap.cameraForCoordinates(
                routeLineString,
                EdgeInsets(
                    MAP_PADDING_TOP,
                    MAP_PADDING_HORIZONTAL,
                    MAP_PADDING_BOTTOM,
                    MAP_PADDING_HORIZONTAL
                ),
                0.0,
                0.0
            )
            mapboxMap.easeTo(cameraPosition,
                MapAnimationOptions.Builder().duration(MAP_EASE_DURATION).build())
        }
    }

    /**
     * Looks up a region name from the first waypoint only; first() throws on an empty waypoint
     * list. A null location, or a null name in the callback, leaves the region unchanged.
     */
    private fun getRegion() {
        val point = plannedRoute.waypoints.first()
        if(point.location != null) {
            CloudFunctionsManager.getRegionFromCoordinate(point.location!!) { displayName ->
                if (displayName != null) {
                    // The name goes both into the view model and into the visible region input,
                    // whose text watcher writes the same value back.
                    viewModel.updateRegion(displayName)
                    binding.regionInput.setValue(displayName)
                }
            }
        }
    }

    /**
     * Builds the list of waypoints that have a location and needs at least two of them. A curvy
     * road type with non-empty stored routingPoints and waypointIndices uses the Mapbox service on
     * those points. Any other curvy type uses the other routing service on the waypoints. Every
     * remaining type uses the Mapbox service on the waypoints. For example, a curvy route with
     * saved routing points re-requests the saved shape, while a newly planned curvy route goes to
     * the other service.
     */
    private fun getRoute(
        waypoints: ArrayList<WaypointModel>,
        roadType: RoadType,
        avoid: List<PlannedRouteAvoid> = emptyList(),
        routingPoints: List<Coordinate>? = null,
        waypointIndices: List<Int>? = null,
        forEditing: Boolean = false
    ) {
        val routeWaypoints = ArrayList<Point>()
        // The loading state is raised before the count check, which is why the too-few-waypoints
        // branch has to lower it again.
        viewModel.setIsRouteLoading(true)
        waypoints.forEach {
            it.location?.let {
                routeWaypoints.add(it)
            }
        }
        if (routeWaypoints.size > 1) {
            // Records what is being searched. calculateRouteForEditing compares against these
            // values to skip requests when nothing changed.
            viewModel.setNowSearchingPointsAndSettings(routeWaypoints, roadType, avoid)
            isLoadingRoute = true
            // While editing, distance and duration are zeroed until the editing callback supplies
            // new values.
            if (forEditing) {
                viewModel.updateDistance(0.0)
                viewModel.updateDuration(0.0)
            }
            when {
                (roadType.isCurvy() && routingPoints?.isNotEmpty() == true && waypointIndices?.isNotEmpty() == true) -> {
                    // The second argument is true for every road type except FAST. The three avoid
                    // flags are read from the avoid list.
                    mapboxRouteRequesterService.requestRoute(
                        routingPoints,
                        roadType != RoadType.FAST,
                        avoid.contains(PlannedRouteAvoid.FERRY),
                        avoid.contains(PlannedRouteAvoid.TOLL),
                        avoid.contains(PlannedRouteAvoid.UNPAVED),
                        waypointIndices,
                        null,
                        RouteReceivedLambda(forEditing, this@PlannedRouteDetailFragment, routingPoints, waypointIndices)
                    )
                }
                roadType.isCurvy() -> {
                    // Here the plain waypoints are sent with the road type itself, and
                    // RouteDetailsReceivedLambda receives the result.
                    detechtRequesterService.getRoute(
                        routeWaypoints.map { Coordinate(it) },
                        roadType,
                        avoid.contains(PlannedRouteAvoid.FERRY),
                        avoid.contains(PlannedRouteAvoid.TOLL),
                        avoid.contains(PlannedRouteAvoid.UNPAVED),
                        null,
                        RouteDetailsReceivedLambda(forEditing, this@PlannedRouteDetailFragment)
                    )
                }
                else -> {
                    // Sent without waypoint indices. RouteCallbackLambda passes the result to the
                    // viewing or editing callback depending on forEditing.
                    mapboxRouteRequesterService.requestRoute(
                        routeWaypoints.map { Coordinate(it) },
                        roadType != RoadType.FAST,
                        avoid.contains(PlannedRouteAvoid.FERRY),
                        avoid.contains(PlannedRouteAvoid.TOLL),
                        avoid.contains(PlannedRouteAvoid.UNPAVED),
                        null,
                        null,
                        RouteCallbackLambda(forEditing, this@PlannedRouteDetailFragment)
                    )
                }
            }
        } else {
            // With fewer than two located waypoints no request is sent, and isLoadingRoute stays
            // unchanged.
            viewModel.setIsRouteLoading(false)
            Log.d("generateRoute", "Too few waypoints")
        }
    }

    /**
     * Chooses based on the topmost child fragment. With a nested detail screen (edit info) on top,
     * it asks to save only if route info changed. With the waypoint editor on top, it asks only if
     * waypoints changed, passing isNewRouteDrivable as doAction. Anything else is popped directly.
     * onBackPress ensures the child list is non-empty before this runs, since last() throws on an
     * empty list.
     */
    private fun handleBackOnChangesMade() {

        if (childFragmentManager.fragments.last() is PlannedRouteDetailFragment) {
            if (viewModel.hasRouteInfoChanged()) {
                showPopup()
            } else {
                childFragmentManager.popBackStack()
            }
        } else if (childFragmentManager.fragments.last() is EditPlannedWaypointsFragment) {
            if (viewModel.hasRouteWaypointsChanged()) {
                if(isNewRouteDrivable) {
                    showPopup(true)
                }else{
                    showPopup(false)
                }
            }else{
                childFragmentManager.popBackStack()
            }
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Two-choice dialog: the Save choice runs ShowPopupConfirmLambda with doAction, and the
     * Continue choice runs ShowPopupDiscardLambda.
     */
    private fun showPopup(doAction: Boolean = true) {
        activityCommunicator.popup.showTwoChoiceDialog(
            getString(R.string.Are_you_sure),
            getString(R.string.route_has_changed_description),
            getString(R.string.Save),
            getString(R.string.Continue),
            ShowPopupConfirmLambda(doAction, this@PlannedRouteDetailFragment),
            ShowPopupDiscardLambda(this@PlannedRouteDetailFragment)
        )
    }

    /**
     * Result of an editing request from a service that returns a DirectionsRoute. The geometry
     * goes to the view model for the map detail screen, together with distance, duration and the
     * routing points and indices used. A null route only marks the route undrivable and leaves the
     * activity's loading indicator unchanged. Both branches clear the loading flags.
     */
    internal fun onRouteCallbackForEditing(
        route: DirectionsRoute?,
        routingPoints: List<Coordinate>? = null,
        waypointIndices: List<Int>? = null
    ) {
        if (route == null) {
            isNewRouteDrivable = false
        } else {
            route.geometry()?.let {
                viewModel.setLineStringForMapDetails(it)
            }
            viewModel.updateDistance(route.distance())
            viewModel.updateDuration(route.duration())
            viewModel.updateRoutingPoints(routingPoints)
            viewModel.updateWaypointIndices(waypointIndices)
            isNewRouteDrivable = true
            activityCommunicator.setLoading(false)
        }
        viewModel.setIsRouteLoading(false)
        isLoadingRoute = false
    }

    /**
     * Variant for services that return an encoded polyline with integer metres and seconds. Unlike
     * the DirectionsRoute version, the line is stored in routesViewModel. A null distance or
     * duration keeps the zero that getRoute set for editing.
     */
    internal fun onRouteCallbackForEditing(
        polyline: String?,
        distance: Int?,
        duration: Int?,
        routingPoints: List<Coordinate>? = null,
        waypointIndices: List<Int>? = null
    ) {
        if (polyline == null) {
            isNewRouteDrivable = false
        } else {
            routesViewModel.plannedRouteLineString = polyline
            distance?.let { viewModel.updateDistance(it.toDouble()) }
            duration?.let { viewModel.updateDuration(it.toDouble()) }
            viewModel.updateRoutingPoints(routingPoints)
            viewModel.updateWaypointIndices(waypointIndices)
            isNewRouteDrivable = true
            activityCommunicator.setLoading(false)
        }
        viewModel.setIsRouteLoading(false)
        isLoadingRoute = false

    }

    /**
     * A ride tap made while the route was loading takes priority over opening the bigger map. A
     * null route leaves both pending flags set, and clears the loading that a ride tap set.
     */
    internal fun onRouteCallbackForViewing(route: DirectionsRoute?) {
        isLoadingRoute = false
        if (route != null) {
            route.geometry()?.let {
                routesViewModel.plannedRouteLineString = it
            }
            viewModel.updateDistance(route.distance())
            viewModel.updateDuration(route.duration())
            activityCommunicator.setLoading(false)
            if (hasTappedDriveRoute) {
                shouldRideRoute()
            } else if (hasOpenedMap) {
                openBiggerMap()
            }
        } else if (hasTappedDriveRoute) {
            activityCommunicator.setLoading(false)
        }
        viewModel.setIsRouteLoading(false)
    }

    /**
     * Same flow as the DirectionsRoute overload above, for services that return an encoded
     * polyline and integer distance and duration.
     */
    internal fun onRouteCallbackForViewing(polyline: String?, distance: Int?, duration: Int?) {
        isLoadingRoute = false
        if (polyline != null) {
            routesViewModel.plannedRouteLineString = polyline
            distance?.let { viewModel.updateDistance(it.toDouble()) }
            duration?.let { viewModel.updateDuration(it.toDouble()) }
            activityCommunicator.setLoading(false)
            if (hasTappedDriveRoute) {
                shouldRideRoute()
            } else if (hasOpenedMap) {
                openBiggerMap()
            }
        } else if (hasTappedDriveRoute) {
            activityCommunicator.setLoading(false)
        }
        viewModel.setIsRouteLoading(false)
    }

    /**
     * Adds the full map detail over the MapOverFragment container, on the child back stack under
     * "start". onBackPress pops it when it is on top, and closeEdit pops it along with other
     * "start" entries.
     */
    internal fun openBiggerMap() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.MapOverFragment, RouteMapDetailFragment.newInstance(MapDetailMode.VIEW_PLANNED_ROUTE))
            .addToBackStack("start")
            .commit()
    }

    /**
     * Adds a nested copy of this fragment in EDIT_ROUTE mode over the map_view container. Because
     * of the scoping in onCreateView, that copy edits this instance's view model.
     */
    private fun openEdit() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.map_view, newInstance(RouteDetailMode.EDIT_ROUTE))
            .addToBackStack("start")
            .commit()
    }

    /**
     * Does nothing when savePlannedRouteChanges returns null. Otherwise it stamps the owner (an
     * empty id when no profile is loaded), marks the image as missing and sets created and updated
     * to now. An empty name becomes a default name ending in the creation day as yyyy-MM-dd. For a
     * copy with a name, the analytics flag records whether the user changed the suggested name.
     * For example, route "Coast" saved as "Coast copy" gives false, and saved as "Sunday" gives
     * true. The copy then takes copyName, or "<name> copy" when copyName is null.
     */
    internal fun savePlannedRoute(isCopy: Boolean = false, copyName: String? = null) {
        viewModel.savePlannedRouteChanges()?.let {
            it.userId = firestoreViewModel.currentUserProfile.value?.userId ?: ""
            it.userName = firestoreViewModel.currentUserProfile.value?.fullName
            it.hasImage = false
            it.created = Timestamp.now()
            it.updated = Timestamp.now()
            if (it.name.isEmpty()) {
                it.name = "Detecht route ${it.created!!.timestampToDateString(SimpleDateFormat("yyyy-MM-dd"))}"
            } else {
                if(isCopy) {
                    it.id?.let { id ->
                        MixpanelService.Event.PlannedRoute.sharedSaved(
                            requireContext(),
                            id,
                            "${it.name} copy" != copyName
                        )
                    }
                    it.name = copyName ?: "${it.name} copy"
                }
            }

            // The save timer starts before the request; SavePlannedRouteCallback receives the
            // route, this fragment and the copy flag.
            MixpanelService.Event.startTimer(context, MixpanelEvent.SAVE_PLANNED_ROUTE)

            RouteManager.savedPlannedRoute(it, SavePlannedRouteCallback(it, this@PlannedRouteDetailFragment, isCopy))
        }
    }

    /**
     * Picks a style URI by night mode. Once the map is ready it keeps the map view and map, and
     * turns off pitch, rotation, pinch zoom, double-tap zoom and scrolling, so the preview cannot
     * be moved. It also hides the logo, scale bar and compass. Loading the style hands over to
     * MapStyleLoadedListener.
     */
    private fun setMapStyle() {
        val mapStyle = if (requireActivity().isUsingNightMode()) {
            "mapbox://styles/example-user/dark-style"
        } else {
            "mapbox://styles/example-user/light-style"
        }
        mapFragment?.getMapAsync {
            mapView = mapFragment!!.mapView
            mapBoxMap = it
            val gestures = mapView.gestures
            gestures.pitchEnabled = false
            gestures.rotateEnabled = false
            gestures.pinchToZoomEnabled = false
            gestures.doubleTapToZoomInEnabled = false
            gestures.scrollEnabled = false
            it.loadStyleUri(
                mapStyle,
                MapStyleLoadedListener(this@PlannedRouteDetailFragment)
            )
            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false
        }
    }

    /**
     * Only waypoints with a location get a marker, and deleteAll first removes markers from an
     * earlier call. The first point gets START_MARKER, the last gets END_MARKER, and the ones in
     * between get EMPTY_MARKER labelled with their index. With four located points this gives
     * START, "1", "2", END. A single point matches index 0 first, so it gets START_MARKER.
     */
    internal fun setMarkers(waypoints: ArrayList<WaypointModel>) {
        val points = waypoints.mapNotNull{ it.location }
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }
        pointAnnotationManager.iconAllowOverlap = true
        pointAnnotationManager.textAllowOverlap = true

        points.forEachIndexed { i, p ->
            val markerIcon = when(i) {
                0 -> START_MARKER
                (points.size - 1) -> END_MARKER
                else -> EMPTY_MARKER
            }

            // The sort key follows waypoint order, overlap is allowed so no marker is hidden by
            // collisions, and the white label is offset upward from the icon.
            pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(p)
                    .withIconImage(
                        markerIcon
                    )
                    .withIconSize(0.6)
                    .withIconOffset(listOf(0.0, 0.5))
                    .withSymbolSortKey(i.toDouble())
                    .withTextField(if (i != 0 && i != points.lastIndex) i.toString() else "")
                    .withTextSize(12.0)
                    .withTextOffset(listOf(0.0, -1.3))
                    .withTextColor("#ffffff")
            )
        }
    }

    /**
     * Uses the cached profile image entry when there is one. Otherwise it loads the storage
     * reference, falling back to the helmet drawable on error. If CacheService holds a signature
     * for that path, it becomes a Glide ObjectKey, so a changed signature makes Glide load again
     * instead of reusing its cached image.
     */
    private fun setUserImage() {
        val userImageRef =
            StorageManager.getUserImageRef(plannedRoute.userId)
        if (CacheService.profileImages.containsKey(plannedRoute.userId)) {
            Glide.with(requireContext())
                .load(CacheService.profileImages[plannedRoute.userId])
                .placeholder(R.drawable.helmet_v2)
                .circleCrop()
                .into(binding.userImage)
        } else {
            var request = Glide.with(requireContext())
                .load(userImageRef)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
            if (CacheService.imageRefSignatures.containsKey(userImageRef.path)) {
                request = request.signature(ObjectKey(CacheService.imageRefSignatures[userImageRef.path]!!))
                request.into(binding.userImage)
            } else {
                request.into(binding.userImage)
            }
        }
    }

    /**
     * Shows the bottom controls for the current mode. NEW_ROUTE, VIEW_ROUTE and other modes hide
     * sharing and post SaveButtonRunnable, which runs after the button has been laid out.
     * PARTNER_ROUTE switches to the recipient buttons for riding or saving a renamed copy.
     * VIEW_OWN_ROUTE opens the share screen. The main button then updates in EDIT_ROUTE, saves in
     * NEW_ROUTE and rides in every other mode.
     */
    private fun setupBottomView() {
        binding.apply {
            when (routeMode) {
                RouteDetailMode.NEW_ROUTE -> {
                    shareButton.root.visibility = View.GONE
                    rideOrSaveButton.root.post(SaveButtonRunnable(binding, this@PlannedRouteDetailFragment))
                }

                RouteDetailMode.PARTNER_ROUTE -> {
                    ownerButtonContainer.visibility = View.GONE
                    recipientButtonContainer.visibility = View.VISIBLE
                    binding.rideButton.setOnClick(SafeClickListener {
                        shouldRideRoute()
                    })
                    binding.saveAsCopyButton.setOnClick(SafeClickListener {
                        // The name prompt requires text and suggests "<name> copy";
                        // SaveRouteNameLambda receives the chosen name.
                        DetechtTextInputAlert(
                            getString(R.string.choose_a_name),
                            description = null,
                            isTextRequired = true,
                            activity = requireActivity(),
                            primaryButtonTitle = getString(R.string.save),
                            startingText = "${plannedRoute.name} copy",
                            hintText = getString(R.string.Name),
                            primaryButtonOnClick = SaveRouteNameLambda(this@PlannedRouteDetailFragment)
                        ).show()
                    })
                }
                RouteDetailMode.VIEW_ROUTE -> {
                    shareButton.root.visibility = View.GONE
                    rideOrSaveButton.root.post(SaveButtonRunnable(binding, this@PlannedRouteDetailFragment))
                }

                RouteDetailMode.VIEW_OWN_ROUTE -> {
                    shareButton.setOnClick(SafeClickListener {
                        activityCommunicator.navigateFullscreen(
                            ShareToFriendsFragment.newInstance(
                                PlannedRouteMediaModel(
                                    plannedRoute
                                )
                            ),
                            R.animator.slide_up, R.animator.slide_down
                        )
                    })
                }

                else ->{
                    shareButton.root.visibility = View.GONE
                    rideOrSaveButton.root.post(SaveButtonRunnable(binding, this@PlannedRouteDetailFragment))
                }
            }

            binding.rideOrSaveButton.setOnClick(SafeClickListener {
                when (routeMode) {
                    RouteDetailMode.EDIT_ROUTE -> updatePlannedRoute()
                    RouteDetailMode.NEW_ROUTE -> savePlannedRoute()
                    else -> shouldRideRoute()
                }
            })
        }
    }

    /**
     * Takes the start or end time from the view model, falling back to the route's stored value.
     * With no time at all the calendar starts at now. The dialogs' year, month, day, hour and
     * minute are read before the route duration is added to a missing end. For example, with no
     * end, now 10:00 and a duration of 5400 s, the text shows 11:30 while the time dialog opens at
     * 10:00.
     */
    private fun setupDateSelector(isStart: Boolean) {
        var initTime =
            if(viewModel.startTimestamp.value != null) viewModel.startTimestamp.value
            else plannedRoute.startTimestamp

        val endTime =
            if(viewModel.endTimestamp.value != null) viewModel.endTimestamp.value
            else plannedRoute.endTimestamp

        initTime = if(isStart) initTime else endTime

        val calendar = Calendar.getInstance()
        if(initTime != null) {
            calendar.time = initTime.toDate()
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        if (initTime == null && !isStart) {
            calendar.add(Calendar.SECOND, plannedRoute.duration.toInt())
        }

        binding.dateText.setText(fullDayFormat.format(calendar.time))

        if (viewModel.isFullDay.value == true) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.setText(dateToFormat("HH:mm", calendar.time))
        }

        // The pickers' listeners write the chosen values into this same calendar, which the Done
        // button reads.
        val datePickerListener = DatePickerListener(calendar, this@PlannedRouteDetailFragment)
        val dialog = DatePickerDialog(requireActivity(), datePickerListener, year, month, day)
        // A start cannot be picked before the present moment. An end cannot be picked before the
        // start, when a start exists.
        if (isStart) {
            dialog.datePicker.minDate = System.currentTimeMillis()
        } else {
            if (viewModel.startTimestamp.value != null) {
                dialog.datePicker.minDate = viewModel.startTimestamp.value!!.toDate().time
            }
        }

        binding.dateText.setSafeOnClickListener(ShowDatePickerLambda(dialog))
        val timePickerListener = TimePickerListener(calendar, this@PlannedRouteDetailFragment)

        val timeDialog = TimePickerDialog(requireActivity(), timePickerListener, hour, minute, true)
        binding.timeText.setSafeOnClickListener(ShowTimePickerLambda(timeDialog))
        // Closes the selector and removes the overlay, then saves only the side that was being
        // edited, so tapping outside the selector discards the pick.
        binding.datesSelectorDoneButton.setSafeOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.dateSelector).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.biggerMapFragment).background = null
            requireView().findViewById<FrameLayout>(R.id.biggerMapFragment).isClickable = false
            if (isStart) {
                viewModel.updateStartTimestamp(Timestamp(calendar.time))
                // The calendar now holds start plus the route duration. For example, with start
                // 09:00 and a duration of 2 h it holds 11:00: an end of 12:00 is kept, while an
                // end of 10:00, or no end, becomes 11:00.
                calendar.add(Calendar.SECOND, plannedRoute.duration.toInt())
                // Only move the end forward when the new start pushes it past the current end
                if (viewModel.endTimestamp.value != null && !calendar.time.after(viewModel.endTimestamp.value?.toDate() ?: Date())) {
                    return@setSafeOnClickListener
                }
                viewModel.updateEndTimestamp(Timestamp(calendar.time))
            }else{
                viewModel.updateEndTimestamp(Timestamp(calendar.time))
                // When only an end is chosen, the start is set to end minus duration. For example,
                // an end of 15:00 on a 2 h route gives a start of 13:00.
                if (viewModel.startTimestamp.value == null) {
                    calendar.add(Calendar.SECOND, -plannedRoute.duration.toInt())
                    viewModel.updateStartTimestamp(Timestamp(calendar.time))
                }
            }
        }
    }

    /**
     * Fills the name, description and region inputs from the route and passes every text change to
     * the view model. Start and end labels follow isFullDay: date only when it is true, date plus
     * time when it is not. Tapping a date opens the date selector, and the edit containers are
     * shown while the owner info is hidden.
     */
    private fun setupEditInputs() {
        binding.apply {
            nameInput.setPlaceholder(getString(R.string.Name))
            descriptionInput.setPlaceholder(getString(R.string.Description))
            regionInput.setPlaceholder(getString(R.string.Region))

            nameInput.setValue(plannedRoute.name)
            descriptionInput.setValue(plannedRoute.description)
            regionInput.setValue(plannedRoute.region)

            // Also keeps the switch in sync. Setting isChecked to the value it already has does
            // not fire the switch listener, so this does not loop with updateIsFullDay.
            viewModel.isFullDay.observe(viewLifecycleOwner, Observer {
                binding.fullDaySwitch.isChecked = it == true
                if (it == true) {
                    binding.startTimestamp.text =
                        viewModel.startTimestamp.value?.timestampToDateString(fullDayFormat)
                    binding.endTimestamp.text =
                        viewModel.endTimestamp.value?.timestampToDateString(fullDayFormat)
                } else {
                    binding.startTimestamp.text = viewModel.startTimestamp.value?.timestampToDateString(dateAndTimeFormat)
                    binding.endTimestamp.text = viewModel.endTimestamp.value?.timestampToDateString(dateAndTimeFormat)
                }

            })

            viewModel.startTimestamp.observe(viewLifecycleOwner, Observer {
                if (viewModel.isFullDay.value == true) {
                    binding.startTimestamp.text =
                        viewModel.startTimestamp.value?.timestampToDateString(fullDayFormat)
                } else {
                    binding.startTimestamp.text =
                        viewModel.startTimestamp.value?.timestampToDateString(dateAndTimeFormat)
                }
            })

            viewModel.endTimestamp.observe(viewLifecycleOwner, Observer {
                if (viewModel.isFullDay.value == true) {
                    binding.endTimestamp.text =
                        viewModel.endTimestamp.value?.timestampToDateString(fullDayFormat)
                } else {
                    binding.endTimestamp.text =
                        viewModel.endTimestamp.value?.timestampToDateString(dateAndTimeFormat)
                }
            })

            nameInput.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateName(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            descriptionInput.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateDescription(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            regionInput.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateRegion(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            startTimestampContainer.setSafeOnClickListener {
                setupEditInputsTimestampContainerOnClick(this, this@PlannedRouteDetailFragment, true)
            }

            endTimestampContainer.setSafeOnClickListener {
                setupEditInputsTimestampContainerOnClick(this, this@PlannedRouteDetailFragment, false)
            }

            fullDaySwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    viewModel.updateIsFullDay(isChecked)
                }
            })

            fullDayContainer.visibility = View.VISIBLE
            inputsContainer.visibility = View.VISIBLE
            datesContainer.visibility = View.VISIBLE
            userInfoContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the date selector and turns the map area into a dimmed, clickable overlay; tapping it
     * hides both without saving. The date selector for the chosen side is then rebuilt, with fresh
     * dialogs and listeners each time.
     */
    internal fun setupEditInputsTimestampContainerOnClick(
        binding: PlannedRouteDetailFragmentBinding,
        plannedRouteDetailFragment: PlannedRouteDetailFragment,
        isStart: Boolean
    ) {
        binding.dateSelector.visibility = View.VISIBLE
        binding.biggerMapFragment.background =
            plannedRouteDetailFragment.activity?.getDrawable(R.color.colorTransparentBackground)
        binding.biggerMapFragment.isClickable = true
        binding.biggerMapFragment.setSafeOnClickListener {
            binding.dateSelector.visibility = View.GONE
            binding.biggerMapFragment.background = null
            binding.biggerMapFragment.isClickable = false
        }
        plannedRouteDetailFragment.setupDateSelector(isStart)
    }

    /**
     * Only for routes that have an id. It clears the map image and listens for the route document.
     * The first success reloads the map image while bypassing the cache and then drops the
     * listener. An error also drops it. The spinner follows the loading state.
     */
    private fun setupHasImageListener(){
        plannedRoute.id?.let { id ->
            binding.mapImage.setImageDrawable(null)
            imageUpdatedListener = RouteManager.setupEditedPlannedRouteListener(
                id,
                object :
                    UpdateCallback {
                    override fun onLoading(loading: Boolean) {
                        binding.apply {
                            mapImageSpinner.visibility = if (loading) View.VISIBLE else View.GONE
                        }
                    }

                    override fun onSuccess(msg: String?) {
                        setupMapImage(true)
                        imageUpdatedListener?.remove()
                    }

                    override fun onError(exception: Exception?) {
                        imageUpdatedListener?.remove()
                    }

                })
        }
    }

    /**
     * Only acts while no map fragment exists. It puts a CustomMapFragment built from the first
     * waypoint's location into the map image container, sets up its style and hides the static
     * image. first() throws on an empty waypoint list.
     */
    private fun setupMapBoxMap() {
        val point = plannedRoute.waypoints.first().location
        if (mapFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.mapImageContainer,
                    CustomMapFragment(point).apply {
                        mapFragment = this
                    }
                )
                .commit()
            setMapStyle()
            binding.mapImage.visibility = View.GONE
        }
    }

    /**
     * The bigger-map icon is hidden for new and partner routes. Saved routes load the stored image
     * that matches the night-mode setting. New routes have no stored image yet, so they get the
     * live map instead.
     */
    private fun setupMapImage(refreshCache: Boolean = false) {
        val lightMode = if (requireContext().isUsingNightMode())
            LIGHT_MODE.DARK
        else LIGHT_MODE.LIGHT

        when (routeMode) {
            RouteDetailMode.NEW_ROUTE -> {
                binding.biggerMapIcon.visibility = View.GONE
            }
            RouteDetailMode.PARTNER_ROUTE -> {
                binding.biggerMapIcon.visibility = View.GONE
            }
            else -> {
                binding.biggerMapIcon.visibility = View.VISIBLE
            }
        }

        if(routeMode != RouteDetailMode.NEW_ROUTE) {
            plannedRoute.id?.let { id ->
                val mapImageRef =
                    StorageManager.getMapImageRef(plannedRoute.userId, id, lightMode)
                // Stores the current time as this path's signature in
                // CacheService.imageRefSignatures, the same map that setUserImage turns into a
                // Glide cache key.
                if (refreshCache) {
                    CacheService.imageRefSignatures[mapImageRef.path] = System.currentTimeMillis()
                }
                val request = Glide.with(requireContext()).load(mapImageRef)
                    .centerCrop()
                checkIfNewAndGlideLoad(mapImageRef, request, binding.mapImage)
            }
        }

        if(routeMode == RouteDetailMode.NEW_ROUTE){
            setupMapBoxMap()
        }
    }

    /**
     * Shows values that every mode shares. Distance is converted to the user's unit, with
     * kilometres when the lookup gives null. It is printed with one decimal in Locale.US, so
     * 12.345 becomes "12.3" with a dot in any locale, followed by the unit label. From and to come
     * from the first and last waypoint addresses.
     */
    private fun setupMutualInfo() {
        binding.apply {
            if (::plannedRoute.isInitialized) {
                val distanceUnit = mainViewModel.currentUserProfile.value?.distanceUnit.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER
                val distanceString =
                    "${String.format(Locale.US, "%.1f", convertLengthUnit(distanceUnit, plannedRoute.distance.toDouble()))} ${context?.resources?.getString(getPresentableDistanceUnit(distanceUnit))}"
                distance.text = distanceString
                duration.text = plannedRoute.duration.secondsToElapsedTimeString()
                fromAddress.text = plannedRoute.waypoints.first().address
                toAddress.text = plannedRoute.waypoints.last().address
            }
        }
    }

    /**
     * Read-only setup. The observer only uses the emitted route to check for null; it reads
     * region, description and dates from the fragment's own plannedRoute. Empty region or
     * description lines are hidden, and dates show only when both start and end exist.
     */
    private fun setupStaticInfo() {
        setUserImage()

        binding.apply {
            userName.text = plannedRoute.userName

            plannedRoute.created?.let {
                creationDate.text = it.timestampToDateString(fullDayFormat)
            }

            fullDayContainer.visibility = View.GONE
            inputsContainer.visibility = View.GONE

            viewModel.plannedRoute.observe(viewLifecycleOwner, Observer { plannedRoute ->
                if (plannedRoute != null) {

                    region.text = this@PlannedRouteDetailFragment.plannedRoute.region
                    region.visibility =
                        if (region.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

                    description.text = this@PlannedRouteDetailFragment.plannedRoute.description
                    description.visibility =
                        if (description.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

                    if (this@PlannedRouteDetailFragment.plannedRoute.startTimestamp != null && this@PlannedRouteDetailFragment.plannedRoute.endTimestamp != null) {
                        datesContainer.visibility = View.VISIBLE
                        if (this@PlannedRouteDetailFragment.plannedRoute.isFullDay) {
                            startTimestamp.text = this@PlannedRouteDetailFragment.plannedRoute.startTimestamp!!.timestampToDateString(fullDayFormat)
                            endTimestamp.text = this@PlannedRouteDetailFragment.plannedRoute.endTimestamp!!.timestampToDateString(fullDayFormat)
                        } else {
                            startTimestamp.text = this@PlannedRouteDetailFragment.plannedRoute.startTimestamp!!.timestampToDateString(dateAndTimeFormat)
                            endTimestamp.text = this@PlannedRouteDetailFragment.plannedRoute.endTimestamp!!.timestampToDateString(dateAndTimeFormat)
                        }
                    } else {
                        datesContainer.visibility = View.GONE
                    }

                    // Tapping the map image goes through BiggerMapClickHandler.
                    mapImageContainer.setSafeOnClickListener(
                        BiggerMapClickHandler(this@PlannedRouteDetailFragment)
                    )
                }
            })
        }
    }

    /**
     * Read-only modes show the route name, or nothing when no route is set, and editable modes
     * show a fixed title. In EDIT_ROUTE the back button calls the parent's onBackPress, because
     * this nested instance sits in the parent's child stack. The own-route menu is built only
     * while empty, because closeEdit reruns setupViews.
     */
    private fun setupToolbar() {
        binding.topBarTitle.text =
            if (routeMode.readOnly) if (this::plannedRoute.isInitialized) plannedRoute.name else ""
            else resources.getString(R.string.Check_and_save_route)

        binding.backButtonContainer.setSafeOnClickListener {
            when (routeMode) {
                RouteDetailMode.EDIT_ROUTE -> {
                    parentPlannedRouteDetail!!.onBackPress()
                }
                else -> {
                    onBackPress()
                }
            }
        }

        if (routeMode == RouteDetailMode.VIEW_OWN_ROUTE) {
            if (binding.toolbar2.menu.size() == 0) {
                val menuOptions = arrayListOf(
                    getString(R.string.edit_info),
                    getString(R.string.edit_waypoints),
                    getString(R.string.Delete)
                )

                // Item ids match list positions, so 0 is edit info, 1 is edit waypoints and 2 is
                // delete in the click handler below.
                menuOptions.forEachIndexed { index, title ->
                    binding.toolbar2.menu.add(0, index, 0, title)
                }

                binding.toolbar2.overflowIcon = activity?.getDrawable(R.drawable.falafel)
                binding.toolbar2.setOnMenuItemClickListener(object :
                    Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        when (item?.itemId) {
                            0 -> {
                                openEdit()
                            }
                            1 -> {
                                // Editing waypoints of a curvy route needs premium. Otherwise the
                                // route is requested again in editing mode with its stored points,
                                // and the waypoint editor is added on the "start" stack.
                                if (plannedRoute.roadType.isCurvy() && !mainViewModel.isPremium()) {
                                    activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
                                } else {
                                    getRoute(plannedRoute.waypoints,
                                        plannedRoute.roadType,
                                        plannedRoute.avoid,
                                        plannedRoute.routingPoints,
                                        plannedRoute.waypointIndices,
                                        true
                                    )
                                    childFragmentManager.beginTransaction()
                                        .setCustomAnimations(
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_right,
                                            R.anim.slide_in_right,
                                            R.anim.slide_out_right
                                        )
                                        .add(
                                            R.id.map_view,
                                            EditPlannedWaypointsFragment.newInstance()
                                        )
                                        .addToBackStack("start")
                                        .commit()
                                }
                            }
                            2 -> {
                                // Deletion only happens through the confirm button of this alert,
                                // via DeletePlannedRouteAction.
                                DetechtAlert.Builder(requireActivity())
                                    .setTitle(getString(R.string.Delete_route))
                                    .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                                    .setPrimaryButton(
                                        getString(R.string.Delete),
                                        R.color.colorAlarm,
                                        DeletePlannedRouteAction(this@PlannedRouteDetailFragment)
                                    )
                                    .setSecondaryButton()
                                    .build()
                                    .show()
                            }
                        }
                        // Every menu click counts as handled, including ids not listed.
                        return true
                    }
                })
            }
        }
    }

    /**
     * Builds the whole screen and can run again from closeEdit. Without a route only the toolbar
     * is set up and a snackbar is shown. A route without an image starts the image listener. New
     * routes also look up their region, and NEW and EDIT get editable inputs while the other modes
     * get static info.
     */
    private fun setupViews() {
        setupToolbar()

        if (::plannedRoute.isInitialized) {
            setupMapImage()
            if(!plannedRoute.hasImage){
                setupHasImageListener()
            }

            setupMutualInfo()

            when (routeMode) {
                RouteDetailMode.NEW_ROUTE -> {
                    getRegion()
                    setupEditInputs()
                }
                RouteDetailMode.EDIT_ROUTE -> {
                    setupEditInputs()
                }
                else -> {
                    setupStaticInfo()
                }
            }

            setupBottomView()
            // VIEW_ROUTE skips address display and reverse geocoding for user-position waypoints.
            if(routeMode != RouteDetailMode.VIEW_ROUTE) {
                updateMyPositionWaypoints()
            }
        } else {
            showSnackbarMessage(getString(R.string.Something_went_wrong))
        }
    }

    /**
     * While a request is in flight it shows the loader and records the tap, and a viewing callback
     * calls this again once the route has arrived. Otherwise it logs the tap first. Curvy routes
     * then send non-premium users to the premium screen, and everyone else gets the back stack
     * cleared, the listener notified and the route previewed on the map.
     */
    private fun shouldRideRoute() {
        if (isLoadingRoute) {
            activityCommunicator.setLoading(true)
            hasTappedDriveRoute = true
        } else {
            EventService.logEvent(Event.driveThisPlannedRouteClicked)
            if (plannedRoute.roadType.isCurvy() && !mainViewModel.isPremium()) {
                activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
            } else {
                MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTE)
                activityCommunicator.clearBackStack()
                listener?.onFragmentInteraction()
                mapCommunicator.previewPlannedRoute(plannedRoute)
            }
        }
    }

    /**
     * Shows the first and last waypoint's address at once, falling back to the location's
     * coordinate string when the address is empty. With a route set, it then keeps both labels
     * updated from the view model and asks for missing user-position addresses on every change of
     * the waypoint list.
     */
    private fun updateMyPositionWaypoints() {
        viewModel.waypoints.value?.let { list ->
            list.firstOrNull()?.let {
                binding.apply {
                    fromAddress.text = if(it.address.isEmpty()) it.location?.toCoordinateString() else it.address
                }
            }
            list.lastOrNull()?.let {
                binding.apply {
                    toAddress.text = if(it.address.isEmpty()) it.location?.toCoordinateString() else it.address
                }
            }
        }

        if (::plannedRoute.isInitialized) {
            viewModel.waypoints.observe(
                viewLifecycleOwner,
                Observer { waypoints ->
                    waypoints?.firstOrNull()?.let {
                        requireView().findViewById<TextView>(R.id.fromAddress).text = if(it.address.isEmpty()) it.location?.toCoordinateString() else it.address
                    }
                    waypoints?.lastOrNull()?.let {
                        requireView().findViewById<TextView>(R.id.toAddress).text = if(it.address.isEmpty()) it.location?.toCoordinateString() else it.address
                    }
                    fetchAndUpdateMyPositionWaypoints()
                })
        }
    }

    /**
     * Skips the request when the waypoints, road type and all three avoid flags equal the values
     * recorded by the last getRoute. For example, toggling only avoid tolls still counts as a
     * change. The road type falls back to AVOID_HIGHWAY. Stored routing points and indices are
     * reused only while no search has been recorded yet; after that, routes are built from the
     * waypoints alone.
     */
    fun calculateRouteForEditing() {
        val newPositions = viewModel.waypoints.value?.mapNotNull { it.location }
        val roadTypeChanged = viewModel.roadType.value != viewModel.nowSearchingRoadType
        val avoidFerriesChanged = viewModel.avoidFerries.value != viewModel.nowSearchingAvoidFerries
        val avoidTollsChanged = viewModel.avoidTolls.value != viewModel.nowSearchingAvoidTolls
        val avoidUnpavedChanged = viewModel.avoidUnpaved.value != viewModel.nowSearchingAvoidUnpaved
        val waypointsChanged = newPositions != viewModel.nowSearchingPoints
        if (!waypointsChanged && !roadTypeChanged && !avoidFerriesChanged && !avoidTollsChanged && !avoidUnpavedChanged) return

        val avoid = arrayOf(
            if (viewModel.avoidFerries.value == true) PlannedRouteAvoid.FERRY else null,
            if (viewModel.avoidTolls.value == true) PlannedRouteAvoid.TOLL else null,
            if (viewModel.avoidUnpaved.value == true) PlannedRouteAvoid.UNPAVED else null
        ).filterNotNull()

        viewModel.waypoints.value?.let {
            getRoute(
                waypoints =  it,
                roadType = viewModel.roadType.value ?: RoadType.AVOID_HIGHWAY,
                avoid = avoid,
                routingPoints = if(viewModel.nowSearchingPoints.isEmpty()) viewModel.routingPoints.value else null,
                waypointIndices = if(viewModel.nowSearchingPoints.isEmpty()) viewModel.waypointIndices.value else null,
                forEditing = true
            )
        }
    }

    /**
     * Adopts the saved route when one is given and updates the cached copy, then rebuilds the
     * views. The inclusive pop by name removes every consecutive "start" entry at the top of the
     * child stack, which closes edit screens and map overlays together.
     */
    fun closeEdit(updatedPlannedRoute: PlannedRoute?=null) {
        if (updatedPlannedRoute != null) {
            plannedRoute = updatedPlannedRoute
            firestoreViewModel.updateCurrentUserPlanedRoute(updatedPlannedRoute)
        }
        setupViews()
        childFragmentManager.popBackStack("start", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        if(routeMode == RouteDetailMode.EDIT_ROUTE) {
            // The parent is cast without a check, so an EDIT_ROUTE instance must be hosted inside
            // a PlannedRouteDetailFragment.
            parentPlannedRouteDetail = parentFragment as PlannedRouteDetailFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity and must implement the interaction listener; otherwise
        // attaching throws.
        parentActivity = activity as MainActivity
        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
        activityCommunicator = activity as TabActivityCommunicator
    }

    /**
     * Checks in order. With no child fragments, or in NEW_ROUTE, it leaves the screen. A map
     * detail on top is popped. A top fragment that has children of its own pops inside that
     * fragment. Anything else goes through the unsaved-changes check.
     */
    override fun onBackPress() {
        hideKeyboard()
        if (childFragmentManager.fragments.size == 0 || routeMode == RouteDetailMode.NEW_ROUTE) {
            activityCommunicator.popStack()
        } else if (childFragmentManager.fragments.last() is RouteMapDetailFragment) {
            childFragmentManager.popBackStack()
        } else if (childFragmentManager.fragments.last().childFragmentManager.fragments.size > 0) {
            childFragmentManager.fragments.last().childFragmentManager.popBackStack()
        } else {
            handleBackOnChangesMade()
        }
    }

    /**
     * The mode is read first because it decides which fragment owns the view model. The route is
     * loaded into the view model and requested before the layout is inflated; getRoute only
     * touches the view model, fields and services.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // Missing arguments or a missing mode fall back to VIEW_ROUTE.
            routeMode = it.getParcelable(ROUTE_MODE) ?: RouteDetailMode.VIEW_ROUTE
        }
        // The edit screen shares its view model with the parent detail fragment
        val viewProvider = when (routeMode) {
            RouteDetailMode.EDIT_ROUTE -> parentFragment as? PlannedRouteDetailFragment ?: this
            else -> this
        }
        viewModel =
            ViewModelProvider(viewProvider).get(PlannedRouteDetailViewModel::class.java)


        // Without a route in RoutesViewModel, plannedRoute stays uninitialised; no request is
        // made, and setupViews shows an error.
        routesViewModel.plannedRoute?.let {
            plannedRoute = it
        }

        if (::plannedRoute.isInitialized) {
            viewModel.setPlannedRoute(plannedRoute)
            getRoute(
                waypoints = plannedRoute.waypoints,
                roadType = plannedRoute.roadType,
                avoid = plannedRoute.avoid,
                routingPoints = plannedRoute.routingPoints,
                waypointIndices = plannedRoute.waypointIndices
            )
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.planned_route_detail_fragment, container, false
        )
        setupViews()
        return binding.root
    }

    /**
     * Removes the image listener in case it never fired.
     */
    override fun onDetach() {
        super.onDetach()
        imageUpdatedListener?.remove()
    }

    /**
     * Reports the screen under one of three names: edit, save for new routes, or details for all
     * other modes.
     */
    override fun onResume() {
        super.onResume()
        when (routeMode) {
            RouteDetailMode.EDIT_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.EDIT_PLANNED_ROUTE)
                EventService.setScreenName(EventScreen.editPlannedRouteScreen)
            }
            RouteDetailMode.NEW_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.SAVE_PLANNED_ROUTE)
                EventService.setScreenName(EventScreen.savePlannedRouteScreen)
            }
            else -> {
                MixpanelService.Screen.track(context, Screen.PLANNED_ROUTE_DETAILS)
                EventService.setScreenName(EventScreen.plannedRouteDetailsScreen)
            }
        }
    }

    /**
     * Same transaction as openBiggerMap, but opens the map detail in its waypoint editing mode.
     */
    fun openEditWaypointsMap() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.MapOverFragment, RouteMapDetailFragment.newInstance(
                MapDetailMode.EDIT_PLANNED_ROUTE))
            .addToBackStack("start")
            .commit()
    }

    /**
     * Anchored to the activity's content view, so it can appear even while a child fragment covers
     * this one.
     */
    fun showSnackbarMessage(message: String) {
        Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Reads waypointsChanged before savePlannedRouteChanges runs. Like savePlannedRoute, an empty
     * name gets the dated default. Changed waypoints mark the image as missing so a new one is
     * awaited. On success, the parent closes the edit when this is a nested instance, and this
     * fragment closes it otherwise.
     */
    fun updatePlannedRoute() {
        val callback = object : UpdateCallback {
            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }

            override fun onSuccess(msg: String?) {
                parentPlannedRouteDetail?.closeEdit(viewModel.plannedRoute.value)
                    ?: closeEdit(viewModel.plannedRoute.value)
            }

            override fun onError(exception: Exception?) {
                showSnackbarMessage(exception?.localizedMessage ?: getString(R.string.Something_went_wrong))
            }
        }

        val waypointsChanged = viewModel.hasRouteWaypointsChanged()
        viewModel.savePlannedRouteChanges()?.let {
            if (it.name.isEmpty()) {
                it.name = "Detecht route ${it.created!!.timestampToDateString(SimpleDateFormat("yyyy-MM-dd"))}"
            }
            if(waypointsChanged) {
                it.hasImage = false
            }
            it.updated = Timestamp.now()
            RouteManager.updatePlannedRoute(it, callback)
        }
    }

    companion object {
        /**
         * Icon image names passed to withIconImage in setMarkers.
         */
        private const val START_MARKER = "START_MARKER"
        private const val END_MARKER = "END_MARKER"
        private const val EMPTY_MARKER = "EMPTY_MARKER"

        private const val ROUTE_MODE = "ROUTE_MODE"

        /**
         * Widths of the route line and its casing; a casing of 4 under a line of 2 leaves 1 unit
         * of casing on each side.
         */
        private const val CASING_LINE_WIDTH = 4.0
        private const val LINE_WIDTH = 2.0

        /**
         * Padding used by fitCameraToRoute; the larger top and bottom values leave room for
         * content above and below the route.
         */
        private const val MAP_PADDING_TOP = 110.0
        private const val MAP_PADDING_HORIZONTAL = 50.0
        private const val MAP_PADDING_BOTTOM = 130.0

        private const val MAP_EASE_DURATION = 2000L

        /**
         * Stores the mode as a Parcelable under ROUTE_MODE; onCreateView reads it back and
         * defaults to VIEW_ROUTE.
         */
        fun newInstance(routeDetailMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE): PlannedRouteDetailFragment {
            return PlannedRouteDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ROUTE_MODE, routeDetailMode)
                }
            }
        }
    }
}
