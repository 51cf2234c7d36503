/*
 * Records which route was liked, as one kind of activity details.
 */
package se.talrolor.detecht.data.model

data class RouteLikedDetails(val routeId: String) : ActivityDetailsModel
