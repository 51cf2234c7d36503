/*
 * Drives the Map tab's planning screens the way a rider would. startMain grants location
 * permissions and sends a simulated GPS fix, and openPlanner taps the map's search bar. The row,
 * click, search and drag helpers push taps and touch sequences through real views, and idle the
 * main looper after each step so that fragments, view models and the Firestore calls settle before
 * assertions. Most flows go through click, which moves the clock past the tap debounce, and row,
 * which forces a layout when the RecyclerView has not bound the requested position. Higher helpers
 * build on these: planTo opens the planner and adds one destination, and savePlannedRoute
 * continues through the preview and the saved-route screen.
 */
package se.talrolor.detecht.ui.planroute

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.UserCameraManager
import com.mapbox.geojson.Point
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.MapRootFragment
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment

/** Drives the Map tab: a signed-in rider with a GPS fix, the main screen, the map root's showing screen. */
object PlanningTestSupport {
    /**
     * Sends a fix through the shadowed LocationManager, stamped with the current wall clock and
     * boot clock, at 5 m accuracy; the idle delivers it to registered listeners.
     */
    fun fix(lat: Double, lon: Double) {
        val manager = AppTestSupport.app().getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        AppTestSupport.idle()
    }

    /** The main screen on the Map tab with the rider in central Stockholm. */
    fun startMain(): MainActivity {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The fix is sent before launch, also written straight into
        // UserCameraManager.latestLocation (note the longitude-first order of Point.fromLngLat),
        // and sent again after launch so that listeners registered during startup also get one.
        fix(59.3293, 18.0686)
        UserCameraManager.latestLocation = Point.fromLngLat(18.0686, 59.3293)
        val activity = AppTestSupport.openMain()
        fix(59.3293, 18.0686)
        return activity
    }

    /**
     * single() throws unless exactly one map root fragment is attached.
     */
    fun mapRoot(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<MapRootFragment>().single()

    fun showing(activity: MainActivity): Fragment? = mapRoot(activity).getShowingFragment()

    /** A tap a moment after the last one (the app's safe-click listeners drop taps within a second). */
    fun click(view: View) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        view.performClick()
        // Idling after the tap lets the work it posted run before the caller asserts.
        AppTestSupport.idle()
    }

    /** The row view at [position] of a list, scrolled into view first. */
    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)?.itemView ?: run {
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        list.findViewHolderForAdapterPosition(position)?.itemView ?: run {
            // Under Robolectric the list may never have had a layout pass; an exact 1080 by 4000
            // pixel pass gives it room to bind rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(position)!!.itemView
        }
    }

    /** Drags a waypoint row by its handle onto another row, as a finger would. */
    fun drag(list: RecyclerView, from: Int, to: Int) {
        val source = row(list, from)
        val icon = source.findViewById<View>(R.id.dragIcon)
        // The touch x is the centre of the drag handle in list coordinates: the row's left, plus
        // the handle's left inside the row, plus half the handle's width.
        val x = source.left + icon.left + icon.width / 2f
        val y0 = source.top + source.height / 2f
        // The target point goes past the destination row so the dragged row clearly crosses it.
        // Moving down it is 1.2 row heights below the target's top; moving up it is 0.2 above. For
        // example, from 2 to 1 with 100 px rows and row 1 at top 100, y1 = 100 - 20 = 80.
        val y1 = row(list, to).top + source.height * (if (to > from) 1.2f else -0.2f)
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, dt: Long) {
            // All events share the down time t, and their event times step forward by dt to
            // imitate frames about 16 ms apart.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
            AppTestSupport.idle()
        }
        send(MotionEvent.ACTION_DOWN, y0, 0)
        // Ten evenly spaced moves: at i = 5 the finger is halfway between y0 and y1.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, y0 + (y1 - y0) * i / 10, i * 16L)
        send(MotionEvent.ACTION_UP, y1, 200)
        // A further second of looper time lets the drop settle before the caller reads the new
        // order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A finger on the main map at [point]: a tap, a press held [holdMs] (past 500 ms a long press), or a drag to [to]. */
    fun touchMap(activity: MainActivity, point: Point, holdMs: Long = 50, to: Point? = null) {
        val map = activity.binding.MapView
        val t = SystemClock.uptimeMillis()
        // Each geographic point is turned into screen pixels with the map's current camera, so the
        // touch lands where that coordinate is drawn.
        fun send(action: Int, p: Point) = map.getMapboxMap().pixelForCoordinate(p).let {
            map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, it.x.toFloat(), it.y.toFloat(), 0))
        }
        send(MotionEvent.ACTION_DOWN, point)
        // Advancing the clock between down and the next event sets the press length; the default
        // 50 ms reads as a tap.
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS)
        // When a drag target is given, twenty moves interpolate longitude and latitude linearly; i
        // = 10 is the midpoint.
        if (to != null) for (i in 1..20) send(MotionEvent.ACTION_MOVE, Point.fromLngLat(
            point.longitude() + (to.longitude() - point.longitude()) * i / 20, point.latitude() + (to.latitude() - point.latitude()) * i / 20))
        send(MotionEvent.ACTION_UP, to ?: point)
        // After the finger lifts, 400 ms pass so that gesture detection that waits for time can
        // finish.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        AppTestSupport.idle()
    }

    /** Taps a waypoint row: its search screen. */
    fun openSearch(host: Fragment, position: Int): View {
        // The search screen opens as a child fragment of the host; single() requires exactly one
        // to be attached.
        click(row(host.requireView().findViewById(R.id.waypointList), position).findViewById(R.id.waypointTitle))
        return host.childFragmentManager.fragments.filterIsInstance<SearchPlaceFragment>().single().requireView()
    }

    /** Types [query] into a search screen and picks the first result. */
    fun typeAndPick(screen: View, query: String) {
        // Setting the text starts the search, and the idle lets results arrive before row 0 is
        // picked.
        screen.findViewById<EditText>(R.id.searchBarText).setText(query)
        AppTestSupport.idle()
        click(row(screen.findViewById(R.id.searchList), 0).findViewById(R.id.container))
    }

    fun searchAndPick(planner: Fragment, position: Int, query: String) = typeAndPick(openSearch(planner, position), query)

    /**
     * Goes through row() for each position, so rows that are off screen are laid out before their
     * text is read.
     */
    fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

    /**
     * Keeps only the text before the first comma, so "Uppsala, Uppsala County, Sweden" becomes
     * "Uppsala"; !! throws if the waypoint list has no value.
     */
    fun titles(planner: PlanRouteFragment) = planner.tripPlannerViewModel.waypoints.value!!.map { it.title.substringBefore(",") }

    /** Opens the planner from the map's search bar. */
    fun openPlanner(activity: MainActivity): PlanRouteFragment {
        click(activity.findViewById(R.id.searchBarContainer))
        // The cast throws if the bar tap shows anything other than the planner.
        return showing(activity) as PlanRouteFragment
    }

    /** The planner with "My position" to the first place found for [query], its route computed. */
    fun planTo(activity: MainActivity, query: String) = openPlanner(activity).also { addDestination(it, query) }

    fun addDestination(planner: Fragment, query: String) {
        // Add on the first row always inserts at index 1, so the new destination goes right after
        // the first row, ahead of any earlier destinations.
        click(row(planner.requireView().findViewById(R.id.waypointList), 0).findViewById(R.id.addButton))
        searchAndPick(planner, 1, query)
    }

    fun alert(): Dialog = ShadowDialog.getLatestDialog()

    fun alertTitle() = alert().findViewById<TextView>(R.id.title).text.toString()

    /** The action icon at the end of a default toolbar (included with the given id). */
    fun toolbarAction(screen: View, includeId: Int): View =
        (screen.findViewById<View>(includeId).findViewById<ViewGroup>(R.id.default_toolbar).getChildAt(0) as ViewGroup).getChildAt(3)

    /** Plans "My position" to [query], previews it and saves it as a planned route: the saved route's own screen. */
    fun savePlannedRoute(activity: MainActivity, query: String): PlannedRouteDetailFragment {
        // View route opens the preview, its save icon opens the saved-route screen, and that
        // screen's ride-or-save button stores the route. The fragment is then looked up again for
        // the return value.
        click(planTo(activity, query).binding.bottomSheet.viewRouteButton.root)
        click((showing(activity) as PreviewRouteFragment).requireView().findViewById(R.id.saveIconContainer))
        click(activity.supportFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().single().requireView().findViewById(R.id.rideOrSaveButton))
        return activity.supportFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().single()
    }
}
