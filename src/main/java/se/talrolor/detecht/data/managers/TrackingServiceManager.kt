/*
 * Sends tracking commands to TrackingService and gives callers read access to the service's shared
 * static state. Commands become explicit intents whose action string names the command, and
 * boolean or integer extras carry the parameters; every intent goes through a callService overload
 * that starts the service from the activity's application context. startTracking checks for
 * sensors first and reports through its callback, while the other commands send without checking.
 * Settings such as auto-pause, safety tracking and distance unit are written straight to
 * TrackingService fields, with no intent and no activity. Each observe method drops the owner's
 * earlier observers on one LiveData before adding the new one.
 */
package se.talrolor.detecht.data.managers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.PrivateSafetyTrackingModel

object TrackingServiceManager {

    /**
     * Reads both sensor features from the activity's package manager, then calls the callback
     * once: null after the start intent is sent, or the SensorErrorType for whatever is missing.
     * forBackup only changes the action, START_TRACKING_FROM_BACKUP instead of START_TRACKING; the
     * extras are the same.
     */
    fun startTracking(
        mainActivity: Activity?,
        isSafetyTrackingEnabled: Boolean,
        isTurnByTurnActive: Boolean,
        forBackup: Boolean,
        callback: (SensorErrorType?) -> Unit
    ) {
        val hasAccelerometer =
            mainActivity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
                ?: false
        val hasGyroscope =
            mainActivity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
                ?: false

        // Tracking needs both sensors. A null activity reports neither feature, so it ends in
        // NO_GYROSCOPE_AND_ACCELEROMETER rather than a silent no-op.
        if (hasAccelerometer || hasGyroscope) {
            // Traced cases: accelerometer only gives NO_GYROSCOPE, gyroscope only gives
            // NO_ACCELEROMETER, and both present reaches the else branch that starts tracking.
            when {
                (!hasAccelerometer && hasGyroscope) -> {
                    callback(SensorErrorType.NO_ACCELEROMETER)
                }

                (hasAccelerometer && !hasGyroscope) -> {
                    callback(SensorErrorType.NO_GYROSCOPE)
                }

                else -> {
                    callService(
                        mainActivity,
                        if (forBackup) {
                            "START_TRACKING_FROM_BACKUP"
                        } else {
                            "START_TRACKING"
                        },
                        arrayListOf(
                            Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                            Pair("isTurnByTurnActive", isTurnByTurnActive)
                        )
                    )

                    // A null here means the intent was handed to startService, not that tracking
                    // has begun in the service.
                    callback(null)
                }
            }
        } else {
            callback(SensorErrorType.NO_GYROSCOPE_AND_ACCELEROMETER)
        }
    }

    /**
     * Skips the sensor check, has no callback, and always uses the plain START_TRACKING action,
     * never the backup one.
     */
    fun startTrackingAfterAlert(
        mainActivity: Activity?,
        isSafetyTrackingEnabled: Boolean,
        isTurnByTurnActive: Boolean
    ) {
        callService(
            mainActivity,
            "START_TRACKING",
            arrayListOf(
                Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                Pair("isTurnByTurnActive", isTurnByTurnActive)
            )
        )
    }

    fun pauseTracking(mainActivity: Activity?) {
        callService(mainActivity, "PAUSE_TRACKING")
    }

    fun endTracking(mainActivity: Activity?) {
        callService(mainActivity, "END_TRACKING")
    }

    /**
     * Resume carries the same two flags as a start, so the service receives the current
     * safety-tracking and turn-by-turn settings each time it resumes.
     */
    fun resumeTracking(
        mainActivity: Activity?,
        isSafetyTrackingEnabled: Boolean,
        isTurnByTurnActive: Boolean
    ) {
        callService(
            mainActivity,
            "RESUME_TRACKING",
            arrayListOf(
                Pair("isSafetyTrackingEnabled", isSafetyTrackingEnabled),
                Pair("isTurnByTurnActive", isTurnByTurnActive)
            )
        )
    }

    /**
     * Writes the static flag directly, so it works without an activity and even when no service
     * command has been sent.
     */
    fun toggleAutoPause(auto: Boolean) {
        TrackingService.isAutoPauseEnabled = auto
    }

    /**
     * Falls back to 0.0 while the LiveData holds no value yet.
     */
    fun getCurrentSpeed(): Double = TrackingService.currentSpeed.value ?: 0.0

    /**
     * Null until the service has stored a location.
     */
    val lastLocationBearing: Float? get() = TrackingService.latestLocation?.bearing

    fun uploadAndClearCrashDetectionLogFile(mainActivity: Activity?) {
        callService(mainActivity, "UPLOAD_LOG_FILE")
    }

    /**
     * removeObservers clears every observer this owner holds on the LiveData, not just an earlier
     * one from this method, so calling again with the same owner leaves exactly one observer.
     */
    fun observeIsCrashAlarmRunning(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
        TrackingService.isCrashAlarmRunning.observe(viewLifecycleOwner, observer)
    }

    fun observeCurrentSpeed(viewLifecycleOwner: LifecycleOwner, observer: Observer<Double>) {
        TrackingService.currentSpeed.removeObservers(viewLifecycleOwner)
        TrackingService.currentSpeed.observe(viewLifecycleOwner, observer)
    }

    fun observeMetersTraveled(viewLifecycleOwner: LifecycleOwner, observer: Observer<Double>) {
        TrackingService.metersTraveled.removeObservers(viewLifecycleOwner)
        TrackingService.metersTraveled.observe(viewLifecycleOwner, observer)
    }

    fun observeTimerInSeconds(viewLifecycleOwner: LifecycleOwner, observer: Observer<Long>) {
        TrackingService.timerInSeconds.removeObservers(viewLifecycleOwner)
        TrackingService.timerInSeconds.observe(viewLifecycleOwner, observer)
    }

    fun observeCoordinates(
        viewLifecycleOwner: LifecycleOwner,
        observer: Observer<java.util.ArrayList<Coordinate>>
    ) {
        TrackingService.coordinates.removeObservers(viewLifecycleOwner)
        TrackingService.coordinates.observe(viewLifecycleOwner, observer)
    }

    fun observeIsTrackingFileFailed(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        TrackingService.isTrackingFileFailed.removeObservers(viewLifecycleOwner)
        TrackingService.isTrackingFileFailed.observe(
            viewLifecycleOwner,
            observer
        )
    }

    fun observeSmsSentCallback(
        viewLifecycleOwner: LifecycleOwner,
        observer: Observer<ArrayList<HashMap<String, Any>>?>
    ) {
        TrackingService.smsSentCallback.removeObservers(viewLifecycleOwner)
        TrackingService.smsSentCallback.observe(
            viewLifecycleOwner,
            observer
        )
    }

    /**
     * Clears the owner's observers on six streams; observers on userAddress and smsSentCallback
     * are removed only by their own observe methods.
     */
    fun removeAllTrackingObservers(viewLifecycleOwner: LifecycleOwner) {
        TrackingService.currentSpeed.removeObservers(viewLifecycleOwner)
        TrackingService.metersTraveled.removeObservers(viewLifecycleOwner)
        TrackingService.timerInSeconds.removeObservers(viewLifecycleOwner)
        TrackingService.coordinates.removeObservers(viewLifecycleOwner)
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
        TrackingService.isTrackingFileFailed.removeObservers(viewLifecycleOwner)
    }

    /**
     * Returns the last posted address, or null if none has been posted.
     */
    val userAddress: String? get() = TrackingService.userAddress.value

    val latestLocation: Location? get() = TrackingService.latestLocation

    fun observeUserAddress(viewLifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        TrackingService.userAddress.removeObservers(viewLifecycleOwner)
        TrackingService.userAddress.observe(viewLifecycleOwner, observer)
    }

    fun isCrashAlarmRunning(): Boolean {
        // Comparing with true makes a LiveData that has no value yet count as false.
        return TrackingService.isCrashAlarmRunning.value == true
    }

    fun removeIsCrashAlarmRunningObserver(viewLifecycleOwner: LifecycleOwner) {
        TrackingService.isCrashAlarmRunning.removeObservers(viewLifecycleOwner)
    }

    val isCrashAlarmTriggered: Boolean get() = TrackingService.isCrashAlarmTriggered

    fun shouldSendToSOSAlarm(): Boolean = TrackingService.shouldSendToSOSAlarm

    /**
     * The count travels as an Int extra named secondsLeft; for example, 30 is sent as
     * secondsLeft=30 with action SET_CRASH_ALARM_TIMER.
     */
    fun setNotificationCrashAlarmTimer(mainActivity: Activity?, secondsLeft: Int) {
        callService(mainActivity, "SET_CRASH_ALARM_TIMER", "secondsLeft", secondsLeft)
    }

    fun getCrashAlarmPassedTime(): Int? = TrackingService.crashAlarmPassedTime

    fun stopBackgroundCrashAlarm(mainActivity: Activity?) {
        callService(mainActivity, "STOP_CRASH_ALARM")
    }

    fun onCrashAlarmOpen(mainActivity: Activity?) {
        callService(mainActivity, "ON_CRASH_ALARM_OPEN")
    }

    fun getCrashId(): String? = TrackingService.crashId

    /**
     * On the JVM the property getter would be named getCrashId, which clashes with the function
     * above, so JvmName gives it a different name.
     */
    @get:JvmName("crashIdValue")
    val crashId: String? get() = getCrashId()

    fun toggleSafetyTracking(isEnabled: Boolean) {
        TrackingService.isSafetyTracking = isEnabled
    }

    /**
     * Each argument is applied on its own; a null one leaves the service's current value
     * unchanged.
     */
    fun setupSafetyTracking(
        safetyTracking: PrivateSafetyTrackingModel?,
        username: String?
    ) {
        safetyTracking?.let { TrackingService.safetyTracking = it }
        username?.let { TrackingService.safetyTrackingUserName = it }
    }

    /**
     * A null unit keeps whatever unit the service already holds.
     */
    fun updateDistanceUnit(distanceUnit: DistanceUnit?) {
        distanceUnit?.let {
            TrackingService.distanceUnit = it
        }
    }

    /**
     * Builds an explicit intent aimed at TrackingService and carries only the action. startService
     * creates the service if it is not running; otherwise it delivers the intent to the instance
     * that is already running.
     */
    private fun callService(mainActivity: Activity?, action: String) {
        if (mainActivity == null) return
        val intent =
            Intent(mainActivity?.applicationContext, TrackingService::class.java).apply {
                this.action = action
            }
        // With a null activity no intent is built or sent, so every action is silently
        // dropped.
        mainActivity?.let {
            // If applicationContext were null, the safe call would skip startService and the
            // command would be dropped without an error.
            it.applicationContext?.startService(intent)
        }
    }

    /**
     * Same as the action-only form, plus a single Int extra stored under paramName.
     */
    private fun callService(
        mainActivity: Activity?,
        action: String,
        paramName: String,
        value: Int
    ) {
        if (mainActivity == null) return
        val intent =
            Intent(mainActivity?.applicationContext, TrackingService::class.java).apply {
                this.action = action
                this.putExtra(paramName, value)
            }

        mainActivity?.let {
            it.applicationContext?.startService(intent)
        }
    }

    private fun callService(
        mainActivity: Activity?,
        action: String,
        paramName: String,
        value: String
    ) {
        if (mainActivity == null) return
        val intent =
            Intent(mainActivity?.applicationContext, TrackingService::class.java).apply {
                this.action = action
                this.putExtra(paramName, value)
            }

        mainActivity?.let {
            it.applicationContext?.startService(intent)
        }
    }

    /**
     * Each pair becomes a boolean extra. If a name appears twice, the later putExtra replaces the
     * earlier value in the intent's extras.
     */
    private fun callService(
        mainActivity: Activity?,
        action: String,
        paramsArray: ArrayList<Pair<String, Boolean>>
    ) {
        if (mainActivity == null) return
        val intent =
            Intent(mainActivity?.applicationContext, TrackingService::class.java).apply {
                this.action = action
                paramsArray.forEach { param ->
                    this.putExtra(param.first, param.second)
                }
            }

        mainActivity?.let {
            it.applicationContext?.startService(intent)
        }
    }
}
