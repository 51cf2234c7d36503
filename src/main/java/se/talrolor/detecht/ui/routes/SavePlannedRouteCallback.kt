/*
 * Handles the result of saving a planned route. An error shows a snackbar, and loading changes the
 * activity's loading state. On success the route gets its new id, an analytics event is tracked
 * and the route is added to the current user. A copy then shows a success animation and stays on
 * this screen; otherwise the move to the view screen is posted to the main thread.
 */
package se.talrolor.detecht.ui.routes

import android.os.Handler
import android.os.Looper

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.UpdateCallback
import se.talrolor.detecht.data.model.PlannedRoute

class SavePlannedRouteCallback(
    private val route: PlannedRoute,
    private val fragment: PlannedRouteDetailFragment,
    private val isCopy: Boolean
) : UpdateCallback {
    override fun onError(exception: Exception?) {
        // Uses a generic message when the exception or its localized message is null.
        fragment.showSnackbarMessage(
            exception?.localizedMessage ?: fragment.getString(R.string.Something_went_wrong)
        )
    }

    override fun onLoading(loading: Boolean) {
        fragment.activityCommunicator.setLoading(loading)
    }

    override fun onSuccess(id: String?) {
        route.id = id
        MixpanelService.Event.Route.SavePlannedRoute(
            MixpanelEntryPoints.getPlannedSaveRouteEntryPoint(),
            id ?: "",
            route
        ).track(fragment.context)
        // The reset comes after tracking so that the event above carries the entry point for this
        // save.
        MixpanelEntryPoints.resetSavePlannedRouteEntryPoint()
        fragment.firestoreViewModel.addPlannedRouteToCurrentUser(route)
        if (isCopy) fragment.activityCommunicator.showSuccessAnimation(fragment.getString(R.string.saved_to_planned_routes))
        else Handler(Looper.getMainLooper()).post(PostSavePlannedRouteRunnable(fragment))
    }
}
