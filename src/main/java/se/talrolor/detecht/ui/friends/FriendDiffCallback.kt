/*
 * Tells DiffUtil how two lists of Row differ: sizes come from the lists, items match by type, and
 * matched items are then checked for changed contents.
 */
package se.talrolor.detecht.ui.friends

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.detecht.data.model.Row

class FriendDiffCallback(
    private var oldRows : ArrayList<Row>,
    private var newRows : ArrayList<Row>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldRows.size
    }

    override fun getNewListSize(): Int {
        return newRows.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows with equal type count as the same item, so DiffUtil can treat them as a move or
        // change instead of a removal plus insertion.
        return oldRows[oldItemPosition].type == newRows[newItemPosition].type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses Row's equals.
        return oldRows[oldItemPosition] == newRows[newItemPosition]
    }

}
