package se.talrolor.detecht.ui.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.TrackingServiceManager
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.ui.common.DetechtAlert

/**
 * Observes whether saving the tracking data failed. When it did, the failure is logged and an
 * alert lets the user either continue or end the ride.
 *
 * The [isAlertOpen] guard keeps a second [DetechtAlert] from opening while one is already shown;
 * it is cleared again when the alert is dismissed.
 */
internal class TrackingFileFailedObserver(
    private val isAlertOpen: Ref.BooleanRef,
    private val fragment: MapFragment,
) : Observer<Boolean> {

    override fun onChanged(failed: Boolean) {
        // Only dismissal clears the guard. A later false value never closes an open alert, and
        // repeated true values are ignored while one is shown.
        if (failed && !isAlertOpen.element) {
            // The guard is set before anything else, so a second true value arriving while this
            // alert is built is ignored.
            isAlertOpen.element = true
            MixpanelService.Event.RouteUpload.errorCreatingRouteFile(
                fragment.context,
                fragment.currentRideRepository
                    .currentRide?.routeId.orEmpty(),
            )

            val builder = DetechtAlert.Builder(fragment.requireActivity())
            builder.apply {
                this.setTitle(fragment.getString(R.string.warning))
                    .setDescription(fragment.getString(R.string.unable_to_save_tracking_data_error_description))
                    .setIcon(R.drawable.error_triangle)
                    .setPrimaryButton(fragment.getString(R.string.yes_continue))
                    .setSecondaryButton(
                        fragment.getString(R.string.End_ride),
                        R.color.colorAlarm
                    ) {
                        // Tracking is ended and tracking mode is switched off before the stored
                        // ride is deleted.
                        TrackingServiceManager.endTracking(fragment.activity)

                        fragment.mapCommunicator.setIsInTrackingMode(false)
                        fragment.activity
                            ?.runOnUiThread {
                                UserCameraManager
                                    .resetCameraToTrackingModeNone(fragment.requireActivity())
                            }

                        // Listening to ride updates stops before the current ride and the log file
                        // name are cleared.
                        fragment.stopListeningToRideServiceUpdates()

                        fragment.currentRideRepository.deleteCurrentRide()
                        fragment.sharedPrefManager.clearCurrentLogFileName()
                        fragment.reset()
                    }
                    .setOnDismiss { isAlertOpen.element = false }
                    .setIsCancellable(false)
                    .build()
                    .show()
            }
        }
    }
}
