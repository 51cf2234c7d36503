/*
 * Called with the row to drag; the implementer starts the drag.
 */
package se.talrolor.detecht.ui.common

import androidx.recyclerview.widget.RecyclerView

/** Starts a drag of the given row by hand (e.g. from its drag handle). */
interface OnStartDragListener {
    fun requestDrag(viewHolder: RecyclerView.ViewHolder)
}
