/*
 * Handles the outcome of saving a route, given a success flag and an optional file size. On
 * success it may log a first-route analytics event, then runs the completion step on the UI
 * thread. On failure it clears the loading state, reports the error to Mixpanel and shows an error
 * alert.
 */
package se.talrolor.detecht.ui.routes

import com.google.firebase.Timestamp

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.getMemberSinceValue
import se.talrolor.detecht.data.model.getRouteDistanceValue
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.common.DetechtAlert

class SaveRouteResultHandler(
    val memberSince: Timestamp?,
    val fragment: SaveRouteFragment,
    val publicValue: Int,
    val trimmedRoute: Route,
    val showInAppReview: Boolean
    ) : (Boolean, Long?) -> Unit {

    override fun invoke(success: Boolean, fileSize: Long?) {
        if (success) {
            // The first-route event is logged only when a member-since timestamp was supplied.
            memberSince?.let {
                val memberSince = getMemberSinceValue(it)
                // Distance comes from the fragment's current route, or from the trimmed route when
                // that is null.
                val totalDistance = getRouteDistanceValue((fragment.route ?: trimmedRoute).distance)
                val parameters = EventParameters(
                    hashMapOf(
                        EventParameterKey.beenMemberFor to memberSince,
                        EventParameterKey.totalDistance to totalDistance,
                        EventParameterKey.isPublic to publicValue
                    )
                )
                EventService.logEvent(Event.firstRouteSaved, parameters)
            }
            // If the fragment has no activity, the completion runnable is not run at all.
            fragment.activity?.runOnUiThread(
                SaveRouteCompletedRunnable(fragment, trimmedRoute, showInAppReview, fileSize)
            )
        } else {
            fragment.activityCommunicator.setLoading(false)
            // A missing route id is reported as an empty id, and a missing file size as zero.
            MixpanelService.Event.RouteUpload.errorSavingRouteInfoToFile(
                fragment.context,
                fragment.routeId ?: "",
                fileSize ?: 0
            )

            // The alert is skipped if the fragment is no longer attached.
            val activity = fragment.activity ?: return
            DetechtAlert.Builder(activity)
                .setIcon(R.drawable.error_triangle)
                .setTitle(fragment.getString(R.string.error_saving_route))
                .setDescription(fragment.getString(R.string.error_saving_route_alert_description))
                .setPrimaryButton()
                .build().show()
        }
    }
}
