/*
 * Callbacks for the settings screens: opening friend search, switching a friend subscription on or
 * off, and picking a vehicle from a list.
 */
package se.talrolor.detecht.ui.settings

import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.MCModel

interface FindFriendListener {
    fun onFindFriendClick()
}

interface SetSubscribeListener {
    /** Returns whether the change was made; a false answer reverts the switch. */
    fun toggleSubscribe(shouldSubscribe: Boolean, friendItem: FriendsModel): Boolean
}

interface VehicleListInteractionListener {
    fun onItemSelected(item: MCModel)
}
