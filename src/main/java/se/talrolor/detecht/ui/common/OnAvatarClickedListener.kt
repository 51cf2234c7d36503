/*
 * Reports whose avatar was tapped, by that user's id.
 */
package se.talrolor.detecht.ui.common

interface OnAvatarClickedListener {
    fun onAvatarClicked(userId: String)
}
