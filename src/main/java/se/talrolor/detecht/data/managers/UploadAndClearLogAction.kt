/*
 * Callable action that asks the service's loggingManager to upload the log file, passing true
 * where LogUploadAction passes false.
 */
package se.talrolor.detecht.data.managers

private class UploadAndClearLogAction(val service: TrackingService): () -> Unit {
    override fun invoke() {
        service.loggingManager.uploadLogfile(true)
    }
}
