/*
 * Lets the share bottom sheet report a chosen ShareItem or pass up a message to display.
 */
package se.talrolor.detecht.ui.shareroute

import se.talrolor.detecht.data.enums.ShareItem

/**
 * Both members have empty defaults, so a listener overrides only what it handles.
 */
interface ShareBottomSheetClickListener {
    fun onItemSelected(item: ShareItem) {}
    fun showMessage(message: String) {}
}
