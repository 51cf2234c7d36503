/*
 * Reacts to a failed tracking file by logging an analytics event and showing a warning alert that
 * offers to continue or end the ride. The shared isAlertOpen flag is set before the alert is shown
 * and is cleared by DismissAction on dismiss. As a result, repeated failures while the alert is up
 * do not stack a second alert.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.ui.common.DetechtAlert

class TrackingFileFailedObserver(
    private val isAlertOpen: Ref.BooleanRef,
    private val fragment: NavigationFragment
) : Observer<Boolean> {
    override fun onChanged(failed: Boolean) {
        // False values, and failures that arrive while an alert is already open, are ignored.
        if (failed && !isAlertOpen.element) {
            MixpanelService.Event.RouteUpload.errorCreatingRouteFile(
                fragment.context,
                fragment.currentRideRepository.currentRide?.routeId ?: ""
            )
            isAlertOpen.element = true

            DetechtAlert.Builder(fragment.requireActivity())
                .setTitle(fragment.getString(R.string.warning))
                .setDescription(fragment.getString(R.string.unable_to_save_tracking_data_error_description))
                .setIcon(R.drawable.error_triangle)
                .setPrimaryButton(fragment.getString(R.string.yes_continue))
                .setSecondaryButton(fragment.getString(R.string.End_ride),
                                    R.color.colorAlarm,
                                    EndRideAction(fragment))
                .setOnDismiss(DismissAction(isAlertOpen))
                .setIsCancellable(false).build().show()
        }
    }
}
