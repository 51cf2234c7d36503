/*
 * Bundles one instant of sensor and location data for crash detection and renders it as a
 * semicolon-separated log line, leaving unchanged location data out.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.GeoPoint
import se.talrolor.detecht.data.local.SensorData

/**
 * One crash detection sample: timestamp in ms, speed in m/s, altitude in m, and the absolute
 * acceleration and gyroscope values.
 */
data class CrashDetectionSample(
    val timestamp: Long,
    val coordinate: GeoPoint,
    val speed: Double,
    val altitude: Double,
    val acceleration: SensorData,
    val gyroscope: SensorData,
    val absAcc: Double,
    val absGyro: Double
) {
    /**
     * One log line matching the log header: timestamp, acceleration, gyroscope, then latitude,
     * longitude, elevation and speed. The location columns stay empty while the position is the
     * same as in [last], unless the line starts a new file.
     */
    fun toPrintableFormat(last: CrashDetectionSample?, isNewFile: Boolean): String {
        // Location is written when there is no previous sample, when a new file starts, or when
        // the coordinate or speed has changed; a change in altitude alone leaves the columns
        // empty.
        val location = if (last == null || isNewFile || last.coordinate != coordinate || last.speed != speed)
            "${coordinate.latitude};${coordinate.longitude};$altitude;$speed" else ";;;"
        // Example: with the same position and speed as last, the line ends in the gyroscope z
        // value followed by four semicolons, so latitude, longitude, altitude and speed stay
        // empty; absAcc and absGyro are never written.
        return "$timestamp;${acceleration.x};${acceleration.y};${acceleration.z};" +
            "${gyroscope.x};${gyroscope.y};${gyroscope.z};$location\n"
    }
}
