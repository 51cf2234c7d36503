/*
 * Which motion sensors the device lacks, one case for each missing combination.
 */
package se.talrolor.detecht.data.managers

enum class SensorErrorType {
    NO_ACCELEROMETER,
    NO_GYROSCOPE,
    NO_GYROSCOPE_AND_ACCELEROMETER
}
