/*
 * Callable action that asks the given service's loggingManager to upload the log file, passing
 * false.
 */
package se.talrolor.detecht.data.managers

private class LogUploadAction(val service: TrackingService): () -> Unit {
    override fun invoke() {
        service.loggingManager.uploadLogfile(false)
    }
}
