/*
 * Route-start details as above, plus a required safety-tracking id.
 */
package se.talrolor.detecht.data.model

data class RouteStartedWithSafetyTrackingDetails(
    val trackingId: String,
    val region: String?,
    val hasCrashed: Boolean?
): ActivityDetailsModel
