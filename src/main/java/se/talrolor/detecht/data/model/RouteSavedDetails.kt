/*
 * Activity details holding a saved route's id and an optional region.
 */
package se.talrolor.detecht.data.model

data class RouteSavedDetails(
    val routeId: String,
    val region: String?,
): ActivityDetailsModel
