/*
 * Reports only failure: when no new tracking file was created, it posts true to
 * TrackingService.isTrackingFileFailed, and on success it posts nothing.
 */
package se.talrolor.detecht.data.managers

internal object NewTrackingFileHandler : (Boolean) -> Unit {
    override fun invoke(newFileCreated: Boolean) {
        if (!newFileCreated) TrackingService.isTrackingFileFailed.postValue(true)
    }
}
