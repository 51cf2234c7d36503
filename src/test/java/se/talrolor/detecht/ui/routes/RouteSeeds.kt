/*
 * Helpers shared by the routes tests: signing a rider in at a fixed location, writing route
 * documents with their coordinate details, opening the routes tab on a pill, and finding views and
 * fragments. start must run first in each test, since it resets the app and signs in. route writes
 * to the same Firestore instance that db returns, and click waits long enough between taps for the
 * app to accept each one. list and laidOut force a layout so a RecyclerView's rows exist for
 * reading.
 */
package se.talrolor.detecht.ui.routes

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.utils.toGeohash
import se.talrolor.detecht.ui.main.MainActivity

/** Route documents as the server writes them into v3_routes (the fields Route.parse reads, plus geohashes), and the routes tab. */
object RouteSeeds {
    /**
     * Fetched on each access rather than held, so it always gives the current default instance.
     */
    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    /** Signs a rider in, standing in Stockholm. */
    fun start(): String {
        AppTestSupport.reset()
        // The rider's location sits next to route's default start point, so default routes are
        // near the rider.
        UserCameraManager.latestLocation = Point.fromLngLat(18.07, 59.33)
        return AppTestSupport.signIn("Rider")
    }

    /**
     * The end coordinate lies 0.1 degrees north and east of the start. geohashes holds the start
     * point at precisions 2, 3 and 4, so a route at the default 59.34, 18.08 gets three hashes of
     * growing length.
     */
    fun route(id: String, name: String, userId: String, lat: Double = 59.34, lng: Double = 18.08, private: Boolean = false,
              extra: Map<String, Any> = emptyMap()) {
        val data = hashMapOf<String, Any>(
            "name" to name, "userId" to userId, "userName" to "Ann Rider", "startTimestamp" to Timestamp.now(),
            "endTimestamp" to Timestamp.now(), "region" to "Stockholm", "scenery" to arrayListOf("COAST"),
            "likedBy" to arrayListOf<String>(), "favoritedBy" to arrayListOf<String>(), "nrOfComments" to 0L,
            "description" to "Nice", "privateRoute" to private, "showStatistics" to true,
            "rating" to hashMapOf("funny" to 3L, "scenery" to 4L, "roadConditions" to 2L),
            "distance" to 42000.0, "elevation" to 120.0, "duration" to 3600.0, "photos" to arrayListOf<String>(),
            "version" to 1L, "platform" to "android", "startCoordinate" to GeoPoint(lat, lng),
            "endCoordinate" to GeoPoint(lat + 0.1, lng + 0.1),
            "geohashes" to (2..4).map { toGeohash(lat, lng, it) })
        // Added after the defaults, so any key in extra replaces the default value.
        data.putAll(extra)
        db.collection("v3_routes").document(id).set(data)
        // The route line is three points running from the start to the end coordinate, through a
        // midpoint 0.05 degrees along.
        db.collection("v3_routes/$id/details").document("coordinates")
            .set(mapOf("coordinates" to listOf(GeoPoint(lat, lng), GeoPoint(lat + 0.05, lng + 0.05), GeoPoint(lat + 0.1, lng + 0.1))))
        // Runs pending main-thread work so the written documents have been handled before the
        // caller goes on.
        AppTestSupport.idle()
    }

    /** MainActivity on the routes tab, on the given pill (RoutesQuery.index). */
    fun openRoutes(pill: Int = 0): MainActivity {
        // Tab 1 is the routes tab. Pill 0, Discover, is shown without a click. An index above 4
        // falls outside ids and throws.
        val activity = AppTestSupport.openMain(1)
        if (pill != 0) {
            val ids = intArrayOf(R.id.discoverButton, R.id.friendsButton, R.id.favoritesButton, R.id.myTrackedButton, R.id.myPlannedButton)
            click(activity.findViewById<View>(ids[pill]))
        }
        return activity
    }

    /** Clicks after a pause, as the app's click debouncing (SafeClickListener) ignores quick taps. */
    fun click(view: View) {
        // Moves the main looper's clock forward 1.1 seconds so the tap lands after the debounce
        // window of the previous one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        view.performClick()
        AppTestSupport.idle()
    }

    /** A list laid out so its rows exist. */
    fun list(activity: MainActivity, tag: String): RecyclerView = laidOut(activity.window.decorView.findViewWithTag(tag))

    /**
     * Measures exactly 1080 by 20000 pixels and lays the list out at that size, so a tall list
     * creates rows for all of its items.
     */
    fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Reads only the rows that exist as child views, so the list must be laid out first.
     */
    fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.route_name).text.toString() }

    /** The first fragment of the given class anywhere in the activity. */
    fun <T : Fragment> find(activity: MainActivity, type: Class<T>): T? = walk(activity.supportFragmentManager, type)

    /**
     * Depth first: a fragment's children are searched before its later siblings. Returns null when
     * no fragment of the type exists.
     */
    private fun <T : Fragment> walk(fm: androidx.fragment.app.FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else walk(it.childFragmentManager, type) }

    /** The fragment on top of the full-screen container. */
    fun fullScreen(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container)
}
