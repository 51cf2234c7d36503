/*
 * Holds raw three-axis readings and helpers that reduce them to magnitudes. filterGravity uses a
 * standard gravity of about 9.81: a reading of -12 becomes about -2.19, and 5 becomes 0.
 */
package se.talrolor.detecht.data.local

import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/** One three-axis sensor reading. */
data class SensorData(val x: Float, val y: Float, val z: Float) {
    /**
     * The Euclidean length of the vector; the squares are summed as Float, and only the square
     * root is taken as Double.
     */
    val absoluteValue: Double get() = sqrt((x * x + y * y + z * z).toDouble())
}

/** Removes up to one standard gravity from an axis reading, so an axis at rest reads 0. */
fun filterGravity(value: Float): Float =
    if (abs(value) <= SensorManager.GRAVITY_EARTH) 0f else value - sign(value) * SensorManager.GRAVITY_EARTH
