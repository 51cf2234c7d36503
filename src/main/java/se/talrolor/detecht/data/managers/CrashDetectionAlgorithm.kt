/*
 * Detects a likely crash from a stream of motion samples in two phases. Phase one fires when an
 * acceleration spike and a rotation spike occur within triggerInterval samples of each other while
 * speed is at least minSpeed. It then calls the supplied callback and arms a timer. Phase two
 * collects samples from waitTime1 onward and, at waitTime2, returns true once if the average speed
 * and the average acceleration both stayed below their limits. Thresholds come from a LiveData
 * that starts with defaults, and all counters and buffers are shared singleton state that reset
 * clears.
 */
package se.talrolor.detecht.data.managers

import androidx.lifecycle.MutableLiveData
import java.util.Date
import se.talrolor.detecht.data.managers.FirestoreSubManagers.AlgorithmManager
import se.talrolor.detecht.data.model.AlgorithmConstants
import se.talrolor.detecht.data.model.CrashDetectionSample
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.MILLISECONDS_PER_SECOND

object CrashDetectionAlgorithm {
    private const val TAG = "CRASH_DETECTION"

    private val constants: MutableLiveData<AlgorithmConstants> = MutableLiveData()

    init {
        constants.value = AlgorithmConstants()

        // AlgorithmManager receives the LiveData itself, so evaluate reads whatever value it holds
        // at each call.
        AlgorithmManager.getAlgorithmConstants(constants)
    }

    var samples = arrayListOf<CrashDetectionSample>()
    /**
     * accTrigger and gyroTrigger hold the sampleCounter value of their latest spike, with 0
     * meaning none; counting starts at 1, so 0 never matches a real sample.
     */
    var accTrigger = 0
    var crashTrigger = false
    var gyroTrigger = 0
    var sampleCounter = 0
    var triggerTime = 0.toLong()

    fun evaluate(sample: CrashDetectionSample, phaseOneCallback: () -> Unit) : Boolean {
        sampleCounter++

        val algorithmConstants = constants.value ?: AlgorithmConstants()

        if (sample.absAcc > algorithmConstants.acc) accTrigger = sampleCounter
        if (sample.absGyro > algorithmConstants.gyro) gyroTrigger = sampleCounter

        if (accTrigger == 0 || gyroTrigger == 0) {
            // Example with triggerInterval 5: an acceleration spike at sample 10 with no rotation
            // spike yet. At sample 16, 16 − 10 = 6 > 5, so accTrigger clears and a later rotation
            // spike no longer pairs with it.
            if (accTrigger > 0 && sampleCounter - accTrigger > algorithmConstants.triggerInterval) {
                accTrigger = 0
            } else if (gyroTrigger > 0 && sampleCounter - gyroTrigger > algorithmConstants.triggerInterval){
                gyroTrigger = 0
            }
        }

        // Both triggers are cleared so the pair counts once; if the pair occurs below minSpeed, it
        // is dropped without arming.
        if (accTrigger > 0 && gyroTrigger > 0) {
            accTrigger = 0
            gyroTrigger = 0

            if(sample.speed >= algorithmConstants.minSpeed) {
                // A new pair while already armed restarts the timer and discards the samples
                // collected so far.
                crashTrigger = true
                triggerTime = Date().time / MILLISECONDS_PER_SECOND
                samples = arrayListOf()

                phaseOneCallback()

                EventService.logEvent(Event.crashDetectedPhaseOne)
            }
        }

        val currentTime = Date().time / MILLISECONDS_PER_SECOND

        // Samples are collected only from waitTime1 onward, which keeps the moments just after the
        // trigger out of the averages.
        if (crashTrigger && currentTime - triggerTime >= algorithmConstants.waitTime1) {
            samples.add(sample)
        }
        if (crashTrigger && currentTime - triggerTime >= algorithmConstants.waitTime2) {
            var avgSpeed = 0.0
            var avgAcc = 0.0

            samples
                    .forEach { sample ->
                        avgSpeed += sample.speed
                        avgAcc += sample.absAcc
                    }

            // If no samples were collected, these divisions give NaN, both comparisons below fail
            // and the call returns false.
            avgSpeed /= samples.size
            avgAcc /= samples.size

            // State is reset before the check, so a true result is reported only once and the next
            // call starts from a clean state.
            reset()

            if (avgSpeed < algorithmConstants.avgSpeed && avgAcc < algorithmConstants.avgAcc) {
                return true
            }

            samples = arrayListOf()
        }

        return false
    }

    fun reset() {
        crashTrigger = false
        samples = arrayListOf()
        accTrigger = 0
        gyroTrigger = 0
        sampleCounter = 0
        triggerTime = 0.toLong()
    }
}
