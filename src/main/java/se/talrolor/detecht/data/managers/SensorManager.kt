/*
 * Reads the default accelerometer and gyroscope through Android's SensorManager and passes their
 * latest readings to two callbacks, at most once per updateFrequency milliseconds. Both sensors
 * feed one onSensorChanged, which stores each sensor's last values and, when the shared throttle
 * allows, sends both stored readings with the same timestamp. startSensorUpdates registers
 * whichever sensors exist and reports what is missing; stopSensorUpdates unregisters them.
 */
package se.talrolor.detecht.data.managers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class SensorManager(
    private val sensorManager: android.hardware.SensorManager,
    private val onAccelerationChanged: OnSensorChanged,
    private val onGyroscopeChanged: OnSensorChanged,
    private val updateFrequency: Int
) : SensorEventListener {

    private var accelerometer: Sensor? = null
    private var gyroscope: Sensor? = null

    /**
     * One window is shared by both sensors, so a single throttle covers them together; starting at
     * 0 lets the first event through.
     */
    private var lastChangeTimestamp = 0L
    private var lastAccValues: FloatArray? = null
    private var lastGyroValues: FloatArray? = null

    init {
        setupSensors()
    }

    private fun setupSensors() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { accelerometer = it }
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let { gyroscope = it }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * With updateFrequency 20, events at 1000, 1005 and 1021 ms deliver at 1000 and 1021 only, and
     * each delivery resends the other sensor's stored values even when they have not changed.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        val currentTimeMillis = System.currentTimeMillis()

        // A null event stores nothing but still goes through the throttle check below.
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> lastAccValues = event.values
            Sensor.TYPE_GYROSCOPE -> lastGyroValues = event.values
        }

        // updateFrequency is compared against differences of currentTimeMillis, so it is in
        // milliseconds.
        if (currentTimeMillis - lastChangeTimestamp >= updateFrequency) {
            lastChangeTimestamp = currentTimeMillis
            lastGyroValues?.let { onGyroscopeChanged.updateSensorValues(it, currentTimeMillis) }
            lastAccValues?.let { onAccelerationChanged.updateSensorValues(it, currentTimeMillis) }
        }
    }

    fun startSensorUpdates(
        errorCallback: (SensorErrorType?) -> Unit
    ) {
        // Looks the sensors up again only when both are missing, such as on a device that had
        // neither at construction.
        if (accelerometer == null && gyroscope == null) {
            setupSensors()
        }

        val accelerometer = this.accelerometer
        val errorType = if (accelerometer != null) {
            sensorManager.registerListener(
                this,
                accelerometer,
                android.hardware.SensorManager.SENSOR_DELAY_FASTEST
            )
            null
        } else SensorErrorType.NO_ACCELEROMETER

        val gyroscope = this.gyroscope
        // One result: null when both register, NO_ACCELEROMETER or NO_GYROSCOPE when one is
        // missing, NO_GYROSCOPE_AND_ACCELEROMETER when both are.
        errorCallback.invoke((
                if (gyroscope != null) {
                    sensorManager.registerListener(
                        this@SensorManager,
                        gyroscope,
                        android.hardware.SensorManager.SENSOR_DELAY_FASTEST
                    )
                    errorType
                } else if (errorType == SensorErrorType.NO_ACCELEROMETER) SensorErrorType.NO_GYROSCOPE_AND_ACCELEROMETER else SensorErrorType.NO_GYROSCOPE
                ))
    }

    /**
     * Unregisters only the sensors that were found, so calling it without a prior start does
     * nothing harmful.
     */
    fun stopSensorUpdates() {
        accelerometer?.let { accelerometer ->
            sensorManager.unregisterListener(this, accelerometer)
        }
        gyroscope?.let { gyroscope ->
            sensorManager.unregisterListener(this, gyroscope)
        }
    }
}
