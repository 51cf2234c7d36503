/*
 * Receives sensor readings as a raw value array together with their timestamp.
 */
package se.talrolor.detecht.data.managers

interface OnSensorChanged {
    fun updateSensorValues(data: FloatArray, timestamp: Long)
}
