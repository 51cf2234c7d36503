/*
 * Pairs a scenery value with its title string and two drawables, and picks the chosen or unchosen
 * icon from the selection state.
 */
package se.talrolor.detecht.data.local

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import se.talrolor.detecht.data.model.Scenery

data class SceneryItem(
    val scenery: Scenery,
    @StringRes val title: Int,
    @DrawableRes val chosenIcon: Int,
    @DrawableRes val notChosenIcon: Int
) {
    fun getIcon(isChosen: Boolean): Int {
        return if (isChosen) chosenIcon
        else notChosenIcon
    }
}
