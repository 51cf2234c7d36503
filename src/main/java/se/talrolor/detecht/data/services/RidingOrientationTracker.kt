package se.talrolor.detecht.data.services

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import timber.log.Timber

/**
 * This object is used to track the orientation of the device.
 */
object RidingOrientationTracker {
    private enum class Orientation(val value: String) {
        PORTRAIT("Portrait"),
        LANDSCAPE("Landscape"),
    }

    /**
     * The counts keep growing across calls until reset() clears them.
     */
    private var portrait: Int = 0
    private var landscape: Int = 0

    /**
     * Increments the tracker for the given orientation.
     *
     * @param config The orientation to be tracked. Must be either `ORIENTATION_PORTRAIT` or
     *   `ORIENTATION_LANDSCAPE`.
     */
    fun incrementTracker(config: Int) {
        // Any other configuration value, such as an undefined orientation, is ignored.
        when (config) {
            ORIENTATION_PORTRAIT -> {
                portrait++
                Timber.tag("orientation").d("Portrait: $portrait")
            }

            ORIENTATION_LANDSCAPE -> {
                landscape++
                Timber.tag("orientation").d("Landscape: $landscape")
            }
        }
    }

    /**
     * Returns the orientation that has been tracked the most.
     *
     * @return `"Portrait"` if there were more portrait orientations tracked, otherwise
     *   `"Landscape"`.
     */
    fun orientation(): String {
        // Only a strict portrait majority gives "Portrait". A tie, including 0 and 0 right after
        // reset, gives "Landscape".
        val received = (
            if (portrait > landscape) {
                Orientation.PORTRAIT
            } else {
                Orientation.LANDSCAPE
            }
            ).value
        Timber.tag("orientation").d(received)
        return received
    }

    /**
     * Resets the orientation trackers for portrait and landscape to 0.
     */
    fun reset() {
        portrait = 0
        landscape = 0
    }
}
