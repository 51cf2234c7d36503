/*
 * Passes a route's requested like state to whoever stores it, with a callback for the outcome.
 */
package se.talrolor.detecht.ui.common

import se.talrolor.detecht.data.model.Route

/** A like or unlike of a route; didLikeCallback tells whether the change was stored. */
interface OnLikedListener {
    fun onLiked(route: Route, liked: Boolean, didLikeCallback: (Boolean) -> Unit)
}
