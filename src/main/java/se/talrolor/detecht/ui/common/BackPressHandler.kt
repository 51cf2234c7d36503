/*
 * A single callback that a screen implements to run its own Back action.
 */
package se.talrolor.detecht.ui.common

interface BackPressHandler {
    fun onBackPress()
}
