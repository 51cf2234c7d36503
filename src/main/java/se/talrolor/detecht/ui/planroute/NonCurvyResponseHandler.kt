/*
 * Handles a non-curvy route response by firing the optional callback, then posting the outcome
 * into the TripPlannerViewModel's LiveData. A success clears the recalculating flag and publishes
 * distance, duration and route. An error clears the same flag and marks the calculation as failed.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.repositories.TripPlannerRepository.NonCurvyTripPlannerResponse

class NonCurvyResponseHandler(
    private val onResponseCallback: (() -> Unit)?,
    private val viewModel: TripPlannerViewModel
) : (NonCurvyTripPlannerResponse) -> Unit {

    override fun invoke(response: NonCurvyTripPlannerResponse) {
        // Runs before the branch is chosen, so the callback fires for successes and errors alike.
        onResponseCallback?.invoke()

        when (response) {
            is NonCurvyTripPlannerResponse.RouteSuccess -> {
                viewModel._isRecalculatingRoute.postValue(false)
                viewModel.setRouteDistance(
                    viewModel.sharedPrefManager.getDistanceUnit(),
                    response.directionsRoute.distance()
                )
                viewModel.setRouteDuration(response.directionsRoute.duration())
                viewModel._currentRoute.postValue(response.directionsRoute)
            }
            is NonCurvyTripPlannerResponse.RouteError -> {
                viewModel._isRecalculatingRoute.postValue(false)
                viewModel._calculateRouteHasFailed.postValue(true)
            }
        }
    }
}
