package se.talrolor.detecht.data.model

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
