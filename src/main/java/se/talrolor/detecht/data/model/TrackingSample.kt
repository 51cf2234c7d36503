/*
 * Represents one location reading of a ride and converts it to and from a seven-field semicolon
 * line. createWith builds a sample from a Location and the previous sample, carrying the running
 * distance forward and deriving acceleration from the speed change, so samples are meant to be
 * created in time order.
 */
package se.talrolor.detecht.data.model

import android.location.Location
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.extensions.toStringRounded

data class TrackingSample(val timestamp:Int, val latitude:Double,  val longitude:Double, val altitude:Double, val speed:Double, val acceleration:Double, val distance : Double)  {
    /**
     * Fields follow constructor order, coordinates with seven decimals and the rest with two,
     * ending in a newline.
     */
    fun toPrintableFormat() : String {
        return "${timestamp};${latitude.toStringRounded(7)};${longitude.toStringRounded(7)};${altitude.toStringRounded(2)};${speed.toStringRounded(2)};${acceleration.toStringRounded(2)};${distance.toStringRounded(2)}\n"
    }

    companion object {
        fun createFromPrintableFormat(string: String): TrackingSample? {
            val samples = string.split(";")
            if(samples.size != 7)
                return null

            // A bad timestamp rejects the whole line, while any bad number silently becomes 0.0.
            return TrackingSample(samples[0].toIntOrNull() ?: return null, samples[1].toDoubleOrNull() ?: 0.0, samples[2].toDoubleOrNull() ?: 0.0, samples[3].toDoubleOrNull() ?: 0.0, samples[4].toDoubleOrNull() ?: 0.0, samples[5].toDoubleOrNull() ?: 0.0, samples[6].toDoubleOrNull() ?: 0.0)
        }

        fun createWith(location:Location, timestamp:Int, prevSample:TrackingSample? = null) : TrackingSample {
            return TrackingSample(timestamp, location.latitude, location.longitude, location.altitude, location.speed.toDouble(), calculateAcceleration(location, timestamp, prevSample), calculateDistance(location, prevSample))
        }

        /**
         * Running total: previous distance plus the step from the previous point; the first sample
         * starts at 0.0.
         */
        private fun calculateDistance(location: Location, prevSample: TrackingSample?): Double {
            return if(prevSample != null)
                prevSample.distance + Coordinate(prevSample.latitude,prevSample.longitude).distanceTo(location)
            else
                0.0
        }

        private fun calculateAcceleration(loc:Location, timestamp: Int, prevSample: TrackingSample?) : Double {
            return if(prevSample != null) {
                // A zero or negative gap is treated as 1, so the division never uses zero; speed
                // 5.0 to 8.0 over a gap of 2 gives 1.5.
                var timeDelta = timestamp - prevSample.timestamp
                if(timeDelta <= 0)
                    timeDelta = 1
                val speedDelta = loc.speed - prevSample.speed
                (speedDelta / timeDelta).roundTo(2)
            }
            else
                0.0
        }
    }
}
