/*
 * Drives the crash alarm end to end under Robolectric. Fake sensor events and location fixes go
 * into TrackingService; a detected crash sets isCrashAlarmRunning and the alarm screen opens. The
 * tests then move the clock, tap or slide, and check the single v3_crashAlarms document's state
 * ("started", "triggered", "cancelled", "revoked") together with the fragments shown. Robolectric
 * records service intents without running them, so deliverToService builds the service on first
 * use and hands it each intent. launch pauses the choreographer so time passes only through clock.
 * tearDown destroys the screen and the service and restores static state that would otherwise
 * carry into the next test.
 */
package se.talrolor.detecht.ui.alarm

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.CrashDetectionAlgorithm
import se.talrolor.detecht.data.managers.TrackingService
import se.talrolor.detecht.data.model.AlgorithmConstants
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.settings.SettingsActivity
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Jobs 16 (crash: countdown, then contacts told, with SMS status), 17 (cancel, revoke, feedback), 18 (manual SOS), 19 (simulated crash). */
@RunWith(RobolectricTestRunner::class)
class CrashAlarmJobTest {
    /**
     * The signed-in user's id. Contacts are seeded under it and crashAlarm() looks the alarm up by
     * it.
     */
    private lateinit var uid: String
    private val app get() = AppTestSupport.app()
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Set only by launch, so tearDown checks isInitialized for tests that end before a screen
     * opens.
     */
    private lateinit var screen: ActivityController<out FragmentActivity>
    /**
     * Built by deliverToService from the first service intent the app starts.
     */
    private lateinit var service: ServiceController<TrackingService>
    private val sensors get() = app.getSystemService(SensorManager::class.java)

    @Before
    fun setUp() {
        AppTestSupport.reset()
        uid = AppTestSupport.signIn()
        // Two contacts: one with a phone number and one whose number is "none". The first test
        // expects them to end as sent and not delivered.
        db.collection("v3_users/$uid/contacts").add(mapOf("name" to "Anna", "phoneNumber" to "+46701234567"))
        db.collection("v3_users/$uid/contacts").add(mapOf("name" to "Bo", "phoneNumber" to "none"))
        AppTestSupport.readyToRide()
        // Both sensor types are registered, so getDefaultSensor in sense finds one of each.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // A long alarm sound: the media player's playback events would otherwise keep the looper busy.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    }

    @After
    fun tearDown() {
        // The alarm screen's countdown runs on its own timer thread until the screen goes.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        if (::service.isInitialized) service.destroy()
        // The flag is static, so without this reset the next test would begin with an alarm
        // already running.
        TrackingService.isCrashAlarmRunning.value = false
        AppTestSupport.readyToRide()
        CrashDetectionAlgorithm.reset()
        // Puts back default constants, undoing the short waits that crashDuringARide sets.
        setConstants(AlgorithmConstants())
        AppTestSupport.idle()
    }

    /**
     * Reflection on the private static field "constants" (hence get(null)), a MutableLiveData.
     * Setting value must happen on the main thread, which is where these tests run.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setConstants(constants: AlgorithmConstants) {
        (CrashDetectionAlgorithm::class.java.getDeclaredField("constants").apply { isAccessible = true }
            .get(null) as MutableLiveData<AlgorithmConstants>).value = constants
    }

    /** The alarm screen vibrates from its timer thread, which Robolectric's vibrator can't take: the screen ignores a missing one. */
    private fun <T : FragmentActivity> launch(controller: ActivityController<T>): T {
        // The vibrator is removed after create and before start, once the base context exists but
        // before the screen is started.
        screen = controller.create()
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).removeSystemService(Context.VIBRATOR_SERVICE)
        controller.start().resume().visible()
        AppTestSupport.idle()
        // From here frames wait for the clock, one each 100 ms: else the first idle runs the alarm's whole 60 s countdown circle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        return controller.get()
    }

    /** Lets [ms] pass on the clock, frame by frame. */
    private fun clock(ms: Long) = repeat((ms / 100).toInt()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * The last fragment of type T in the launched screen's manager, or null. It needs launch to
     * have run.
     */
    private inline fun <reified T : Fragment> shown(): T? = screen.get().supportFragmentManager.fragments.lastOrNull { it is T } as T?

    /** Hands what the app sent to the tracking service over to it. */
    private fun deliverToService() {
        // Drains every queued service intent; nextStartedService returns null once the queue is
        // empty. Idling after each intent lets its effects finish before the next one arrives.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (!::service.isInitialized) service = Robolectric.buildService(TrackingService::class.java, intent).create()
            service.withIntent(intent).startCommand(0, 1)
            AppTestSupport.idle()
        }
    }

    /**
     * The speed is given in km/h and Location takes m/s, so 40f becomes about 11.1 m/s. The 8 m
     * accuracy is the figure the alarm screen later shows through gps_within.
     */
    private fun fix(speedKmh: Float) =
        AppTestSupport.fix(service.get(), Location("gps").apply { latitude = 59.33; longitude = 18.06; speed = speedKmh / 3.6f; accuracy = 8f })

    private fun sense(acc: Float, gyro: Float) {
        // The gyroscope reading goes first, then the accelerometer. The accelerometer's z value
        // carries gravity at 9.81.
        for ((type, values) in listOf(Sensor.TYPE_GYROSCOPE to floatArrayOf(gyro, 0f, 0f), Sensor.TYPE_ACCELEROMETER to floatArrayOf(acc, 0f, 9.81f))) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(values).build())
            Thread.sleep(6) // the app passes on readings at most every 5 ms
        }
    }

    /** A ride from the map (or, [recovered], one a restart cut off, carried on from its file), then a hit at speed followed by stillness, as the phone's sensors report them. */
    private fun crashDuringARide(recovered: Boolean = false) {
        // Leaves a ride file and a currentRide preference, so MainActivity carries that ride on
        // instead of the ride button starting a new one.
        if (recovered) {
            File(app.filesDir, "ride0001.csv").writeText("1700000000\n0;59.33;18.06;10.0;12.0;0.0;0.0\n")
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("currentRide", "ride0001;rideTrackingDriving").commit()
        }
        val activity = launch(Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)))
        // A fresh ride is started from the map's ride button.
        if (!recovered) (activity.getCurrentRootFragment().getShowingFragment() as MapFragment).requireView().findViewById<Button>(R.id.ride_button1).performClick()
        // Hands over the start of the ride.
        deliverToService()
        // Stillness is judged within two seconds of the hit, not thirty (set once the stored constants have loaded).
        CrashDetectionAlgorithm.reset()
        // Idling after the reset lets the stored constants load; only then are they overwritten,
        // so the load cannot replace the test's values.
        AppTestSupport.idle()
        setConstants(AlgorithmConstants(waitTime1 = 0.0, waitTime2 = 2.0))
        // Moving at 40 km/h, then a reading of 50 on the accelerometer and 8 on the gyroscope,
        // then a fix at 0 km/h.
        fix(40f)
        sense(50f, 8f)
        fix(0f)
        // Each round sends five still readings, about 60 ms of real time with the sleeps in sense,
        // until the alarm flag turns true.
        AppTestSupport.waitFor("a crash") { repeat(5) { sense(0f, 0f) }; TrackingService.isCrashAlarmRunning.value == true }
        // The screen appears only as frames pass, so each round moves the clock 100 ms.
        AppTestSupport.waitFor("the alarm screen") { clock(100); shown<AlarmFragment>() != null }
        deliverToService() // the alarm screen tells the service it is open
    }

    /**
     * single() fails on zero alarms or on more than one, so every test expects exactly one alarm
     * for the user.
     */
    private fun crashAlarm(): DocumentSnapshot = db.collection("v3_crashAlarms").whereEqualTo("userId", uid).get().result.documents.single()

    /**
     * Creates and binds a fresh holder of view type 0 outside layout, so any position can be read
     * whether or not the list has laid it out.
     */
    private fun row(list: RecyclerView, position: Int): View =
        list.adapter!!.run { val holder = createViewHolder(list, 0); bindViewHolder(holder, position); holder.itemView }

    private fun triggered(): View {
        // 60,000 ms is 600 frames of 100 ms, enough for the whole countdown.
        clock(60_000)
        AppTestSupport.waitFor("the alarm sent") { clock(100); shown<AlarmTriggeredFragment>() != null }
        return shown<AlarmTriggeredFragment>()!!.requireView()
    }

    @Test
    fun aCrashCountsDownThenTellsTheContactsWithTheirSmsStatus() {
        crashDuringARide()
        assertEquals(false, crashAlarm().getBoolean("simulated"))
        assertEquals("started", crashAlarm().getString("state"))
        // The 8 comes from the accuracy that fix sets.
        assertEquals(app.getString(R.string.gps_within, 8), shown<AlarmFragment>()!!.requireView().findViewById<TextView>(R.id.gpsText).text.toString())
        val list = triggered().findViewById<RecyclerView>(R.id.iceList)
        assertFalse(triggered().findViewById<View>(R.id.sentInfoTitle).isShown)
        assertEquals("triggered", crashAlarm().getString("state"))
        assertEquals(true, crashAlarm().getBoolean("automatic"))
        // Waits until both contacts have a row.
        AppTestSupport.waitFor("the SMS status") { list.adapter?.itemCount == 2 }
        val rows = (0 until 2).map { row(list, it) }
            .associate { it.findViewById<TextView>(R.id.name).text.toString() to it.findViewById<TextView>(R.id.smsStatus).text.toString() }
        assertEquals(mapOf("Anna" to app.getString(R.string.SMS_sent), "Bo" to app.getString(R.string.Not_delivered)), rows)
    }

    @Test
    fun aCrashDuringARideCarriedOnAfterARestartCountsDownThenTellsTheContacts() {
        crashDuringARide(recovered = true)
        triggered()
        assertEquals("triggered", crashAlarm().getString("state"))
    }

    @Test
    fun slidingPastThreeQuartersCancelsTheAlarmAndAShorterSlideSnapsBack() {
        crashDuringARide()
        clock(500)
        val alarm = shown<AlarmFragment>()!!.requireView()
        val thumb = alarm.findViewById<View>(R.id.finishSwitchThumb)
        val slide = { x: Float -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEach { thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, 0f, 0)) } }
        // A 150 px slide stays short of three quarters of the track, so the thumb snaps back and
        // the alarm stays started.
        slide(150f)
        clock(500)
        assertEquals(app.getString(R.string.Slide_to_cancel), alarm.findViewById<TextView>(R.id.finishSwitchText).text.toString())
        assertEquals("started", crashAlarm().getString("state"))
        // A 1000 px slide passes three quarters, which cancels the alarm.
        slide(1000f)
        AppTestSupport.waitFor("the alarm cancelled") { clock(100); shown<AlarmCanceledFragment>() != null }
        assertEquals("cancelled", crashAlarm().getString("state"))
    }

    @Test
    fun aSentAlarmCanBeRevokedThenFeedbackIsSentOnceAReasonIsChosen() {
        crashDuringARide()
        val alarm = triggered()
        // Revoking needs the confirm dialog's primary button as well as the cancel button.
        alarm.findViewById<View>(R.id.cancelAlarmButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        AppTestSupport.waitFor("the alarm revoked") { crashAlarm().getString("state") == "revoked" }
        assertEquals(app.getString(R.string.Alarm_dismissed), alarm.findViewById<TextView>(R.id.title).text.toString())
        alarm.findViewById<View>(R.id.quitButton).performClick()
        clock(1000)
        val feedback = shown<AlarmCanceledFragment>()!!.requireView()
        val send = feedback.findViewById<Button>(R.id.sendButton)
        assertEquals(false, send.isEnabled) // no reason chosen yet
        // The chosen reason tapped again stays chosen.
        repeat(2) { row(feedback.findViewById(R.id.reasonList), 2).findViewById<Button>(R.id.button).performClick(); clock(200) }
        feedback.findViewById<EditText>(R.id.input).setText("Dropped the bike in the garage")
        send.performClick()
        AppTestSupport.waitFor("the feedback") { crashAlarm().getString("reason") != null }
        assertEquals("false_alarm", crashAlarm().getString("reason"))
        assertEquals("Dropped the bike in the garage", crashAlarm().getString("feedback"))
        // Once the feedback is sent, the feedback screen is gone.
        assertEquals(null, shown<AlarmCanceledFragment>())
    }

    @Test
    fun fivePressesOnSosSendTheAlarmAtOnce() {
        crashDuringARide()
        val alarm = shown<AlarmFragment>()!!.requireView()
        // After four presses the text shows one press left, and the alarm is still only started.
        repeat(4) { alarm.findViewById<View>(R.id.sosButton).performClick(); AppTestSupport.idle() }
        assertEquals(app.getString(R.string.SOS_button_4, 1), alarm.findViewById<TextView>(R.id.timesClickedText).text.toString())
        assertEquals("started", crashAlarm().getString("state"))
        // The fifth press sends the alarm without waiting for the countdown, and marks it not
        // automatic.
        alarm.findViewById<View>(R.id.sosButton).performClick()
        AppTestSupport.waitFor("the alarm sent") { clock(100); shown<AlarmTriggeredFragment>() != null }
        assertEquals("triggered", crashAlarm().getString("state"))
        assertEquals(false, crashAlarm().getBoolean("automatic"))
    }

    @Test
    fun aCrashSimulatedFromSettingsThatNotifiesSendsTheAlarmWhenTimeRunsOut() {
        // The settings screen is given a GPS accuracy and a position as extras.
        val settings = launch(Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)
            .putExtra("GPS_ACCURACY", 5).putExtra("LATITUDE", 59.33).putExtra("LONGITUDE", 18.06)))
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.HeaderFragment>().single()
            .findPreference<Preference>("simulateCrash")!!.performClick()
        // The simulated crash starts only after the confirm dialog's primary button is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button).performClick()
        // Waits for both the alarm screen and its document, since either can arrive first.
        AppTestSupport.waitFor("the simulated alarm") { shown<AlarmFragment>() != null && db.collection("v3_crashAlarms").get().result.size() == 1 }
        assertEquals(true, crashAlarm().getBoolean("simulated"))
        triggered()
        assertEquals("triggered", crashAlarm().getString("state"))
    }
}


