package se.talrolor.detecht.data.managers

/**
 * Drops every SensorErrorType when resuming, so nothing is reported or rethrown.
 */
private object ResumeTrackingErrorHandler : (SensorErrorType) -> Unit {
    override fun invoke(error: SensorErrorType) {
        // Sensor errors are ignored here
    }
}
