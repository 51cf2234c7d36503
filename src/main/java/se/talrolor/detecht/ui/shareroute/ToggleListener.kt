/*
 * Reports a ShareDataItem switch change together with its new on or off state.
 */
package se.talrolor.detecht.ui.shareroute

import se.talrolor.detecht.data.local.ShareDataItem

interface ToggleListener {
    fun onToggle(item: ShareDataItem, enable: Boolean)
}
