/*
 * Robolectric tests of riding from the map screen and of the permission flow that can come before
 * a ride. Each test resets the app support state, signs in, makes the app ready to ride, opens
 * MainActivity and clicks the ride buttons. Robolectric only records the service intents that the
 * app sends, so deliverToService hands each one to TrackingService by hand, and fix feeds it GPS
 * positions. Assertions read the button texts, TrackingStateMachine, the notifications, the
 * Firestore ride document and the route CSV file. settle polls because much of this work ends
 * asynchronously.
 */
package se.talrolor.detecht.ui.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.RideMode
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.permission.PermissionFlowFragment
import java.util.concurrent.TimeUnit
import java.io.File

/** Jobs 13 (ride: start, pause, resume, auto-pause, end) and 24 (permission flow before riding). */
@RunWith(RobolectricTestRunner::class)
class RideJobTest {
    /**
     * Set by signIn; it also names the ride document in v3_rides.
     */
    private lateinit var uid: String
    private val app get() = AppTestSupport.app()
    private lateinit var map: MapFragment
    private lateinit var service: ServiceController<TrackingService>
    private val button1 get() = map.requireView().findViewById<Button>(R.id.ride_button1)
    /**
     * Read afresh at each access, so every assertion sees the document's current state.
     */
    private val ride get() = FirebaseFirestore.getInstance().collection("v3_rides").document(uid).get().result

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
        AppTestSupport.readyToRide()
    }

    /**
     * Up to 400 rounds of idling plus a 25 ms sleep, about ten seconds, with an early return once
     * check holds; the default check never holds, so it waits the full length.
     */
    private fun settle(check: () -> Boolean = { false }) {
        repeat(400) { AppTestSupport.idle(); if (check()) return; Thread.sleep(25) }
    }

    private lateinit var activity: MainActivity

    private fun openMap() {
        activity = AppTestSupport.openMain()
        map = activity.getCurrentRootFragment().getShowingFragment() as MapFragment
    }

    /** Hands the intent the app sent to the tracking service over to it. */
    private fun deliverToService(): String {
        // nextStartedService removes the intent from the recorded queue, so each call handles the
        // next intent.
        val intent = shadowOf(app).nextStartedService
        // The controller is built once per test with the first intent and reused, so later intents
        // reach the same service instance.
        if (!::service.isInitialized) service = Robolectric.buildService(TrackingService::class.java, intent).create()
        // Flags 0 and start id 1.
        service.withIntent(intent).startCommand(0, 1)
        // 40 rounds of 25 ms, about one second, let the service's own work run.
        repeat(40) { AppTestSupport.idle(); Thread.sleep(25) }
        return intent.action!!
    }

    /**
     * Speed is given in km/h and stored in m/s, so 30 becomes about 8.33; longitude is fixed at
     * 18.0 and metres sets the accuracy.
     */
    private fun fix(lat: Double, speedKmh: Float, metres: Float = 5f) =
        AppTestSupport.fix(service.get(), Location("gps").apply { latitude = lat; longitude = 18.0; speed = speedKmh / 3.6f; accuracy = metres })

    @Test
    fun aRideStartsIsRecordedPausesResumesAndEnds() {
        // A known position and the idle ride mode of a new process (the camera manager outlives each test).
        UserCameraManager.latestLocation = Point.fromLngLat(18.0, 59.0)
        UserCameraManager.rideMode = RideMode.NONE
        openMap()
        button1.performClick()
        assertEquals(TrackingService.START_TRACKING, deliverToService())
        // Waits until the first button offers Pause, the sign that the ride is running.
        settle { button1.text.toString() == app.getString(R.string.Pause_Session) }
        // The rider's mark turns into the heading arrow for the ride.
        assertEquals(R.drawable.location_puck, shadowOf((activity.binding.MapView.location.locationPuck as LocationPuck2D).bearingImage).createdFromResId)
        assertEquals(app.getString(R.string.Pause_Session), button1.text.toString())
        assertEquals(TrackingService.NOTIFICATION_CHANNEL, shadowOf(service.get()).lastForegroundNotification.channelId)
        assertEquals(false, ride.getBoolean("isPaused"))
        (0 until 6).forEach { fix(59.0 + it * 0.001, 30f) }
        // The currentRide preference begins with the route id, followed by ";".
        val routeId = PreferenceManager.getDefaultSharedPreferences(app).getString("currentRide", null)!!.substringBefore(";")
        val file = File(app.filesDir, "$routeId.csv")
        settle { file.readLines().size > 5 }
        assertEquals(6, file.readLines().size) // header and the first batch of five fixes
        // Six fixes 0.001 degrees of latitude apart make five steps of about 111 m each, roughly
        // 555 m in all.
        assertTrue(TrackingService.metersTraveled.value!! > 500)

        button1.performClick()
        // A second click on the same button pauses the ride.
        assertEquals(TrackingService.PAUSE_TRACKING, deliverToService())
        settle { button1.text.toString() == app.getString(R.string.Resume_Session) }
        assertTrue(map.requireView().findViewById<Button>(R.id.ride_button2).isVisible)
        assertEquals(true, ride.getBoolean("isPaused"))
        assertEquals(app.getString(R.string.paused), shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
            .getNotification(TrackingService.SERVICE_ID).extras.getCharSequence(NotificationCompat.EXTRA_SUB_TEXT))
        button1.performClick()
        assertEquals(TrackingService.RESUME_TRACKING, deliverToService())
        // Checked right after the resume, before any new fix is fed.
        assertEquals(TrackingState.STOPPED, TrackingStateMachine.currentState.value)

        // The ride is paused again so that ride_button2, which ends the ride, can be clicked.
        button1.performClick()
        deliverToService()
        map.requireView().findViewById<Button>(R.id.ride_button2).performClick()
        assertEquals(TrackingService.END_TRACKING, deliverToService())
        assertEquals(TrackingState.ENDED, TrackingStateMachine.currentState.value)
        // Ending stops the service, and no ride document is left behind.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertFalse(ride.exists())
        // A ride of a second is too short to save: it is dropped with a message.
        assertEquals(app.getString(R.string.Alert_routeTooShort), ShadowToast.getTextOfLatestToast())
        assertFalse(file.exists())
    }

    @Test
    fun aSecondRideOnTheReopenedMainScreenDrawsOnlyItsOwnTrack() {
        // The first ride gets three fixes at 9 m accuracy and is then paused and ended.
        openMap()
        button1.performClick()
        deliverToService()
        (0 until 3).forEach { fix(59.0 + it * 0.001, 30f, 9f) }
        button1.performClick()
        deliverToService()
        settle { map.requireView().findViewById<Button>(R.id.ride_button2).isVisible }
        map.requireView().findViewById<Button>(R.id.ride_button2).performClick()
        assertEquals(TrackingService.END_TRACKING, deliverToService())
        // The reopened screen's second ride must show only its own fix at latitude 60.0, none of
        // the first ride's three.
        openMap()
        button1.performClick()
        deliverToService()
        fix(60.0, 30f, 3f)
        assertEquals(listOf(60.0), map.viewModel.coordinates.value!!.map { it.latitude() })
        // What the alarm screen is handed as the GPS accuracy.
        assertEquals(3.0, map.viewModel.accuracy.value!!, 0.0)
    }

    @Test
    fun theStartButtonSitsAboveTheTabBar() {
        openMap()
        // Gives the view's top edge in window coordinates.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(button1.height > 0)
        // The button's bottom edge must be at or above the top of the bottom navigation bar.
        assertTrue(top(button1) + button1.height <= top(activity.findViewById(R.id.bnv)))
    }

    @Test
    fun aStopPausesTheRideOnItsOwnAndRidingOnResumesIt() {
        openMap()
        button1.performClick()
        deliverToService()
        (0 until 4).forEach { fix(59.0 + it * 0.001, 30f) }
        // Four moving fixes put the state machine into RIDING.
        assertEquals(TrackingState.RIDING, TrackingStateMachine.currentState.value)
        (4 until 7).forEach { fix(59.004, 0f) }
        // Three fixes at zero speed at the same spot should bring the auto-pause bar.
        settle { map.requireView().findViewById<android.view.View>(R.id.autoPauseTopBar).isVisible }
        assertEquals(TrackingState.AUTO_PAUSED, TrackingStateMachine.currentState.value)
        // An auto-pause shows the same Resume label as a manual pause.
        assertEquals(app.getString(R.string.Resume_Session), button1.text.toString())
        (7 until 9).forEach { fix(59.004 + it * 0.001, 30f) }
        // Two moving fixes are enough to return to RIDING.
        assertEquals(TrackingState.RIDING, TrackingStateMachine.currentState.value)
    }

    @Test
    fun withoutAGyroscopeTheRideStartsOnlyAfterTheWarning() {
        // The device reports no gyroscope and has only an accelerometer.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, false)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        openMap()
        button1.performClick()
        AppTestSupport.idle()
        // No service intent is sent before the warning is confirmed.
        assertEquals(null, shadowOf(app).peekNextStartedService())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.crash_detection_not_available), dialog.findViewById<TextView>(R.id.title).text.toString())
        // The warning's primary button lets the ride start anyway.
        dialog.findViewById<Button>(R.id.primary_button).performClick()
        assertEquals(TrackingService.START_TRACKING, deliverToService())
        settle { map.requireView().findViewById<TextView>(R.id.topViewText).text.toString() == app.getString(R.string.crash_detection_deactivated) }
        assertEquals(app.getString(R.string.crash_detection_deactivated), map.requireView().findViewById<TextView>(R.id.topViewText).text.toString())
        // The app's SensorManager class is fully qualified because android.hardware.SensorManager
        // shares its name; the ride registers it as a listener.
        assertTrue(sensors.listeners.any { it is se.talrolor.detecht.data.managers.SensorManager })
        // A pause stops the accelerometer on its own too.
        button1.performClick()
        assertEquals(TrackingService.PAUSE_TRACKING, deliverToService())
        assertFalse(sensors.listeners.any { it is se.talrolor.detecht.data.managers.SensorManager })
    }

    @Test
    fun withBatteryOptimisationOnThePermissionFlowComesFirstThenTheRideStarts() {
        val power = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        // With battery optimisation on for the app, the start button opens the permission flow
        // first.
        power.setIgnoringBatteryOptimizations(app.packageName, false)
        openMap()
        button1.performClick()
        AppTestSupport.idle()
        assertNull(shadowOf(app).peekNextStartedService())
        val flow = activity.supportFragmentManager.fragments.single { it is PermissionFlowFragment }.requireView()
        // The positive button is an included layout whose Button sits inside it.
        flow.findViewById<View>(R.id.positive_button).findViewById<Button>(R.id.button).performClick()
        AppTestSupport.idle()
        flow.findViewById<Button>(R.id.popup_positive_button).performClick()
        // The flow opens the battery optimisation settings for a result.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, settings.intent.action)
        // The exemption is granted before the result comes back, as if the user had turned it on
        // in settings.
        power.setIgnoringBatteryOptimizations(app.packageName, true)
        // The check mark's animation runs on the render thread, which Robolectric lacks: run it on the UI thread.
        val checkMark = flow.findViewById<ImageView>(R.id.check_mark_animation).drawable as AnimatedVectorDrawable
        AnimatedVectorDrawable::class.java.getDeclaredMethod("forceAnimationOnUI").invoke(checkMark)
        // The result is delivered as from the settings screen, and three seconds of main looper
        // time let the flow finish and close itself.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<PermissionFlowFragment>())
        // The ride starts only after the flow has closed.
        assertEquals(TrackingService.START_TRACKING, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun withoutBackgroundLocationThePermissionFlowAsksForItThenTheRideStarts() {
        // Background location is the only missing permission here.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        openMap()
        button1.performClick()
        AppTestSupport.idle()
        assertNull(shadowOf(app).peekNextStartedService())
        val flow = activity.supportFragmentManager.fragments.single { it is PermissionFlowFragment }.requireView()
        val allow = flow.findViewById<View>(R.id.positive_button).findViewById<Button>(R.id.button)
        assertEquals(app.getString(R.string.allow_background_location), allow.text.toString())
        allow.performClick()
        // Only background location is requested from the system.
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val checkMark = flow.findViewById<ImageView>(R.id.check_mark_animation).drawable as AnimatedVectorDrawable
        AnimatedVectorDrawable::class.java.getDeclaredMethod("forceAnimationOnUI").invoke(checkMark)
        // The grant is handed straight to the activity with request code 888, as the system would
        // report it.
        activity.onRequestPermissionsResult(888, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<PermissionFlowFragment>())
        assertEquals(TrackingService.START_TRACKING, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun closingThePermissionFlowStartsNoRide() {
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, false)
        openMap()
        button1.performClick()
        AppTestSupport.idle()
        // Closing the flow with its close button must drop the pending ride.
        activity.supportFragmentManager.fragments.single { it is PermissionFlowFragment }.requireView().findViewById<View>(R.id.closeButton).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<PermissionFlowFragment>())
        assertNull(shadowOf(app).peekNextStartedService())
        // The first button falls back to its start label.
        assertEquals(app.getString(R.string.start_ride), button1.text.toString())
    }
}
