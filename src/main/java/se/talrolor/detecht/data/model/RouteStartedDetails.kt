/*
 * Activity details with an optional region and crash flag, both nullable.
 */
package se.talrolor.detecht.data.model

data class RouteStartedDetails(
    val region: String?,
    val hasCrashed: Boolean?
): ActivityDetailsModel
