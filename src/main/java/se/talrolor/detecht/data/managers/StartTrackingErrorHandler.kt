package se.talrolor.detecht.data.managers

/**
 * Drops every SensorErrorType when starting, so nothing is reported or rethrown.
 */
private object StartTrackingErrorHandler : (SensorErrorType) -> Unit {
    override fun invoke(error: SensorErrorType) {
        // Sensor errors are ignored here
    }
}
