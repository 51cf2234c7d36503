/*
 * Holds three route strings as one ActivityDetailsModel implementation, compared by value.
 */
package se.talrolor.detecht.data.model

data class AddedRouteToFavOnWebDetails(val routeId: String,
                                       val routeName: String,
                                       val routeUserId: String) : ActivityDetailsModel
