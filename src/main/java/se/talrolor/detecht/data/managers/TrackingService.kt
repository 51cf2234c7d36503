/*
 * Runs a ride as a foreground service: fused location fixes drive speed, distance, the coordinate
 * list and the elapsed-time counter, which are published through companion LiveData for the UI and
 * stored through CurrentRideRepository. Accelerometer and gyroscope readings are combined with the
 * latest fix into crash samples; each reading re-evaluates the newest sample. A detected crash
 * starts the backend alarm and, if the app is not visible, a 60-second countdown with sound and
 * vibration that ends by triggering the alarm. Commands arrive as intent actions in
 * onStartCommand, ride state lives in TrackingStateMachine, and one cached notification builder is
 * reused and mutated by every notification update.
 */
package se.talrolor.detecht.data.managers

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.media.MediaPlayer
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.firestore.GeoPoint
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.concurrent.timerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.local.SensorData
import se.talrolor.detecht.data.local.filterGravity
import se.talrolor.detecht.data.machines.TrackingStateAction
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.CrashDetectionSample
import se.talrolor.detecht.data.model.CurrentRideTrackingState
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel
import se.talrolor.detecht.data.model.SafetyTrackingModel
import se.talrolor.detecht.data.model.distanceTo
import se.talrolor.detecht.data.repositories.CurrentRideRepository
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.appendToMutableList
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getBatteryLevel
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.isGranted
import se.talrolor.detecht.data.utils.requestPermissions
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.toFormattedDataString
import se.talrolor.detecht.data.utils.activity
import se.talrolor.detecht.ui.main.MainActivity

@AndroidEntryPoint
class TrackingService : Hilt_TrackingService() {
    /**
     * Companion members are static, so they outlive any single service instance and are read
     * directly by other classes; postInitialValues resets most of them at the start of each ride.
     */
    companion object {
        const val PAUSE_TRACKING = "PAUSE_TRACKING"
        const val RESUME_TRACKING = "RESUME_TRACKING"
        const val STOP_CRASH_ALARM = "STOP_CRASH_ALARM"
        const val END_TRACKING = "END_TRACKING"
        const val SET_CRASH_ALARM_TIMER = "SET_CRASH_ALARM_TIMER"
        const val UPLOAD_LOG_FILE = "UPLOAD_LOG_FILE"
        const val ON_CRASH_ALARM_OPEN = "ON_CRASH_ALARM_OPEN"
        const val START_TRACKING_FROM_BACKUP = "START_TRACKING_FROM_BACKUP"
        const val NOTIFICATION_CHANNEL = "Ride Tracking"
        const val SERVICE_ID = 999

        const val START_TRACKING = "START_TRACKING"
        const val SHOW_TRACKING_UI = "SHOW_TRACKING_UI"
        const val SHOW_CRASH_ALARM_UI = "SHOW_CRASH_ALARM_UI"
        const val SHOW_NAVIGATION_UI = "SHOW_NAVIGATION_UI"

        var isAutoPauseEnabled = true
        var isSafetyTracking = false
        var isTurnByTurnActive = false
        var shouldSendToSOSAlarm = false
        var isCrashAlarmTriggered = false

        /**
         * Kotlin would generate getDistanceUnit() for this property, which clashes with the
         * explicit function below on the JVM; renaming the generated getter avoids that signature
         * clash. The same applies to the next two properties.
         */
        @get:JvmName("distanceUnitValue")
        var distanceUnit = DistanceUnit.KILOMETER
        @get:JvmName("metersTraveledData")
        val metersTraveled = MutableLiveData<Double>()
        @get:JvmName("timerInSecondsData")
        val timerInSeconds = MutableLiveData<Long>()
        val currentSpeed = MutableLiveData<Double>()
        val isCrashAlarmRunning = MutableLiveData<Boolean>()
        val coordinates: MutableLiveData<ArrayList<Coordinate>> = MutableLiveData()
        /**
         * Most recent accepted fix; fixes at exactly 0.0/0.0 are dropped before they reach this
         * field.
         */
        var latestLocation: Location? = null
        var upcomingManeuver: String? = null
        /**
         * Whole seconds counted by the background crash countdown; null when no countdown has
         * started.
         */
        var crashAlarmPassedTime: Int? = null
        /**
         * Written by startCrashAlarmCallback and read by triggerCrashAlarmInBackground;
         * startCrashAlarm clears it before each request.
         */
        var crashId: String? = null
        val userAddress = MutableLiveData<String?>()
        val smsSentCallback = MutableLiveData<ArrayList<HashMap<String, Any>>?>()
        val isTrackingFileFailed = MutableLiveData<Boolean>()
        var safetyTracking: PrivateSafetyTrackingModel? = null
        var safetyTrackingUserName: String? = null

        private val LOCATION_REQUEST_CODE = 5

        fun getDistanceUnit() = distanceUnit
        fun getMetersTraveled() = metersTraveled
        fun getTimerInSeconds() = timerInSeconds
    }

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository

    @Inject
    lateinit var loggingManager: LoggingManager

    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var sensorManager: SensorManager

    /**
     * Running distance in meters; updateNotification reads this field directly instead of
     * metersTraveled.
     */
    private var prevMeters = 0f
    /**
     * Passed to both the location request and the SensorManager; the fastest location interval is
     * half of it, which is 2 with Long division.
     */
    private var updateFrequency = 5L

    /**
     * Total time spent paused, subtracted from wall-clock elapsed time by updateTimerInSeconds.
     */
    private var pausedTimeInMillis: Long = 0
    /**
     * Set when a pause begins and consumed by updatePausedTime; null means no pause is open.
     */
    private var pauseStartedTimestamp: Long? = null
    private var trackingStartedTimestamp: Long = 0
    private var timerJob: Job? = null
    private var stateJob: Job? = null
    /**
     * Sliding window of the latest speeds in km/h, never longer than 4, used by the auto-pause and
     * auto-resume checks.
     */
    private var lastSpeeds: ArrayList<Double> = ArrayList()
    /**
     * Buffer of crash samples, flushed to loggingManager in batches of 1000, on a detected crash,
     * or on UPLOAD_LOG_FILE.
     */
    private val crashDetectionSamples: ArrayList<CrashDetectionSample> = ArrayList()

    private var latestSensorDataTimestamp: Long = 0
    private var latestAccelerationData: SensorData? = null
    private var latestGyroscopeData: SensorData? = null

    private var mediaPlayer: MediaPlayer? = null
    private var crashTimer: Timer? = null
    private var vibrationTimer: Timer? = null
    private var alarmScreenOpened = false
    private val CRASH_TIMER = "CRASH_TIMER"
    private val VIBRATION_TIMER = "VIBRATION_TIMER"
    private var crashAlarmStartTime: Long = 0
    /**
     * 60,000 ms; the background alarm fires one millisecond after this.
     */
    private val crashAlarmTimeOutDuration: Long = 1000 * 60
    private val vibrateFrequency: Long = 1000
    private var notificationBuilder: NotificationCompat.Builder? = null

    private val necessaryPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Location updates are requested on the main looper, so this callback runs on the main thread
     * alongside the Main-dispatcher coroutines below.
     */
    private val onLocation = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation ?: return
            if (lastLocation.latitude == 0.0 &&
                lastLocation.longitude == 0.0
            ) return
            latestLocation = lastLocation

            // Location.speed is in m/s; multiplying by 3.6 gives km/h, e.g. 3 m/s becomes 10.8
            // km/h. currentSpeed is posted in m/s.
            lastSpeeds.add(lastLocation.speed * 3.6)
            currentSpeed.postValue(lastLocation.speed.toDouble())
            // Keeps the window at 4 entries by dropping the oldest.
            if (lastSpeeds.size > 4) {
                lastSpeeds.removeFirst()
            }

            if (lastSpeeds.size > 3 && lastSpeeds.average() > 9.0) { // auto pause is enabled once the average speed exceeds 9 km/h
                TrackingStateMachine.transition(TrackingStateAction.ENABLE_AUTO_PAUSE)
            }

            // Only RIDING or STOPPED fixes add distance and coordinates; an auto-paused fix is
            // used only for the resume check, and any other state ignores the fix.
            when (TrackingStateMachine.currentState.value) {
                TrackingState.AUTO_PAUSED -> {
                    checkIfTrackingShouldAutoResume()
                    return
                }

                TrackingState.STOPPED, TrackingState.RIDING -> {
                    checkIfTrackingShouldAutoPause()
                    // Distance is measured from the last stored coordinate before the new one is
                    // appended, so the first fix of a ride adds no distance.
                    if (coordinates.value?.size ?: 0 > 0) {
                        prevMeters += coordinates.value!!.last()
                            .distanceTo(lastLocation).toFloat()
                        metersTraveled.postValue(prevMeters.toDouble())
                    }
                }

                else -> return
            }

            // Also refreshes the shared timer so the stored location is paired with the current
            // elapsed seconds.
            val newTimerInSeconds = updateTimerInSeconds()

            appendToMutableList(
                coordinates,
                Coordinate(lastLocation.latitude, lastLocation.longitude)
            )

            currentRideRepository.addLocation(
                lastLocation,
                newTimerInSeconds
            )

            // Every 30 coordinates update the ride model
            // with the most recent location
            if ((coordinates.value?.size ?: 0) % 30 == 0) {
                RidesManager.updateRide(lastLocation)
            }

            // Each accepted fix pushes a fresh snapshot when safety tracking is on.
            if (isSafetyTracking) {
                SafetyTrackingManager.updateSafetyTracking(getNewSafetyTrackingData())
            }
        }
    }

    /**
     * Requests high-accuracy fixes at the updateFrequency interval and a fastest interval of half
     * of it.
     */
    private val locationRequest = LocationRequest()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setMaxWaitTime(updateFrequency)
        .setInterval(updateFrequency)
        .setFastestInterval(updateFrequency / 2)

    private val onAcceleration = object : OnSensorChanged {
        // Any exception, such as an array shorter than three values, drops this reading without
        // building a sample.
        override fun updateSensorValues(data: FloatArray, timestamp: Long) {
            try {
                val sensorData = SensorData(
                    filterGravity(data[0]),
                    filterGravity(data[1]),
                    filterGravity(data[2])
                )
                latestAccelerationData = sensorData
                latestSensorDataTimestamp = timestamp
                // A sample exists only once a location and both sensor readings are present, so
                // early readings add nothing.
                getLatestCrashDetectionSample()?.let { crashDetectionSample ->
                    addCrashDetectionSample(crashDetectionSample)
                }
                evaluateForCrash()
            } catch (e: Exception) {
                return
            }
        }
    }

    private val onGyroscope = object : OnSensorChanged {
        // Gyroscope readings only replace the stored vector and re-evaluate the newest sample; new
        // samples are built only on acceleration readings.
        override fun updateSensorValues(data: FloatArray, timestamp: Long) {
            try {
                val sensorData = SensorData(data[0], data[1], data[2])
                latestGyroscopeData = sensorData
                evaluateForCrash()
            } catch (e: Exception) {
                return
            }
        }
    }

    private fun addCrashDetectionSample(crashDetectionSample: CrashDetectionSample) {
        crashDetectionSamples.add(crashDetectionSample)
        // At 1000 samples the buffer is copied and cleared before the IO write, so new samples
        // keep arriving while the copy is written.
        if (crashDetectionSamples.size >= 1000) {
            val sampleCopy = ArrayList(crashDetectionSamples.map { it.copy() })
            crashDetectionSamples.clear()
            CoroutineScope(Dispatchers.IO).launch {
                loggingManager.write(sampleCopy)
            }
        }
    }

    /**
     * Unlike pauseTracking, location and sensor updates keep running so later speeds can trigger
     * checkIfTrackingShouldAutoResume.
     */
    private fun autoPauseTracking() {
        // Launching on the main dispatcher queues the transition, so it takes effect after the
        // rest of this method has run.
        CoroutineScope(Dispatchers.Main).launch {
            TrackingStateMachine.transition(TrackingStateAction.AUTO_PAUSE)
        }
        pauseStartedTimestamp = System.currentTimeMillis()
        currentRideRepository.writeSamplesToFile()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.PAUSED)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(true)
            EventService.logEvent(Event.pauseRideWithSafetyTracking)
        }
        stopTimer()
        MixpanelService.Event.Tracking.autoPaused(this)
    }

    /**
     * Closes the open pause into pausedTimeInMillis before restarting the timer, so the paused
     * span is excluded from elapsed time.
     */
    private fun autoResumeTracking() {
        TrackingStateMachine.transition(TrackingStateAction.AUTO_RESUME)
        updatePausedTime()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.DRIVING)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(false)
        }
        startTimer()
        MixpanelService.Event.Tracking.autoResumed(this)
    }

    /**
     * Example: speeds of 0.1, 0.2 and 0.25 m/s become 0.36, 0.72 and 0.9 km/h, all below 1.0, so
     * the ride auto-pauses; one entry at 1.0 or more prevents it.
     */
    private fun checkIfTrackingShouldAutoPause() {
        if (isAutoPauseEnabled && lastSpeeds.size >= 3 &&
            TrackingStateMachine.currentState.value == TrackingState.RIDING
        ) {
            val lastThreeSpeeds: List<Double> = lastSpeeds.subList(
                lastSpeeds.size - 3,
                lastSpeeds.size
            )
            if (lastThreeSpeeds.all { it < 1.0 }) autoPauseTracking()
        }
    }

    /**
     * Needs a full window of 4 speeds; e.g. four fixes at 3 m/s average 10.8 km/h and resume,
     * while 2.5 m/s averages exactly 9.0 and does not.
     */
    private fun checkIfTrackingShouldAutoResume() {
        if (lastSpeeds.size > 3) {
            if (lastSpeeds.average() > 9.0) autoResumeTracking()
        }
    }

    /**
     * Stops location, sensors and the timer, then removes the foreground notification and stops
     * the service.
     */
    private fun endTracking() {
        TrackingStateMachine.transition(TrackingStateAction.END)
        stateJob?.cancel()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.ENDED)
        RidesManager.changeRideState(TrackingState.ENDED)
        this.stopLocationUpdates()
        sensorManager.stopSensorUpdates()
        stopTimer()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Runs after every accelerometer and gyroscope reading against the newest buffered sample; the
     * lambda passed to CrashDetectionAlgorithm.evaluate records the phase-one event.
     */
    private fun evaluateForCrash() {
        val crashDetectionSample = crashDetectionSamples.lastOrNull()
        if (crashDetectionSample != null &&
            CrashDetectionAlgorithm.evaluate(crashDetectionSample) {
                MixpanelService.Event.Crash.CrashDetectionPhaseOne.track(this)
            }
        ) {
            // Requires the flag to be exactly false, so a null value, before postInitialValues'
            // post is delivered, also blocks a new alarm, as does a running one.
            if (isCrashAlarmRunning.value == false) {
                isCrashAlarmRunning.postValue(true)
                EventService.logEvent(Event.crashDetected)

                MixpanelService.Event.Crash.CrashDetected.track(this)
                startCrashAlarm()
                isCrashAlarmRunning.postValue(true)
                // The buffered samples around the crash are written and then uploaded from the
                // write's completion lambda, and the buffer starts empty afterwards.
                val sampleCopy = ArrayList(crashDetectionSamples.map { it.copy() })

                crashDetectionSamples.clear()

                CoroutineScope(Dispatchers.IO).launch {
                    loggingManager.write(sampleCopy) {
                        loggingManager.uploadLogfile(false)
                    }
                }

                // When the app is visible the alarm screen is treated as open and no background
                // sound, vibration or countdown starts here.
                if (isAppInForeground()) {
                    alarmScreenOpened = true
                } else {
                    alarmScreenOpened = false
                    startAlarmInBackground()
                }
            }
        }
    }

    /**
     * Returns null until a location, an acceleration reading and a gyroscope reading all exist;
     * the timestamp comes from the latest acceleration reading.
     */
    private fun getLatestCrashDetectionSample(): CrashDetectionSample? {
        if (latestLocation == null || latestAccelerationData == null || latestGyroscopeData == null) {
            return null
        }

        val timeStamp = latestSensorDataTimestamp
        val coordinate = GeoPoint(latestLocation!!.latitude, latestLocation!!.longitude)
        val speed = latestLocation!!.speed.toDouble()
        val altitude = latestLocation!!.altitude
        val accelerationData = latestAccelerationData!!
        val gyroscopeData = latestGyroscopeData!!
        val accelerationAbsoluteValue = accelerationData.absoluteValue
        val gyroscopeAbsoluteValue = gyroscopeData.absoluteValue

        return CrashDetectionSample(
            timeStamp,
            coordinate,
            speed,
            altitude,
            accelerationData,
            gyroscopeData,
            accelerationAbsoluteValue,
            gyroscopeAbsoluteValue
        )
    }

    /**
     * Builds a snapshot for safety tracking; missing values become null or 0, and gpsSignal holds
     * the fix's accuracy.
     */
    private fun getNewSafetyTrackingData(): SafetyTrackingModel {
        return SafetyTrackingModel().apply {
            lastCoordinate = if (latestLocation != null)
                GeoPoint(latestLocation!!.latitude, latestLocation!!.longitude)
            else null
            gpsSignal = latestLocation?.accuracy?.toDouble() ?: 0.0
            totalRideTime = timerInSeconds.value?.toInt() ?: 0
            totalDistance = metersTraveled.value ?: 0.0
            currentSpeed = latestLocation?.speed?.toDouble() ?: 0.0
            batteryPercentage = getBatteryLevel(this@TrackingService)
        }
    }

    /**
     * Creates the builder once and caches it; every later call returns the same instance, so
     * settings changed by the crash notification carry over into later tracking updates.
     */
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        return notificationBuilder ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL,
                    NOTIFICATION_CHANNEL,
                    NotificationManagerCompat.IMPORTANCE_HIGH
                )
                channel.setSound(null, null)
                // Removes the older "Route Tracking" channel before creating the current one.
                notificationManager.deleteNotificationChannel("Route Tracking")
                notificationManager.createNotificationChannel(channel)
            }
            notificationBuilder = NotificationCompat
                .Builder(applicationContext, NOTIFICATION_CHANNEL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColor(getColor(R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_notification)
                .setSubText(getString(R.string.tracking)).setCategory("service")
                .setContentIntent(
                    if (isTurnByTurnActive) getShowNavigationPendingIntent()
                    else getShowTrackingPendingIntent()
                )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationBuilder?.setChannelId(NOTIFICATION_CHANNEL)
            notificationBuilder!!
        }
    }

    private fun getShowCrashAlarmPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_CRASH_ALARM_UI
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getShowNavigationPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_NAVIGATION_UI
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getShowTrackingPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = SHOW_TRACKING_UI
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * getMyMemoryState fills the passed info for this process; the app counts as in front when its
     * importance is foreground or visible.
     */
    private fun isAppInForeground(): Boolean {
        val processInfo: ActivityManager.RunningAppProcessInfo? = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        return processInfo?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            processInfo?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    /**
     * TrackingStateCollector writes each state to the ride document and refreshes the notification
     * for the pause states. One collector runs per service.
     */
    private fun listenForStateChanges() {
        // Cancelling the previous collector keeps a single collector running when tracking starts
        // again in the same service.
        stateJob?.cancel()
        stateJob = CoroutineScope(Dispatchers.Main).launch {
            TrackingStateMachine.currentState.collect(TrackingStateCollector(this@TrackingService))
        }
    }

    /**
     * Sent when the alarm screen opens: stops the background timeout, vibration and sound, and
     * ends the countdown loop through alarmScreenOpened.
     */
    private fun onScreenOpenedWhenAlarmIsRunning() {
        alarmScreenOpened = true
        crashTimer?.cancel()
        vibrationTimer?.cancel()
        mediaPlayer?.stop()
    }

    /**
     * With fromBackground true, an existing pauseStartedTimestamp is kept instead of being reset
     * to now.
     */
    private fun pauseTracking(fromBackground: Boolean = false) {
        TrackingStateMachine.transition(TrackingStateAction.PAUSE)
        if (!fromBackground) pauseStartedTimestamp = System.currentTimeMillis()
        stopLocationUpdates()
        sensorManager.stopSensorUpdates()
        stopTimer()
        currentRideRepository.writeSamplesToFile()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.PAUSED)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(true)
            EventService.logEvent(Event.pauseRideWithSafetyTracking)
        }
    }

    /**
     * Resets the static companion state left over from any earlier ride and records the new start
     * time used by updateTimerInSeconds.
     */
    private fun postInitialValues() {
        trackingStartedTimestamp = System.currentTimeMillis()
        isAutoPauseEnabled = false
        shouldSendToSOSAlarm = false
        isCrashAlarmTriggered = false
        crashAlarmPassedTime = null
        crashId = null

        coordinates.postValue(arrayListOf())
        prevMeters = 0f
        metersTraveled.postValue(0.0)
        currentSpeed.postValue(0.0)
        timerInSeconds.postValue(0L)
        isCrashAlarmRunning.postValue(false)
        userAddress.postValue(null)
        smsSentCallback.postValue(null)
        isTrackingFileFailed.postValue(false)
    }

    /**
     * Sample timestamps are treated as seconds; e.g. a last sample at 600 s and 4200.0 m moves the
     * start time back by 600,000 ms and seeds prevMeters with 4200, so the running timer and
     * distance continue from there.
     */
    private fun restoreTrackingFromFile() {
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.DRIVING)
        val samples = currentRideRepository.readSamplesFromFile()
        if (samples != null) {
            trackingStartedTimestamp -= (samples.lastOrNull()?.timestamp ?: 0) * 1000
            prevMeters = (samples.lastOrNull()?.distance ?: 0.0).toFloat()
            metersTraveled.postValue(prevMeters.toDouble())
            // Runs after startTracking, so these posts follow and replace the zero values posted
            // by postInitialValues.
            coordinates.postValue(ArrayList(samples.map { Coordinate(it.latitude, it.longitude) }))

            timerInSeconds.postValue(samples.lastOrNull()?.timestamp?.toLong() ?: 0L)

            MixpanelService.Event.RouteUpload.rideRestoredFromFile(
                this,
                samples.lastOrNull()?.distance ?: 0.0,
                samples.lastOrNull()?.timestamp ?: 0
            )
        }
    }

    /**
     * The PAUSED check runs before the RESUME transition because only a manual pause stops
     * location and sensors; resuming from an auto pause restarts just the timer.
     */
    private fun resumeTracking() {
        updatePausedTime()
        currentRideRepository.updateCurrentRideState(CurrentRideTrackingState.DRIVING)
        if (isSafetyTracking) {
            SafetyTrackingManager.pauseSafetyTracking(false)
        }

        if (TrackingStateMachine.currentState.value == TrackingState.PAUSED) {
            startLocationUpdates()
            sensorManager.startSensorUpdates { }
        }
        startTimer()

        TrackingStateMachine.transition(TrackingStateAction.RESUME)
    }

    /**
     * A missing key reads as false, while null extras leave both flags at their previous values.
     */
    private fun setExtras(intent: Intent) {
        intent.extras?.let {
            isSafetyTracking = it.getBoolean("isSafetyTrackingEnabled")
        }
        intent.extras?.let {
            isTurnByTurnActive = it.getBoolean("isTurnByTurnActive")
        }
    }

    /**
     * Times the countdown with System.nanoTime, a monotonic clock, so wall-clock changes do not
     * shift it.
     */
    private fun startAlarmInBackground() {
        crashAlarmStartTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
        if (!alarmScreenOpened) {
            val vibrator: Vibrator = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 500 ms once every 1000 ms, starting after one second.
            vibrationTimer = Timer(VIBRATION_TIMER)
            vibrationTimer!!.scheduleAtFixedRate(
                timerTask { vibrator.vibrate(vibrateFrequency / 2) },
                vibrateFrequency,
                vibrateFrequency
            )
            mediaPlayer = MediaPlayer.create(this, R.raw.alarm_sound)
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.setVolume(1f, 1f)
            mediaPlayer!!.start()
        }
        // After 60,001 ms the alarm is triggered and the sound and vibration are stopped;
        // onScreenOpenedWhenAlarmIsRunning cancels this timer first if the screen opens.
        crashTimer = Timer(CRASH_TIMER)
        crashTimer!!.schedule(object : TimerTask() {
            override fun run() {
                triggerCrashAlarmInBackground()
                vibrationTimer?.cancel()
                mediaPlayer?.stop()
            }
        },
            crashAlarmTimeOutDuration + 1L
        )

        crashAlarmPassedTime = 0
        updateNotificationWhenCrash(secondsLeft = 60)

        // Polls every 200 ms and counts one second each time the elapsed time passes the next
        // whole-second mark, so after 3 s the notification shows 57 seconds left; the loop ends
        // when the alarm stops running or the screen opens.
        CoroutineScope(Dispatchers.Main).launch {
            var crashTimeLimit = 1000L
            while (isCrashAlarmRunning.value == true && !alarmScreenOpened) {
                val passedTime =
                    TimeUnit.MILLISECONDS
                        .convert(System.nanoTime(),
                            TimeUnit.NANOSECONDS
                        ) - crashAlarmStartTime
                if (passedTime >= crashTimeLimit) {
                    crashTimeLimit += 1000
                    crashAlarmPassedTime = (crashAlarmPassedTime ?: 0) + 1
                    updateNotificationWhenCrash(
                        60 - crashAlarmPassedTime!!
                    )
                }
                delay(200)
            }
        }
    }

    /**
     * Clears the address, crash id and SOS flag from any earlier alarm before the request;
     * startCrashAlarmCallback fills them when the backend answers.
     */
    private fun startCrashAlarm() {
        val country = getLocale(this).country

        userAddress.postValue(null)
        crashId = null
        shouldSendToSOSAlarm = false

        // Falls back to the last stored coordinate when there is no latest location; with neither,
        // the !! throws.
        CloudFunctionsManager.startCrashAlarm(
            simulated = false,
            notifyICEContacts = true,
            latitude = latestLocation?.latitude ?: coordinates.value?.last()?.latitude!!,
            longitude = latestLocation?.longitude ?: coordinates.value?.last()?.longitude!!,
            heading = latestLocation?.bearing?.toDouble() ?: 0.0,
            speed = latestLocation?.speed?.toDouble() ?: 0.0,
            regionCode = country,
            ::startCrashAlarmCallback
        )
    }

    /**
     * Without fine location permission, permission is requested through activity() with request
     * code 5, and nothing happens if that returns null.
     */
    private fun startLocationUpdates() {
        if (isGranted(this, necessaryPermissions[0])) {
            locationClient.requestLocationUpdates(
                locationRequest,
                onLocation,
                Looper.getMainLooper()
            )
        } else {
            activity()?.let {
                requestPermissions(
                    it,
                    necessaryPermissions,
                    LOCATION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Tracking starts first; the repository then creates the new ride and reports through
     * NewTrackingFileHandler.
     */
    private fun startNewTracking(intent: Intent) {
        startTracking(intent)

        currentRideRepository.createNewCurrentRide(NewTrackingFileHandler)
    }

    /**
     * A non-null timerJob blocks a second loop; stopTimer clears it so a later start can launch a
     * new one. Ticking every 500 ms catches each new second within half a second.
     */
    private fun startTimer() {
        if (timerJob == null) {
            timerJob = CoroutineScope(Dispatchers.Main).launch {
                while (TrackingStateMachine.isTracking()) {
                    updateTimerInSeconds()
                    delay(500)
                }
            }
        }
    }

    /**
     * setExtras runs first so isTurnByTurnActive is set before getNotificationBuilder picks the
     * content intent, and the state collector is attached before the START transition.
     */
    private fun startTracking(intent: Intent) {
        setExtras(intent)

        listenForStateChanges()
        postInitialValues()

        TrackingStateMachine.transition(TrackingStateAction.START)
        startForeground(SERVICE_ID, getNotificationBuilder().build())
        startTimer()

        sensorManager.startSensorUpdates { }
        startLocationUpdates()

        // The service is the lifecycle owner, so the observer is removed when the service is
        // destroyed; the notification is refreshed on each new second unless a crash alarm is
        // running.
        timerInSeconds.observe(
            this, object : Observer<Long> {
                override fun onChanged(sec: Long) {
                    if (sec > 0 && isCrashAlarmRunning.value == false) {
                        updateNotification(sec, TrackingStateMachine.currentState.value!!)
                    }
                }
            }
        )
    }

    private fun startTrackingFromBackup(intent: Intent) {
        startTracking(intent)
        restoreTrackingFromFile()
    }

    /**
     * Clears both alarm flags, pauses the ride, and redraws the tracking notification with the
     * alarm's colorized style turned off.
     */
    private fun stopCrashAlarm() {
        isCrashAlarmRunning.postValue(false)
        isCrashAlarmTriggered = false
        // Like the PAUSE transition, this only acts on a running ride; an auto pause keeps going.
        if (TrackingStateMachine.currentState.value.isTracking()) pauseTracking()

        // Requires timerInSeconds to hold a value; a null value throws here.
        updateNotification(
            timerInSeconds.value!!,
            TrackingStateMachine.currentState.value!!,
            resumeAfterAlarm = true
        )
    }

    private fun stopLocationUpdates() {
        locationClient.removeLocationUpdates(onLocation)
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Runs on the crash Timer thread. It uses whichever crashId startCrashAlarmCallback has
     * stored, which is null if the backend has not answered yet.
     */
    private fun triggerCrashAlarmInBackground() {
        isCrashAlarmTriggered = true

        if (isSafetyTracking) {
            SafetyTrackingManager.toggleHasCrashed(true)
        }

        RidesManager.updateRide(crashed = true)

        CloudFunctionsManager.triggerCrashAlarm(
            crashId,
            automatic = true,
            simulated = false,
            CrashAlarmSmsHandler
        )
    }

    /**
     * Rewrites title, subtext and the single action on the shared builder and reposts it under
     * SERVICE_ID, replacing the foreground notification.
     */
    internal fun updateNotification(seconds: Long, state: TrackingState, resumeAfterAlarm: Boolean = false) {
        val notificationBuilder = getNotificationBuilder()

        notificationBuilder.setContentTitle(
            getString(R.string.Duration) + ": " +
                secondsToElapsedTimeString(seconds.toDouble()) + " · " +
                getString(R.string.Distance) + ": " +
                toFormattedDataString(
                    convertLengthUnit(distanceUnit, prevMeters.toDouble())
                ) +
                " " +
                this.resources.run {
                    if (distanceUnit == DistanceUnit.MILES) this.getString(R.string.Miles)
                    else this.getString(R.string.km)
                }
        )

        notificationBuilder.setSubText(
            when (state) {
                TrackingState.STOPPED, TrackingState.RIDING -> getString(R.string.tracking)
                TrackingState.PAUSED -> getString(R.string.paused)
                TrackingState.AUTO_PAUSED -> getString(R.string.Auto_Paused)
                else -> ""
            }
        )

        // The builder is reused, so old actions are cleared first; otherwise one more action would
        // be added on every update.
        notificationBuilder.mActions.clear()
        val actionLabel: String
        val icon: Int
        val actionIntent: String
        val pendingIntentId: Int
        when (state) {
            // A running ride offers pause with request code 2; a paused or auto-paused ride offers
            // resume with request code 1.
            TrackingState.STOPPED, TrackingState.RIDING -> {
                icon = R.drawable.tracking_icon
                actionIntent = PAUSE_TRACKING
                actionLabel = getString(R.string.pause)
                pendingIntentId = 2
            }

            TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> {
                icon = R.drawable.no_tracking_icon
                actionIntent = RESUME_TRACKING
                actionLabel = getString(R.string.Resume_Session)
                pendingIntentId = 1
            }

            else -> {
                // Other states get an action whose intent action is empty, which matches no branch
                // in onStartCommand and is ignored.
                actionLabel = ""
                icon = R.drawable.tracking_icon
                actionIntent = ""
                pendingIntentId = 2
            }
        }

        val action = NotificationCompat.Action(
            icon,
            actionLabel,
            PendingIntent.getService(
                this,
                pendingIntentId,
                Intent(this, TrackingService::class.java).also {
                    it.action = actionIntent
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        notificationBuilder.addAction(action)

        // Undoes the colorized crash styling that updateNotificationWhenCrash left on the shared
        // builder.
        if (resumeAfterAlarm) {
            notificationBuilder.setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColorized(false)
        }

        if (isCrashAlarmRunning.value != true) { // Not setting content text when crash alarm runs b/c body shouldn't show
            notificationBuilder.setContentText(upcomingManeuver)
        }

        notificationManager.notify(SERVICE_ID, notificationBuilder.build())
    }

    /**
     * These settings, including the crash-alarm content intent, stay on the cached builder after
     * the alarm.
     */
    private fun updateNotificationWhenCrash(secondsLeft: Int) {
        val notificationBuilder = getNotificationBuilder()
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(getShowCrashAlarmPendingIntent())
            .setSubText(getString(R.string.warning))
            .setColor(getColor(R.color.colorPrimary))
            .setLights(getColor(R.color.colorPrimary), 500, 500)
            .setColorized(true)

        // A positive count shows the countdown; 0 or less shows that the alarm went out.
        // SET_CRASH_ALARM_TIMER without a secondsLeft extra reads 0 and shows the notified text.
        if (secondsLeft > 0) {
            notificationBuilder.apply {
                setContentTitle(getString(R.string.Crash_detected))
                setContentText(
                    if (shouldSendToSOSAlarm)
                        getString(
                            R.string.will_notify_sos_in,
                            secondsToElapsedTimeString(secondsLeft.toDouble())
                        )
                    else
                        getString(
                            R.string.will_notify_contacts_in,
                            secondsToElapsedTimeString(secondsLeft.toDouble())
                        )
                )
            }
        } else {
            notificationBuilder.apply {
                setContentTitle(getString(R.string.Crash_alarm_header))
                setContentText(
                    getString(
                        if (shouldSendToSOSAlarm)
                            R.string.sos_have_been_notified
                        else
                            R.string.contacts_have_been_notified
                    )
                )
            }
        }
        // Removes the pause or resume action so the crash notification shows none.
        notificationBuilder.mActions.clear()
        notificationManager.notify(SERVICE_ID, notificationBuilder.build())
    }

    /**
     * Example: a pause opened at 100,000 ms and closed at 130,000 ms adds 30,000 ms; with no open
     * pause nothing changes.
     */
    private fun updatePausedTime() {
        pauseStartedTimestamp?.let {
            pausedTimeInMillis += System.currentTimeMillis() - it
            pauseStartedTimestamp = null
        }
    }

    /**
     * Example: 125,700 ms since start with 20,000 ms paused gives 105,700 ms, truncated to 105 s.
     * The value is posted only when it changes, and it is returned for the location record.
     */
    private fun updateTimerInSeconds(): Long {
        var elapsedMillis = System.currentTimeMillis() - trackingStartedTimestamp
        elapsedMillis -= pausedTimeInMillis
        elapsedMillis = (elapsedMillis / 1000) * 1000
        val timerInSeconds = elapsedMillis / 1000

        if (TrackingService.timerInSeconds.value == null || TrackingService.timerInSeconds.value != timerInSeconds)
            TrackingService.timerInSeconds.postValue(timerInSeconds)

        return timerInSeconds
    }

    /**
     * Flushes whatever samples are buffered, even fewer than 1000, and uploads after the write
     * using uploadLogfile's default argument.
     */
    private fun uploadAndClearLogFile() {
        val sampleCopy = ArrayList(crashDetectionSamples.map { it.copy() })
        crashDetectionSamples.clear()

        CoroutineScope(Dispatchers.IO).launch {
            loggingManager.write(sampleCopy) {
                loggingManager.uploadLogfile()
            }
        }
    }

    /**
     * Creates the clients this service uses; the app's SensorManager wraps the platform sensor
     * service and routes readings to the two callbacks.
     */
    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        sensorManager = SensorManager(
            this.getSystemService(SENSOR_SERVICE) as android.hardware.SensorManager,
            onAccelerationChanged = onAcceleration,
            onGyroscopeChanged = onGyroscope,
            updateFrequency = updateFrequency.toInt()
        )
    }

    /**
     * A null intent or an unknown action does nothing; the return value is the superclass's
     * default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                START_TRACKING -> startNewTracking(it)
                PAUSE_TRACKING -> pauseTracking()
                RESUME_TRACKING -> resumeTracking()
                STOP_CRASH_ALARM -> stopCrashAlarm()
                END_TRACKING -> endTracking()
                SET_CRASH_ALARM_TIMER -> it.extras?.let { bundle ->
                    updateNotificationWhenCrash(bundle.getInt("secondsLeft"))
                }
                UPLOAD_LOG_FILE -> uploadAndClearLogFile()
                ON_CRASH_ALARM_OPEN -> onScreenOpenedWhenAlarmIsRunning()
                START_TRACKING_FROM_BACKUP -> startTrackingFromBackup(it)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}

/**
 * Stores the crash id in the companion, where triggerCrashAlarmInBackground later reads it.
 */
internal fun startCrashAlarmCallback(crashId: String?, crashAddress: String?, hasCalledCenter: Boolean = false) {
    // A null address is posted as an empty string, and hasCalledCenter selects the SOS text in the
    // crash notification.
    TrackingService.userAddress.postValue(crashAddress ?: "")
    TrackingService.crashId = crashId
    TrackingService.shouldSendToSOSAlarm = hasCalledCenter
}
