/*
 * Receives the adapter position of the newly snapped item; SnapOnScrollListener calls it.
 */
package se.talrolor.detecht.ui.common

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
