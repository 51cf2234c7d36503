package se.talrolor.detecht.ui.routes

import android.view.View

/**
 * Function reference for handling user avatar/name press events when viewed in the route
 * detail fragment.
 */
class UserPressHandlerFirst(
    private val userId: String, private val fragment: RouteDetailFragment
) : (View) -> Unit {

    /**
     * Handles a press on the user with [userId] in [fragment].
     */
    override fun invoke(view: View) = fragment.onUserPressed(userId, fragment)
}
