package se.talrolor.detecht.data.model

// Fallbacks until the stored constants arrive. Accelerations are in m/s^2 beyond gravity, the gyro in
// rad/s, speeds in m/s, the trigger interval in samples and the delays and wait times in seconds.
const val DEFAULT_ACC = 30.0
const val DEFAULT_AVG_ACC = 3.0
const val DEFAULT_AVG_SPEED = 1.5
const val DEFAULT_GYRO = 6.0
const val DEFAULT_MIN_SPEED = 5.0
const val DEFAULT_START_DELAY = 60.0
const val DEFAULT_TRIGGER_INTERVAL = 10.0
const val DEFAULT_WAIT_TIME1 = 5.0
const val DEFAULT_WAIT_TIME2 = 30.0

/**
 * Every field defaults to its DEFAULT_ constant, so AlgorithmConstants() gives the full default
 * set and callers can override any subset by name.
 */
data class AlgorithmConstants(val acc: Double = DEFAULT_ACC,
                              val avgAcc: Double = DEFAULT_AVG_ACC,
                              val avgSpeed: Double = DEFAULT_AVG_SPEED,
                              val gyro: Double = DEFAULT_GYRO,
                              val minSpeed: Double = DEFAULT_MIN_SPEED,
                              val startDelay: Double = DEFAULT_START_DELAY,
                              val triggerInterval: Double = DEFAULT_TRIGGER_INTERVAL,
                              val waitTime1: Double = DEFAULT_WAIT_TIME1,
                              val waitTime2: Double = DEFAULT_WAIT_TIME2)
