/*
 * Screens call it through the communicator interfaces it implements, and it turns their requests
 * into fragment transactions on two containers, tab area and full screen, that share one back
 * stack. TripPlannerViewModel live data is observed in setupMap and drawn onto six lazily created
 * annotation managers; marker taps and drags call back into that view model. startNavigation
 * registers observers on the lazily provided MapboxNavigation and finishNavigationMode unregisters
 * them, so the two must alternate. Activity results, permission results, notification intents and
 * purchase events are fanned out from here to helpers and view models.
 */
package se.talrolor.detecht.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.firebase.Timestamp
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import com.mapbox.api.directions.v5.models.DirectionsRoute
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.extensions.startDotsAnimation
import se.talrolor.detecht.data.extensions.startInfiniteDrawableAnimation
import se.talrolor.detecht.data.extensions.stopDrawableAnimation
import se.talrolor.detecht.data.local.HasUpdateCallback
import se.talrolor.detecht.data.local.HoldsMCImage
import se.talrolor.detecht.data.local.HoldsProfileImage
import se.talrolor.detecht.data.local.PlanRouteType
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.local.WaypointType
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.CameraMode
import se.talrolor.detecht.data.managers.FileDeletionManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.FirebaseRemoteConfigManager
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.NotificationType
import se.talrolor.detecht.data.managers.OnPurchaseListener
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.managers.SubscriptionManager
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.managers.mapStyles
import se.talrolor.detecht.data.extensions.distanceTo
import se.talrolor.detecht.data.extensions.toCoordinateString
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.NotificationField
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PremiumDiscount
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.data.model.getPremiumMemberSinceValue
import se.talrolor.detecht.data.repositories.FriendRepository
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.services.ClipboardService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.OnImagePickedCallback
import se.talrolor.detecht.data.utils.getNeighborsAndCenter
import se.talrolor.detecht.data.utils.imageOnActivityResult
import se.talrolor.detecht.data.utils.imageOnRequestPermissionsResult
import se.talrolor.detecht.data.utils.pickImage
import se.talrolor.detecht.data.utils.toGeohash
import se.talrolor.detecht.databinding.ActivityMainBinding
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.detecht.ui.common.BackPressHandler
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.ImagePickedHandler
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.PhoneCallHandler
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.SubscriptionManagerHolder
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.friends.ChatFragment
import se.talrolor.detecht.ui.friends.FriendsFragment
import se.talrolor.detecht.ui.map.MapRootFragment
import se.talrolor.detecht.ui.map.MapViewModel
import se.talrolor.detecht.ui.newfeature.NewFeatureCurvyFragment
import se.talrolor.detecht.ui.onboarding.MainAdapter
import se.talrolor.detecht.ui.planroute.AddWaypointBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.AddWaypointBottomSheetDialogFragment
import se.talrolor.detecht.ui.planroute.SearchPlaceFragment
import se.talrolor.detecht.ui.planroute.SelectRoutingWaypointBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.SelectRoutingWaypointBottomSheetDialogFragment
import se.talrolor.detecht.ui.planroute.SelectWaypointBottomSheetClickListener
import se.talrolor.detecht.ui.planroute.SelectWaypointBottomSheetDialogFragment
import se.talrolor.detecht.ui.planroute.TripPlannerViewModel
import se.talrolor.detecht.ui.premium.PremiumInfoFragment
import se.talrolor.detecht.ui.premium.PremiumPopupFragment
import se.talrolor.detecht.ui.premium.PremiumViewModel
import se.talrolor.detecht.ui.profile.ProfileFragment
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment
import se.talrolor.detecht.ui.routes.RouteDetailFragment
import se.talrolor.detecht.ui.routes.RouteDetailMode
import se.talrolor.detecht.ui.routes.RoutePlaceholderFragment
import se.talrolor.detecht.ui.routes.RoutesFragment
import se.talrolor.detecht.ui.routes.RoutesRootFragment
import se.talrolor.detecht.ui.routes.RoutesViewModel
import se.talrolor.detecht.ui.safetytracking.SafetyTrackingInfoFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.settings.SettingsFragments
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType
import se.talrolor.detecht.ui.socialfeed.SocialFeedPostDetailFragment

/**
 * The main screen: five tabs (feed or deals, routes, map, friends, profile) over the map, with
 * screens pushed above them. It owns the MapView and the navigation object the map screens use.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), TabActivityCommunicator, MapCommunicator,
    SubscriptionManagerHolder, OnPurchaseListener, RoutePlaceholderFragment.OnFragmentInteractionListener,
    RoutesRootFragment.OnItemSelectedListener, PhoneCallHandler, HasUpdateCallback, HoldsProfileImage,
    HoldsMCImage, ImagePickedHandler {

    /**
     * Read by setMapStyle for the user's chosen map type.
     */
    @Inject lateinit var mapSettingsRepository: MapSettingsRepository
    /**
     * Resolved only on first get(), in startNavigation, finishNavigationMode or the route observer
     * while navigating; dagger.Lazy then hands back that same instance every time.
     */
    @Inject lateinit var mapboxNavigation: Lazy<MapboxNavigation>
    /**
     * Stores which one-off popups were already shown; see showPopups.
     */
    @Inject lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Told the signed-in user's id in onCreate; skipped when nobody is signed in.
     */
    @Inject lateinit var friendRepository: FriendRepository
    @Inject lateinit var fileDeletionManager: FileDeletionManager

    /**
     * Assigned first in onCreate; every annotation manager and map access goes through
     * binding.MapView, so none of them may run before setContentView.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created in onCreate and reused for every error dialog, including those from the shared
     * UpdateCallback.
     */
    override lateinit var popup: PopupDialog
        private set
    /**
     * Built in onCreate with this activity, which also implements OnPurchaseListener; its
     * limited-offer check decides the flag given to PremiumInfoFragment and the discount logged on
     * purchase.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    /**
     * Holds one RootFragment per tab; getItem(index) is how tab-level calls reach the fragment
     * behind a page.
     */
    private lateinit var mainAdapter: MainAdapter
    /**
     * Taken from the MapView in setupMap; style loads, camera moves and camera reads all go
     * through it.
     */
    private lateinit var mapboxMap: MapboxMap
    /**
     * Shared with the location component set up in setupMap; every permission result is forwarded
     * to it.
     */
    private val permissionsManager = PermissionsManager(null)

    /**
     * Activity-scoped view models made on first use; ViewModelProvider(this) returns the same
     * instances for this activity, also after a configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    private val currentUserViewModel by lazy { ViewModelProvider(this).get(CurrentUserViewModel::class.java) }
    private val premiumViewModel by lazy { ViewModelProvider(this).get(PremiumViewModel::class.java) }
    private val mapViewModel by lazy { ViewModelProvider(this).get(MapViewModel::class.java) }
    private val routesViewModel by lazy { ViewModelProvider(this).get(RoutesViewModel::class.java) }
    private val tripPlannerViewModel by lazy { ViewModelProvider(this).get(TripPlannerViewModel::class.java) }

    /**
     * Each kind of drawing has its own annotation manager, made on first use, so deleteAll on one
     * clears only that layer: route, followed route, tracking trail and maneuver arrow shaft.
     */
    private val routeLines by lazy { binding.MapView.annotations.createPolylineAnnotationManager() }
    private val followLine by lazy { binding.MapView.annotations.createPolylineAnnotationManager() }
    private val trackingLine by lazy { binding.MapView.annotations.createPolylineAnnotationManager() }
    private val arrowLine by lazy { binding.MapView.annotations.createPolylineAnnotationManager() }
    /**
     * Both marker managers store an index in symbolSortKey; the drag listener tells them apart
     * only by which manager's annotations hold the marker.
     */
    private val waypointMarkers by lazy { binding.MapView.annotations.createPointAnnotationManager() }
    private val routingPointMarkers by lazy { binding.MapView.annotations.createPointAnnotationManager() }

    /**
     * One listener slot: each addPreviewRouteListener replaces the last, and showPreview invokes
     * it after switching to the map tab.
     */
    private var previewRouteListener: (() -> Unit)? = null
    /**
     * One slot, last setter wins; it runs after the built-in handlers for every request code, not
     * only the setter's own.
     */
    private var permissionRequestCallback: ((Int, IntArray) -> Unit)? = null
    /**
     * Receives picked images whose fragmentTag matches none of the tags imageCallback handles
     * itself.
     */
    private var imagePickedCallback: OnImagePickedCallback? = null
    /**
     * Written by handlePickImage before the picker opens and read when the result returns, so it
     * decides where that image goes.
     */
    private var fragmentTag: String? = null
    /**
     * Changed only in setIsInNavigationMode; it selects the navigation variants of waypoint edits,
     * enables long-press adding, passes recomputed routes to the session and allows the navigation
     * camera.
     */
    private var isInNavigationMode = false
    /**
     * Observers of mixed types are kept as Any so finishNavigationMode can unregister each by
     * checking its type.
     */
    private var navigationObservers: List<Any> = emptyList()
    /**
     * Non-null exactly while the spinner animates; setLoading uses it to avoid restarting a
     * running spinner.
     */
    private var drawableAnimationCallback: Animatable2.AnimationCallback? = null
    /**
     * The dots animation on the loading text; it is ended before a new one starts, so only one
     * runs.
     */
    private var spinnerTextAnimator: android.animation.ValueAnimator? = null

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        popup = PopupDialog(this)
        // Must exist before any screen calls getSubscriptionManager or opens the premium screen.
        subscriptionManager = SubscriptionManager(this, this)
        FirebaseRemoteConfigManager.fetchAndActivate()
        AuthManager.currentUser?.uid?.let { friendRepository.setUserId(it) }
        fileDeletionManager.deleteAllOldFiles()
        // Fetched through this activity's provider, so the listener runs on the activity-scoped
        // instance.
        ViewModelProvider(this).get(ActivityFeedViewModel::class.java).startActivityListener()
        // Tabs come before handleIntent because setTab reads binding.viewPager and mainAdapter,
        // both set here.
        setupTabs()
        // Also loads the map style and starts the route and waypoint observers.
        setupMap()
        handleIntent(intent)
        // Runs after handleIntent, so a tracking notification's clearBackStack can't remove a
        // popup pushed here.
        showPopups()
    }

    /**
     * An intent delivered to the running activity takes the same route as the launching one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        MixpanelService.destroy(this)
    }

    /**
     * The full-screen container overlays the tab area, so its top fragment is asked first.
     */
    override fun onBackPressed() {
        val top = supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)
            ?: supportFragmentManager.findFragmentById(R.id.fragment_container)
        // First match wins: a pushed screen handles back itself or is popped; with nothing pushed,
        // the current tab's root fragment may consume it; otherwise the default behaviour applies.
        // Example: on the map tab with nothing pushed and a root that intercepts, that root's
        // onBackPressed runs.
        when {
            supportFragmentManager.backStackEntryCount > 0 && top is BackPressHandler -> top.onBackPress()
            supportFragmentManager.backStackEntryCount > 0 -> popStack()
            getCurrentRootFragment().shouldInterceptOnBackPressed() -> getCurrentRootFragment().onBackPressed()
            else -> super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers see every result, whatever its request code, before the cases below.
        imageOnActivityResult(requestCode, resultCode, data, this, imageCallback)
        MediaManager.onMediaActivityResult(requestCode, resultCode, data)
        when {
            // The permission is read again from the system rather than taken from the result,
            // since the user may have changed it in settings.
            requestCode == BACKGROUND_LOCATION_SETTINGS -> mapViewModel.updateAllowsBackgroundLocation(
                checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            )
            // isIgnoringBatteryOptimizations is true when the app is exempt, so the negation
            // passed is true while optimisation still applies to it.
            requestCode == BATTERY_OPTIMIZATION_SETTINGS -> mapViewModel.updateBatteryOptimization(
                !(getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
            )
            // Matched on the result code, not the request code, and only when data came back.
            resultCode == SettingsActivity.SETTINGS_RESULT && data != null -> onSettingsResult(data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every handler below receives every result, whatever the request code.
        handlePermissionResultEmergencyCall(requestCode, grantResults, this)
        imageOnRequestPermissionsResult(requestCode, permissions, grantResults, this)
        MediaManager.onPermissionResult(requestCode, grantResults)
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == BACKGROUND_LOCATION_PERMISSION) {
            // An empty result array, as from an interrupted request, counts as denied.
            val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            mapViewModel.updateAllowsBackgroundLocation(granted)
            // Denied with no rationale to show is taken as the system no longer offering the
            // prompt.
            mapViewModel.updateNeverShowBackgroundLocation(
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && !granted
            )
        }
        permissionRequestCallback?.invoke(requestCode, grantResults)
    }
    //endregion

    //region Setup
    private fun setupTabs() {
        mainAdapter = MainAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = mainAdapter
        // Swiping is off, so pages change only through the bottom bar or setTab.
        binding.viewPager.isUserInputEnabled = false
        // Keeps every page but the visible one alive: with five tabs the limit is 4, so all five
        // tab fragments stay created.
        binding.viewPager.offscreenPageLimit = mainAdapter.itemCount - 1
        // The tapped item's position in the menu is the page index; an item not found gives -1 and
        // is ignored. Returning true marks the item selected.
        binding.bnv.setOnItemSelectedListener { item ->
            val index = (0 until binding.bnv.menu.size()).indexOfFirst { binding.bnv.menu.getItem(it) == item }
            if (index >= 0) binding.viewPager.setCurrentItem(index, false)
            true
        }
        // The friends badge shows the count and is hidden at zero.
        ViewModelProvider(this).get(FirestoreViewModel::class.java).badgeCount.observe(this) { count ->
            binding.bnv.getOrCreateBadge(R.id.nav_friends).apply { number = count; isVisible = count > 0 }
        }
        setTab(MapRootFragment.INDEX)
    }

    private fun setupMap() {
        mapboxMap = binding.MapView.getMapboxMap()
        setMapStyle()
        // Hands over permissionsManager, which is why onRequestPermissionsResult forwards to it.
        UserCameraManager.enableLocationComponent(this, binding.MapView, permissionsManager)
        // A null route clears the drawn line, and while navigating it gives the session an empty
        // route list.
        tripPlannerViewModel.currentRoute.observe(this) { route ->
            drawRoute(route)
            // While navigating, a recomputed route (a reroute or an edited waypoint) is navigated too.
            if (isInNavigationMode) mapboxNavigation.get().setRoutes(listOfNotNull(route))
        }
        // Markers are rebuilt from scratch on each change. Waypoints without a location are
        // skipped, so labels and sort keys count located waypoints only: for [A without place, B,
        // C], B is labelled 1 with key 0 and C is labelled 2 with key 1, hence
        // getIndexFromSymbolSortKey elsewhere.
        tripPlannerViewModel.waypoints.observe(this) { waypoints ->
            waypointMarkers.deleteAll()
            waypoints.mapNotNull { it.location }.forEachIndexed { index, point ->
                waypointMarkers.create(PointAnnotationOptions().withPoint(point).withTextField("${index + 1}").withSymbolSortKey(index.toDouble()).withDraggable(true))
            }
            // Routing point markers are redrawn too, so both marker sets change together.
            checkZoomLevelToShowRoutingPoints()
        }
        // The returned flag consumes the long press only while navigating; otherwise it passes on
        // to other listeners.
        binding.MapView.gestures.addOnMapLongClickListener { point ->
            if (isInNavigationMode) showAddWaypointSheet(point)
            isInNavigationMode
        }
        // A marker without a sort key is treated as the first one; returning true consumes the
        // click.
        waypointMarkers.addClickListener { showSelectWaypointSheet(it.symbolSortKey?.toInt() ?: 0); true }
        routingPointMarkers.addClickListener { showSelectRoutingPointSheet(it); true }
        // One listener serves both marker kinds; see markerDragListener.
        waypointMarkers.addDragListener(markerDragListener)
        routingPointMarkers.addDragListener(markerDragListener)
    }

    /** A long press while navigating adds a via or end waypoint there (the sheet hides Start then). */
    private fun showAddWaypointSheet(point: Point) {
        // isInNavigationMode is always true here, since only the long-press listener calls this,
        // and only while navigating.
        val sheet = AddWaypointBottomSheetDialogFragment(point, isInNavigationMode, object : AddWaypointBottomSheetClickListener {
            // END appends an end waypoint and anything else a via waypoint; both receive the
            // user's position as a waypoint.
            override fun onAddWaypointClicked(waypoint: WaypointModel, waypointType: WaypointType) =
                if (waypointType == WaypointType.END) tripPlannerViewModel.addEndWaypoint(waypoint, userPositionWaypoint())
                else tripPlannerViewModel.addViaWaypoint(waypoint, userPositionWaypoint())

            override fun onCancel() {}
        })
        sheet.show(supportFragmentManager, null)
    }

    /** A waypoint marker's sort key is its place among the located waypoints. */
    private fun showSelectWaypointSheet(symbolSortKey: Int) {
        // The sheet gets the live waypoint list itself, not a snapshot of its value.
        val waypoints = tripPlannerViewModel.waypoints
        // The sort key is turned into a list index; if no waypoint sits there, no sheet opens.
        val waypoint = waypoints.value?.getOrNull(tripPlannerViewModel.getIndexFromSymbolSortKey(symbolSortKey)) ?: return
        val sheet = SelectWaypointBottomSheetDialogFragment(waypoint, waypoints, symbolSortKey, true, isInNavigationMode, object : SelectWaypointBottomSheetClickListener {
            // The sheet reports the sort key it was given, so delete translates it first; while
            // navigating, the variant that also takes the user's position is used.
            override fun onDeleteWaypointClicked(indexOfWaypoint: Int) = tripPlannerViewModel.getIndexFromSymbolSortKey(indexOfWaypoint).let {
                if (isInNavigationMode) tripPlannerViewModel.deleteWaypointDuringNavigation(it, userPositionWaypoint()) else tripPlannerViewModel.deleteWaypoint(it)
            }

            override fun onMoveBackButtonClicked(indexOfWaypoint: Int) =
                if (isInNavigationMode) tripPlannerViewModel.moveWaypointEarlierDuringNavigation(indexOfWaypoint, userPositionWaypoint())
                else tripPlannerViewModel.moveWaypointEarlier(indexOfWaypoint)

            override fun onMoveForwardButtonClicked(indexOfWaypoint: Int) =
                if (isInNavigationMode) tripPlannerViewModel.moveWaypointLaterDuringNavigation(indexOfWaypoint, userPositionWaypoint())
                else tripPlannerViewModel.moveWaypointLater(indexOfWaypoint)

            override fun onCancel() {}
        })
        sheet.show(supportFragmentManager, null)
    }

    /** A routing point marker's sort key is its index among the routing points. */
    private fun showSelectRoutingPointSheet(marker: PointAnnotation) {
        // A marker without a sort key is treated as routing point 0.
        val sheet = SelectRoutingWaypointBottomSheetDialogFragment(marker.point, marker.symbolSortKey?.toInt() ?: 0, object : SelectRoutingWaypointBottomSheetClickListener {
            override fun onDeleteWaypointClicked(indexOfWaypoint: Int) = tripPlannerViewModel.deleteRoutingPoint(indexOfWaypoint)

            override fun onDismiss() {}
        })
        sheet.show(supportFragmentManager, null)
    }

    /** A dragged routing point moves that point; a dragged waypoint is replaced by one at its new place. */
    private val markerDragListener = object : OnPointAnnotationDragListener {
        override fun onAnnotationDragStarted(annotation: Annotation<*>) {}
        override fun onAnnotationDrag(annotation: Annotation<*>) {}
        // Fires once when the finger lifts, so each drag makes one view-model update.
        override fun onAnnotationDragFinished(annotation: Annotation<*>) {
            // Only the two point managers register this listener, so the cast holds.
            val marker = annotation as PointAnnotation
            val symbolSortKey = marker.symbolSortKey?.toInt() ?: return
            // Routing points move in place by index and return here; anything else is a waypoint
            // marker.
            if (marker in routingPointMarkers.annotations) return tripPlannerViewModel.updateRoutingPointCoordinate(symbolSortKey, marker.point)
            val index = tripPlannerViewModel.getIndexFromSymbolSortKey(symbolSortKey)
            // The replacement waypoint is titled with its coordinates as text.
            val waypoint = WaypointModel(marker.point.toCoordinateString(), marker.point)
            if (isInNavigationMode) tripPlannerViewModel.replaceWaypointDuringNavigation(index, waypoint, userPositionWaypoint())
            else tripPlannerViewModel.replaceWaypoint(index, waypoint)
        }
    }

    /** The premium popup or the curvy-routes news, each only when it is due. */
    private fun showPopups() {
        val seenPopups = sharedPrefManager.getHasSeenPopups()
        // The curvy-routes news wins and is marked seen before it opens, so it shows once;
        // returning keeps the premium popup from stacking on it in the same launch.
        if (!seenPopups.contains("curvyRoutes") && CurvySettings.isCurvyAvailable()) {
            sharedPrefManager.setHasSeenPopups(seenPopups + listOf("curvyRoutes"))
            navigateFullscreen(NewFeatureCurvyFragment.newInstance(), R.animator.slide_up, R.animator.slide_down)
            return
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // At most one premium popup per PREMIUM_POPUP_INTERVAL; a missing date reads as 0, so the
        // first launch passes. Example: a popup shown three days ago gives a difference under
        // seven days, so this returns.
        if (System.currentTimeMillis() - preferences.getLong(LAST_PREMIUM_POPUP_DATE, 0) < PREMIUM_POPUP_INTERVAL) return
        // The check is asynchronous; a null premium state counts as not premium, and the tag check
        // keeps a second popup from being added while one is open.
        currentUserViewModel.getPremium { premium ->
            if (premium?.isPremium() != true && supportFragmentManager.findFragmentByTag(PremiumPopupFragment.TAG) == null) {
                // The date is stored only when the popup is actually shown.
                preferences.edit().putLong(LAST_PREMIUM_POPUP_DATE, System.currentTimeMillis()).apply()
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down)
                    .add(R.id.full_screen_fragment_container, PremiumPopupFragment.newInstance(), PremiumPopupFragment.TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /** Tracking-service notifications open the map tab; push notifications open their target. */
    private fun handleIntent(intent: Intent?) {
        when (intent?.action) {
            // These actions only clear all pushed screens and show the map tab; notification
            // extras are not read.
            TrackingService.SHOW_CRASH_ALARM_UI, TrackingService.SHOW_NAVIGATION_UI, TrackingService.SHOW_TRACKING_UI -> {
                clearBackStack()
                setTab(MapRootFragment.INDEX)
                return
            }
        }
        // Without a notification type the intent opens nothing further; missing extras become
        // empty strings.
        val type = intent?.getStringExtra(NotificationField.NOTIFICATION_TYPE.rawValue) ?: return
        val extraId = intent.getStringExtra(NotificationField.EXTRA_ID.rawValue) ?: ""
        val userId = intent.getStringExtra(NotificationField.USER_ID.rawValue) ?: ""
        // The sender is looked up among loaded friends by user id; before loading finishes this
        // gives null.
        val friend = currentUserViewModel.friends.value?.get(userId)
        val userName = friend?.names?.get(userId) ?: ""
        when (NotificationType.enumFrom(type)) {
            NotificationType.CHAT_MESSAGE -> friend?.id?.let { navigateToFriendChat(Triple(it, userId, userName)) } ?: run {
                // After a cold start the friends load later: the chat opens once the sender is among them.
                setTab(FriendsFragment.INDEX)
                currentUserViewModel.friends.observe(this) { friends ->
                    val loaded = friends[userId] ?: return@observe
                    // Removes every observer this activity has on friends, ending the wait after
                    // one navigation.
                    currentUserViewModel.friends.removeObservers(this)
                    // Falls back to the notification's extra id when the loaded friend has none.
                    navigateToFriendChat(Triple(loaded.id ?: extraId, userId, loaded.names?.get(userId) ?: ""))
                }
            }
            NotificationType.SEND_FRIEND_REQUEST, NotificationType.ACCEPT_FRIEND_REQUEST -> setTab(FriendsFragment.INDEX)
            NotificationType.LIKE_ROUTE, NotificationType.USER_ADDED_NEW_ROUTE, NotificationType.ADDED_ROUTE_TO_FAV_ON_WEB ->
                navigateToRoute(extraId, false)
            // Only ride comments pass true for withComments.
            NotificationType.COMMENT_USER_RIDE -> navigateToRoute(extraId, true)
            NotificationType.SOCIAL_POST_MENTION, NotificationType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT,
            NotificationType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST, NotificationType.SOCIAL_POST_UPLOADED,
            NotificationType.SOCIAL_POST_LIKED, NotificationType.SOCIAL_POST_COMMENT -> navigateToSocialPost(extraId, null)
            NotificationType.USER_STARTED_SAFETY_TRACKING, NotificationType.USER_ENDED_SAFETY_TRACKING,
            NotificationType.SET_SAFETY_CONTACT, NotificationType.CRASH_WHILE_SAFETY_TRACKING,
            NotificationType.REVOKE_CRASH_WHILE_SAFETY_TRACKING -> navigateToSafetyTrackingInfo(userId, userName)
            NotificationType.USER_STARTED_A_ROUTE, NotificationType.USER_ENDED_A_ROUTE -> navigateToProfile(userId)
            NotificationType.UNKNOWN -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onSettingsResult(data: Intent) {
        // Each changed item the settings screen returned is posted into the shared user view
        // model; absent extras leave the current values as they are.
        data.getParcelableArrayListExtra<PartModel>(SettingsActivity.UPDATED_PARTS)?.let { currentUserViewModel._currentUserParts.postValue(it) }
        data.getParcelableExtra<UserModel>(SettingsActivity.UPDATED_USER)?.let { currentUserViewModel._currentUserProfile.postValue(it) }
        data.getParcelableArrayListExtra<MCModel>(SettingsActivity.UPDATED_VEHICLES)?.let { currentUserViewModel._currentUserVehicles.postValue(it) }
        // The settings screen can ask for the friends tab through FIND_FRIENDS.
        if (data.getBooleanExtra(SettingsActivity.FIND_FRIENDS, false)) setTab(FriendsFragment.INDEX)
    }
    //endregion

    //region Called by the screens
    fun shareApp() {
        // The invite text is the invite body string with both store link strings filled in.
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.Detecht_Invite_Body, getString(R.string.ios_link), getString(R.string.android_link)))
            .setType("text/plain")
        MixpanelService.Event.Friends.InviteFriends.track(this)
        // A chooser with no title lets the user pick the sharing app.
        startActivity(Intent.createChooser(intent, null))
    }

    /** Without Play's in-app review, the store page is opened where a store app exists. */
    fun showInAppReview() {
        // The rating event is tracked before the attempt, whether or not a store app opens.
        MixpanelService.Event.App.AppRatingDisplayed.track(this)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_marker_url))))
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun copyTextToClipboard(text: String) {
        ClipboardService(this).copyTextToClipboard(text)
        Toast.makeText(this, getString(R.string.link_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    fun onPremiumAction(entryPoint: EntryPoint, action: () -> Unit) {
        // Premium users run the action at once; others get the premium screen for that entry
        // point, and the action is not kept for later.
        if (currentUserViewModel.isPremium()) action() else navigateToPremium(entryPoint)
    }
    //endregion

    //region TabActivityCommunicator
    override fun setTab(index: Int) {
        // Jumps without a smooth scroll. The menu item is checked by hand so programmatic changes
        // show in the bar; an index past the menu leaves the bar as it was.
        binding.viewPager.setCurrentItem(index, false)
        if (index < binding.bnv.menu.size()) binding.bnv.menu.getItem(index).isChecked = true
    }

    override fun goToSpecificRouteTab(index: Int) {
        // ROUTES_TAB must match the routes page's adapter index. If the routes root's showing
        // fragment is not a RoutesFragment, the inner tab index is not applied.
        setTab(ROUTES_TAB)
        (mainAdapter.getItem(ROUTES_TAB).getShowingFragment() as? RoutesFragment)?.goToTopTabBarIndex(index)
    }

    override fun animateTabBarVisibility(show: Boolean) {
        // Both bars slide down by their own height to hide and back to 0 to show, over 200 ms.
        listOf(binding.bnv, binding.bottomNavbar).forEach {
            it.animate().translationY(if (show) 0f else it.height.toFloat()).setDuration(200L).start()
        }
    }

    /**
     * The adapter's root for the page now displayed; onBackPressed relies on it for the intercept
     * check.
     */
    override fun getCurrentRootFragment(): RootFragment = mainAdapter.getItem(binding.viewPager.currentItem)

    /**
     * Tab-area screens; navigateFullscreen uses the overlay container, and both share the
     * activity's back stack.
     */
    override fun navigate(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) =
        push(R.id.fragment_container, fragment, enterAnimation, exitAnimation)

    override fun navigateFullscreen(fragment: Fragment, enterAnimation: Int, exitAnimation: Int) =
        push(R.id.full_screen_fragment_container, fragment, enterAnimation, exitAnimation)

    /**
     * The same animations serve push and pop. add keeps the screen below alive, and addToBackStack
     * lets popStack or back remove just this one.
     */
    private fun push(container: Int, fragment: Fragment, enterAnimation: Int, exitAnimation: Int) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
            .add(container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, in both containers.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun popStack() {
        // Does nothing on an empty stack; the screen is tracked before it is popped.
        if (supportFragmentManager.backStackEntryCount > 0) {
            MixpanelService.Screen.trackLast(this)
            supportFragmentManager.popBackStack()
        }
    }

    override fun navigateToPremium(entryPoint: EntryPoint) {
        // The limited-offer flag is read from subscriptionManager each time the screen opens.
        navigateFullscreen(
            PremiumInfoFragment.newInstance(entryPoint, false, subscriptionManager.longSubscriptionHasLimitedOffer()),
            R.anim.slide_in_right, R.anim.slide_out_right
        )
    }

    override fun showToast(text: String, length: Int) {
        Toast.makeText(this, text, length).show()
    }

    override fun changeLoadingText(text: String) {
        // If the loading layout lacks spinnerText, the animator becomes null and nothing animates.
        spinnerTextAnimator?.end()
        spinnerTextAnimator = findViewById<TextView>(R.id.spinnerText)?.startDotsAnimation(text)
    }

    override fun setLoading(isLoading: Boolean, loadingText: String?) {
        // Without the loading screen in the current layout, loading calls do nothing.
        val loadingScreen = findViewById<View>(R.id.loadingScreen) ?: return
        val spinner = loadingScreen.findViewById<ImageView>(R.id.spinner)
        if (isLoading) {
            // The text line is hidden when no text is given.
            loadingScreen.findViewById<TextView>(R.id.spinnerText).visibility = if (loadingText != null) View.VISIBLE else View.GONE
            loadingText?.let { changeLoadingText(it) }
            loadingScreen.visibility = View.VISIBLE
            // A spinner already running is left alone, so repeated calls don't restart it.
            if (drawableAnimationCallback == null) {
                spinner.setImageDrawable(getDrawable(R.drawable.avd_square_spinner_to_empty))
                drawableAnimationCallback = spinner.startInfiniteDrawableAnimation()
            }
        } else {
            loadingScreen.visibility = View.GONE
            spinnerTextAnimator?.end()
            // Stopping clears the callback, so the next setLoading(true) starts the spinner
            // afresh.
            spinner.stopDrawableAnimation(drawableAnimationCallback)
            drawableAnimationCallback = null
        }
    }

    override fun showErrorPopup(message: String) {
        popup.showErrorDialog(message)
    }

    override fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)?) {
        val loadingScreen: View? = findViewById(R.id.loadingScreen)
        // Stops the spinner and hides the screen before the check mark replaces the spinner image.
        setLoading(false)
        val checkMark = getDrawable(R.drawable.avd_check_mark_square_white)
        // Without the screen or an animated drawable, onAnimationEnd runs at once so the caller
        // still continues.
        if (loadingScreen == null || checkMark !is AnimatedVectorDrawable) {
            onAnimationEnd?.invoke()
            return
        }
        loadingScreen.findViewById<TextView>(R.id.spinnerText).apply {
            this.text = text
            visibility = if (text != null) View.VISIBLE else View.GONE
        }
        loadingScreen.findViewById<ImageView>(R.id.spinner).setImageDrawable(checkMark)
        loadingScreen.visibility = View.VISIBLE
        // When the check mark finishes, the screen hides and onAnimationEnd runs.
        checkMark.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                loadingScreen.visibility = View.GONE
                onAnimationEnd?.invoke()
            }
        })
        checkMark.start()
    }

    override fun navigateToProfile(userId: String) {
        navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun startSettingsWithFragment(fragment: SettingsFragments) {
        // Before the first fix the map centre stands in for the user's position; a missing
        // accuracy is sent as 0.
        val position = positionOrMapCentre()
        val intent = Intent(this, SettingsActivity::class.java)
            .putExtra("SETTINGS_START_FRAGMENT", fragment.type)
            .putExtra("GPS_ACCURACY", mapViewModel.accuracy.value?.toInt() ?: 0)
            .putExtra("LATITUDE", position.latitude())
            .putExtra("LONGITUDE", position.longitude())
        // SETTINGS_RESULT serves as the request code here and as the result code onActivityResult
        // matches.
        startActivityForResult(intent, SettingsActivity.SETTINGS_RESULT)
    }

    override fun startNewActivity(cls: Class<*>) {
        // Settings always opens through startSettingsWithFragment, so it gets the position extras
        // and its result is handled.
        if (cls == SettingsActivity::class.java) startSettingsWithFragment(SettingsFragments.NONE)
        else startActivity(Intent(this, cls))
    }

    override fun navigateToRoute(routeId: String, withComments: Boolean) {
        // Loaded asynchronously; a route that isn't found opens nothing.
        viewModel.getRouteById(routeId) { route -> route?.let { onItemSelected(it) } }
    }

    override fun navigateToFriendChat(friend: Triple<String, String, String>) {
        // The Triple is read in order as the three ChatFragment arguments, as built in
        // handleIntent.
        navigateFullscreen(ChatFragment.newInstance(friend.first, friend.second, friend.third), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun navigateToPlannedRoute(plannedRouteId: String) {
        // A planned route that isn't found opens nothing.
        FirestoreManager.getPlannedRoute(plannedRouteId) { route -> route?.let { onItemSelected(it) } }
    }

    override fun navigateToSocialPost(postId: String, commentId: String?) {
        navigateFullscreen(SocialFeedPostDetailFragment.newInstance(postId, SocialFeedListType.GLOBAL), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun navigateToSafetyTrackingInfo(userId: String, userName: String) {
        navigateFullscreen(SafetyTrackingInfoFragment.newInstance(userId, userName), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun setOnPermissionRequestCallback(callback: (requestCode: Int, grantResults: IntArray) -> Unit) {
        permissionRequestCallback = callback
    }

    override fun setImageCallback(imagePickedCallback: OnImagePickedCallback) {
        this.imagePickedCallback = imagePickedCallback
    }
    //endregion

    //region Routes
    override fun onItemSelected(item: Route) {
        // The detail screen receives only a mode; the route itself is left in
        // routesViewModel.route, which drawFollowLine also reads.
        routesViewModel.route = item
        // Own routes are those whose userId equals the signed-in uid.
        val mode = if (item.userId == AuthManager.currentUser?.uid) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.VIEW_ROUTE
        navigateFullscreen(RouteDetailFragment.newInstance(mode), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onItemSelected(item: PlannedRoute) {
        routesViewModel.plannedRoute = item
        // Someone else's planned route opens as PARTNER_ROUTE.
        val mode = if (item.userId == AuthManager.currentUser?.uid) RouteDetailMode.VIEW_OWN_ROUTE else RouteDetailMode.PARTNER_ROUTE
        navigateFullscreen(PlannedRouteDetailFragment.newInstance(mode), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onFragmentInteraction() {
        setTab(MapRootFragment.INDEX)
    }
    //endregion

    //region Update callback, images and phone calls
    private val callback = object : UpdateCallback {
        // Progress and errors from data updates drive the shared loading screen and error dialog.
        override fun onLoading(loading: Boolean) = setLoading(loading)

        override fun onError(exception: Exception?) {
            setLoading(false)
            popup.showErrorDialog(exception?.message)
        }

        // Success hides the spinner and pops one screen through onCall.
        override fun onSuccess(id: String?) = onCall()
    }

    override fun getCallback(): UpdateCallback = callback

    override fun onCall() {
        setLoading(false)
        popStack()
    }

    /**
     * Cancel pops one screen without touching the spinner.
     */
    override fun onCancel() = popStack()

    override fun handlePickImage(fragmentTag: String?) {
        // The tag must be stored before pickImage, since imageCallback reads it when the result
        // arrives.
        this.fragmentTag = fragmentTag
        pickImage()
    }

    override fun handlePickimage(fragmentTag: String) = handlePickImage(fragmentTag)

    private val imageCallback = object : OnImagePickedCallback {
        override fun onSuccess(path: String, byteArray: ByteArray?) {
            // Known tags feed MainViewModel directly; any other tag, null included, goes to the
            // callback a screen registered, if any. Example: a pick started with "MC" posts its
            // path to mcImage and its bytes to mcImageByteArray.
            when (fragmentTag) {
                "Profile" -> viewModel.setProfileImage(path, byteArray)
                "MC" -> {
                    viewModel.mcImage.postValue(path)
                    viewModel.mcImageByteArray.postValue(byteArray)
                }
                "AddPartFragment" -> {
                    viewModel.partImage.postValue(path)
                    viewModel.partImageByteArray.postValue(byteArray)
                }
                else -> imagePickedCallback?.onSuccess(path, byteArray)
            }
        }
    }

    /**
     * These getters all hand out MainViewModel's live data, so every screen reading them sees the
     * same picked images.
     */
    override fun getProfileImagePath(): LiveData<String?> = viewModel.profileImage
    override fun getProfileImageByteArray(): LiveData<ByteArray?> = viewModel.profileImageByteArray
    override fun getMCImagePath(): MutableLiveData<String?> = viewModel.mcImage
    override fun getMCImageByteArray(): MutableLiveData<ByteArray?> = viewModel.mcImageByteArray
    override fun resetMCImagePath() = viewModel.resetImagePath()
    override fun getPartImagePath(): MutableLiveData<String?> = viewModel.partImage
    override fun getPartImageByteArray(): MutableLiveData<ByteArray?> = viewModel.partImageByteArray
    override fun resetPartImagePath() = viewModel.resetPartImagePath()
    override fun getVehicles(): LiveData<ArrayList<MCModel>> = currentUserViewModel.currentUserVehicles
    //endregion

    //region Subscription
    override fun getSubscriptionManager() = subscriptionManager

    override fun onPurchase(productId: String) {
        // With no loaded profile, the membership start falls back to now.
        val memberSince = currentUserViewModel.currentUserProfile.value?.memberSince ?: Timestamp.now()
        EventService.logEvent(
            Event.premiumPurchased,
            EventParameters(hashMapOf(
                EventParameterKey.productId to productId,
                EventParameterKey.beenPremiumFor to memberSince.getPremiumMemberSinceValue()
            ))
        )
        // The discount is logged only for the twelve-month plan while the limited offer is active.
        val discount = if (subscriptionManager.longSubscriptionHasLimitedOffer() && productId == UserPlanType.TWELVE_MONTH.productId)
            PremiumDiscount.OFF_30_SPRING_2022 else null
        MixpanelService.Event.Premium.PurchasePremium(UserPlanType.planTypeForProductId(productId), discount, memberSince.toDate()).track(this)
        // premiumViewModel is told of success only after both events are logged.
        premiumViewModel.setIsPurchaseSuccessful(true)
    }

    /**
     * A missing billing code is passed on as 100, so an error is always set.
     */
    override fun onPurchaseFailed(billingResponseCode: Int?) = premiumViewModel.setPurchaseError(billingResponseCode ?: 100)

    /**
     * Cancelling only ends the processing state; no error is set.
     */
    override fun onPurchaseCancelled() = premiumViewModel.setIsPurchaseProcessing(false)

    override fun onPurchaseStartedButNotVerified() = premiumViewModel.setIsPurchaseStartedButNotVerified(true)

    override fun onSubscriptionsFetched() = premiumViewModel.setSubscriptionsFetched()
    //endregion

    //region MapCommunicator
    private fun userPositionWaypoint() =
        WaypointModel(title = getString(R.string.My_position), location = getUserPosition(), isUserPosition = true)

    /**
     * Each call replaces the manager's whole content. Fewer than two points leave it empty, since
     * a line needs two: one point clears the old line and draws nothing.
     */
    private fun drawLine(manager: com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager, points: List<Point>, color: Int) {
        manager.deleteAll()
        if (points.size > 1) {
            manager.create(PolylineAnnotationOptions().withGeometry(LineString.fromLngLats(points)).withLineWidth(LINE_WIDTH).withLineColor(getColor(color)))
        }
    }

    private fun drawRoute(route: DirectionsRoute?) {
        // Route geometry is an encoded polyline decoded at ROUTE_PRECISION; a null route or
        // geometry clears the line.
        val points = route?.geometry()?.let { LineString.fromPolyline(it, ROUTE_PRECISION).coordinates() } ?: emptyList()
        drawLine(routeLines, points, R.color.colorPrimary)
    }

    override fun fitCameraToRoute(points: ArrayList<Point>?) {
        // Fallback order: the given points, then the current route's geometry, then the planner's
        // own points.
        val fitPoints = points ?: tripPlannerViewModel.currentRoute.value?.geometry()
            ?.let { LineString.fromPolyline(it, ROUTE_PRECISION).coordinates() } ?: tripPlannerViewModel.getPoints()
        // With nothing to fit, the camera stays where it is.
        if (fitPoints.isEmpty()) return
        mapboxMap.setCamera(mapboxMap.cameraForCoordinates(fitPoints, EdgeInsets(CAMERA_PADDING, CAMERA_PADDING, CAMERA_PADDING, CAMERA_PADDING), null, null))
    }

    override fun previewPlannedRoute(plannedRoute: PlannedRoute) {
        // Settings go in before the waypoints, then showPreview switches tab and calls the
        // listener.
        tripPlannerViewModel.setPreviewRouteSettings(plannedRoute.routeSettings)
        tripPlannerViewModel.setWaypointsAndRoutingPointsAndToggleStart(plannedRoute.waypoints, plannedRoute.routingPoints, plannedRoute.waypointIndices)
        showPreview()
    }

    override fun previewRoute(route: Route) {
        val points = route.routeDetails.points
        // A route needs at least two points to preview.
        if (points.size < 2) return
        // Only the ends become waypoints, the last one titled with the route name; every point
        // becomes a routing point. Example: 50 points give waypoint indices [0, 49].
        val waypoints = arrayListOf(WaypointModel(location = points.first()), WaypointModel(title = route.name, location = points.last()))
        tripPlannerViewModel.setPreviewRouteSettings(route.getRouteSettings(waypoints))
        tripPlannerViewModel.setWaypointsAndRoutingPointsAndToggleStart(waypoints, points.map { Coordinate(it) }, listOf(0, points.lastIndex))
        showPreview()
    }

    private fun showPreview() {
        setTab(MapRootFragment.INDEX)
        previewRouteListener?.invoke()
    }

    override fun setIsInTrackingMode(inFocusMode: Boolean) {
        // In focus mode the camera tracks the user; otherwise tracking is turned off.
        if (inFocusMode) UserCameraManager.setCameraForTracking(this) else UserCameraManager.resetCameraToTrackingModeNone(this)
    }

    override fun setFirstWaypoint() {
        // Only an empty list gets the user's position added as its first waypoint.
        if (tripPlannerViewModel.areWaypointsEmpty()) tripPlannerViewModel.addWaypoint(0, userPositionWaypoint())
    }

    override fun skipWaypointAndReset(index: Int) =
        tripPlannerViewModel.deleteUpToWaypointAndAddUserPosition(index, userPositionWaypoint())

    override fun skipRoutingPointAndReset(index: Int) =
        tripPlannerViewModel.deleteUpToRoutingPointAndAddUserPosition(index, userPositionWaypoint())

    override fun setIsInNavigationMode(inNavigationMode: Boolean) {
        isInNavigationMode = inNavigationMode
        // Leaving navigation resets the camera to no tracking.
        if (inNavigationMode) UserCameraManager.setCameraForNavigation(this) else UserCameraManager.resetCameraToTrackingModeNone(this)
    }

    override fun goToUser() = UserCameraManager.changeCameraMode(CameraMode.FOLLOW, this)

    override fun checkForRouteUpdates() = tripPlannerViewModel.checkIfRouteShouldBeRequested()

    override fun addPreviewRouteListener(onPreviewToggledAction: () -> Unit) {
        previewRouteListener = onPreviewToggledAction
    }

    override fun startNavigation(
        routeProgressObserver: RouteProgressObserver,
        bannerInstructionObserver: BannerInstructionsObserver,
        voiceInstructionsObserver: VoiceInstructionsObserver,
        adjustCamera: Boolean,
        locationObserver: LocationObserver?,
    ) {
        // Call finishNavigationMode before starting again: navigationObservers is overwritten
        // here, and only the observers in it are unregistered later.
        val navigation = mapboxNavigation.get()
        // The camera's routes observer is registered first, so it is in place when the routes are
        // set below.
        navigation.registerRoutesObserver(UserCameraManager.navigationCameraRoutesObserver)
        navigation.registerRouteProgressObserver(routeProgressObserver)
        navigation.registerBannerInstructionsObserver(bannerInstructionObserver)
        navigation.registerVoiceInstructionsObserver(voiceInstructionsObserver)
        locationObserver?.let { navigation.registerLocationObserver(it) }
        // listOfNotNull drops an absent location observer, so only registered observers are
        // stored.
        navigationObservers = listOfNotNull(routeProgressObserver, bannerInstructionObserver, voiceInstructionsObserver, locationObserver)
        // The current route, or none, is handed over before the trip session starts.
        navigation.setRoutes(listOfNotNull(tripPlannerViewModel.currentRoute.value))
        navigation.startTripSession()
        if (adjustCamera) setIsInNavigationMode(true)
    }

    override fun finishNavigationMode() {
        val navigation = mapboxNavigation.get()
        // Each stored observer is unregistered through the call for its own type.
        navigationObservers.forEach {
            when (it) {
                is RouteProgressObserver -> navigation.unregisterRouteProgressObserver(it)
                is BannerInstructionsObserver -> navigation.unregisterBannerInstructionsObserver(it)
                is VoiceInstructionsObserver -> navigation.unregisterVoiceInstructionsObserver(it)
                is LocationObserver -> navigation.unregisterLocationObserver(it)
            }
        }
        navigationObservers = emptyList()
        navigation.unregisterRoutesObserver(UserCameraManager.navigationCameraRoutesObserver)
        // Routes are cleared and the session stopped, but isInNavigationMode is left for
        // setIsInNavigationMode to reset.
        navigation.setRoutes(emptyList())
        navigation.stopTripSession()
        UserCameraManager.removeNavigationCamera(this)
        // The maneuver arrow would otherwise stay drawn after navigation.
        arrowLine.deleteAll()
    }

    override fun navigateToPlanRouteAnimated() {
        // Shows the map tab and seeds the first waypoint, then pushes the planner onto the map
        // root's own stack; the page at MapRootFragment.INDEX must be a MapRootFragment.
        setTab(MapRootFragment.INDEX)
        setFirstWaypoint()
        (mainAdapter.getItem(MapRootFragment.INDEX) as MapRootFragment)
            .push(se.talrolor.detecht.ui.planroute.PlanRouteFragment.newInstance(), R.animator.slide_up, R.animator.slide_down)
    }

    override fun hasDrivableRoute() =
        tripPlannerViewModel.currentRoute.value != null && tripPlannerViewModel.calculateRouteHasFailed.value != true

    override fun toggleStartFromPosition() =
        tripPlannerViewModel.setPlanRouteType(PlanRouteType.START_FROM_POSITION, userPositionWaypoint())

    override fun toggleJumpIn() {
        val user = positionOrMapCentre()
        val waypoints = tripPlannerViewModel.originalWaypoints
        // Picks the original waypoint nearest the user or map centre; unlocated waypoints rank
        // last and an empty list gives 0. Example: distances of 5, 1 and 3 km give index 1.
        val closest = waypoints.indices.minByOrNull { waypoints[it].location?.distanceTo(user) ?: Double.MAX_VALUE } ?: 0
        tripPlannerViewModel.setPlanRouteType(PlanRouteType.JUMP_IN, userPositionWaypoint(), closest)
    }

    override fun toggleWaypointsOnly() = tripPlannerViewModel.setPlanRouteType(PlanRouteType.WAYPOINTS_ONLY)

    override fun updateRouteArrowOnRouteProgress(routeArrow: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        routeArrow.onValue { arrow ->
            (arrow.arrowShaftFeature?.geometry() as? LineString)?.let { drawLine(arrowLine, it.coordinates(), R.color.colorWhite) }
        }
    }

    override fun clearRouteArrows(clearAction: ClearArrowsValue) = arrowLine.deleteAll()

    override fun toggleNavigationCamera(show: Boolean) {
        // The navigation camera is set up only while navigating; any other call removes it.
        if (show && isInNavigationMode) UserCameraManager.setupNavigationCamera(this) else UserCameraManager.removeNavigationCamera(this)
    }

    override fun openAutocompleteFragment(waypointIndex: Int) {
        navigateFullscreen(SearchPlaceFragment.newInstance(waypointIndex), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun setUserTrackingMode() = UserCameraManager.setCameraForTracking(this)

    override fun drawFollowLine() {
        // Follows the route last stored by onItemSelected; with none, nothing is drawn.
        val points = routesViewModel.route?.routeDetails?.points ?: return
        drawLine(followLine, points, R.color.colorPrimary)
        // Shows the remove button and fits the camera to the whole line.
        mapViewModel.setShouldShowRemoveBtn(true)
        fitCameraToRoute(points)
    }

    /**
     * The tracking trail is redrawn whole on each call.
     */
    override fun drawTrackingRoute(trackingDisplayCoordinates: ArrayList<Point>) =
        drawLine(trackingLine, trackingDisplayCoordinates, R.color.colorPrimary)

    override fun clearFollowLine() = followLine.deleteAll()

    override fun clearRoute() {
        // Clears all planner drawings, then turns the planner off; the follow and tracking lines
        // stay.
        clearRouteWithoutDisablingTripPlanner()
        tripPlannerViewModel.setIsTripPlannerStarted(false)
    }

    override fun clearRouteWithoutDisablingTripPlanner() {
        routeLines.deleteAll()
        waypointMarkers.deleteAll()
        routingPointMarkers.deleteAll()
        arrowLine.deleteAll()
    }

    /**
     * Each remove must receive the same instance that was passed to its add.
     */
    override fun setCameraMoveListener(moveListener: OnMoveListener) = binding.MapView.gestures.addOnMoveListener(moveListener)
    override fun removeCameraMoveListener(moveListener: OnMoveListener) = binding.MapView.gestures.removeOnMoveListener(moveListener)
    override fun setCameraTrackingListener(trackingListener: OnCameraChangeListener) = mapboxMap.addOnCameraChangeListener(trackingListener)
    override fun removeCameraTrackingListener(trackingListener: OnCameraChangeListener) = mapboxMap.removeOnCameraChangeListener(trackingListener)
    override fun setRotationListener(rotationListener: OnRotateListener) = binding.MapView.gestures.addOnRotateListener(rotationListener)
    override fun removeRotationListener(rotationListener: OnRotateListener) = binding.MapView.gestures.removeOnRotateListener(rotationListener)

    override fun setMapStyle() {
        // DEFAULT follows the system night mode; a style missing from mapStyles leaves the current
        // style loaded.
        val style = when (mapSettingsRepository.currentMapType) {
            MapType.SATELLITE -> SATELLITE_STYLE
            MapType.DARK -> mapStyles[LIGHT_MODE.DARK]
            MapType.LIGHT -> mapStyles[LIGHT_MODE.LIGHT]
            MapType.DEFAULT -> mapStyles[if (isUsingNightMode()) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT]
        }
        style?.let { mapboxMap.loadStyleUri(it) }
    }

    /**
     * Bearing 0 turns the map back to north up.
     */
    override fun setMapRotation() = mapboxMap.setCamera(CameraOptions.Builder().bearing(0.0).build())

    /** Routing points are shown only when zoomed in far enough to tell them apart. */
    override fun checkZoomLevelToShowRoutingPoints() {
        // Always cleared first, then redrawn only at zoom ROUTING_POINTS_MIN_ZOOM or closer: at
        // 10.5 no routing points show, at 12 all do. Null routing points draw nothing.
        routingPointMarkers.deleteAll()
        if (mapboxMap.cameraState.zoom >= ROUTING_POINTS_MIN_ZOOM) {
            tripPlannerViewModel.routingPoints?.forEachIndexed { index, point ->
                routingPointMarkers.create(PointAnnotationOptions().withPoint(point).withSymbolSortKey(index.toDouble()).withDraggable(true))
            }
        }
    }

    /**
     * Falls back to the map centre before the first fix, so a hash is always returned.
     */
    override fun getUserPositionHash(precision: Int): String =
        positionOrMapCentre().let { toGeohash(it.latitude(), it.longitude(), precision) }

    /**
     * Returns the geohash cell at this precision plus its neighbours, around the user or the map
     * centre.
     */
    override fun getUserNeighborsAndCenter(precision: Int): ArrayList<String> =
        positionOrMapCentre().let { getNeighborsAndCenter(it.latitude(), it.longitude(), precision) }

    /** The last position the location puck reported; null before the first fix. */
    override fun getUserPosition(): Point? = UserCameraManager.latestLocation

    /** Where a place is needed before the first fix: the map's centre. */
    private fun positionOrMapCentre(): Point = getUserPosition() ?: mapboxMap.cameraState.center

    override fun getMapRotation(): Double = mapboxMap.cameraState.bearing

    override fun isFirstWaypointUserLocation() = tripPlannerViewModel.isStartingAtUserPosition()
    //endregion

    companion object {
        // Adapter index of the routes tab; setTab and goToSpecificRouteTab rely on it.
        private const val ROUTES_TAB = 1
        // Request codes checked against every result; they must differ from each other and from
        // the codes the image and media helpers use, since all handlers see all results.
        private const val BACKGROUND_LOCATION_PERMISSION = 888
        private const val BACKGROUND_LOCATION_SETTINGS = 878
        private const val BATTERY_OPTIMIZATION_SETTINGS = 868
        private const val LAST_PREMIUM_POPUP_DATE = "lastPremiumPopupDate"
        private val PREMIUM_POPUP_INTERVAL = TimeUnit.DAYS.toMillis(7)
        // Used for MapType.SATELLITE instead of a mapStyles entry.
        private const val SATELLITE_STYLE = "mapbox://styles/mapbox/satellite-streets-v11"
        // Decoding precision for route geometry, shared by drawRoute and fitCameraToRoute so both
        // read the same coordinates.
        private const val ROUTE_PRECISION = 6
        // Width of every line drawLine makes.
        private const val LINE_WIDTH = 6.0
        private const val CAMERA_PADDING = 100.0
        // Below this zoom routing points are hidden.
        private const val ROUTING_POINTS_MIN_ZOOM = 11.0

        // A plain intent for this activity, without extras or flags.
        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
