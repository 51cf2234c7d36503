/*
 * Callbacks for favorite waypoints: adding one, selecting one, and switching an editing mode on or
 * off.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.model.FavoriteWaypointModel

interface FavoritePressedHandler {
    fun onAddFavoritePressed(favorite: FavoriteWaypointModel)
    fun onEditingChanged(editing: Boolean)
    fun onSelectedFavorite(favorite: FavoriteWaypointModel)
}
